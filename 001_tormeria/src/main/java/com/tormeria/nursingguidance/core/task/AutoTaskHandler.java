/*
 * Scheduled XXL-JOB handler that runs five maintenance passes of AutoTaskService in a fixed order
 * on each trigger, ignoring the job parameter.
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
 * 定时任务  处理过期未支付的订单和超时的就诊
 */
@JobHandler("AutoTaskHandler")
@Component
public class AutoTaskHandler extends IJobHandler {
    private final static Logger log = LoggerFactory.getLogger(AutoTaskHandler.class);

    @Autowired
    private AutoTaskService autoTask;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        // Each pass is a separate call through the Spring service bean, so each commits in its own
        // transaction; if one throws, the passes after it are skipped for this run and the
        // exception reaches the scheduler.
        log.info("xxl=>"+"定时业务推送"+LocalDateTime.now());
        //处理过期未支付的订单
        autoTask.expiredUnpaidOrder();
        // 处理过期待处理
        autoTask.finishTimeOutAdmission();
        //失败IM会话
        autoTask.reTryImSession();
        //延时剩余3分钟后通知推送
        autoTask.timeDelay();
        //更新护理指导配置的机构、医生和科室名称
        autoTask.timingHandleName();
        return new ReturnT(200,"操作成功");
    }
}
