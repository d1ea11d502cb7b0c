/*
 * Sends app push notifications to a doctor's last-login device about a nursing-guidance order: a
 * reply-overdue reminder, a notice that the consultation is about to end, or a new patient
 * request. Each public entry point loads the order by admission id. It then calls
 * configurationDetailDoctor, which collects the doctor's user id, device token, device type,
 * client code and patient name from remote services and the patient table. The entry point fills
 * in the title, body and business code, builds an iOS or Android unicast request, and POSTs it to
 * the platform-specific push URL held in ProjProperties.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceReqVo;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceRespVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;
import com.tormeria.nursingguidance.common.vo.push.AppconfigurationDetailVo;
import com.tormeria.nursingguidance.common.vo.push.ConfigurationDetailVO;
import com.tormeria.nursingguidance.core.common.enums.UserTypeEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.service.AppPushService;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.tormeria.push.pojo.umeng.android.AndroidUnicastReqVO;
import com.tormeria.push.pojo.umeng.ios.IOSUnicastReqVO;
import com.tormeria.usercenter.client.UserClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 描述 : APP接口推送实现类
 **/
@Service
public class AppPushServiceImpl implements AppPushService {

    private static final Logger log = LoggerFactory.getLogger(AppPushServiceImpl.class);
    /**
     * Selects the doctor branch of getUserLastLoginDevice and is also compared against each
     * configuration entry's userType, so both uses must agree on this exact spelling.
     */
    public static final String DOCTOR_TYPE = "doctor" ;
    /**
     * Selects the patient branch of getUserLastLoginDevice, which looks up the device through the
     * injected UserClient instead of a configured URL.
     */
    public static final String PATIENT_TYPE = "patient" ;

    /**
     * 待办消息推送序号
     */
    private static final String DOCTOR_PUSHCODE = "427" ;
    /**
     * Passed as the type argument of getConfigurationDetail, together with the order's appCode, to
     * fetch the push channel configuration entries.
     */
    public  static final String TYPE = "youmengPush";

