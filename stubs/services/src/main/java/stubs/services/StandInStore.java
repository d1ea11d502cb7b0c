// Stand-in for the sibling services' storage: the rows of stand-in-data.json, and what the service sent them
// since start (IM sessions and messages, pushes, evaluations, records, pay orders, refunds, appeals).
package stubs.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMSessionMemberVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class StandInStore {

    public static class Hospital { public String organId, organName, appCode; }

    public static class Person { public String userId, deviceNumber, deviceType; }

    public static class Doctor extends Person {
        public String doctorId, organId, doctorName, title, profession, introduction, deptId, deptName, stdFirstDeptId, phone, portrait;
        public List<String> services = new ArrayList<>();
    }

    public static class Patient extends Person {
        public String patientId, name, credNo, contactMobile, wxOpenid;
        public Integer gender;
    }

    public static class Account { public String accountCode, password; }

    /** clientCode is the JSON text the callers parse again. */
    public static class Configuration { public String appCode, type, clientCode; }

    public static class Data {
        public List<Hospital> hospitals;
        public List<Doctor> doctors;
        public List<Patient> patients;
        public List<Account> accounts;
        public List<Configuration> configurations;
    }

    public static class Session {
        public String busiCode, treatmentId, roomNum;
        public List<IMSessionMemberVO> memberList;
    }

    final Data data;
    /** IM sessions and their messages, by busiCode/treatmentId (a message's uniqueId is its treatmentId) */
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, List<IMSingleMsgResultVO>> messages = new ConcurrentHashMap<>();
    /** what was received, by kind: pushes, evaluations, medical-records, pay-orders, refunds, appeals */
    final Map<String, List<Object>> received = new ConcurrentHashMap<>();

    StandInStore() throws IOException {
        try (InputStream in = new ClassPathResource("stand-in-data.json").getInputStream()) {
            data = new ObjectMapper().readValue(in, Data.class);
        }
    }

    static <T> T find(List<T> rows, Predicate<T> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    /** data, or the failure reply (code "0", errCode "-1", no data) when there is none */
    static <T> BaseResponse<T> reply(T data, String missing) {
        return data != null ? BaseResponse.success(data) : BaseResponse.error(missing);
    }

    Hospital hospital(Object organId) {
        return find(data.hospitals, h -> h.organId.equals(String.valueOf(organId)));
    }

    Doctor doctor(Object doctorId) {
        return find(data.doctors, d -> d.doctorId.equals(String.valueOf(doctorId)));
    }

    Patient patient(String patientId) {
        return find(data.patients, p -> p.patientId.equals(patientId));
    }

    /** userType 1 a doctor, otherwise a patient */
    Person user(Short userType, String userId) {
        List<? extends Person> rows = userType != null && userType == 1 ? data.doctors : data.patients;
        return find(new ArrayList<Person>(rows), p -> p.userId.equals(userId));
    }

    void keep(String kind, Object body) {
        received.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(body);
    }

    List<Object> received(String kind) {
        return received.getOrDefault(kind, new ArrayList<>());
    }
}
