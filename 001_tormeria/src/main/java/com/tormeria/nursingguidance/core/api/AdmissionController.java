/*
 * Serves the REST endpoints for consultation visits: eligibility checks, paid and unpaid
 * consultation starts, and detail and list queries for the patient and doctor apps. It also covers
 * IM account and message lookups, check-in, cancellation, time extension, treatment opinions, and
 * ending or refusing a visit. Nearly every endpoint hands its body to AdmissionService and returns
 * that BaseResponse. The controller adds only bean validation, a few guard checks, the caller's
 * userId header, and conversion of AdmissionException into an error response. allowBuyCheck alone
 * also calls PatientService, and its patient check must succeed before the admission eligibility
 * check runs.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckReqVO;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckRespVO;
import com.tormeria.nursingguidance.common.vo.check.PatientCheckRequestBO;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.IMMsgResultVO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountDTO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.DocAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationDTO;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationVo;
import com.tormeria.nursingguidance.common.vo.order.MedicalOpinionDto;
import com.tormeria.nursingguidance.common.vo.order.PatAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.PatientAdmissionVoReq;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayQueryRespVO;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayUpdateReqVO;
import com.tormeria.nursingguidance.common.vo.order.UpdateRefuseAdmDTO;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.AdmissionService;
import com.tormeria.nursingguidance.core.service.PatientService;
import com.tormeria.nursingguidance.core.utils.PageUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admission")
@Api(tags = "就诊记录API")
public class AdmissionController {
    private static final Logger log = LoggerFactory.getLogger(AdmissionController.class);

    @Autowired
    private AdmissionService admissionService;

    @Autowired
    private PatientService patientService;

    @PostMapping("/allowBuyCheck")
    @ApiOperation(value = "确认就诊卡后做资格确认", notes = "确认就诊卡后做资格确认")
    public BaseResponse<AllowBuyCheckRespVO> allowBuyCheck(@RequestBody @Validated AllowBuyCheckReqVO param,
        HttpServletRequest request, BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The whole request is serialized with fastjson for the log, so every field of the
        // parameter object appears in the output.
        log.info("确认就诊卡后做资格确认param入参: {}", JSON.toJSONString(param));

        PatientCheckRequestBO patientCheckRequestBO = new PatientCheckRequestBO();
        // BeanUtils.copyProperties copies properties matched by name whose getter and setter types
        // are compatible. servType is then assigned directly, so the patient check receives the
        // request's value.
        BeanUtils.copyProperties(param, patientCheckRequestBO);
        patientCheckRequestBO.setServType(param.getServType());

        // 患者信息查询
        BaseResponse<String> patientResult = patientService.checkPatient(patientCheckRequestBO);
        log.info("确认就诊卡后做资格确认patientResult: {}", JSON.toJSONString(patientResult));
        // Only the success flag is checked. The patient check's String payload and message are
        // dropped, the caller gets a fixed failure text, and the eligibility check is never run.
        if (!patientResult.isSuccess()) {
            return BaseResponse.error("患者信息查询失败");
        }

        // Reached only after the patient check succeeds; the original request object, not the
        // copied BO, goes to the eligibility check.
        return admissionService.allowBuyCheck(param);
    }

    @ApiOperation(value = "立即咨询/添加order数据并返回=收银台(示例医院)", notes = "立即咨询(示例医院)")
    @RequestMapping(value = "/immediateConsultationForsinoJapaneseFriendship", method = RequestMethod.POST)
    public BaseResponse<ImmediateConsultationVo> immediateConsultationForsinoJapaneseFriendship(
        @RequestBody @Validated ImmediateConsultationDTO immediateConsultationDTO
        , BindingResult bindingResult, HttpServletRequest request) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            // Only one field error's default message is returned, even if several fields fail.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        BaseResponse<ImmediateConsultationVo> immediateConsultationVoResultData = null;
        try {
            // The userId header overwrites any userId the body carried. If the header is absent,
            // getHeader yields null and null is set.
            immediateConsultationDTO.setUserId(request.getHeader("userId"));
            immediateConsultationVoResultData = admissionService.immediateConsultationForSinoJapaneseFriendship(immediateConsultationDTO);
        } catch (AdmissionException e) {
            e.printStackTrace();
            return BaseResponse.error(e.getMessage());
        }

        return immediateConsultationVoResultData;
    }

    @ApiOperation(value = "不支付立即咨询(示例医院)", notes = "不支付立即咨询(示例医院)")
    @RequestMapping(value = "/immediateConsultationForSinoJapaneseFriendshipNoPay", method = RequestMethod.POST)
    public BaseResponse<ImmediateConsultationVo> immediateConsultationForSinoJapaneseFriendshipNoPay(
        @RequestBody @Validated ImmediateConsultationDTO immediateConsultationDTO
        , BindingResult bindingResult, HttpServletRequest request) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        BaseResponse<ImmediateConsultationVo> immediateConsultationVoResultData = null;
        try {
            // This is the same header-to-DTO step as the paid endpoint; the two differ only in
            // which service method they call.
            immediateConsultationDTO.setUserId(request.getHeader("userId"));
            immediateConsultationVoResultData = admissionService.immediateConsultationForNoPayForSinoJapaneseFriendship(immediateConsultationDTO);
        } catch (AdmissionException e) {
            e.printStackTrace();
            return BaseResponse.error(e.getMessage());
        }

        return immediateConsultationVoResultData;
    }

    @ApiOperation(value = "大众端订单记录详情查询", notes = "详情查询包含：就诊记录(未支付时不存在)，订单记录，医生信息，病例")
    @RequestMapping(value = "/queryPatAdvisoryDetail", method = RequestMethod.POST)
    public BaseResponse<PatAdvisoryDetailVo> queryPatAdvisoryDetail(@RequestBody AdvisoryDetailDTO advisoryDetailDTO) {
        // This endpoint has no bean validation, so this is its only guard: at least one of
        // admissionId and orderId must be non-blank. StringUtils.isBlank treats null, empty and
        // whitespace-only text as blank. For example, a whitespace-only admissionId with a null
        // orderId is rejected.
        if (StringUtils.isBlank(advisoryDetailDTO.getAdmissionId()) && StringUtils.isBlank(advisoryDetailDTO.getOrderId())) {
            return BaseResponse.error("就诊记录Id与订单Id不能同时为空");
        }

        // Both ids are passed through as given; the controller does not choose between them.
        return admissionService.queryPatAdvisoryDetail(advisoryDetailDTO);
    }

    @ApiOperation(value = "医生端订单记录详情查询", notes = "详情查询包含：就诊记录，订单记录，病人信息，病例")
    @RequestMapping(value = "/queryDocAdvisoryDetail", method = RequestMethod.POST)
    public BaseResponse<DocAdvisoryDetailVo> queryDocAdvisoryDetail(@RequestBody @Validated AdvisoryDetailDTO advisoryDetailDTO
    ,BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // Unlike the patient-side detail query, this one relies on bean validation of the DTO and
        // adds no either-or id check.
        return admissionService.queryDocAdvisoryDetail(advisoryDetailDTO);
    }

    @ApiOperation(value = "医生端查询IM咨询列表", notes = "医生端查询IM咨询列表，用于医生端")
    @RequestMapping(value = "/queryDocAdvisoryRecord", method = RequestMethod.POST)
    public BaseResponse<PageUtil<DocAdvisoryRecordVo>> queryDocAdvisoryRecord(@RequestBody @Validated DocAdvisoryRecordReq param) {
        // No BindingResult follows the validated parameter. A validation failure therefore raises
        // MethodArgumentNotValidException before this method runs, instead of producing a
        // BaseResponse error here.
        return admissionService.queryDocAdvisoryRecord(param);
    }

    @ApiOperation(value = "大众端查询IM咨询记录", notes = "查询病人咨询记录，用于大众端,需要传入userId")
    @RequestMapping(value = "/queryPatAdvisoryRecord", method = RequestMethod.POST)
    public BaseResponse<PageUtil<PatAdvisoryRecordVo>> queryPatAdvisoryRecord(@RequestBody @Validated PatAdvisoryRecordReq param
            , BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return admissionService.queryPatAdvisoryRecord(param);
    }

    @ApiOperation(
            value = "查询APP客户端是或否需要登陆IM",
            httpMethod = "POST",
            notes = "查询APP客户端是或否需要登陆IM"
    )
    @RequestMapping(value = "/querysdklogin",method = RequestMethod.POST)
    public BaseResponse<?> querySdkLogin(@RequestBody IMQueryUserLoginReqVO reqVO){
        // Passed through without validation; the payload type of the response is left open as
        // BaseResponse<?>.
        return admissionService.querySdkLogin(reqVO);
    }

    @ApiOperation(
            value = "查询im聊天消息记录",
            httpMethod = "POST",
            notes = "查询im消息记录"
    )
    @RequestMapping(value = "/getmsg",method = RequestMethod.POST)
    public BaseResponse<List<IMMsgResultVO>> getAllMsgContent(@RequestBody IMQueryMsgReqVO reqVO){
        // As with querySdkLogin, the request reaches the service unvalidated and the message list
        // is returned as the service builds it.
        return admissionService.getAllMsgContent(reqVO);
    }

    @ApiOperation(value = "获取im账号,==聊天界面", notes = "获取医生和病人的im账号")
    @RequestMapping(value = "/queryImAccount", method = RequestMethod.POST)
    public BaseResponse<ImAccountVo> queryImAccount(@RequestBody @Validated ImAccountDTO param, BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        BaseResponse<ImAccountVo> imAccountVoResultData = null;
        try {
            imAccountVoResultData = admissionService.queryImAccount(param);
        } catch (AdmissionException e) {
            // Unlike the consultation endpoints, this one does not print the exception; only its
            // message reaches the caller.
            return BaseResponse.error(e.getMessage());
        }

        return imAccountVoResultData;
    }

    @ApiOperation(value = "患者端退号", notes = "患者端退号")
    @RequestMapping(value = "/patientbacksource", method = RequestMethod.POST)
    public BaseResponse<String> patientBackSource(@RequestBody PatientAdmissionVoReq patientAdmissionVoReq) {
        // There is no validation or exception handling here; whatever the service returns or
        // throws reaches the caller directly.
        return admissionService.patientBackSource(patientAdmissionVoReq);

    }

    @ApiOperation(value = "患者端候诊报道接口", notes = "患者端候诊报道接口")
    @RequestMapping(value = "/patientAdmission", method = RequestMethod.POST)
    public BaseResponse patientAdmission(@RequestBody PatientAdmissionVoReq patientAdmissionVoReq) {
        try {
            // Any value the service returns is ignored. When no AdmissionException is thrown, the
            // caller receives a bare success response with no data.
            admissionService.patientAdmission(patientAdmissionVoReq);
        } catch (AdmissionException e) {
            e.printStackTrace();
            return BaseResponse.error(e.getMessage());
        }
        return BaseResponse.success();
    }

    @RequestMapping(value = "/timeDelayQuery",method = RequestMethod.POST)
    @ApiOperation(value = "延时查询请求",notes ="延时查询请求")
    public BaseResponse<TimeDelayQueryRespVO> timeDelayQuery(@RequestBody @Validated PatientAdmissionVoReq patientAdmissionVoReq,
            BindingResult bindingResult, HttpServletRequest request){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The HttpServletRequest parameter is unused; only the validated body goes to the service.
        return admissionService.timeDelayQuery(patientAdmissionVoReq);
    }

    @RequestMapping(value = "/timeDelay",method = RequestMethod.POST)
    @ApiOperation(value = "延时",notes ="延时")
    public BaseResponse<String> timeDelay(@RequestBody @Validated TimeDelayUpdateReqVO param, BindingResult bindingResult, HttpServletRequest request){
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Only an exact zero is rejected; any other value, negative included, is forwarded to the
        // service.
        if (param.getTimeIncrease() == 0){
            return BaseResponse.error("延时时间不可0");
        }
        return admissionService.timeDelayUpdate(param);
    }

    @ApiOperation(value = "添加诊疗意见", notes = "诊疗意见")
    @RequestMapping(value = "/medicalopinion", method = RequestMethod.POST)
    public BaseResponse<String> medicalOpinion(@Valid @RequestBody MedicalOpinionDto medicalOpinionDto, HttpServletRequest request) {
        // @Valid with no BindingResult after it means invalid input fails with an exception before
        // this body runs; the request parameter is unused.
        return admissionService.medicalOpinion(medicalOpinionDto);
    }

    @ApiOperation(value = "医生拒绝就诊，记录修改", notes = "医生拒绝咨询，修改记录状态，添加拒绝理由信息")
    @RequestMapping(value = "/updateRefuseAdm", method = RequestMethod.POST)
    public BaseResponse<String> updateRefuseAdm(@RequestBody @Validated UpdateRefuseAdmDTO updateRefuseAdmDTO
            ,BindingResult bindingResult, HttpServletRequest request) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Reached only with a DTO that passed validation.
        return admissionService.updateRefuseAdm(updateRefuseAdmDTO);
    }

    @ApiOperation(value = "医生主动结束就诊，记录修改", notes = "医生主动结束咨询，修改记录状态")
    @RequestMapping(value = "/updateFinisheAdm", method = RequestMethod.POST)
    public BaseResponse<String> updateFinisheAdm(@RequestBody @Validated AdmReqVO admReqVO) {
        // As with queryDocAdvisoryRecord, validation errors surface as an exception because no
        // BindingResult is declared.
        return admissionService.updateFinishAdm(admReqVO);
    }

    @RequestMapping(value = "/patientEndAdm",method = RequestMethod.POST)
    @ApiOperation(value = "病人主动结束就诊",notes ="患者端APP调用")
    public BaseResponse<String> patientEndAdm(@RequestBody AdmReqVO admReqVO){
        // The patient-side end call takes the same AdmReqVO as the doctor-side finish, but applies
        // no validation.
        return admissionService.patientEndAdm(admReqVO);
    }
}
