/*
 * Receives notification triggers under /inform and fans them out to several channels: IM messages,
 * mini-program pushes, app pushes and SMS. videoInterrogation sends an IM message and a
 * mini-program push for one admission id. seekMedicalAdvice routes by the pushTo field.
 * Patient-side requests always get a mini-program push and may also get an SMS. Doctor-side
 * requests first load the admission and only send notifications when it is still in consultation.
 * Both endpoints report success once the sends have been called, without inspecting their
 * outcomes.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;
import com.tormeria.nursingguidance.common.vo.imAccount.VideoInterrogationReq;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.service.AdmissionService;
import com.tormeria.nursingguidance.core.service.AliSmsPushService;
import com.tormeria.nursingguidance.core.service.AppPushService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:消息通知
 */
@RestController
@RequestMapping("/inform")
@Api(tags = "消息通知API")
public class InformController {

    private static final Logger log = LoggerFactory.getLogger(InformController.class);

    @Autowired
    private IMInformService imInformService;

    @Autowired
    private SmallProgramPushService smallProgramPushService;

    @Autowired
    private AppPushService appPushService;

    @Autowired
    private AliSmsPushService aliSmsPushService;


    @Autowired
    private AdmissionService admissionService;

    @ApiOperation(value = "视频问诊消息通知", notes = "发起视频给大众端和微信端推送")
    @RequestMapping(value = "/videoInterrogation", method = RequestMethod.POST)
    public BaseResponse<Object> videoInterrogation(@RequestBody @Validated VideoInterrogationReq param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The two sends run one after the other on the request thread, so if the IM call throws,
        // the mini-program push is not attempted.
        imInformService.videoInterrogation(param.getAdmissionId());
        smallProgramPushService.videoConsultationNotification(param.getAdmissionId());
        return BaseResponse.success();
    }


    @ApiOperation(value = "医生就诊提醒患者的推送(患者离线的推送)")
    @RequestMapping(value = "/seekMedicalAdvice", method = RequestMethod.POST)
    public BaseResponse<?> seekMedicalAdvice(@RequestBody @Validated PatientNoResponseReqVo patientNoResponseReqVo) {
        log.info("patientNoResponseReqVo===>{}", JSON.toJSONString(patientNoResponseReqVo));
        // Example: pushTo "EHOS_PATIENT" with pushType "msg_interval_10_min" sends the
        // mini-program push and then the SMS; any other pushType sends only the push. A pushTo
        // matching neither branch sends nothing and still returns success.
        if (patientNoResponseReqVo.getPushTo().equals("EHOS_PATIENT")) {
            //线上提交就诊申请
            smallProgramPushService.onlineVisitsSeekMedicalAdvicePush(patientNoResponseReqVo.getTreatmentId(),
                    patientNoResponseReqVo.getPushType());
            if (patientNoResponseReqVo.getPushType().equals("msg_interval_10_min")){
                //线上提交就诊申请——10分钟未收到就诊提醒
                aliSmsPushService.nurseInstructMedicalAdviceAliSmsPush(patientNoResponseReqVo.getTreatmentId());
            }

        }else if (patientNoResponseReqVo.getPushTo().equals("EHOS_DOCTOR")){

            // The treatment id from the request is used as the admission id for this lookup.
            BaseResponse<AdmissionEntity> serviceById = admissionService.findById(patientNoResponseReqVo.getTreatmentId());
            log.info("==serviceById==>{}", JSON.toJSONString(serviceById));
            // Status gate: once the admission is no longer in the in-consultation state, no
            // doctor-side reminders go out.
            if (serviceById.getData().getStatus().equals(StatusEnum.IN_CONSULTATION.getValue())) {
                //医生未及时响应，发送消息给医生端以及患者端
                imInformService.doctorNoResponse(patientNoResponseReqVo);
                //点对点推送医生端未及时响应
                appPushService.doctorOnlineVisitNoReplyAppPush(patientNoResponseReqVo);
                // Example: pushType "msg_interval_120_min" adds an SMS after the IM and app
                // pushes; other push types stop at those two.
                if (patientNoResponseReqVo.getPushType().equals("msg_interval_120_min")) {
                    //两小时未响应线上申请时发送短信提醒
                    aliSmsPushService.onlineVisitsApplicationNoResponseInTwoHoursAliSmsPush(patientNoResponseReqVo);
                }
            }

        }
        return BaseResponse.success();
    }



}
