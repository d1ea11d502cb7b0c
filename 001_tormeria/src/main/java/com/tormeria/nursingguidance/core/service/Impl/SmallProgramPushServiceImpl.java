/*
 * Sends WeChat mini-program subscription messages to patients for nursing-guidance events such as
 * an accepted application, the reminder before an appointment, a refund, a video request, a
 * consultation reminder and a finished service. Each public method looks up a template config row
 * by a template code and passes it to appletPushConfig. That method resolves the patient's WeChat
 * openId through the user-center client and the app's client code through a configuration lookup,
 * then fills the message data from the config row. If no openId is found the method returns null
 * and nothing is sent. Otherwise getEchatMessageApi posts the request as JSON to the configured
 * push URL.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.common.pojo.login.UcWxAuthReqVo;
import com.tormeria.common.pojo.login.UcWxAuthRespVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.AppletPushConfigEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.vo.push.ConfigurationDetailVO;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.enums.UserTypeEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.AppletPushConfigMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.tormeria.push.pojo.wechat.PushSubscribeMessageReqVO;
import com.tormeria.usercenter.client.NodeAccountClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 小程序模板消息推送接口
 *
 */
@Service
public class SmallProgramPushServiceImpl implements SmallProgramPushService {

    private static final Logger log = LoggerFactory.getLogger(SmallProgramPushServiceImpl.class);
    /**
     * Passed as the type argument of the configuration-detail lookup, which selects the
     * mini-program settings for an app code.
     */
    public static final String TYPE = "weChatApplets";

    @Autowired
    private PatientMapper patientMapper;

    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private AppletPushConfigMapper appletPushConfigMapper;

    @Autowired
    private AdmissionMapper admissionMapper;

    @Autowired
    private NodeAccountClient nodeAccountClient;

    /**
     * 护理指导申请成功推送
     *
     * @param patientId           患者id
     * @param doctorName
     * @param appCode             应用id
     * @param scheduleRecordDate
     */
    @Override
    public void nurseInstructStoppage(String patientId, String doctorName, String appCode, String scheduleRecordDate) {
        // Each event method uses its own fixed template code. A config row must exist for that
        // code, because appletPushConfig reads from it without a null check.
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode("nurse_instruct_stoppage");
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(doctorName, patientId, appCode, pushConfig);
        log.info("护理指导申请成功推送==>{}", JSON.toJSONString(pushSubscribeMessageReqVO));
        // A null request means the patient has no openId, so the event ends without any HTTP call.
        if (null == pushSubscribeMessageReqVO) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }

    /**
     * 护理指导预约之前1小时推送
     *
     * @param orderId
     */
    @Override
    public void appointmentBefore(String orderId) {
        // The order must exist. Its doctor name, patient id and app code fill the message, so the
        // caller only supplies the order id.
        OrderEntity order = orderMapper.findById(orderId);
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode("appointment_before");
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(order.getDoctorName(), order.getPatientId(), order.getAppCode(), pushConfig);
        log.info("护理指导预约之前1小时推送==>{}", JSON.toJSONString(pushSubscribeMessageReqVO));
        if (null == pushSubscribeMessageReqVO) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }


    @Override
    public void onlineVisitsRefusePush(String patientId, String appCode, String doctorName, String templateCode) {
        // Unlike the other event methods, the template code here comes from the caller, so one
        // method can serve several refusal templates.
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode(templateCode);
        log.info("bytemplateCode===>{}", JSON.toJSONString(pushConfig));
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(doctorName, patientId, appCode, pushConfig);
        log.info("护理指导医生拒绝接诊推送" + JSON.toJSONString(pushSubscribeMessageReqVO));
        if (null == pushSubscribeMessageReqVO) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }


    /**
     * 护理指导退号推送
     *
     * @param doctorName
     * @param patientId
     * @param appCode
     */
    @Override
    public void networkOutpatientProgramRefundPush(String doctorName, String patientId, String appCode) {
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode("order_cancel_notify");
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(doctorName, patientId, appCode, pushConfig);
        log.info("护理指导退号推送==>{}", JSON.toJSONString(pushSubscribeMessageReqVO));
        if (null == pushSubscribeMessageReqVO) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }

