/*
 * Looks up one organisation's internet-hospital details. It POSTs a JSON body holding the organ id
 * to the given URL and turns the data of the wrapped reply into an InternetHospitalEntity. A new
 * RestTemplate is built for each call, and the URL, request and reply are each logged as JSON. An
 * errCode of "-1" yields null; any other code, including none, goes on to parsing.
 */
package com.tormeria.nursingguidance.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.core.vo.InternetHospitalEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class InternetHospitalDetailInfoUtil {
    private static final Logger log = LoggerFactory.getLogger(InternetHospitalDetailInfoUtil.class);

    public static InternetHospitalEntity getInternetHospitalInfo(String organId, String internetHospitalUrl){

        //请求头
        HttpHeaders headers = new HttpHeaders();

        // 组织请求参数
        QueryOrganDetailDTO queryOrganDetailDTO = new QueryOrganDetailDTO();
        // organId must be a decimal integer string such as "1024"; anything else throws
        // NumberFormatException before any request is sent.
        queryOrganDetailDTO.setOrganId(Integer.valueOf(organId));

        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<QueryOrganDetailDTO> request = new HttpEntity(queryOrganDetailDTO, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("url :{}", JSON.toJSONString(internetHospitalUrl));
        log.info("request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(internetHospitalUrl, request,BaseResponse.class);
        log.info("response :{}", JSON.toJSONString(response));

        if("-1".equals(response.getErrCode())){
            log.info("=================调用云端接口异常================");
            return null;
        }
        else {
            // Writing data back to JSON text and parsing it again lets fastjson fill the entity's
            // fields from whatever form data was read into.
            InternetHospitalEntity internetHospitalEntity = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), InternetHospitalEntity.class);
            log.info("返回数据==>{}", JSON.toJSONString(internetHospitalEntity));
            return internetHospitalEntity;
        }
    }
}
