/*
 * Scheduled XXL-JOB handler, registered as AppointmentHandler, that logs the trigger time and runs
 * the pre-appointment nursing-guidance push of AutoTaskService; the job parameter is ignored.
 */
package com.tormeria.nursingguidance.core.task;

import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时任务  预约之前护理指导推送
 */
@JobHandler("AppointmentHandler")
@Component
public class AppointmentHandler extends IJobHandler {

    private final static Logger log = LoggerFactory.getLogger(AppointmentHandler.class);

    @Autowired
    private AutoTaskService autoTask;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("xxl=>"+"定时业务推送"+LocalDateTime.now());
        autoTask.appointmentBefore();
        // This result is reached only when the push pass returns; an exception from the service
        // propagates to the scheduler instead.
        return new ReturnT(200,"操作成功");
    }
}