    @Override
    public void videoConsultationNotification(String admissionId) {
        // The order is found through its admission id. A missing order throws NullPointerException
        // when its fields are read.
        OrderEntity order = orderMapper.findByAdmId(admissionId);
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode("video_request_notify");
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(order.getDoctorName(), order.getPatientId(), order.getAppCode(), pushConfig);
        log.info("护理指导视频推送==>{}", JSON.toJSONString(pushSubscribeMessageReqVO));
        if (pushSubscribeMessageReqVO == null) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }

    /**
     * 护理指导医生就诊提醒推送
     *
     * @param admissionId
     * @param pushType
     */
    @Override
    public void onlineVisitsSeekMedicalAdvicePush(String admissionId, String pushType) {
        OrderEntity order = orderMapper.findByAdmId(admissionId);
        AdmissionEntity admission = admissionMapper.findById(admissionId);
        // The reminder is sent only while the admission exists and its status equals
        // IN_CONSULTATION. In every other case the method returns without pushing.
        if (null == admission) {
            return;
        }
        if (!StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
            return;
        }
        AppletPushConfigEntity pushConfig = null;
        // Only the exact value "msg_interval_120_min" selects the overtime template, and any other
        // pushType gets the regular one. A null pushType throws NullPointerException.
        if (pushType.equals("msg_interval_120_min")) {
            pushConfig = appletPushConfigMapper.getBytemplateCode("nurse_instruct_treatment_notify_overtime");
        } else {
            pushConfig = appletPushConfigMapper.getBytemplateCode("nurse_instruct_treatment_notify");
        }
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(order.getDoctorName(), order.getPatientId(), order.getAppCode(), pushConfig);
        log.info("护理指导医生就诊提醒推送" + JSON.toJSONString(pushSubscribeMessageReqVO));
        if (pushSubscribeMessageReqVO == null) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }

    /**
     * 护理指导服务完成推送
     *
     * @param doctorName
     * @param patientId
     * @param appCode
     */
    @Override
    public void onlineVisitsProgramCompletionPush(String doctorName, String patientId, String appCode) {
        AppletPushConfigEntity pushConfig = appletPushConfigMapper.getBytemplateCode("nurse_instruct_server_finished_notify");
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = appletPushConfig(doctorName, patientId, appCode, pushConfig);
        log.info("在线问诊完成推送" + JSON.toJSONString(pushSubscribeMessageReqVO));
        if (pushSubscribeMessageReqVO == null) {
            return;
        }
        getEchatMessageApi(pushSubscribeMessageReqVO);
    }

