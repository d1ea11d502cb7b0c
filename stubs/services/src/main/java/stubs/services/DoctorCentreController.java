// Stand-in for the doctor and user centre's doctor side (Feign name doctoruser-service, and cloudDoctorUrl):
// doctors, hospitals, configuration rows, appeals, evaluations, and the account check.
package stubs.services;

import com.doctor.basedata.api.dto.UcUserEvaluationDTO;
import com.doctor.basedata.api.vo.ServiceCheckReqVo;
import com.doctoruser.api.pojo.base.dto.DoctorBaseInfoDTO;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.entity.AppealEntity;
import com.doctoruser.api.pojo.base.query.ZxmzDoctorPageQuery;
import com.doctoruser.api.pojo.base.vo.doctor.DoctorBasicInfoVo;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.doctoruser.api.pojo.dto.UcConfigurationDTO;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.doctoruser.api.pojo.vo.account.DoctorIdReqVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import stubs.services.StandInStore.Doctor;

@RestController
public class DoctorCentreController {

    private final StandInStore store;

    DoctorCentreController(StandInStore store) {
        this.store = store;
    }

    @PostMapping("/doctor/queryPersonnelInfo")
    public BaseResponse<PersonnelInfo> queryPersonnelInfo(@RequestBody QueryPersonnelInfoReq req) {
        Doctor d = store.doctor(req.getDoctorId());
        if (d == null) {
            return BaseResponse.error("医生不存在: " + req.getDoctorId());
        }
        PersonnelInfo p = new PersonnelInfo();
        p.setDoctorId(d.doctorId);
        p.setDoctorName(d.doctorName);
        p.setTitle(d.title);
        p.setOrganName(store.hospital(d.organId).organName);
        p.setPortrait(d.portrait);
        p.setPhoneNum(d.phone);
        return BaseResponse.success(p);
    }

    @PostMapping("/doctor/getDoctorInfo")
    public BaseResponse<DoctorBaseInfoDTO> getDoctorInfo(@RequestParam("doctorId") Long doctorId, @RequestParam("organId") String organId) {
        Doctor d = store.doctor(doctorId);
        if (d == null || !d.organId.equals(organId)) {
            return BaseResponse.error("医生不存在: " + doctorId + "@" + organId);
        }
        DoctorBaseInfoDTO dto = new DoctorBaseInfoDTO();
        dto.setXId(Long.valueOf(d.doctorId));
        dto.setDoctorName(d.doctorName);
        dto.setPortrait(d.portrait);
        dto.setIntroduction(d.introduction);
        dto.setProfession(d.profession);
        dto.setTitleName(d.title);
        dto.setDeptId(Long.valueOf(d.deptId));
        dto.setDeptName(d.deptName);
        dto.setStdFirstDeptId(Long.valueOf(d.stdFirstDeptId));
        dto.setStdSecondDeptId(Long.valueOf(d.deptId));
        return BaseResponse.success(dto);
    }

    /** The organ's doctors, filtered by department, service codes and name/department text, one page of them (empty when none). */
    @PostMapping("/doctor/queryDoctorZxmz")
    public BaseResponse<PageResult<DoctorBasicInfoVo>> queryDoctorZxmz(@RequestBody ZxmzDoctorPageQuery q) {
        String text = q.getSearchParam();
        List<Doctor> rows = store.data.doctors.stream()
                .filter(d -> d.organId.equals(String.valueOf(q.getOrganId()))
                        && (q.getOrganDeptId() == null || q.getOrganDeptId().equals(d.deptId))
                        && (q.getServiceCodes() == null || Arrays.stream(q.getServiceCodes().split(",")).anyMatch(d.services::contains))
                        && (text == null || d.doctorName.contains(text) || d.deptName.contains(text)))
                .collect(Collectors.toList());
        int num = q.getPageNum() == null ? 1 : q.getPageNum();
        int size = q.getPageSize() == null ? 10 : q.getPageSize();
        PageResult<DoctorBasicInfoVo> page = new PageResult<>();
        page.setContent(rows.stream().skip((long) (num - 1) * size).limit(size).map(d -> {
            DoctorBasicInfoVo vo = new DoctorBasicInfoVo();
            vo.setXId(Long.valueOf(d.doctorId));
            vo.setDoctorName(d.doctorName);
            vo.setStandardTitle(d.title);
            vo.setOrganName(store.hospital(d.organId).organName);
            vo.setDeptName(d.deptName);
            vo.setProfession(d.profession);
            vo.setPortrait(d.portrait);
            return vo;
        }).collect(Collectors.toList()));
        page.setPageNum(num);
        page.setPageSize(size);
        page.setTotal(rows.size());
        page.setTotalPages((rows.size() + size - 1) / size);
        return BaseResponse.success(page);
    }

