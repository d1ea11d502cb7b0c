/*
 * Declares two admission-process operations, each returning an AdmNumberQueryVO in a BaseResponse.
 * One adds a process from a DTO, and the other looks up the number from an AdmReqVO.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmNumberQueryVO;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmProcessAddDTO;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;

public interface AdmProcessService {
    BaseResponse<AdmNumberQueryVO> addAdmProcess(AdmProcessAddDTO admProcessAddDTO);
    BaseResponse<AdmNumberQueryVO> queryAdmNumber(AdmReqVO admReqVO);
}
