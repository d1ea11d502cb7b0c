/*
 * Starts the Spring Boot service with service discovery and Eureka registration, Feign HTTP
 * clients, circuit breakers, @Async execution and annotation-driven transactions all switched on.
 */
package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableDiscoveryClient
@SpringBootApplication
@EnableTransactionManagement
@EnableEurekaClient
@EnableFeignClients
@EnableCircuitBreaker
@EnableAsync
public class ByhNursingguidanceCoreApplication {

    public static void main(String[] args) {
        // Component scanning starts from this class's package, so the controllers and services
        // under com.tormeria are picked up.
        SpringApplication.run(ByhNursingguidanceCoreApplication.class, args);
    }

}
