/*
 * Sends SMS notifications for the order linked to an admission. Each public method looks up the
 * order by admission id and gathers the send details through queryConfigurationDetail: the
 * doctor's phone comes from the remote doctor client, the patient from the database, and the SMS
 * client and sign codes from a configuration service. The methods then fill a send request and
 * post it through getEchatMessageApi. The three senders differ only in template code, parameter
 * key and value, and which phone receives the message.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;
import com.tormeria.nursingguidance.common.vo.push.AliSmsConfigurationDetailSmssignVo;
import com.tormeria.nursingguidance.common.vo.push.ConfigurationDetailVO;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.service.AliSmsPushService;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.tormeria.push.pojo.alisms.AliSmsSendAuthCodeReqPhoneVO;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class AliSmsPushServiceImpl implements AliSmsPushService {

    private static final Logger log = LoggerFactory.getLogger(AliSmsPushServiceImpl.class);
    /**
     * Passed as the type argument of the configuration lookup, so that the SMS settings for the
     * order's appCode are returned.
     */
    public static final String SMSAPPCODE_TYPE = "sms";
    @Autowired
    private ProjProperties projProperties;
    @Autowired
    private PatientMapper patientMapper;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private DoctorInfoClient doctorInfoClient;


    /**
     * Sends to the doctor's phone, with the patient's name placed under the template parameter
     * "nurse".
     */
    @Override
    public void onlineVisitsApplicationNoResponseInTwoHoursAliSmsPush(PatientNoResponseReqVo patientNoResponseReqVo) {

        OrderEntity orderInfo = orderMapper.findByAdmId(patientNoResponseReqVo.getTreatmentId());

        // A missing order is only logged. No message is sent and the caller gets no signal.
        if (null == orderInfo) {
            log.error("========获取订单记录失败，推送失败========" + patientNoResponseReqVo.getTreatmentId());
            return;
        }
        //获取短信详情
        AliSmsConfigurationDetailSmssignVo aliSmsConfigurationDetailSmssignVo = this.queryConfigurationDetail(orderInfo.getDoctorId(),
                orderInfo.getPatientId(), orderInfo.getAppCode());
        AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO =new AliSmsSendAuthCodeReqPhoneVO();
        aliSmsSendAuthCodeReqPhoneVO.setTemplateCode("hlzd_lxswhftx");
        // The client code comes from the outer configuration object and the sign code from the
        // nested sign configuration. Both are resolved in queryConfigurationDetail.
        aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(aliSmsConfigurationDetailSmssignVo.getClientCode());
        Map<String,String> nameMap=new HashMap<>();
        nameMap.put("nurse",aliSmsConfigurationDetailSmssignVo.getPatientName());
        aliSmsSendAuthCodeReqPhoneVO.setParams(nameMap);
        aliSmsSendAuthCodeReqPhoneVO.setPhone(aliSmsConfigurationDetailSmssignVo.getDoctorPhoneNum());
        aliSmsSendAuthCodeReqPhoneVO.setSignCode(aliSmsConfigurationDetailSmssignVo.getDoctorCode());
        this.getEchatMessageApi(aliSmsSendAuthCodeReqPhoneVO);
    }

    /**
     * Sends the other way round: the recipient is the patient's account phone, and the "nurse"
     * parameter is the doctor name stored on the order rather than fetched remotely.
     */
    @Override
    public void nurseInstructMedicalAdviceAliSmsPush(String admissionId) {

        OrderEntity orderInfo = orderMapper.findByAdmId(admissionId);

        if (null == orderInfo) {
            log.error("========获取订单记录失败，推送失败========>{}" , JSON.toJSONString(admissionId));
            return;
        }
        //获取短信详情
        AliSmsConfigurationDetailSmssignVo aliSmsConfigurationDetailSmssignVo = this.queryConfigurationDetail(orderInfo.getDoctorId(),orderInfo.getPatientId(), orderInfo.getAppCode());

        AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO =new AliSmsSendAuthCodeReqPhoneVO();
        aliSmsSendAuthCodeReqPhoneVO.setTemplateCode("hlzd_sfzwhftx");
        aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(aliSmsConfigurationDetailSmssignVo.getClientCode());
        Map<String,String> nameMap=new HashMap<>();
        // The value comes from the order's doctor name, not from the configuration lookup that the
        // other two senders use for their parameter.
        nameMap.put("nurse",orderInfo.getDoctorName());
        aliSmsSendAuthCodeReqPhoneVO.setParams(nameMap);
        aliSmsSendAuthCodeReqPhoneVO.setPhone(aliSmsConfigurationDetailSmssignVo.getPatientPhoneNum());
        aliSmsSendAuthCodeReqPhoneVO.setSignCode(aliSmsConfigurationDetailSmssignVo.getDoctorCode());
        this.getEchatMessageApi(aliSmsSendAuthCodeReqPhoneVO);
    }

    /**
     * Sends to the doctor's phone with the patient's name under the key "patientName", using its
     * own template code.
     */
    @Override
    public void patientAdmission(String admId) {

         OrderEntity orderInfo = orderMapper.findByAdmId(admId);

        if (null == orderInfo) {
            log.error("========获取订单记录失败，推送失败========>{}" ,JSON.toJSONString(admId));
            return;
        }
        //获取短信详情
        AliSmsConfigurationDetailSmssignVo aliSmsConfigurationDetailSmssignVo = this.queryConfigurationDetail(orderInfo.getDoctorId(),orderInfo.getPatientId(), orderInfo.getAppCode());

        AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO =new AliSmsSendAuthCodeReqPhoneVO();
        aliSmsSendAuthCodeReqPhoneVO.setTemplateCode("xzxwz_hzhzcg");
        aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(aliSmsConfigurationDetailSmssignVo.getClientCode());
        Map<String,String> nameMap=new HashMap<>();
        nameMap.put("patientName",aliSmsConfigurationDetailSmssignVo.getPatientName());
        aliSmsSendAuthCodeReqPhoneVO.setParams(nameMap);
        aliSmsSendAuthCodeReqPhoneVO.setPhone(aliSmsConfigurationDetailSmssignVo.getDoctorPhoneNum());
        aliSmsSendAuthCodeReqPhoneVO.setSignCode(aliSmsConfigurationDetailSmssignVo.getDoctorCode());

        this.getEchatMessageApi(aliSmsSendAuthCodeReqPhoneVO);
    }

    /**
     * 查询短信配置详情
     */
    private  AliSmsConfigurationDetailSmssignVo queryConfigurationDetail(String doctorId, String patientId, String appCode) {
        // Combines three sources into one object. The doctor phone comes from a remote call, the
        // patient from the database, and the codes from the configuration service.
        AliSmsConfigurationDetailSmssignVo aliSmsConfigurationDetailSmssignVo  = new AliSmsConfigurationDetailSmssignVo();
        String phoneNum = this.queryDoctorByDoctorId(doctorId);//查医生手机号
        PatientEntity  patientEntity = this.getPatientByPatientId(patientId);//查患者信息

        // 根据appCode和短信类型获取短信配置详情
        String configurationDetailUrl = projProperties.getConfigurationDetailUrl();
        // The configuration service is queried with the order's appCode and the type "sms". It
        // returns JSON text, which is parsed into ConfigurationDetailVO.
        String configurationDetail = UserRestTemplateUtil.getConfigurationDetail(appCode, SMSAPPCODE_TYPE, configurationDetailUrl);
        log.info("smsappCode:{}",JSON.toJSONString(configurationDetail));

        ConfigurationDetailVO configurationDetailSmsappCode = JSON.parseObject(configurationDetail, ConfigurationDetailVO.class);
        log.info(" 短信的smsAppCode ==configurationDetailSmsappCode: {}", JSON.toJSONString(configurationDetailSmsappCode));
        // The signCode field is itself a JSON string. It is parsed a second time into another
        // ConfigurationDetailVO, and that object's doctorCode is used as the SMS sign code.
        String signCode = configurationDetailSmsappCode.getSignCode();
        log.info(" 短信签名json == signCode: {}", JSON.toJSONString(signCode));
        ConfigurationDetailVO configurationDetailSmssign = JSON.parseObject(signCode, ConfigurationDetailVO.class);
        log.info(" 短信签名 ==configurationDetailSmssign: {}", JSON.toJSONString(configurationDetailSmssign));


        // Only five fields are filled: the client code, the sign code, the doctor phone, the
        // patient name and the patient account phone. Each sender picks the ones it needs.
        aliSmsConfigurationDetailSmssignVo.setClientCode(configurationDetailSmsappCode.getClientCode());
        aliSmsConfigurationDetailSmssignVo.setDoctorCode(configurationDetailSmssign.getDoctorCode());
        aliSmsConfigurationDetailSmssignVo.setDoctorPhoneNum(phoneNum);
        aliSmsConfigurationDetailSmssignVo.setPatientName(patientEntity.getPatientName());
        aliSmsConfigurationDetailSmssignVo.setPatientPhoneNum(patientEntity.getAccountPhone());
        return aliSmsConfigurationDetailSmssignVo;
    }


    /**
     * 查询医生手机号
     */
    private  String queryDoctorByDoctorId(String doctorId) {

        // Asks the doctor info client for personnel details by doctor id and returns only the
        // phone number from the response data.
        log.info("医生用户调用:{} ", JSON.toJSONString(doctorId));
        QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
        queryPersonnelInfoReq.setDoctorId(doctorId);
        BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorInfoClient.queryPersonnelInfo(queryPersonnelInfoReq);
        log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
        return  personnelInfoBaseResponse.getData().getPhoneNum();

    }

    /**
     * 查询患者信息
     */
    private PatientEntity getPatientByPatientId(String patientId) {
        log.info("患者调用入参:{} ", JSON.toJSONString(patientId));
        // Loads the patient row by primary key. The result is logged and returned as-is.
        PatientEntity patientEntity = patientMapper.selectById(patientId);
        log.info("patientEntity :{}", JSON.toJSONString(patientEntity));
        return patientEntity;
    }


    /**
     * 短信推送封装
     */
    private String getEchatMessageApi(AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO) {
        // Posts the request as JSON to the configured push URL. A new RestTemplate is created on
        // every call.
        log.info("短信推送入参" + JSON.toJSONString(aliSmsSendAuthCodeReqPhoneVO));
        String url = projProperties.getAliSmsPushUrl();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<AliSmsSendAuthCodeReqPhoneVO> request = new HttpEntity<>(aliSmsSendAuthCodeReqPhoneVO, headers);
        RestTemplate restTemplate = new RestTemplate();
        log.info("url :{}", JSON.toJSONString(url));
        log.info("request :{}", JSON.toJSONString(request));

        // The response body is read as a BaseResponse. Only its error code is checked.
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("推送出参response :{}", JSON.toJSONString(response));
        // An error code of "-1" is treated as a failed send and returns a message; any other code
        // returns null. All three senders in this class discard the return value.
        if ("-1".equals(response.getErrCode())) {
            log.info("=================短信推送失败================");
            return "短信推送失败";
        }
        return null;
    }

}