    /**
     * 组装实体
     *
     * @param doctorName
     * @param patientId
     * @param appCode
     * @param pushConfig
     * @return
     */
    private PushSubscribeMessageReqVO appletPushConfig(String doctorName, String patientId, String appCode, AppletPushConfigEntity pushConfig) {
        //查询出患者信息
        PatientEntity patient = getPatient(patientId);

        //根据userid查询oprnid
        String openId = wxAuthByCondition(patient.getUserId());
        // Stops here when the user-center call returns no data. The patient lookup runs before
        // this check, and a missing patient throws NullPointerException when its user id is read.
        if (openId == null) {
            return null;
        }
        //调用用户中心系统参数获取客户端code
        String configurationDetailUrl = projProperties.getConfigurationDetailUrl();
        // Asks the user-center configuration service for the app's settings of type TYPE and
        // parses the JSON text into ConfigurationDetailVO, which supplies the client code.
        String configuration = UserRestTemplateUtil.getConfigurationDetail(appCode, TYPE, configurationDetailUrl);

        log.info("configuration:{}", JSON.toJSONString(configuration));
        ConfigurationDetailVO configurationDetail = JSON.parseObject(configuration, ConfigurationDetailVO.class);
        //组装订阅消息请求
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO = new PushSubscribeMessageReqVO();
        pushSubscribeMessageReqVO.setOpenId(openId);

        pushSubscribeMessageReqVO.setClientCode(configurationDetail.getClientCode());
        // The template code comes from the project properties and is the same for every event. The
        // config row supplies only the jump page and the data keys.
        pushSubscribeMessageReqVO.setTemplateCode(projProperties.getWxTemplateCode());
        //小程序跳转页面
        pushSubscribeMessageReqVO.setPage(pushConfig.getJumpUrl());
        // LinkedHashMap keeps the entries in insertion order: doctor name, then hint, then prompt
        // content. Each key is a field name read from the config row, and each value is wrapped as
        // a map with the single key "value". Example: if docterName holds key K, data gets K
        // mapped to {"value": doctorName}. If two config fields hold the same key, the later put
        // overwrites the earlier one.
        Map<String, Map<String, Object>> data = new LinkedHashMap<String, Map<String, Object>>();



        Map<String, Object> doctorNameMap = new HashMap<String, Object>();
        doctorNameMap.put("value", doctorName);
        data.put(pushConfig.getDocterName(), doctorNameMap);


        Map<String, Object> hintMap = new HashMap<String, Object>();
        hintMap.put("value", pushConfig.getHint());
        data.put(pushConfig.getInstructions(), hintMap);


        Map<String, Object> markMap = new HashMap<String, Object>();
        markMap.put("value", pushConfig.getPromptContent());
        data.put(pushConfig.getContent(), markMap);
        pushSubscribeMessageReqVO.setData(data);
        log.info("data" + JSON.toJSONString(data));
        return pushSubscribeMessageReqVO;

    }


    private PatientEntity getPatient(String patientId) {
        return patientMapper.findOneByPatientId(patientId);
    }

    /**
     * Looks up the patient's WeChat authorization by user id, status 1 and the PATIENT user type.
     * It returns the openId, or null when the response carries no data. A null response object
     * throws NullPointerException.
     */
    private String wxAuthByCondition(String userId) {
        UcWxAuthReqVo ucWxAuthReqVo = new UcWxAuthReqVo();
        //患者的userId
        ucWxAuthReqVo.setUserId(userId);
        ucWxAuthReqVo.setStatus((short) 1);
        ucWxAuthReqVo.setUserType(UserTypeEnum.PATIENT.getValue());
        log.info("=======得到oprnId========>{}", JSON.toJSONString(ucWxAuthReqVo));
        BaseResponse<UcWxAuthRespVo> wxAuthResponse = nodeAccountClient.getWxAuthByCondition(ucWxAuthReqVo);
        log.info("得到oprnId{}" + JSON.toJSONString(wxAuthResponse));
        if (wxAuthResponse.getData() == null) {
            log.info("=================查询oprnId失败================");
            log.info("=================推送失败================");
            return null;
        }
        return wxAuthResponse.getData().getWxOpenid();
    }

    /**
     * Posts the request as JSON with a new RestTemplate on each call. It returns "推送失败" when the
     * response error code is "-1" and null otherwise.
     */
    private String getEchatMessageApi(PushSubscribeMessageReqVO pushSubscribeMessageReqVO){
        log.info("微信推送入参" + JSON.toJSONString(pushSubscribeMessageReqVO));
        String url = projProperties.getWeChatSmallProgramPushUrl();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<PushSubscribeMessageReqVO> request = new HttpEntity<>(pushSubscribeMessageReqVO, headers);
        RestTemplate restTemplate = new RestTemplate();
        //发送微信推送请求
        log.info("微信推送 url :{}", JSON.toJSONString(url));
        log.info("微信推送 request :{}", JSON.toJSONString(request));

        // With RestTemplate's default error handler, a 4xx or 5xx reply throws an exception
        // instead of reaching the error-code check. A null body throws NullPointerException at
        // that check.
        BaseResponse  response =   restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("微信推送 response :{}",JSON.toJSONString(response));
        if ("-1".equals(response.getErrCode())){
            log.info("=================推送失败================");
            return "推送失败";
        }
        return null;
    }

}