    /**
     * Every remote endpoint used below comes from ProjProperties. The mappers supply the order and
     * the patient; UserClient is used only for patient device lookups.
     */
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private PatientMapper patientMapper;
    @Autowired
    private ProjProperties projProperties;
    @Autowired
    private UserClient userClient;
    /**
     * Reminds the doctor that the patient is still waiting for a reply; pushType chooses the
     * 10-minute or the two-hour wording. Both cases build with type "20", which slices the
     * 14-character business codes set here.
     */
    @Override
    public void doctorOnlineVisitNoReplyAppPush(PatientNoResponseReqVo patientNoResponseReqVo) {
        // The treatment id from the request is used as the admission id for the order lookup.
        OrderEntity order = orderMapper.findByAdmId(patientNoResponseReqVo.getTreatmentId());
        // With no order, the method returns before any remote call or patient lookup is made.
        if (null == order){
            log.error("========获取订单记录失败，推送失败========"+patientNoResponseReqVo.getTreatmentId());
            return;
        }
        //获取模版实体类
        AppconfigurationDetailVo appconfigurationDetailVo = configurationDetailDoctor(order.getPatientId(),order.getDoctorId(),order.getHospitalId(),order.getAppCode());
        log.info("装填实体 ==appconfigurationDetailVo :{}",JSON.toJSONString(appconfigurationDetailVo));

        //deviceType 判断设备
        if (appconfigurationDetailVo.getDeviceType() != null){
            // This comparison is case-sensitive, while configuration matching in
            // configurationDetailDoctor ignores case.
            if (appconfigurationDetailVo.getDeviceType().equals("IOS") ){
                IOSUnicastReqVO iosUnicastReqVO = null;
                //设置配置、判断超时十分钟推送
                if ("msg_interval_10_min".equals(patientNoResponseReqVo.getPushType())){
                    appconfigurationDetailVo.setTitle("长时间未回复提醒");
                    appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者已经等待您的回复超过10分钟，请您尽快进行回复，若本次复诊已完成请您主动结束订单。");
                    // With type "20", "xzxwz_sfzwhftx" yields businessCode "xzxwz" (characters 0
                    // to 4) and actionCode "sfzwhftx" (characters 6 to 13).
                    appconfigurationDetailVo.setBusiCode("xzxwz_sfzwhftx");
                    appconfigurationDetailVo.setServType(order.getServType());
                    iosUnicastReqVO = iosUnicastReqConfiguration(appconfigurationDetailVo ,patientNoResponseReqVo.getTreatmentId() ,"20");
                }
                //设置配置、判断超时两小时推送
                if ("msg_interval_120_min".equals(patientNoResponseReqVo.getPushType())){
                    appconfigurationDetailVo.setTitle("长时间未回复提醒");
                    appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者已经等待您的回复超过两小时，请您尽快进行回复，若本次复诊已完成请您主动结束订单。");
                    // With type "20", "xzxwz_lxswhftx" gives businessCode "xzxwz" and actionCode
                    // "lxswhftx".
                    appconfigurationDetailVo.setBusiCode("xzxwz_lxswhftx");
                    appconfigurationDetailVo.setServType(order.getServType());
                    iosUnicastReqVO = iosUnicastReqConfiguration(appconfigurationDetailVo ,patientNoResponseReqVo.getTreatmentId(),"20");
                }
                    // Returning right after the send keeps control away from the failure log at
                    // the end of the method.
                    getAppPushMessageApi(iosUnicastReqVO);
                    return;
            }
            // The Android branch repeats the iOS texts and codes, but it builds a request with a
            // ticker and a text body instead of a subtitle.
            if (appconfigurationDetailVo.getDeviceType().equals("ANDROID") ){
                AndroidUnicastReqVO androidUnicastReqVO = null;
                //判断超时十分钟推送
                if ("msg_interval_10_min".equals(patientNoResponseReqVo.getPushType())){
                    appconfigurationDetailVo.setTitle("长时间未回复提醒");
                    appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者已经等待您的回复超过10分钟，请您尽快进行回复，若本次复诊已完成请您主动结束订单。");
                    appconfigurationDetailVo.setBusiCode("xzxwz_sfzwhftx");
                    appconfigurationDetailVo.setServType(order.getServType());
                    androidUnicastReqVO = androidUnicastReqConfiguration(appconfigurationDetailVo,patientNoResponseReqVo.getTreatmentId() ,"20");
                }
                //判断超时两小时推送
                if ("msg_interval_120_min".equals(patientNoResponseReqVo.getPushType())){
                    appconfigurationDetailVo.setTitle("长时间未回复提醒");
                    appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者已经等待您的回复超过两小时，请您尽快进行回复，若本次复诊已完成请您主动结束订单。");
                    appconfigurationDetailVo.setBusiCode("xzxwz_lxswhftx");
                    appconfigurationDetailVo.setServType(order.getServType());
                   // Same "20" slicing as the iOS branch, so the Android extras carry identical
                   // businessCode and actionCode values.
                   androidUnicastReqVO =  androidUnicastReqConfiguration(appconfigurationDetailVo, patientNoResponseReqVo.getTreatmentId(),"20");
                }
                getAndroidAppPushMessageApi(androidUnicastReqVO);
                return;
            }
        }
        // Reached only when the device type is null or is neither "IOS" nor "ANDROID".
        log.info("=================推送失败================");
    }

