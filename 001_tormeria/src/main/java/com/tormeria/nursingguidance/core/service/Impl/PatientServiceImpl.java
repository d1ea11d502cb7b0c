/*
 * Confirms a patient's eligibility after their visit card is confirmed, and keeps the local
 * patient table in step with the remote patient record. It looks up the hospital's app code and
 * organ id from the hospital detail service, then asks the remote card service for the patient's
 * details. If a local row for the patient exists, it updates that row; otherwise it builds a new
 * row from the remote data. Only a failed remote call produces an error response, and in that case
 * nothing is written locally.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.card.client.PatientServiceClient;
import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.vo.check.PatientCheckRequestBO;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.service.PatientService;
import com.tormeria.nursingguidance.core.utils.InternetHospitalDetailInfoUtil;
import com.tormeria.nursingguidance.core.vo.InternetHospitalEntity;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatientServiceImpl implements PatientService {

    private static final Logger log = LoggerFactory.getLogger(PatientServiceImpl.class);

    @Autowired
    private PatientMapper patientMapper;

    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private PatientServiceClient patientServiceFeignClient;


    @Override
    public BaseResponse<String> checkPatient(PatientCheckRequestBO patientCheckRequestBO) {
        // The hospital entity is looked up by the request's organ id against the configured URL,
        // and both its app code and its organ id go into the remote request.
        InternetHospitalEntity internetHospitalEntity = InternetHospitalDetailInfoUtil.getInternetHospitalInfo(patientCheckRequestBO.getOrganId(), projProperties.getInternetHospitalUrl());
        String appCode = null;
        // A blank app code is sent as null, not as an empty or whitespace string.
        if(StringUtils.isNotBlank(internetHospitalEntity.getAppCode())){
            appCode = internetHospitalEntity.getAppCode();
        }
        PatientInfoReqVO patientInfoReqVO = new PatientInfoReqVO();
        patientInfoReqVO.setPatientId(patientCheckRequestBO.getPatientId());
        patientInfoReqVO.setAppCode(appCode);
        patientInfoReqVO.setHospitalId(internetHospitalEntity.getOrganId());
        patientInfoReqVO.setChannelCode("DOCTOR_BASEDATA");
        BaseResponse<PatientInfoRespVO> response = patientServiceFeignClient.getPatientInfo(patientInfoReqVO);
        // The method returns before the local lookup, so a failed remote call never inserts or
        // updates a row.
        if(!response.isSuccess()){
            return BaseResponse.error("获取患者帐号失败");
        }
        log.info("确认就诊卡后做资格确认response: {}", JSON.toJSONString(response));
        // The remote data is read only on the insert path; the update branch below takes its
        // values from the request instead.
        PatientInfoRespVO patientInfoRespVO = response.getData();

        // Whether this lookup finds a row decides between the insert and the update below.
        PatientEntity patientEntity = patientMapper.findOneByPatientId(patientCheckRequestBO.getPatientId());
        log.info("确认就诊卡后做资格确认patientEntity: {}", JSON.toJSONString(patientEntity));
        // A new row gets the request's patient id as its key, patient type 1 and an empty card
        // number. Its id card number, phone, gender and name come from the remote data, both
        // timestamps are set to now, and the version starts at 0.
        if(null == patientEntity){
            patientEntity = new PatientEntity();
            patientEntity.setXId(patientCheckRequestBO.getPatientId());
            patientEntity.setAccountPhone(patientCheckRequestBO.getUserPhone());
            patientEntity.setPatientType(1);
            patientEntity.setUserId(patientCheckRequestBO.getUserId());
            patientEntity.setIdcard(patientInfoRespVO.getCredNo());
            patientEntity.setCardNo("");
            patientEntity.setTelphone(patientInfoRespVO.getContactMobile());
            patientEntity.setGender(patientInfoRespVO.getGender().intValue());
            patientEntity.setPatientName(patientInfoRespVO.getName());
            patientEntity.setXCreateTime(new Date());
            patientEntity.setXUpdateTime(new Date());
            patientEntity.setXVersion(0L);
            log.info("确认就诊卡后做资格确认patientEntity添加入参: {}", JSON.toJSONString(patientEntity));
            patientMapper.insert(patientEntity);
        }else {
            patientEntity.setUserId(patientCheckRequestBO.getUserId());
            patientEntity.setAccountPhone(patientCheckRequestBO.getUserPhone());
            patientEntity.setTelphone(patientCheckRequestBO.getUserPhone());
            log.info("确认就诊卡后做资格确认patientEntity修改入参: {}", JSON.toJSONString(patientEntity));
            patientMapper.update(patientEntity);
        }
        // A success response carries no data.
        return BaseResponse.success();
    }
}
