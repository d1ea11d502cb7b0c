/*
 * Reads the xxl.job.* properties into fields, then copies each value unchanged onto the one
 * XxlJobSpringExecutor bean that Spring creates and manages.
 */
package com.tormeria.nursingguidance.core.config;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * xxl-job 执行器: registers the @JobHandler beans and serves the admin's trigger calls.
 */
@Configuration
public class XxlJobConfig {

    /**
     * The trailing colon makes an empty string the default, so the admin address, executor ip and
     * access token may be left unset. appname, port and logpath have no default, and startup fails
     * if any of them is absent.
     */
    @Value("${xxl.job.admin.addresses:}")
    private String adminAddresses;
    @Value("${xxl.job.executor.appname}")
    private String appName;
    @Value("${xxl.job.executor.ip:}")
    private String ip;
    @Value("${xxl.job.executor.port}")
    private int port;
    @Value("${xxl.job.accessToken:}")
    private String accessToken;
    @Value("${xxl.job.executor.logpath}")
    private String logPath;
    /**
     * Without the property, executor log files are kept for 30 days.
     */
    @Value("${xxl.job.executor.logretentiondays:30}")
    private int logRetentionDays;

    @Bean
    public XxlJobSpringExecutor xxlJobExecutor() {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAppName(appName);
        executor.setIp(ip);
        executor.setPort(port);
        executor.setAccessToken(accessToken);
        executor.setLogPath(logPath);
        executor.setLogRetentionDays(logRetentionDays);
        return executor;
    }
}