    @PostMapping("/doctorWorking/checkDoctorServiceByCode")
    public BaseResponse<Boolean> checkDoctorServiceByCode(@RequestBody ServiceCheckReqVo r) {
        Doctor d = store.doctor(r.getDoctorId());
        if (d == null) {
            return BaseResponse.error("医生不存在: " + r.getDoctorId());
        }
        return BaseResponse.success(d.organId.equals(String.valueOf(r.getOrganId()))
                && (r.getDeptId() == null || d.deptId.equals(String.valueOf(r.getDeptId())))
                && d.services.contains(r.getServiceCode()));
    }

    /** the doctor's user id; the hospital, when given, must be the doctor's */
    @PostMapping({"/doctor/byDoctorId", "/doctor/userIdByDoctorIdAndHospitalId"})
    public BaseResponse<DoctorInfoRespVO> doctorUserId(@RequestBody DoctorIdReqVO r) {
        Doctor d = store.doctor(r.getDoctorId());
        if (d == null || r.getHospitalId() != null && !d.organId.equals(r.getHospitalId())) {
            return BaseResponse.error("医生不存在: " + r.getDoctorId());
        }
        DoctorInfoRespVO vo = new DoctorInfoRespVO();
        vo.setUserId(d.userId);
        return BaseResponse.success(vo);
    }

    @PostMapping("/hospital/internetHospital")
    public BaseResponse<StandInStore.Hospital> internetHospital(@RequestBody QueryOrganDetailDTO r) {
        return StandInStore.reply(store.hospital(r.getOrganId()), "机构不存在: " + r.getOrganId());
    }

    @PostMapping("/configuration/detail")
    public BaseResponse<StandInStore.Configuration> configurationDetail(@RequestBody UcConfigurationDTO r) {
        return StandInStore.reply(StandInStore.find(store.data.configurations,
                c -> c.appCode.equals(r.getAppCode()) && c.type.equals(r.getType())), "没有配置: " + r.getAppCode() + "/" + r.getType());
    }

    /** an appeal made from the doctor's app (kept; read back by getAppealByServLogId) */
    @PostMapping("/appeal/save")
    public BaseResponse<AppealEntity> saveAppeal(@RequestBody AppealEntity appeal) {
        store.keep("appeals", appeal);
        return BaseResponse.success(appeal);
    }

    @PostMapping("/appeal/getAppealByServLogId")
    public BaseResponse<AppealEntity> getAppealByServLogId(@RequestParam("servLogId") String servLogId) {
        return BaseResponse.success((AppealEntity) StandInStore.find(store.received("appeals"), a -> servLogId.equals(((AppealEntity) a).getServLogId())));
    }

    @PostMapping("/doctor/saveEvaluation")
    public BaseResponse<Boolean> saveEvaluation(@RequestBody List<UcUserEvaluationDTO> evaluations) {
        evaluations.forEach(e -> store.keep("evaluations", e));
        return BaseResponse.success(true);
    }

    /** sign-in check: data only when account and password match a row of the data file */
    @PostMapping("/account/verify")
    public BaseResponse<String> verifyAccount(@RequestBody Map<String, Object> r) {
        StandInStore.Account a = StandInStore.find(store.data.accounts,
                x -> x.accountCode.equals(r.get("accountCode")) && x.password.equals(r.get("password")));
        return StandInStore.reply(a == null ? null : a.accountCode, "账号或密码错误");
    }
}
