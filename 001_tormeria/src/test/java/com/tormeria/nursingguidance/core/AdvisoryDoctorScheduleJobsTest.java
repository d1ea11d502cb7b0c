/*
 * Integration tests that call the advisory and doctor endpoints through postJson, then check both
 * the JSON reply and the tables through jdbc. config builds one service-configuration body, and
 * configRow folds a doctor's stored rows into one row so a test can assert that exactly one
 * exists. The doctor-list and doctor-page tests read rows already present for organ 1001 and app
 * DEMO_HOSP, with nurses 20001 and 20002, and add their own rows with ids that start with H5-.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Issue 5: service configuration (the AdvisoryClient calls), doctor lists, search history, the doctor page. */
class AdvisoryDoctorScheduleJobsTest extends ServiceTestBase {


    /**
     * Only doctorId, servTime, dailyLimit and amPrice vary between calls. numLimit is always -1
     * and the other prices and times are fixed. Object parameters let a caller pass -1 or any
     * number.
     */
    private static JSONObject config(String doctorId, Object servTime, Object dailyLimit, Object amPrice) {
        return json("appCode", "DEMO_HOSP", "organId", "5901", "deptId", "5301", "deptName", "护理部", "doctorId", doctorId,
                "servTime", servTime, "dailyLimit", dailyLimit, "numLimit", -1, "amPrice", amPrice, "pmPrice", 40,
                "weekendPrice", 50, "amTimeStart", "08:00", "amTimeEnd", "12:00", "nightTimeEnd", "21:00");
    }

    private Map<String, Object> configRow(String doctorId) {
        // COUNT(*) together with a MAX of each column always gives one row, even for zero or
        // several matches. n gives the count, and when n is 1 each MAX is simply that row's value.
        return jdbc.queryForMap("SELECT COUNT(*) n, MAX(serv_type) serv_type, MAX(status) status, MAX(serv_time) serv_time,"
                + " MAX(daily_limit) daily_limit, MAX(num_limit) num_limit, MAX(am_price) am_price FROM service_nursing_config"
                + " WHERE doctor_id = ?", doctorId);
    }

    @Test
    void saveServiceInfoAddsAConfigurationThenUpdatesItWithDefaultsForMinusOne() throws Exception {
        // The first save for doctor 5001 inserts a row. The service sets serv_type 12 and status
        // 1, stores servTime -1 as 48 and numLimit -1 as 999, and keeps dailyLimit 10.
        assertThat(postJson("/advisory/saveServiceInfo", config("5001", -1, 10, 30)).getString("data")).isEqualTo("添加成功!");
        assertThat(configRow("5001")).containsEntry("n", 1L).containsEntry("serv_type", 12).containsEntry("status", 1)
                .containsEntry("serv_time", 48).containsEntry("daily_limit", 10).containsEntry("num_limit", 999);

        // Saving the same doctor again updates the row instead of adding one, so n stays 1. This
        // time dailyLimit -1 becomes 1000 and servTime 24 is stored as given.
        assertThat(postJson("/advisory/saveServiceInfo", config("5001", 24, -1, 35)).getString("data")).isEqualTo("修改成功");
        assertThat(configRow("5001")).containsEntry("n", 1L).containsEntry("serv_time", 24).containsEntry("daily_limit", 1000);
        // am_price reads back with two decimals, so 35 compares as the text 35.00.
        assertThat(configRow("5001").get("am_price").toString()).isEqualTo("35.00");
    }

    @Test
    void saveListServiceInfoUpdatesStoredDoctorsAndInsertsNewOnes() throws Exception {
        postJson("/advisory/saveServiceInfo", config("5002", 24, 8, 30));
        JSONObject newDoctor = config("5003", 12, 6, 20);

        // A batch of two entries. Doctor 5002 is already stored and is updated from a body that
        // carries only ids and amPrice, and its daily_limit of 8 survives. Doctor 5003 is new and
        // is inserted with the same serv_type and status as a single save.
        assertThat(postJson("/advisory/saveListServiceInfo", new Object[]{json("organId", "5901", "deptId", "5301", "doctorId", "5002",
                "amPrice", 31), newDoctor}).getString("code")).isEqualTo("1");
        assertThat(configRow("5002")).containsEntry("n", 1L).containsEntry("daily_limit", 8);
        assertThat(configRow("5002").get("am_price").toString()).isEqualTo("31.00");
        assertThat(configRow("5003")).containsEntry("n", 1L).containsEntry("serv_type", 12).containsEntry("status", 1)
                .containsEntry("serv_time", 12).containsEntry("daily_limit", 6);
    }

