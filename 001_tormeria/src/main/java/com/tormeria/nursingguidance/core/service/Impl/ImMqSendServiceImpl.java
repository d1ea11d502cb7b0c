/*
 * Prepares an IM login message for the patient of an admission. It loads the admission and its
 * patient, and returns early with a log entry when either is missing or the patient has no usable
 * user ID. It derives a validity window from the admission status and puts the user ID, business
 * code, both window dates and the admission ID into a JSON object.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.service.ImMqSendService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * IM登陆消息推送
 *
 */
@Service
public class ImMqSendServiceImpl implements ImMqSendService {

    private static final Logger log = LoggerFactory.getLogger(ImMqSendServiceImpl.class);

    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private PatientMapper patientMapper;

    @Override
    public void sendLogin(String admId) {
        log.info("发送Im登陆Mq消息,admId={}", admId);

        // Each guard below logs and returns, so an invalid input ends the call without an
        // exception.
        if (StringUtils.isEmpty(admId)) {
            log.info("发送Im登陆Mq消息,admId为空");
            return;
        }
        AdmissionEntity adm = admissionMapper.findById(admId);
        if (null == adm) {
            log.error("IM mq推送登陆消息错误的admId={}", admId);
            return;
        }
        PatientEntity patient = patientMapper.findOneByPatientId(adm.getPatientId());
        if (null == patient) {
            log.error("IM mq推送登陆消息错误的patientId={}", adm.getPatientId());
            return;
        }
        // A user ID that is empty or equal to "unbind" is treated as unusable, and no message is
        // built.
        if (StringUtils.isEmpty(patient.getUserId()) || "unbind".equals(patient.getUserId())) {
            log.error("IM mq推送登陆消息错误的userId={}", patient.getUserId());
            return;
        }
        Date startDate = null;
        Date endDate = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Waiting admissions get a window from today to two days later, e.g. today plus 2 days.
        if (StatusEnum.TO_BE_RECEIVED.getValue().equals(adm.getStatus())){
            startDate = new Date();
            endDate = DateUtils.addDays(new Date(), 2);
        }else if (StatusEnum.FINISH_APPLY.getValue().equals(adm.getStatus())
                || StatusEnum.FINISH_TIME_OUT.getValue().equals(adm.getStatus())
                || StatusEnum.IN_CONSULTATION.getValue().equals(adm.getStatus())){
            // Started or finished admissions run from their start time to seven days after their
            // end time, so the end time must be set here: DateUtils.addDays rejects a null date.
            startDate = adm.getStartTime();
            endDate = DateUtils.addDays(adm.getEndTime(),7);
        }
        // Any other status leaves both dates null, and they are stored as null rather than
        // formatted.
        String admStartDate = startDate != null ? dateFormat.format(startDate) : null;
        String admEndDate = endDate != null ? dateFormat.format(endDate) : null;

        // The anonymous JSONObject subclass fills its entries in an instance initialiser; the
        // captured local values are effectively final, which the inner class requires.
        JSONObject sendObj = new JSONObject() {{
            put("userId", patient.getUserId());
            put("busiCode", "hlzd");
            put("admStartDate", admStartDate);
            put("admEndDate", admEndDate);
            put("treatmentId", adm.getXId());
        }};

    }

}
