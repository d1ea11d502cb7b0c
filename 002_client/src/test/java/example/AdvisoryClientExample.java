/*
 * Starts a Spring Boot context without a web server, with the AdvisoryClient Feign interface and
 * the AdvisoryError bean registered. It sends one doctor's settings, then a list of two, and
 * prints each reply. The properties passed to the builder are Spring Boot defaults, so
 * command-line arguments and system properties override them. The hystrix timeout (15000 ms) is
 * longer than ribbon's read timeout (10000 ms), so a slow reply hits the ribbon read timeout
 * before hystrix cuts the call off.
 */
package example;

import com.tormeria.nursingguidance.client.AdvisoryClient;
import com.tormeria.nursingguidance.client.error.AdvisoryError;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;

import java.math.BigDecimal;
import java.util.Arrays;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

/**
 * Calls the running service through the client library as its users do: ribbon's server list in place of the
 * registry (localhost:8080 unless -Dbyh-nursing-guidance.ribbon.listOfServers=host:port), and hystrix handing
 * over AdvisoryError's reply when a call fails, e.g. while the service is down.
 */
@SpringBootApplication
@EnableFeignClients(clients = AdvisoryClient.class)
@Import(AdvisoryError.class)
public class AdvisoryClientExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context after both calls, so the JVM can exit once they
        // finish.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(AdvisoryClientExample.class)
                .web(WebApplicationType.NONE)
                .properties("feign.hystrix.enabled=true", "eureka.client.enabled=false",
                        "byh-nursing-guidance.ribbon.listOfServers=localhost:8080", "ribbon.ReadTimeout=10000",
                        "hystrix.command.default.execution.isolation.thread.timeoutInMilliseconds=15000")
                .run(args)) {
            AdvisoryClient client = context.getBean(AdvisoryClient.class);
            System.out.println("saveServiceInfo: " + client.saveServiceInfo(config("20001", "301", "护理部")));
            // The list holds doctor 20001 in department 301 and doctor 20002 in department 302;
            // doctor 20001 is also the one sent alone just above.
            System.out.println("saveListServiceInfo: " + client.saveListServiceInfo(
                    Arrays.asList(config("20001", "301", "护理部"), config("20002", "302", "产科"))));
        }
    }

    /** a doctor's nursing-guidance settings in the demo hospital of the stand-in data */
    private static ServiceNursingConfigEntity config(String doctorId, String deptId, String deptName) {
        // The method sets every field except id, doctorName, servType and status, so those four go
        // out as null.
        ServiceNursingConfigEntity config = new ServiceNursingConfigEntity();
        config.setAppCode("DEMO_HOSP");
        config.setOrganId("1001");
        config.setOrganName("示范互联网医院");
        config.setDeptId(deptId);
        config.setDeptName(deptName);
        config.setDoctorId(doctorId);
        // Gives real numbers here rather than -1, so no defaults are asked for: 24 hours of
        // service, 10 bookings a day, 20 replies.
        config.setServTime(24);
        config.setDailyLimit(10);
        config.setNumLimit(20);
        // Building BigDecimal from strings gives exact values with scale 0.
        config.setAmPrice(new BigDecimal("30"));
        config.setPmPrice(new BigDecimal("40"));
        config.setWeekendPrice(new BigDecimal("50"));
        config.setAmTimeStart("08:00");
        config.setAmTimeEnd("12:00");
        config.setPmTimeStart("13:00");
        config.setPmTimeEnd("17:30");
        config.setNightTimeStart("18:00");
        config.setNightTimeEnd("21:00");
        return config;
    }
}
