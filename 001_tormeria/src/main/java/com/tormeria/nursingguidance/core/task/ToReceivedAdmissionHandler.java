/*
 * Scheduled XXL-JOB handler that, on each trigger, runs the refund-and-notify pass of
 * AutoTaskService over admissions still waiting to be received, ignoring the job parameter.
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
 * 处理长时间未被接待待接受就诊的订单
 */
@JobHandler("ToReceivedAdmissionHandler")
@Component
public class ToReceivedAdmissionHandler extends IJobHandler {
    private final static Logger log = LoggerFactory.getLogger(ToReceivedAdmissionHandler.class);

    @Autowired
    private AutoTaskService autoTask;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("xxl=>"+"处理待咨询就诊长时间未被接待定时任务"+LocalDateTime.now());
        autoTask.toReceivedAdmission();
        // Errors inside the per-admission loop are logged there, so they still end in this success
        // result; a failure while loading the list reaches the scheduler instead.
        return new ReturnT(200,"操作成功");
    }

}
