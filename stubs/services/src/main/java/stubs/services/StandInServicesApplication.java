// Stand-in for the sibling services the service calls (doctor and user centre, IM, push, configuration,
// internet-hospital lookup, account check, payment centre): one small app, on port 9090 by default.
package stubs.services;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class StandInServicesApplication {

    public static void main(String[] args) {
        start(args);
    }

    /** Runs it with its own settings file (stand-in-services.properties), so it can share a JVM with the service. */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(StandInServicesApplication.class)
                .properties("spring.config.name=stand-in-services").run(args);
    }
}
