/*
 * Deducts service counts from an admission and reports the remaining balance. addAdmProcess loads
 * the admission, applies the requested count change and writes the new balance to the admission
 * table. It also inserts a process record holding the change and the resulting balance, all within
 * one transaction. When the balance reaches exactly zero it first closes the admission and
 * notifies the IM service. queryAdmNumber only reads the stored balance.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmProcessEntity;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmNumberQueryVO;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmProcessAddDTO;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.dao.AdmProcessMapper;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.service.AdmProcessService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AdmProcessServiceImpl implements AdmProcessService {

    private static final Logger log = LoggerFactory.getLogger(AdmProcessServiceImpl.class);

    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private AdmProcessMapper admProcessMapper;
    @Autowired
    private IMInformService imInformService;
    /**
     * Steps run in a fixed order: close the admission if needed, write the new balance, then
     * record the change. Any exception rolls all of them back together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<AdmNumberQueryVO> addAdmProcess(AdmProcessAddDTO admProcessAddDTO) {
        //1、查询就诊对象
        AdmissionEntity admission = admissionMapper.findById(admProcessAddDTO.getAdmId());
        if (admission == null) {
            return BaseResponse.error("未查询到就诊记录");
        }
        // Only an admission whose status is in consultation is charged. Any other status returns
        // success with no data, and nothing is written.
        if (!StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
            // 非问诊中状态，不消耗条数，直接返回成功
            return BaseResponse.success();
        }
        //2、判断可用条数是否足够
        int currentNum = admission.getCurrentNum() + admProcessAddDTO.getProcessNum();
        // The new balance is the current count plus processNum, so a deduction must arrive as a
        // negative number. For example, current 3 with processNum -1 gives 2, while processNum -4
        // gives -1 and is rejected here.
        if (currentNum < 0) {
            return BaseResponse.error("就诊条数不足");
        }
        // Exactly zero means the counts are used up. The admission gets an end time and the
        // finished status, and the IM service is told to end it using the admission's XId.
        if (currentNum == 0) {
            admission.setEndTime(new Date());
            admission.setStatus(StatusEnum.FINISH_APPLY.getValue());
            int updateCount = admissionMapper.update(admission);
            // If the status update touches no row, the method returns an error before the balance
            // is written or the process record is inserted.
            if (updateCount < 1) {
                log.warn("医生服务条数消费 - 结束就诊失败 - 原因：更新就诊记录失败");
                return BaseResponse.error("消费条数完毕，结束就诊失败");
            }
            // 条数消费完毕，结束就诊
            imInformService.initiativeFinish(admission.getXId());
        }
        //3、消耗可用条数，更新就诊主表
        admissionMapper.updateAdmNumber(admProcessAddDTO.getAdmId(),
                currentNum);
        //4、插入消耗条数记录表
        AdmProcessEntity admProcessEntity = new AdmProcessEntity();
        // The record keeps both the applied change and the balance after it, so each row shows the
        // state reached by that call.
        admProcessEntity.setAdmId(admProcessAddDTO.getAdmId());
        admProcessEntity.setProcessTime(admProcessAddDTO.getProcessTime());
        admProcessEntity.setProcessNum(admProcessAddDTO.getProcessNum());
        admProcessEntity.setCurrentNum(currentNum);
        admProcessEntity.setXId(UUIDUtil.getUUID());
        admProcessEntity.setXCreateTime(new Date());
        admProcessEntity.setXUpdateTime(new Date());
        admProcessMapper.insert(admProcessEntity);
        //5、返回消耗条数后余量
        AdmNumberQueryVO queryVO = new AdmNumberQueryVO();
        queryVO.setCurrentNum(currentNum);
        return BaseResponse.success(queryVO);
    }

    /**
     * Read-only lookup that returns the stored remaining count. It returns an error when the
     * admission id matches no record.
     */
    @Override
    public BaseResponse<AdmNumberQueryVO> queryAdmNumber(AdmReqVO admReqVO) {
        AdmissionEntity admissionEntity = admissionMapper.findById(admReqVO.getAdmId());
        if (admissionEntity == null) {
            return BaseResponse.error("未查询到就诊记录");
        }
        AdmNumberQueryVO admNumberQueryVO = new AdmNumberQueryVO();
        admNumberQueryVO.setCurrentNum(admissionEntity.getCurrentNum());
        return BaseResponse.success(admNumberQueryVO);
    }
}
