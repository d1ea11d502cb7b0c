/*
 * Builds the substitute client used when an AdvisoryClient call fails. Feign's Hystrix support
 * passes the failure cause to create. For both methods, the returned anonymous client logs the
 * arguments and the cause's message, then returns a FEIGN_FAIL error response, so callers get an
 * error result rather than an exception.
 */
package com.tormeria.nursingguidance.client.error;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.nursingguidance.client.AdvisoryClient;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;

import feign.hystrix.FallbackFactory;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class AdvisoryError implements FallbackFactory <AdvisoryClient> {
	@Override
	public AdvisoryClient create(Throwable throwable) {
		return new AdvisoryClient() {

			@Override
			public BaseResponse<Object> saveListServiceInfo(List<ServiceNursingConfigEntity> serviceNursingConfigEntities) {
				log.error("saveListServiceInfo,请求参数={},error={}", serviceNursingConfigEntities.toString(), throwable.getMessage());
				// Callers must check this response's error code, since the failure is not
				// rethrown.
				return BaseResponse.error(IError.FEIGN_FAIL, "feign服务调用异常");
			}

			@Override
			public BaseResponse<Object> saveServiceInfo(ServiceNursingConfigEntity serviceNursingConfigEntity) {
				log.error("saveServiceInfo,请求参数={},error={}", serviceNursingConfigEntity.toString(), throwable.getMessage());
				return BaseResponse.error(IError.FEIGN_FAIL, "feign服务调用异常");
			}
		};
	}
}