    @Test
    void doctorListShowsTheOrgansNursesAndPutsTheLastChosenOneFirst() throws Exception {
        // User H5-U1 has no orders, so the fuzzy search on 护士 lists the organ's nurses in plain id
        // order, 20001 then 20002.
        JSONObject all = postJson("/doctor/getlistdoctor", json("organId", "1001", "appCode", "DEMO_HOSP", "servType", 12,
                "userId", "H5-U1", "fuzzyName", "护士")).getJSONObject("data");
        assertThat(all.getJSONArray("content").stream().map(d -> ((JSONObject) d).getInteger("doctorId"))).containsExactly(20001, 20002);

        // An order from H5-U2 with nurse 20002 makes her the nurse this user chose last.
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, organ_id, doctor_id, user_id, serv_type, status)"
                + " VALUES ('H5-O-LAST', NOW(), 'DEMO_HOSP', '1001', '1001', '20002', 'H5-U2', 12, 2)");
        // stdSecondDeptId 302 narrows the list to one nurse. lastSelect 1 flags her, and servTimes
        // must equal her admission count for serv_type 12.
        JSONArray mine = postJson("/doctor/getlistdoctor", json("organId", "1001", "appCode", "DEMO_HOSP", "servType", 12,
                "userId", "H5-U2", "fuzzyName", "", "stdSecondDeptId", "302")).getJSONObject("data").getJSONArray("content");
        assertThat(mine).hasSize(1);
        assertThat(mine.getJSONObject(0)).containsEntry("doctorId", 20002).containsEntry("lastSelect", 1).containsEntry("servTimes",
                jdbc.queryForObject("SELECT COUNT(*) FROM admission WHERE doctor_id = '20002' AND serv_type = 12", Integer.class));
        // Without the department filter, the last chosen nurse is moved to the front of the list.
        JSONArray anyDept = postJson("/doctor/getlistdoctor", json("organId", "1001", "appCode", "DEMO_HOSP", "servType", 12,
                "userId", "H5-U2", "fuzzyName", "")).getJSONObject("data").getJSONArray("content");
        assertThat(anyDept.getJSONObject(0)).containsEntry("doctorId", 20002).containsEntry("lastSelect", 1);

        // the last nurse does not give this service at this organ
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, organ_id, doctor_id, user_id, serv_type, status)"
                + " VALUES ('H5-O-ELSEWHERE', NOW(), 'DEMO_HOSP', '1001', '1001', '20003', 'H5-U4', 12, 2)");
        // Nurse 20003 is not in the organ's list, so nothing is moved to the front and the plain
        // id order remains.
        assertThat(postJson("/doctor/getlistdoctor", json("organId", "1001", "appCode", "DEMO_HOSP", "servType", 12, "userId", "H5-U4",
                "fuzzyName", "")).getJSONObject("data").getJSONArray("content").stream().map(d -> ((JSONObject) d).getInteger("doctorId")))
                .containsExactly(20001, 20002);
    }

    @Test
    void searchesAreRecordedOnceShownNewestFirstAndCleared() throws Exception {
        // Three searches, with 护士 entered twice. The repeat neither adds a row nor refreshes the
        // first, so 产科 is the newest and is listed first.
        for (String name : new String[]{"护士", "产科", "护士"}) {
            postJson("/doctor/getlistdoctor", json("organId", "1001", "appCode", "DEMO_HOSP", "servType", 12, "userId", "H5-U3", "fuzzyName", name));
        }
        JSONObject user = json("userId", "H5-U3");
        assertThat(postJson("/doctor/showSearchRecord", user).getJSONArray("data").stream()
                .map(r -> ((JSONObject) r).getString("searchRecordName"))).containsExactly("产科", "护士");

        // Deleting with a fuzzyName removes that one record and returns 1. Deleting with only the
        // userId then removes the single record left, which also returns 1.
        assertThat(postJson("/doctor/deleteSearchRecord", json("userId", "H5-U3", "fuzzyName", "产科")).getInteger("data")).isEqualTo(1);
        assertThat(postJson("/doctor/showSearchRecord", user).getJSONArray("data")).hasSize(1);
        assertThat(postJson("/doctor/deleteSearchRecord", user).getInteger("data")).isEqualTo(1);
        assertThat(postJson("/doctor/showSearchRecord", user).getJSONArray("data")).isEmpty();
        // Deletes only set status 0, so both rows remain in the table.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM search_record WHERE user_id = 'H5-U3' AND status = 0", Integer.class)).isEqualTo(2);
        // A body without userId fails validation and gets HTTP 400 instead of a reply with a code.
        assertThat(mvc.perform(MockMvcRequestBuilders.post("/doctor/showSearchRecord").contentType(MediaType.APPLICATION_JSON)
                .content("{}")).andReturn().getResponse().getStatus()).isEqualTo(400);
    }

    @Test
    void doctorPageGivesTheAppsSatisfactionShownCommentsAndAWeekOfOpenSlots() throws Exception {
        // Five days ahead falls inside the seven-day window that starts today, at index 5.
        String day = LocalDate.now().plusDays(5).toString();
        // A statistics row with total score 4.00 is expected to pull the page's satisfaction below
        // 5.
        jdbc.update("INSERT INTO statistics (x_id, app_code, doctor_id, serv_times, total_score, serv_type) VALUES ('H5-S1', 'DEMO_HOSP', '20002', 1, 4.00, 5)");
        // H5-RA1 has display 1 and must appear among the comments. H5-RA2 has display 0 and must
        // not.
        jdbc.update("INSERT INTO reviews (x_id, admid, docid, patient_name, app_code, organid, serv_type, doctor_score, display, top, comment_time)"
                + " VALUES ('H5-R1', 'H5-RA1', '20002', '赵一', 'DEMO_HOSP', '1001', 12, 5, 1, 0, NOW()), ('H5-R2', 'H5-RA2', '20002', '钱二', 'DEMO_HOSP', '1001', 12, 2, 0, 0, NOW())");
        // Two slots on the same day. The status 1 slot with range 2 and 4 places shows as pmNum 4.
        // The status 2 slot with range 3 leaves nightNum null.
        jdbc.update("INSERT INTO schedule_record (organ_id, doctor_id, available_count, reg_fee, schedule_date, schedule_range, status,"
                + " schedule_record_date) VALUES ('1001', '20002', 4, 20, ?, 2, 1, 'x'), ('1001', '20002', 6, 20, ?, 3, 2, 'x')", day, day);

        JSONObject page = postJson("/doctor/getDoctorScheduleInfo", json("doctorId", "20002", "organId", "1001", "type", 12, "pageSize", 100))
                .getJSONObject("data");
        assertThat(page.getString("doctorName")).isEqualTo("王护士");
        assertThat(page.getDouble("satisfaction")).isLessThan(5.0);
        assertThat(page.getJSONArray("commentOfDoctorRes").stream().map(c -> ((JSONObject) c).getString("admId")))
                .contains("H5-RA1").doesNotContain("H5-RA2");
        JSONArray week = page.getJSONArray("doctorScheduleDataVos");
        assertThat(week).hasSize(7);
        // The week starts with today at index 0.
        assertThat(week.getJSONObject(0).getString("scheduleDate")).isEqualTo(LocalDate.now().toString());
        assertThat(week.getJSONObject(5)).containsEntry("scheduleDate", day).containsEntry("pmNum", 4);
        assertThat(week.getJSONObject(5).get("nightNum")).isNull();

        // A missing doctorId is refused by name. For doctor 20003 the doctor lookup fails, and the
        // reply reports 调用医生信息失败.
        assertThat(postJson("/doctor/getDoctorScheduleInfo", json("organId", "1001")).getString("msg")).isEqualTo("医生id不能为空");
        assertThat(postJson("/doctor/getDoctorScheduleInfo", json("doctorId", "20003", "organId", "1001")).getString("msg")).isEqualTo("调用医生信息失败");
    }
}
