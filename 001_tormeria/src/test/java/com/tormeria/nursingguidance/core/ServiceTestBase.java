package com.tormeria.nursingguidance.core;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.ByhNursingguidanceCoreApplication;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.client.RestTemplate;

import stubs.services.StandInServicesApplication;

/**
 * Runs the service against MariaDB (a fresh database, nursing_guidance_test or -Dtest.db), Redis, and the stand-in services
 * started in this JVM on a free port.
 */
@SpringBootTest(classes = ByhNursingguidanceCoreApplication.class)
@AutoConfigureMockMvc
public abstract class ServiceTestBase {

    private static ConfigurableApplicationContext standIn;

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) throws Exception {
        // a new database each run, so schema.sql and data.sql always build it from scratch
        String database = System.getProperty("test.db", "nursing_guidance_test");
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/?useSSL=false", "root", "")) {
            connection.createStatement().execute("DROP DATABASE IF EXISTS " + database);
        }
        if (standIn == null) {
            standIn = StandInServicesApplication.start("--server.port=0");
        }
        String url = "http://localhost:" + standIn.getEnvironment().getProperty("local.server.port");
        int executorPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            executorPort = socket.getLocalPort();
        }
        registry.add("stubs.url", () -> url);
        registry.add("xxl.job.executor.port", () -> executorPort);
        registry.add("spring.datasource.url", () -> "jdbc:mysql://127.0.0.1:3306/" + database
                + "?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8&useSSL=false&allowPublicKeyRetrieval=true");
    }

    /** POSTs a JSON body (text, or an object fastjson writes) to the service and gives back its reply. */
    protected JSONObject postJson(String path, Object body) throws Exception {
        return send(post(path).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    /** The reply read as UTF-8 (the service names no charset, and MockMvc would read ISO-8859-1). */
    protected JSONObject send(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** A JSON object of the keys and values, in their order. */
    protected static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** The consultation's IM messages at the stand-in, waiting for the asynchronous sends. */
    protected JSONArray imMessages(String admId, int expected) throws InterruptedException {
        JSONArray messages = null;
        for (int i = 0; i < 50 && (messages == null || messages.size() < expected); i++) {
            Thread.sleep(100);
            messages = JSON.parseObject(standIn("/stand-in/im-messages")).getJSONArray("hlzd/" + admId);
        }
        return messages;
    }

    /** the stand-in's list of that kind once it mentions the text (what is sent asynchronously arrives later) */
    protected String eventually(String path, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !standIn(path).contains(text); i++) {
            Thread.sleep(200);
        }
        return standIn(path);
    }

    /** GETs what the stand-in services kept, e.g. "/stand-in/pushes". */
    protected String standIn(String path) {
        String port = standIn.getEnvironment().getProperty("local.server.port");
        return new RestTemplate().getForObject("http://localhost:" + port + path, String.class);
    }
}