    /**
     * Warns the doctor that the consultation with the patient is about to end and points to the
     * extend function. It uses type "10", so "zxwz_ystx" splits into businessCode "zxwz" and
     * actionCode "ystx".
     */
    @Override
    public void timeDelay(String admId) {
        OrderEntity order = orderMapper.findByAdmId(admId);
        if (null == order){
            log.error("========获取订单记录失败，推送失败========>{}", JSON.toJSONString(admId));
            return;
        }
        //获取模版实体类
        AppconfigurationDetailVo appconfigurationDetailVo = configurationDetailDoctor(order.getPatientId(),order.getDoctorId(),order.getHospitalId(),order.getAppCode());
        log.info("装填实体 ==appconfigurationDetailVo :{}",JSON.toJSONString(appconfigurationDetailVo));

        //deviceType 判断设备
        if (appconfigurationDetailVo.getDeviceType() != null){
            // Same case-sensitive device match as the other entry points; only "IOS" and "ANDROID"
            // lead to a send.
            if (appconfigurationDetailVo.getDeviceType().equals("IOS") ){
                //设置配置、判断咨询倒计时
                appconfigurationDetailVo.setTitle("护理指导申请提醒");
                appconfigurationDetailVo.setName("您与"+appconfigurationDetailVo.getPatientName()+"患者的咨询即将结束,如需延长咨询请使用聊天界面左上角延时功能。");
                appconfigurationDetailVo.setBusiCode("zxwz_ystx");
                appconfigurationDetailVo.setServType(order.getServType());
                // The admId given by the caller goes straight into the push extras, so the app
                // receives the same admission id that located the order.
                IOSUnicastReqVO iosUnicastReqVO = iosUnicastReqConfiguration(appconfigurationDetailVo ,admId,"10");
                getAppPushMessageApi(iosUnicastReqVO);
                return;
            }
            if (appconfigurationDetailVo.getDeviceType().equals("ANDROID") ){
                //咨询倒计时推送
                appconfigurationDetailVo.setTitle("护理指导申请提醒");
                appconfigurationDetailVo.setName("您与"+appconfigurationDetailVo.getPatientName()+"患者的咨询即将结束,如需延长咨询请使用聊天界面左上角延时功能。");
                appconfigurationDetailVo.setBusiCode("zxwz_ystx");
                appconfigurationDetailVo.setServType(order.getServType());
                AndroidUnicastReqVO androidUnicastReqVO = androidUnicastReqConfiguration(appconfigurationDetailVo,admId,"10");
                // The String returned by the send is ignored here, so a push failure only shows up
                // in the send method's log.
                getAndroidAppPushMessageApi(androidUnicastReqVO);
                return;
            }
        }
        // No exception is thrown on this path, so callers cannot tell a skipped push from a sent
        // one.
        log.info("=================推送失败================");
    }

    /**
     * 发送APP推送 护理指导申请提醒
     * @param admId
     */
    @Override
    public void patientAdmission(String admId) {
        OrderEntity order = orderMapper.findByAdmId(admId);
        if (null == order){
            log.error("========获取订单记录失败，推送失败========>{}", JSON.toJSONString(admId));
            return;
        }
        //获取模版实体类
        AppconfigurationDetailVo appconfigurationDetailVo = configurationDetailDoctor(order.getPatientId(),order.getDoctorId(),order.getHospitalId(),order.getAppCode());
        log.info("装填实体 ==appconfigurationDetailVo :{}",JSON.toJSONString(appconfigurationDetailVo));

        //deviceType 判断设备
        if (appconfigurationDetailVo.getDeviceType() != null){
            if (appconfigurationDetailVo.getDeviceType().equals("IOS") ){
                //设置配置、护理指导申请提醒
                appconfigurationDetailVo.setTitle("护理指导申请提醒");
                // The patient name comes from the patient table through configurationDetailDoctor,
                // not from the order.
                appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者向您申请护理指导，点击护理指导接待患者。");
                appconfigurationDetailVo.setBusiCode("zxwz_ystx");
                appconfigurationDetailVo.setServType(order.getServType());
                IOSUnicastReqVO iosUnicastReqVO = iosUnicastReqConfiguration(appconfigurationDetailVo ,admId,"10");
                getAppPushMessageApi(iosUnicastReqVO);
                return;
            }
            if (appconfigurationDetailVo.getDeviceType().equals("ANDROID") ){
                appconfigurationDetailVo.setTitle("护理指导申请提醒");
                appconfigurationDetailVo.setName(appconfigurationDetailVo.getPatientName()+"患者向您申请护理指导，点击护理指导接待患者。");
                appconfigurationDetailVo.setBusiCode("zxwz_ystx");
                appconfigurationDetailVo.setServType(order.getServType());
                AndroidUnicastReqVO androidUnicastReqVO = androidUnicastReqConfiguration(appconfigurationDetailVo,admId,"10");
                getAndroidAppPushMessageApi(androidUnicastReqVO);
                return;
            }
        }
        log.info("=================推送失败================");
    }



