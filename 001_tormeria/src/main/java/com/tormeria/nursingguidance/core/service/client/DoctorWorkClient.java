package com.tormeria.nursingguidance.core.service.client;

import com.doctor.basedata.api.DoctorWorkingServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * doctoruser
 */
@FeignClient(name = "doctoruser-service-api",url = "${cloudDoctorUrl}")
public interface DoctorWorkClient extends DoctorWorkingServiceApi {


}
