/*
 * Looks up the IM SDK account of the doctor or patient in an admission. A request is built from
 * the admission: the user ID comes from a doctor lookup or the user center, depending on the IM
 * app code. It is posted to the configured IM query URL. The data field of the reply is then bound
 * to the response VO. queryImAccountByAdmId adds one retry: on a reply code of "0" it recreates
 * the IM session through PayAsyncService and queries again.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.common.pojo.vo.PatientIdReqVO;
import com.tormeria.common.pojo.vo.UserInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountReqVO;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountRspVO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.ImAccountService;
import com.tormeria.nursingguidance.core.service.PayAsyncService;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.tormeria.usercenter.client.UserClient;
import com.tormeria.nursingguidance.core.utils.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * im账号相关
 *
 */
@Service
public class ImAccountServiceImpl implements ImAccountService {

    private static final Logger log = LoggerFactory.getLogger(ImAccountServiceImpl.class);

    @Autowired
    private UserClient userCenterClient;
    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private PayAsyncService payAsyncService;
    @Autowired
    private OrderMapper orderMapper;


    /**
     * Returns null for an empty admId, or when the reply carries no data. The reply code is not
     * checked here.
     */
    @Override
    public IMQueryTargetSdkAccountRspVO queryImAccount(String admId, String imAppCode) {
        if (StringUtils.isEmpty(admId)) {
            return null;
        }
        IMQueryTargetSdkAccountReqVO imQueryTargetSdkAccountReqVO = getIMQueryTargetSdkAccountReqVOByAdmIdAndImAppCode(admId, imAppCode);
        BaseResponse response = getSdkAccount(imQueryTargetSdkAccountReqVO);
        // 对response 中的 data 域进行转bean 解析
        IMQueryTargetSdkAccountRspVO imQueryTargetSdkAccountRspVO = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), IMQueryTargetSdkAccountRspVO.class);
        log.info("===IM ==== 返回看json解析: {}", JSON.toJSONString(imQueryTargetSdkAccountRspVO));
        if (imQueryTargetSdkAccountRspVO != null){ // 上游IM服务调用成功
           return imQueryTargetSdkAccountRspVO;
        } else {
            log.warn("IM账号查询 - 查询失败 - response:{}", JsonUtil.convertObject(response));
            return null;
        }
    }

    /**
     * Same lookup as queryImAccount, but a reply code of "0" first causes the IM session to be
     * recreated and the query repeated once.
     */
    @Override
    public IMQueryTargetSdkAccountRspVO queryImAccountByAdmId(String admId, String imAppCode) throws AdmissionException {
        if (StringUtils.isEmpty(admId)) {
            return null;
        }
        IMQueryTargetSdkAccountReqVO imQueryTargetSdkAccountReqVO = getIMQueryTargetSdkAccountReqVOByAdmIdAndImAppCode(admId, imAppCode);
        BaseResponse response = getSdkAccount(imQueryTargetSdkAccountReqVO);
        // Any other code goes straight to parsing the first reply's data.
        if ("0".equals(response.getCode())){
            // These lookups sit outside the try block, so their exceptions propagate as they are
            // instead of becoming AdmissionException.
            AdmissionEntity admission = admissionMapper.findById(admId);
            OrderEntity order = orderMapper.findById(admission.getOrderId());
            try {
                log.info("==response =重新创建im并且查询账号orderMapperById== :{}", JSON.toJSONString(order.getXId()));
                log.info("==response =重新创建im并且查询账号admissionMapperById== :{}", JSON.toJSONString(admission.getXId()));

                payAsyncService.getCreateImSession(order,admission);
                response = getSdkAccount(imQueryTargetSdkAccountReqVO);
                log.info("==response =重新创建im并且查询账号== :{}", JSON.toJSONString(response));
            }catch (Exception e){
                throw new AdmissionException("网络异常，请稍后重试");
            }

        }
        // 对response 中的 data 域进行转bean 解析
        IMQueryTargetSdkAccountRspVO imQueryTargetSdkAccountRspVO = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), IMQueryTargetSdkAccountRspVO.class);
        log.info("===IM ==== 返回看json解析: {}", JSON.toJSONString(imQueryTargetSdkAccountRspVO));
        if (imQueryTargetSdkAccountRspVO != null){ // 上游IM服务调用成功
            return imQueryTargetSdkAccountRspVO;
        } else {
            log.warn("IM账号查询 - 查询失败 - response:{}", JsonUtil.convertObject(response));
            return null;
        }
    }
    /*
     * 通过 admId 获取 IM账号
     */
    private IMQueryTargetSdkAccountReqVO getIMQueryTargetSdkAccountReqVOByAdmIdAndImAppCode(String admId, String imAppCode) {
        //  通过admId查询就诊记录表，获取患者用户ID，医生ID
        AdmissionEntity admissionEntity = admissionMapper.findById(admId);
        log.info("===IM ==== admissionEntity :{}", JSON.toJSONString(admissionEntity));
        log.info("===IM ==== imAppCode :{}", JSON.toJSONString(imAppCode));
        // Without an admission no request is built and null is returned.
        if (admissionEntity == null) {
            return null;
        }
        IMQueryTargetSdkAccountReqVO imQueryTargetSdkAccountReqVO = new IMQueryTargetSdkAccountReqVO();
        // 通过 用户中心获取 IM账号
        // 判断是要查询患者还是医生
        if ("EHOS_DOCTOR".equals(imAppCode)){ // 查询医生账号
            // Doctor branch: the doctor ID comes from the admission and the hospital ID from the
            // order for the same admId. The user ID is set only when the doctor lookup returns a
            // result.
            OrderEntity orderEntity = orderMapper.findByAdmId(admId);
            log.info("===IM ====orderEntity :{}", JSON.toJSONString(orderEntity));
            DoctorIdReqVO doctorIdReqVO = new DoctorIdReqVO();
            doctorIdReqVO.setDoctorId(admissionEntity.getDoctorId());
            doctorIdReqVO.setHospitalId(orderEntity.getHospitalId());
            doctorIdReqVO.setChannelCode("DOCTOR_NETINQUIRY");
            DoctorInfoRespVO doctorInfoResp = UserRestTemplateUtil.queryDoctorByDoctorId(doctorIdReqVO,projProperties.getDoctorByDoctorId());
            if (null != doctorInfoResp) {
                imQueryTargetSdkAccountReqVO.setUserId(doctorInfoResp.getUserId());
            }
        }else if ("EHOS_PATIENT".equals(imAppCode)){ // 查询患者账号
            // Patient branch: the user center is queried with fixed app and channel codes. The
            // user ID is set only on a successful reply with data.
            PatientIdReqVO reqVO = new PatientIdReqVO();
            reqVO.setPatientId(admissionEntity.getPatientId());
            reqVO.setAppCode("ZRYH");
            reqVO.setChannelCode("DOCTOR_NETINQUIRY");
            BaseResponse<UserInfoRespVO> response = userCenterClient.queryPatientByPatientId(reqVO);
            if (response.isSuccess() && response.getData() != null) {
                imQueryTargetSdkAccountReqVO.setUserId(response.getData().getUserId());
            }
        }

        // 组装IM调用请求
        imQueryTargetSdkAccountReqVO.setBusiCode("hlzd");
        // These fields are set for every app code, so an unrecognised code still yields a request
        // with business code, app code and treatment ID, but no user ID.
        imQueryTargetSdkAccountReqVO.setAppCode(imAppCode);
        imQueryTargetSdkAccountReqVO.setTreatmentId(admId);

        //返回请求
        return imQueryTargetSdkAccountReqVO;
    }

    /**
     * Posts the request as JSON to the URL from ProjProperties and returns the raw reply, which
     * may be null if the body is empty.
     */
    private BaseResponse getSdkAccount(IMQueryTargetSdkAccountReqVO imQueryTargetSdkAccountReqVO){
        String url = projProperties.getQeuryTagetSdkAccountUrl();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<IMQueryTargetSdkAccountReqVO> request = new HttpEntity(imQueryTargetSdkAccountReqVO, headers);
        // A new RestTemplate is created per call, so no template configuration or state is shared
        // between calls.
        RestTemplate restTemplate = new RestTemplate();
        log.info("===IM ==== url :{}", JSON.toJSONString(url));
        log.info("===IM ==== request :{}", JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("===IM ==== 返回:{}", JSON.toJSONString(response));
        return response;
    }

}