    /**
     * 装填实体类
     * @param patientId
     * @param doctorId
     * @param hospitalId
     * @param appCode
     * @return
     */
    private AppconfigurationDetailVo configurationDetailDoctor(String patientId,String doctorId,String hospitalId,String appCode){
        AppconfigurationDetailVo appconfigurationDetailVo = new AppconfigurationDetailVo();
        //转换云端userId
        String userId = getUserIdByDoctorIdAndHospitalId(doctorId,hospitalId);
        //获取设备号和设备类型
        UserLastLoginDeviceRespVo userLastLoginDevice = getUserLastLoginDevice(userId,DOCTOR_TYPE);
        //获取患者信息
        PatientEntity patient = getPatient(patientId);
        // The patient lookup result is used directly, so a patient row must exist for the order's
        // patientId.
        String patientName = patient.getPatientName();
        log.info("userLastLoginDevice->{}", Objects.toString(userLastLoginDevice, "null"));
        //获取渠道编号，消息类型
        String configurationDetailUrl = projProperties.getConfigurationDetailUrl();
        // The configuration service returns a JSON string, which is parsed into a list on the next
        // lines rather than being bound by RestTemplate.
        String configuration = UserRestTemplateUtil.getConfigurationDetail(appCode,TYPE,configurationDetailUrl);
        log.info("configuration :{}",JSON.toJSONString(configuration));
        List<ConfigurationDetailVO> configurationDetailVOS = JSONObject.parseArray(configuration, ConfigurationDetailVO.class);
        log.info(" json转list ==configurationDetailVOS :{}",JSON.toJSONString(configurationDetailVOS));
        // A fresh object means that if no entry matches, the client code read below keeps the
        // object's initial value.
        ConfigurationDetailVO configurationDetailVO = new ConfigurationDetailVO();
        for (ConfigurationDetailVO configurationDetail : configurationDetailVOS) {
            // Each entry must carry a userType, since equals is called on it. Device types are
            // compared ignoring case, so an entry "ios" matches a login type "IOS".
            if (configurationDetail.getUserType().equals(DOCTOR_TYPE) && Objects.nonNull(userLastLoginDevice)
                    && StringUtils.isNotBlank(userLastLoginDevice.getDeviceType())
                    && StringUtils.isNotBlank(configurationDetail.getDeviceType())
                    && userLastLoginDevice.getDeviceType().equalsIgnoreCase(configurationDetail.getDeviceType())){
                BeanUtils.copyProperties(configurationDetail,configurationDetailVO);
                // The first matching entry wins; later entries with the same user and device type
                // are ignored.
                break;
            }
        }
        log.info("装填实体 ==configurationDetailVO :{}",JSON.toJSONString(configurationDetailVO));
        //类转化实体
        appconfigurationDetailVo.setClientCode(configurationDetailVO.getClientCode());
        // Device token and type come from the last-login record, so the push goes to the device
        // the doctor used most recently.
        appconfigurationDetailVo.setDeviceNumber(userLastLoginDevice.getDeviceNumber());
        appconfigurationDetailVo.setDeviceType(userLastLoginDevice.getDeviceType());
        appconfigurationDetailVo.setUserId(userId);
        appconfigurationDetailVo.setPatientName(patientName);
        return appconfigurationDetailVo;
    }

