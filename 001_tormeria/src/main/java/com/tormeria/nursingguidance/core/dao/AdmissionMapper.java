/*
 * MyBatis mapper over admission records, implemented at runtime by MyBatis from the @Mapper
 * interface and its mapped SQL statements. Methods with several arguments bind each one through
 * @Param, so the SQL must use exactly those names: findRecentById binds its id argument as
 * doctorId, and queryAdvisoryTime binds the doctor as docId. Single-object methods such as
 * getNewestAdmission, queryDocPatientIdHistoryList and getAdmList expose the object's properties
 * to the SQL by name. findById, queryImAdmissionInfo and queryCaseHistory take one unannotated
 * String. Insert and update return affected-row counts, while updateStatusByAdmId and
 * updateAdmNumber return nothing, so their callers cannot tell whether a row matched.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.AdmissionInfo;
import com.tormeria.nursingguidance.common.vo.imAccount.CaseHistory;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.MedicalRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientMedicalRecordDetailsVo;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDetail;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDto;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryVo;
import com.tormeria.nursingguidance.common.vo.order.MedicalOpinionDto;
import com.tormeria.nursingguidance.common.vo.order.QueryNewestOrderorAdmDTO;
import com.tormeria.nursingguidance.common.vo.order.manager.OrderInfoListDto;
import com.tormeria.nursingguidance.common.vo.order.manager.RefundDataDTO;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdmissionMapper {

    /**
     * 根据医生id, 接诊状态, 开始时间查询未接诊 （接诊中）数量
     *
     * @param doctorId
     * @param admStatus
     * @param dateStr
     * @param servType
     */
    Integer selectCountByAdmStatusAndDoctorIdAndDate(@Param("doctorId") String doctorId, @Param("admStatus") Integer admStatus, @Param("dateStr") String dateStr, @Param("servType") Integer servType);

    /**
     * 查询最新的接诊单
     *
     * @param reqDTO
     * @return
     */
    AdmissionEntity getNewestAdmission(QueryNewestOrderorAdmDTO reqDTO);

    /**
     * 插入问诊接诊信息
     */
    public Integer insertAdvisoryRecord(AdmissionEntity admissionEntity);

    /*
     * @Description 查询接诊单详情
     *
     * @param id
     * @return com.tormeria.nursingguidance.common.model.AdmissionEntity
     */
    public AdmissionEntity findById(String id);

    /**
     * 根据订单id查询接诊单信息
     *
     * @return
     */
    AdmissionEntity queryAdmByOrderId(@Param("orderId") String orderId);


    /**
     * @return com.tormeria.nursingguidance.common.vo.imAccount.AdmissionInfo
     * @Description 查询IM接诊数据
     * @Param [id]
     */
    public AdmissionInfo queryImAdmissionInfo(String id);

    /**
     * 获取病例数据详细信息
     *
     * @param id
     */
    public CaseHistory queryCaseHistory(String id);

    /**
     * 根据医生id和患者id 获取最近的接诊单数据
     *
     * @return
     */
    List<AdmissionEntity> findRecentById(@Param("doctorId") String id, @Param("appCode") String appCode, @Param("patientId") String patientId);


    /**
     * 查询医生最后一次问诊时间
     */
    Integer queryAdvisoryTime(@Param("docId") String docId, @Param("patientId") String patientId, @Param("appCode") String appCode, @Param("servType") Integer servType);


    /**
     * Returns a PageHelper Page, which is paged only when PageHelper.startPage runs on the same
     * thread just before this call; otherwise every matching row is returned.
     */
    Page<DocAdvisoryRecordVo> queryDoctorIms(DocAdvisoryRecordReq docAdvisoryRecordReq);

    /**
     * The Java parameter is named status but binds as admStatus, so the SQL must refer to
     * admStatus. Being void, it reports nothing when no admission has the given admId.
     */
    public void updateStatusByAdmId(@Param("admId") String admId, @Param("admStatus") Integer status);

    /**
     * 修改接诊单信息
     *
     * @return
     */
    Integer update(AdmissionEntity admEntity);


    /**
     * 倒计时相关信息查询
     *
     * @param xId
     * @return
     */
    PatientMedicalRecordDetailsVo queryCountdowm(@Param("xId") String xId);


    /**
     * 聊天记录接口
     *
     * @param doctorId
     * @param appCode
     * @param patientId
     * @param servType
     * @return
     */
    List<MedicalRecordVo> queryMedicalRecord(@Param("doctorId") String doctorId,
                                             @Param("appCode") String appCode,
                                             @Param("patientId") String patientId,
                                             @Param("servType") Integer servType);


    /**
     * 查询存在历史病例的接诊单列表
     *
     * @param docPatientIdHistoryDto
     * @return
     */
    List<DocPatientIdHistoryVo> queryDocPatientIdHistoryList(DocPatientIdHistoryDto docPatientIdHistoryDto);


    /**
     * 查询接诊单历史病例详情
     *
     * @param advisoryDetailDTO
     * @return
     */
    DocPatientIdHistoryDetail queryDocPatientIdHistoryDetail(AdvisoryDetailDTO advisoryDetailDTO);


    /**
     * Takes the whole MedicalOpinionDto, so the SQL reads its properties by name. The Integer is
     * the count MyBatis reports for the mapped statement.
     */
    Integer medicalOpinion(MedicalOpinionDto medicalOpinionDto);


    /**
     * @Description: 获取需要执行退款相关操作的订单
     * @Param: [OrderInfoListDto]
     * @return: java.util.List<RefundDataDTO>
     */
    public List<RefundDataDTO> getAdmList(OrderInfoListDto orderInfoListDto);

    /**
     * Binds id and number for the SQL. It returns nothing, so a caller passing an unknown
     * admission id gets no signal.
     */
    void updateAdmNumber(@Param("id") String id, @Param("number") Integer number);

    /**
     * MyBatis returns an empty list, not null, when no admission matches userId, appCode and
     * servType.
     */
    List<AdmissionEntity> getAdmissionInfoByUserId(@Param("userId") String userId, @Param("appCode") String appCode, @Param("servType") Integer servType);
}
