// Stand-in for the user centre (Feign name usercenter-service), the card service (card-service) and the cloud
// medical records: patients and users, their WeChat openids and last login devices.
package stubs.services;

import com.doctoruser.api.pojo.vo.FindUserIdListReq;
import com.doctoruser.api.pojo.vo.FindUserIdRespVO;
import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.common.pojo.login.UcWxAuthReqVo;
import com.tormeria.common.pojo.login.UcWxAuthRespVo;
import com.tormeria.common.pojo.vo.PatientIdReqVO;
import com.tormeria.common.pojo.vo.UserInfoRespVO;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceReqVo;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceRespVo;
import com.tormeria.framework.response.BaseResponse;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import stubs.services.StandInStore.Patient;
import stubs.services.StandInStore.Person;

@RestController
public class UserCentreController {

    private final StandInStore store;

    UserCentreController(StandInStore store) {
        this.store = store;
    }

    @PostMapping("/user/queryPatientByPatientId")
    public BaseResponse<UserInfoRespVO> queryPatientByPatientId(@RequestBody PatientIdReqVO r) {
        Patient p = store.patient(r.getPatientId());
        if (p == null) {
            return BaseResponse.error("患者不存在: " + r.getPatientId());
        }
        UserInfoRespVO vo = new UserInfoRespVO();
        vo.setUserId(p.userId);
        return BaseResponse.success(vo);
    }

    @PostMapping("/patient/getPatientInfo")
    public BaseResponse<PatientInfoRespVO> getPatientInfo(@RequestBody PatientInfoReqVO r) {
        Patient p = store.patient(r.getPatientId());
        if (p == null) {
            return BaseResponse.error("患者不存在: " + r.getPatientId());
        }
        PatientInfoRespVO vo = new PatientInfoRespVO();
        vo.setName(p.name);
        vo.setCredNo(p.credNo);
        vo.setContactMobile(p.contactMobile);
        vo.setGender(p.gender);
        return BaseResponse.success(vo);
    }

    @PostMapping("/nodeAccount/getWxAuthByCondition")
    public BaseResponse<UcWxAuthRespVo> getWxAuthByCondition(@RequestBody UcWxAuthReqVo r) {
        Person p = store.user(r.getUserType(), r.getUserId());
        if (!(p instanceof Patient) || ((Patient) p).wxOpenid == null) {
            return BaseResponse.error("没有微信授权: " + r.getUserId());
        }
        UcWxAuthRespVo vo = new UcWxAuthRespVo();
        vo.setWxOpenid(((Patient) p).wxOpenid);
        return BaseResponse.success(vo);
    }

    /** userType 0 patient, 1 doctor (the doctor form of the request has the same fields) */
    @PostMapping({"/user/getUserLastLoginDevice", "/user/lastLoginDevice"})
    public BaseResponse<UserLastLoginDeviceRespVo> lastLoginDevice(@RequestBody UserLastLoginDeviceReqVo r) {
        Person p = store.user(r.getUserType(), r.getUserId());
        if (p == null || p.deviceNumber == null) {
            return BaseResponse.error("没有登录设备: " + r.getUserId());
        }
        UserLastLoginDeviceRespVo vo = new UserLastLoginDeviceRespVo();
        vo.setDeviceNumber(p.deviceNumber);
        vo.setDeviceType(p.deviceType);
        return BaseResponse.success(vo);
    }

    /** reqId is a patient id (userType 0) or a doctor id (1); ids not found are left out */
    @PostMapping("/user/findUserId")
    public BaseResponse<List<FindUserIdRespVO>> findUserId(@RequestBody FindUserIdListReq r) {
        List<FindUserIdRespVO> found = r.getFindUserIdReqVOS().stream()
                .map(q -> q.getUserType() != null && q.getUserType() == 1 ? store.doctor(q.getReqId()) : store.patient(q.getReqId()))
                .filter(Objects::nonNull).map(p -> {
                    FindUserIdRespVO vo = new FindUserIdRespVO();
                    vo.setUserId(p.userId);
                    return vo;
                }).collect(Collectors.toList());
        return StandInStore.reply(found.isEmpty() ? null : found, "用户不存在");
    }

    @PostMapping("/patient/saveMedical")
    public BaseResponse<Boolean> saveMedical(@RequestBody Map<String, Object> record) {
        if (store.patient((String) record.get("patientId")) == null) {
            return BaseResponse.error("患者不存在: " + record.get("patientId"));
        }
        store.keep("medical-records", record);
        return BaseResponse.success(true);
    }
}