    /**
     * 获取userId
     * @param doctorId
     * @param hospitalId
     * @return
     */
    private String getUserIdByDoctorIdAndHospitalId(String doctorId,String hospitalId){
        //获取医生userID
        DoctorIdReqVO doctorIdReqVO = new DoctorIdReqVO() ;
        doctorIdReqVO.setHospitalId(hospitalId);
        doctorIdReqVO.setDoctorId(doctorId);
        //固定渠道编码
        doctorIdReqVO.setChannelCode("CHDU-online");
        String url = projProperties.getUserIdByDoctorIdAndHospitalId();
        HttpHeaders headers =new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<DoctorIdReqVO> request = new HttpEntity<>(doctorIdReqVO, headers);
        // A new RestTemplate with default settings is created on every call; nothing is shared
        // between requests.
        RestTemplate restTemplate =new RestTemplate();
        log.info("得到医生userIdurl :{}", JSON.toJSONString(url));
        log.info("得到医生userId request :{}",JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("得到医生userId返回:{}", JSON.toJSONString(response));
        DoctorInfoRespVO doctorInfoRespVO = JSONObject.parseObject(JSONObject.toJSONString(response.getData()),DoctorInfoRespVO.class);
        log.info("得到医生userId返回看json解析: {}", JSON.toJSONString(doctorInfoRespVO));
        return doctorInfoRespVO == null ? null : doctorInfoRespVO.getUserId();
    }

    /**
     * 获取患者/医生设备号
     * @param userId
     * @param type
     * @return
     */
    private UserLastLoginDeviceRespVo getUserLastLoginDevice(String userId ,String type) {
        //判断用户类型
        if (type.equals(PATIENT_TYPE)){
            return  getPatientLastLoginDevice(userId);
        }

        if (type.equals(DOCTOR_TYPE)){
            return  getDoctorLastLoginDevice(userId);

        }
      return null;
    }
    /**
     * 获取患者设备号
     * @param userId
     * @return
     */
    private UserLastLoginDeviceRespVo getPatientLastLoginDevice(String userId){
        UserLastLoginDeviceReqVo userLastLoginDeviceReqVo = new UserLastLoginDeviceReqVo();
        userLastLoginDeviceReqVo.setUserId(userId);
        userLastLoginDeviceReqVo.setUserType(UserTypeEnum.PATIENT.getValue());
        //查询是否能获取到
        log.info("获取设备号入参userLastLoginDeviceReqVo:{}",
                JSON.toJSONString(userLastLoginDeviceReqVo));
        // The response object itself is dereferenced right away, so UserClient must return a
        // non-null wrapper.
        BaseResponse<UserLastLoginDeviceRespVo> userLastLoginDevice = userClient.getUserLastLoginDevice(userLastLoginDeviceReqVo);
        //获取失败
        if (null == userLastLoginDevice.getData()) {
            log.info("=================获取到用户的设备号失败================");
            return null;

        }
        log.info("userLastLoginDevice :{}", JSON.toJSONString(userLastLoginDevice));
        //获取设备号
        log.info("获取设备号返回值userLastLoginDevice :{}",
                JSON.toJSONString(userLastLoginDevice.getData()));
        return userLastLoginDevice.getData();
    }

    /**
     * 获取医生设备号
     * @param userId
     * @return
     */
    private UserLastLoginDeviceRespVo getDoctorLastLoginDevice(String userId){
        com.doctoruser.api.pojo.vo.UserLastLoginDeviceReqVo userLastLoginDeviceReqVo = new com.doctoruser.api.pojo.vo.UserLastLoginDeviceReqVo();
        userLastLoginDeviceReqVo.setUserId(userId);
        userLastLoginDeviceReqVo.setUserType(UserTypeEnum.DOCTOR.getValue());
        String url = projProperties.getLastLoginDeviceUrl();
        HttpHeaders headers =new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<com.doctoruser.api.pojo.vo.UserLastLoginDeviceReqVo> request = new HttpEntity<>(userLastLoginDeviceReqVo, headers);
        RestTemplate restTemplate =new RestTemplate();
        log.info("得到医生设备编号 url :{}", JSON.toJSONString(url));
        log.info("得到医生设备编号 request :{}",JSON.toJSONString(request));
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("得到医生设备编号 返回:{}", JSON.toJSONString(response));
        // When the response data is null, the round trip parses "null" and yields a null object,
        // which the check below handles.
        com.doctoruser.api.pojo.vo.UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = JSONObject.parseObject(JSONObject.toJSONString(response.getData()),com.doctoruser.api.pojo.vo.UserLastLoginDeviceRespVo.class);
        log.info("得到医生设备编号 返回看json解析: {}", JSON.toJSONString(userLastLoginDeviceRespVo));
        //类转化实体
        UserLastLoginDeviceRespVo userLastLogin = new UserLastLoginDeviceRespVo();
        // The doctor service and the common package each define their own
        // UserLastLoginDeviceRespVo. Only properties with matching names and types are copied
        // across; with no device on record nothing is copied and the push is not sent.
        if (userLastLoginDeviceRespVo != null) {
            BeanUtils.copyProperties(userLastLoginDeviceRespVo,userLastLogin);
        }
        log.info("得到医生设备编号 json解析返回: {}",JSON.toJSONString(userLastLogin));
        // Never null. A doctor with no device on record comes back as an empty object, so the
        // nonNull check in configurationDetailDoctor passes and the blank device type decides the
        // outcome.
        return userLastLogin;
    }
    /**
     * 获取患者信息
     * @param patientId
     * @return
     */
    private PatientEntity getPatient(String patientId) {
        // Returns whatever the mapper finds for the id; callers read the name without checking for
        // null.
        return patientMapper.findOneByPatientId(patientId);
    }

    /**
     * 组装ios实体
     * @param appconfigurationDetailVo
     * @param admissionId
     * @param type
     * @return
     */
    private IOSUnicastReqVO iosUnicastReqConfiguration(AppconfigurationDetailVo appconfigurationDetailVo ,String admissionId, String type) {
        IOSUnicastReqVO iosUnicastReqVO = new IOSUnicastReqVO ();
        iosUnicastReqVO.setClientCode(appconfigurationDetailVo.getClientCode());
        iosUnicastReqVO.setDeviceTokens(appconfigurationDetailVo.getDeviceNumber());
        iosUnicastReqVO.setUserId(appconfigurationDetailVo.getUserId());
        iosUnicastReqVO.setBusiCode(appconfigurationDetailVo.getBusiCode());
        iosUnicastReqVO.setDescription(appconfigurationDetailVo.getTitle());
        iosUnicastReqVO.setBusiStyle(appconfigurationDetailVo.getTitle());
        iosUnicastReqVO.setTitle(appconfigurationDetailVo.getTitle());
        iosUnicastReqVO.setBody(appconfigurationDetailVo.getName());
        iosUnicastReqVO.setSubTitle(appconfigurationDetailVo.getTitle());
        Map<String, String> parameter = new HashMap<>();
        if ("10".equals(type)){
            parameter.put("businessCode",appconfigurationDetailVo.getBusiCode().substring(0,4));
            parameter.put("actionCode",appconfigurationDetailVo.getBusiCode().substring(5,9));
        }
        // Any type other than "10" or "20" leaves businessCode and actionCode out of the extras
        // entirely.
        if ("20".equals(type)){
            parameter.put("businessCode",appconfigurationDetailVo.getBusiCode().substring(0,5));
            parameter.put("actionCode",appconfigurationDetailVo.getBusiCode().substring(6,14));
        }
        //推送序号
        parameter.put("pushCode",DOCTOR_PUSHCODE);
        parameter.put("content",appconfigurationDetailVo.getName());
        // The admission id is added under "admId", so the extras identify the order together with
        // the business and action codes.
        parameter.put("admId",admissionId);
        iosUnicastReqVO.setExtra(parameter);
        return iosUnicastReqVO;
    }

    /**
     * 组装安卓实体
     * @param appconfigurationDetailVo
     * @param admissionId
     * @param type
     * @return
     */
    private AndroidUnicastReqVO androidUnicastReqConfiguration(AppconfigurationDetailVo appconfigurationDetailVo,String admissionId ,String type) {
        AndroidUnicastReqVO androidUnicastReqVO =new AndroidUnicastReqVO();
        androidUnicastReqVO.setClientCode(appconfigurationDetailVo.getClientCode());
        androidUnicastReqVO.setDeviceTokens(appconfigurationDetailVo.getDeviceNumber());
        androidUnicastReqVO.setUserId(appconfigurationDetailVo.getUserId());
        androidUnicastReqVO.setBusiCode(appconfigurationDetailVo.getBusiCode());
        androidUnicastReqVO.setDescription(appconfigurationDetailVo.getTitle());
        androidUnicastReqVO.setBusiStyle(appconfigurationDetailVo.getTitle());
        androidUnicastReqVO.setTicker(appconfigurationDetailVo.getTitle());
        androidUnicastReqVO.setTitle(appconfigurationDetailVo.getTitle());
        androidUnicastReqVO.setText(appconfigurationDetailVo.getName());
        Map<String, String> parameter = new HashMap<>();
        if ("10".equals(type)){
            parameter.put("businessCode",appconfigurationDetailVo.getBusiCode().substring(0,4));
            parameter.put("actionCode",appconfigurationDetailVo.getBusiCode().substring(5,9));
        }
        if ("20".equals(type)){
            parameter.put("businessCode",appconfigurationDetailVo.getBusiCode().substring(0,5));
            parameter.put("actionCode",appconfigurationDetailVo.getBusiCode().substring(6,14));
        }
        //推送序号
        parameter.put("pushCode", DOCTOR_PUSHCODE);
        parameter.put("content",appconfigurationDetailVo.getName());
        parameter.put("admId",admissionId);
        androidUnicastReqVO.setExtra(parameter);
        return androidUnicastReqVO;
    }

    /**
     * ios 推送
     * @param pushReqVO
     * @return
     */
    private String getAppPushMessageApi(IOSUnicastReqVO pushReqVO) {
        log.info("ios app推送入参" + JSON.toJSONString(pushReqVO));
        String url = projProperties.getAppPushIosUrl();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<IOSUnicastReqVO> request = new HttpEntity<>(pushReqVO, headers);
        RestTemplate restTemplate = new RestTemplate();
        log.info("ios=app推送url :{}", JSON.toJSONString(url));
        log.info("ios=app推送request :{}", JSON.toJSONString(request));
        BaseResponse pushBody = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("ios=app推送返回:{}", JSON.toJSONString(pushBody));
        // The constant comes first in equals, so a null errCode yields false instead of throwing.
        if ("-1".equals(pushBody.getErrCode())) {
            log.info("=================推送失败================>{}", JSON.toJSONString(pushBody));
            return "ios app推送失败";
        }
        log.info("=================无推送返回================");
        return null;
    }
    /**
     * 安卓app 推送
     * @param pushReqVO
     * @return
     */
    private String getAndroidAppPushMessageApi(AndroidUnicastReqVO pushReqVO) {
        String url = projProperties.getAppPushAndroidUrl();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<AndroidUnicastReqVO> request = new HttpEntity<>(pushReqVO, headers);
        RestTemplate restTemplate = new RestTemplate();
        log.info("安卓app推送url :{}", JSON.toJSONString(url));
        log.info("安卓app推送request :{}", JSON.toJSONString(request));
        BaseResponse pushBody = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("安卓app推送返回:" + JSON.toJSONString(pushBody));
        if ("-1".equals(pushBody.getErrCode())) {
            log.info("=================安卓推送失败================>{}", JSON.toJSONString(pushBody));
            return "安卓app推送失败";
        }
        // Logged for every non-"-1" response, including responses that carry some other error
        // code.
        log.info("=================推送返回================>{}", JSON.toJSONString(pushBody));
        return null;
    }

}
