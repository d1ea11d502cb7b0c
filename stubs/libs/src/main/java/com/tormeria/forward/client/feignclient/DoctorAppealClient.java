// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.forward.client.feignclient;

import com.doctoruser.api.pojo.base.entity.AppealEntity;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/** 医生申诉 (doctor and user centre) */
@FeignClient(name = "doctoruser-service", contextId = "doctorAppealClient")
public interface DoctorAppealClient {

    /** data is null when no appeal was made for this service record (admission). */
    @PostMapping("/appeal/getAppealByServLogId")
    BaseResponse<AppealEntity> getAppealByServLogId(@RequestParam("servLogId") String servLogId);
}
