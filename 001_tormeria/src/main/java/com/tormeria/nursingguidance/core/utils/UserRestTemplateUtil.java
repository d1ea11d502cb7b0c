/*
 * Wraps six POST calls to user, doctor, configuration, case-record and evaluation endpoints, each
 * taking its target URL from the caller. Every method builds a JSON HttpEntity around its
 * argument, sends it with a new RestTemplate, logs the URL, request and reply, and reads the reply
 * as a BaseResponse. The three lookups return null when errCode is "-1" and otherwise convert data
 * into their result type. The configuration call returns one field without that check, and the two
 * save calls only log the parsed data.
 */
package com.tormeria.nursingguidance.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.doctor.basedata.api.dto.UcUserEvaluationDTO;
import com.doctoruser.api.pojo.dto.UcConfigurationDTO;
import com.doctoruser.api.pojo.vo.FindUserIdListReq;
import com.doctoruser.api.pojo.vo.FindUserIdRespVO;
import com.doctoruser.api.pojo.vo.GetUserInfoByUserIdReqVO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.UserInfoByUserIdRespVO;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.core.vo.SavePatientDynamicMedicalReqVo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * @Description: 用户相关的查询
 */
public class UserRestTemplateUtil {
    private static final Logger log = LoggerFactory.getLogger(UserRestTemplateUtil.class);

    /**
     * Returns the user record for the given request, or null when the service answers with errCode
     * "-1"; any other errCode, including an absent one, is treated as success.
     */
    public static UserInfoByUserIdRespVO getUserInfo(GetUserInfoByUserIdReqVO getUserInfoByUserIdReqVO, String url) {

        log.info("1用户调用"+ JSON.toJSONString(getUserInfoByUserIdReqVO));

        //请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<GetUserInfoByUserIdReqVO> request = new HttpEntity(getUserInfoByUserIdReqVO, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("url :{}", JSON.toJSONString(url));
        log.info("request :{}", JSON.toJSONString(request));
        // Under RestTemplate's default error handler, postForObject raises a RestClientException
        // on an HTTP error status, so such failures leave as exceptions rather than as null.
        BaseResponse response = restTemplate.postForObject(url, request,BaseResponse.class);
        log.info("response :{}", JSON.toJSONString(response));

        if("-1".equals(response.getErrCode())){
            log.info("=================用户调用失败================");
            return null;
        }
        else {
            // Data is written back to JSON text and parsed again so that fastjson can map it onto
            // UserInfoByUserIdRespVO by field name.
            return JSONObject.parseObject(JSONObject.toJSONString(response.getData()), UserInfoByUserIdRespVO.class);
        }

    }

    /**
     * Follows the same flow as getUserInfo, but data is expected to be a JSON array and comes back
     * as a list.
     */
    public static List<FindUserIdRespVO> queryUserIdList(FindUserIdListReq findUserIdListReq, String url) {

        log.info("2用户调用"+ JSON.toJSONString(findUserIdListReq));
        //请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<FindUserIdListReq> request = new HttpEntity(findUserIdListReq, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("url :{}", JSON.toJSONString(url));
        log.info("request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request,BaseResponse.class);
        log.info("response :{}", JSON.toJSONString(response));

        if("-1".equals(response.getErrCode())){
            log.info("=================用户调用失败================");
            return null;
        }
        else {
            Object data = response.getData();
            // The anonymous TypeReference subclass keeps the element type, so each entry becomes a
            // FindUserIdRespVO instead of a bare JSONObject.
            return JSONObject.parseObject(JSONObject.toJSONString(data), new TypeReference<List<FindUserIdRespVO>>() {
            });
        }

    }

    /**
     * 根据doctorId获取details信息
     */
    public static DoctorInfoRespVO queryDoctorByDoctorId(DoctorIdReqVO doctorIdReqVO, String url) {
        log.info("3用户调用"+ JSON.toJSONString(doctorIdReqVO));
        //请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<DoctorIdReqVO> request = new HttpEntity(doctorIdReqVO, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("url :{}", JSON.toJSONString(url));
        log.info("request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request,BaseResponse.class);
        log.info("response :{}", JSON.toJSONString(response));

        // Only "-1" counts as failure here too, so a reply carrying any other error code still
        // reaches parsing.
        if("-1".equals(response.getErrCode())){
            log.info("=================用户调用失败================");
            return null;
        }
        else {
            return JSONObject.parseObject(JSONObject.toJSONString(response.getData()), DoctorInfoRespVO.class);
        }
    }

    /**
     * Fetches the configuration chosen by appCode and type and returns only its clientCode.
     */
    public static String getConfigurationDetail(String appCode, String type, String url) {
        UcConfigurationDTO ucConfigurationDTO = new UcConfigurationDTO();
        ucConfigurationDTO.setType(type);
        ucConfigurationDTO.setAppCode(appCode);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<UcConfigurationDTO> request = new HttpEntity(ucConfigurationDTO, headers);
        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        log.info("获取配置详情url :{}", JSON.toJSONString(url));
        log.info("获取配置详情 request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("获取配置详情 返回:{}", JSON.toJSONString(response));

        // No errCode check happens here: data is converted whatever the code, so the result
        // depends on what the service put into data.
        UcConfigurationVO ucConfigurationVO = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), UcConfigurationVO.class);
        log.info("获取配置详情看json解析: {}", JSON.toJSONString(ucConfigurationVO));
        return ucConfigurationVO.getClientCode();
    }

    /**
     * Sends a case record to be saved. The method returns nothing, so callers learn of failure
     * only through exceptions from the HTTP call.
     */
    public static void savePatientMedical(SavePatientDynamicMedicalReqVo savePatientDynamicMedicalReqVo, String url) {
        log.info("病例信息保存在云上病例入参"+ JSON.toJSONString(savePatientDynamicMedicalReqVo));
        //请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<SavePatientDynamicMedicalReqVo> request = new HttpEntity(savePatientDynamicMedicalReqVo, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("保存云上病例url :{}", JSON.toJSONString(url));
        log.info("保存云上病例 request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request,BaseResponse.class);
        log.info("保存云上病例 返回:{}", JSON.toJSONString(response));

        // The data is parsed into a String only for the log line below; the value is neither
        // returned nor checked.
        String isSuccess = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), String.class);
        log.info("保存云上病例成功与否json解析: {}", JSON.toJSONString(isSuccess));

    }

    /**
     * Posts the whole list of evaluations as one JSON array body in a single request.
     */
    public static void saveEvaluationMsg(List<UcUserEvaluationDTO> ucUserEvaluationDTOS, String url) {
        log.info("云上添加评论入参==>{}", JSON.toJSONString(ucUserEvaluationDTOS));
        //请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<java.util.List<UcUserEvaluationDTO>> request = new HttpEntity(ucUserEvaluationDTOS, headers);

        //构建httpClient
        RestTemplate restTemplate = new RestTemplate();
        //发送请求
        log.info("云上添加评论url :{}", JSON.toJSONString(url));
        log.info("云上添加评论 request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request,BaseResponse.class);
        log.info("云上添加评论 返回:{}", JSON.toJSONString(response));

        // As in savePatientMedical, the parsed result is only logged and never returned.
        String isSuccess = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), String.class);
        log.info("云上添加评论成功与否json解析: {}", JSON.toJSONString(isSuccess));

    }
}
