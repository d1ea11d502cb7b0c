// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.card.client;

import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** 就诊卡 - 患者 */
@FeignClient(name = "card-service", contextId = "patientServiceClient")
public interface PatientServiceClient {

    @PostMapping("/patient/getPatientInfo")
    BaseResponse<PatientInfoRespVO> getPatientInfo(@RequestBody PatientInfoReqVO reqVO);
}
