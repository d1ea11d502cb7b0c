/*
 * Tests the schedule endpoints on both the doctor path (/schedulerecord) and the manager path
 * (/manager/schedulerecord), using rows written straight into the database through jdbc. The
 * helpers config, slot and order insert a nursing configuration, schedule slots, and orders with
 * admissions. numbered and appointments build the request bodies. Each test then calls postJson
 * and checks either the response or the rows that the endpoint changed. Each test uses its own
 * doctor and organ ids, so no test can see another test's rows, and the MAX(id) lookups return the
 * row that was just inserted.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

/** Issue 5: schedules, doctor side (/schedulerecord) and manager side (/manager/schedulerecord). Each test has its own doctor and organ. */
class ScheduleRecordJobsTest extends ServiceTestBase {

    /**
     * Both dates are fixed once, when the class loads. The tests compare them with values the
     * server works out from its own current date.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);
    /**
     * Index 0 is unused, so a schedule range of 1, 2 or 3 works directly as the index of the
     * morning, afternoon or evening period text. A range above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] PERIODS = {null, "08:00-12:00", "13:00-17:30", "18:00-21:00"};

    /** the doctor's configuration: amPrice 30, pmPrice 40, weekendPrice 50, 8 a day; gives its id */
    private long config(String doctorId, String organId) {
        // Columns 8, 20 and 24 are daily_limit, num_limit and serv_time.
        // savingASlotInsertsItThenUpdatesIt expects the saved slot to copy num_limit and
        // serv_time.
        jdbc.update("INSERT INTO service_nursing_config (app_code, organ_id, dept_id, dept_name, doctor_id, serv_type, status, serv_time,"
                + " daily_limit, num_limit, am_price, pm_price, weekend_price, am_time_start, am_time_end, pm_time_start, pm_time_end,"
                + " night_time_start, night_time_end) VALUES ('DEMO_HOSP', ?, '5301', '护理部', ?, 12, 1, 24, 8, 20, 30, 40, 50,"
                + " '08:00', '12:00', '13:00', '17:30', '18:00', '21:00')", organId, doctorId);
        // This doctor id has only the row just inserted, so MAX(id) is that row's id.
        // bookableSlotsTakeTheWeekdayOrWeekendPrice compares this id with serviceNursingConfigId.
        return jdbc.queryForObject("SELECT MAX(id) FROM service_nursing_config WHERE doctor_id = ?", Long.class, doctorId);
    }

    private static String recordDate(LocalDate day, int range) {
        // Builds the text that is stored as schedule_record_date and returned as
        // scheduleRecordDate. It is the day in the year-month-day pattern, then a space, then the
        // period. For example, range 2 ends in "13:00-17:30".
        return day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 ")) + PERIODS[range];
    }

    /** a slot of dept 5301 (status 1 open, 2 stopped, 3 deleted); gives its id */
    private long slot(String doctorId, String organId, LocalDate day, int range, int status, int available) {
        // Every slot has total_count 8 and reg_fee 30. Only available_count and status vary
        // between slots.
        jdbc.update("INSERT INTO schedule_record (organ_id, doctor_id, doctor_name, dept_id, total_count, available_count, reg_fee, schedule_date,"
                + " schedule_range, status, schedule_record_date, app_code) VALUES (?, ?, '五号护士', '5301', 8, ?, 30, ?, ?, ?, ?, 'DEMO_HOSP')",
                organId, doctorId, available, day.toString(), range, status, recordDate(day, range));
        // Each test's doctor has only its own slots here. MAX(id) gives the id of the last slot
        // inserted, which later asserts compare against response ids.
        return jdbc.queryForObject("SELECT MAX(id) FROM schedule_record WHERE doctor_id = ?", Long.class, doctorId);
    }

    /**
     * Query body for the getbydoctorid and getDoctorScheduling calls. A null range leaves
     * scheduleRange null, and the doctor-side getbydoctorid then returns an array of periods
     * instead of a single object.
     */
    private static JSONObject numbered(String doctorId, String organId, LocalDate day, Integer range) {
        return json("organId", organId, "doctorId", doctorId, "deptId", "5301", "scheduleDate", day.toString(), "scheduleRange", range);
    }

    /** the manager's week view of the day (week: offset of the day's week from this one) */
    private JSONObject appointments(String organId, LocalDate day) throws Exception {
        // The week offset is the number of whole weeks between the Monday of the current week and
        // the Monday of the day's week. For example, a Wednesday in next week gives 1. Yesterday
        // gives -1 when today is a Monday, and 0 on any other day.
        long week = ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), day.with(DayOfWeek.MONDAY));
        return postJson("/manager/schedulerecord/getlistdoctorappointment", json("organId", organId, "deptId", "5301", "week", week,
                "scheduleDate", day.toString())).getJSONObject("data");
    }

    @Test
    void bookableSlotsTakeTheWeekdayOrWeekendPrice() throws Exception {
        // The config gives a weekday morning price of 30, an afternoon price of 40 and a weekend
        // price of 50. This test shows that the weekend price wins whatever the period is.
        long configId = config("5101", "5911");
        // TemporalAdjusters.next returns a date strictly after today, so both dates are always in
        // the future, even when today is already a Saturday or a Monday.
        LocalDate saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

        // The manager side returns a single object for one period. Range 3 on a Saturday must
        // carry the weekend fee, the config's daily limit and period text, and the id of the
        // config row.
        JSONObject weekend = postJson("/manager/schedulerecord/getbydoctorid", numbered("5101", "5911", saturday, 3)).getJSONObject("data");
        assertThat(weekend.getInteger("regFee")).isEqualTo(50);
        assertThat(weekend).containsEntry("dailyLimit", 8).containsEntry("periodTime", "18:00-21:00")
                .containsEntry("scheduleRecordDate", recordDate(saturday, 3)).containsEntry("serviceNursingConfigId", (int) configId);
        // Range 1 on a Saturday is also 50, not the morning price of 30.
        assertThat(postJson("/manager/schedulerecord/getbydoctorid", numbered("5101", "5911", saturday, 1)).getJSONObject("data")
                .getInteger("regFee")).isEqualTo(50);
        // With no range, the doctor side lists the open periods of the day. The test expects
        // exactly the fees 30, 30 and 40, in that order.
        JSONArray weekday = postJson("/schedulerecord/getbydoctorid", numbered("5101", "5911", monday, null)).getJSONArray("data");
        assertThat(weekday.stream().map(s -> ((JSONObject) s).getInteger("regFee"))).containsExactly(30, 30, 40);

        // Doctor 5199 has no config row, so this request should be rejected with the expected
        // message.
        assertThat(postJson("/manager/schedulerecord/getbydoctorid", numbered("5199", "5911", monday, 1)).getString("msg"))
                .isEqualTo("您所选的医生未开通服务,请开通服务!");
    }

    @Test
    void savingASlotInsertsItThenUpdatesIt() throws Exception {
        long configId = config("5102", "5912");
        // scheduleDate is sent with a midnight time part. The row check below compares the stored
        // schedule_date with the date alone.
        JSONObject slot = json("organId", "5912", "doctorId", "5102", "deptId", "5301", "totalCount", 8, "availableCount", 8,
                "regFee", 30, "scheduleDate", TOMORROW + " 00:00:00", "scheduleRange", 1, "scheduleRecordDate", recordDate(TOMORROW, 1),
                "appCode", "DEMO_HOSP", "serviceNursingConfigId", configId);

        // The first save has no existing slot for this doctor, date and range, so it should insert
        // one.
        assertThat(postJson("/schedulerecord/saveScheduleRecord", slot).getString("data")).isEqualTo("添加排班成功!");
        slot.put("totalCount", 10);
        // The same body goes to the manager path with totalCount changed. The test expects an
        // update of the existing slot rather than a second row.
        assertThat(postJson("/manager/schedulerecord/saveScheduleRecord", slot).getString("data")).isEqualTo("修改排班成功");
        // One row (n = 1) with total_count 10 shows that the second save updated the slot. status
        // 1, serv_time 24, num_limit 20 and dept_name are expected to have been filled in from the
        // config, because the request body does not carry them.
        assertThat(jdbc.queryForMap("SELECT COUNT(*) n, MAX(schedule_date) d, MAX(total_count) t, MAX(status) s, MAX(serv_time) st,"
                + " MAX(num_limit) nl, MAX(dept_name) dn FROM schedule_record WHERE doctor_id = '5102'"))
                .containsEntry("n", 1L).containsEntry("d", java.sql.Date.valueOf(TOMORROW)).containsEntry("t", 10).containsEntry("s", 1)
                .containsEntry("st", 24).containsEntry("nl", 20).containsEntry("dn", "护理部");

        // Range 1 is now taken, so asking to create it again returns the duplicate message instead
        // of slot data.
        assertThat(postJson("/manager/schedulerecord/getbydoctorid", numbered("5102", "5912", TOMORROW, 1)).getString("msg"))
                .isEqualTo("您已经添加过这个医生了");
        // Only the two periods that have no slot yet, ranges 2 and 3, are offered for tomorrow.
        assertThat(postJson("/schedulerecord/getbydoctorid", numbered("5102", "5912", TOMORROW, null)).getJSONArray("data").stream()
                .map(s -> ((JSONObject) s).getInteger("scheduleRange"))).containsExactly(2, 3);
    }

    @Test
    void patientSubscribeGivesTheOpenSlotUnlessItIsFull() throws Exception {
        // Range 1 is open with 5 left, range 2 is open but full, and range 3 is stopped (status 2)
        // with seats left.
        long open = slot("5103", "5913", TOMORROW, 1, 1, 5);
        slot("5103", "5913", TOMORROW, 2, 1, 0);
        slot("5103", "5913", TOMORROW, 3, 2, 5);
        JSONObject book = json("appCode", "DEMO_HOSP", "doctorId", "5103", "organId", "5913", "deptId", "5301", "scheduleDate",
                TOMORROW.toString(), "scheduleRange", 1);

        // The open slot comes back as it is stored: its id, its 5 available seats and its date.
        assertThat(postJson("/schedulerecord/patientsubscribe", book).getJSONObject("data")).containsEntry("id", (int) open)
                .containsEntry("availableCount", 5).containsEntry("scheduleDate", TOMORROW.toString()).containsEntry("deptId", "5301");
        // The same body object is mutated between calls, so each step inherits the range set by
        // the step before it.
        book.put("scheduleRange", 2);
        assertThat(postJson("/schedulerecord/patientsubscribe", book).getString("msg")).isEqualTo("当天可用号源已经约满，请选择其他时间");
        book.put("scheduleRange", 3);
        JSONObject stopped = postJson("/schedulerecord/patientsubscribe", book);
        // A stopped slot gives code "1" and no data, rather than the full-slot message.
        assertThat(stopped.getString("code")).isEqualTo("1");
        assertThat(stopped.get("data")).isNull();
        // This request runs with range 3 still set. The missing appCode is reported before any
        // slot lookup.
        book.remove("appCode");
        assertThat(postJson("/schedulerecord/patientsubscribe", book).getString("msg")).isEqualTo("appCode不能为空");
    }

    @Test
    void schedulingListsCountTheSlotsThatAreNotDeletedPerDay() throws Exception {
        // Statuses 1, 2 and 3 are open, stopped and deleted. Only the deleted slot should be left
        // out of the counts.
        slot("5104", "5914", TOMORROW, 1, 1, 8);
        slot("5104", "5914", TOMORROW, 2, 2, 8);
        slot("5104", "5914", TOMORROW, 3, 3, 8);

        // selectionDate is the first seven characters of the ISO date, that is year and month.
        // TOMORROW's month is used, so this still works when tomorrow falls in the next month.
        JSONArray month = postJson("/schedulerecord/getlistdoctorscheduling", json("organId", "5914", "doctorId", "5104",
                "selectionDate", TOMORROW.toString().substring(0, 7))).getJSONArray("data");
        // The list holds one entry per day of the month, including days with no slots, so day d
        // sits at index d - 1.
        assertThat(month).hasSize(TOMORROW.lengthOfMonth());
        // count 2 is the open and stopped slots of tomorrow. The deleted slot does not count.
        assertThat(month.getJSONObject(TOMORROW.getDayOfMonth() - 1)).containsEntry("scheduleDate", TOMORROW + " 00:00:00")
                .containsEntry("count", 2).containsEntry("deptId", "5301");
        // A sum of 2 over the whole month shows that no other day picked up a count.
        assertThat(month.stream().mapToInt(d -> ((JSONObject) d).getInteger("count")).sum()).isEqualTo(2);

        JSONObject week = appointments("5914", TOMORROW);
        // Out of the seven days of the week view, only tomorrow has a non-zero count.
        assertThat(week.getJSONArray("scheduList").stream().filter(d -> ((JSONObject) d).getInteger("count") > 0)
                .map(d -> ((JSONObject) d).getString("scheduleDate"))).containsExactly(TOMORROW + " 00:00:00");
        assertThat(week.getJSONArray("morning").getJSONObject(0)).containsEntry("doctorId", "5104").containsEntry("status", 1);
        // The stopped afternoon slot is still listed, with status 2.
        assertThat(week.getJSONArray("afternoon").getJSONObject(0)).containsEntry("status", 2);
        // The evening slot is deleted, so the evening list has nothing in it.
        assertThat(week.getJSONArray("evening")).isEmpty();
    }

    @Test
    void slotsExpireOnceTheirPeriodHasEnded() throws Exception {
        config("5105", "5915");
        // Yesterday's morning slot is stored as open (status 1) with 3 of 8 seats left. Its period
        // has already ended.
        long ended = slot("5105", "5915", YESTERDAY, 1, 1, 3);
        slot("5105", "5915", TOMORROW, 1, 1, 3);

        // The stored status is 1, but the week view reports 0 because the period is over.
        // Tomorrow's identical slot stays at 1.
        assertThat(appointments("5915", YESTERDAY).getJSONArray("morning").getJSONObject(0)).containsEntry("status", 0);
        assertThat(appointments("5915", TOMORROW).getJSONArray("morning").getJSONObject(0)).containsEntry("status", 1);

        // numberAppointmentsCount 5 matches total_count 8 minus available_count 3.
        assertThat(postJson("/schedulerecord/getDoctorScheduling", numbered("5105", "5915", YESTERDAY, 1)).getJSONObject("data"))
                .containsEntry("id", (int) ended).containsEntry("status", 0).containsEntry("numberAppointmentsCount", 5);
        assertThat(postJson("/schedulerecord/getDoctorScheduling", numbered("5105", "5915", TOMORROW, 1)).getJSONObject("data"))
                .containsEntry("status", 1);
        // No slot exists for range 2 on either day. The test expects 4 for yesterday and 5 for
        // tomorrow.
        assertThat(postJson("/schedulerecord/getDoctorScheduling", numbered("5105", "5915", YESTERDAY, 2)).getJSONObject("data"))
                .containsEntry("status", 4);
        assertThat(postJson("/schedulerecord/getDoctorScheduling", numbered("5105", "5915", TOMORROW, 2)).getJSONObject("data"))
                .containsEntry("status", 5);
        // Even with a config present, a past day offers no bookable periods.
        assertThat(postJson("/schedulerecord/getbydoctorid", numbered("5105", "5915", YESTERDAY, null)).getJSONArray("data")).isEmpty();
    }

    /**
     * Inserts an order for doctor 5106 in organ 5916, on TOMORROW in the given range, with
     * deal_seq "D" + id. When admStatus is non-null, it also inserts an admission with x_id "A" +
     * id that points to that order.
     */
    private void order(String id, String patientId, int range, int status, int amount, Integer admStatus) {
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, organ_id, doctor_id, doctor_name, patient_id, serv_type,"
                + " status, deal_seq, pay_method, pay_amount, schedule_date, schedule_range, schedule_record_date) VALUES"
                + " (?, NOW(), 'DEMO_HOSP', '5916', '5916', '5106', '五号护士', ?, 12, ?, ?, 'WECHAT', ?, ?, ?, ?)",
                id, patientId, status, "D" + id, amount, TOMORROW.toString(), range, recordDate(TOMORROW, range));
        // A null admStatus leaves the order without an admission, as with the unpaid order H5-S1.
        if (admStatus != null) {
            jdbc.update("INSERT INTO admission (x_id, order_id, app_code, organ_id, patient_id, doctor_id, serv_type, status)"
                    + " VALUES (?, ?, 'DEMO_HOSP', '5916', ?, '5106', 12, ?)", "A" + id, id, patientId, admStatus);
        }
    }

    private Object status(String table, String id) {
        return jdbc.queryForObject("SELECT status FROM " + table + " WHERE x_id = ?", Integer.class, id);
    }

    @Test
    void stoppingASlotCancelsUnpaidOrdersRefundsPaidAdmissionsAndTellsThePatients() throws Exception {
        // INSERT IGNORE skips a patient row whose key already exists, so the insert does not fail
        // when the row is already there.
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name) VALUES ('H5-P1', 'U-PAT-30001', '赵一'), ('H5-P2', 'U-PAT-30002', '钱二')");
        config("5106", "5916");
        long stopped = slot("5106", "5916", TOMORROW, 3, 1, 5);
        long other = slot("5106", "5916", TOMORROW, 2, 1, 5);
        order("H5-S1", "H5-P1", 3, 1, 40, null);
        // H5-S1 is unpaid on the slot being stopped. H5-S2 is paid 40 and its admission is waiting
        // (status 9).
        order("H5-S2", "H5-P1", 3, 2, 40, 9);
        // H5-S3 is free (pay_amount 0) and its admission is status 10. It is expected to close
        // without a refund request.
        order("H5-S3", "H5-P2", 3, 2, 0, 10);
        // H5-S4 is on range 2, the other slot, so stopping range 3 must leave it alone.
        order("H5-S4", "H5-P2", 2, 2, 40, 9);
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name) VALUES ('H5-P3', 'U-PAT-30003', '孙三')");
        order("H5-S5", "H5-P3", 3, 2, 40, 9);
        // Clearing deal_seq makes the refund of H5-S5 fail, so its admission gets a remark
        // instead.
        jdbc.update("UPDATE orders SET deal_seq = NULL WHERE x_id = 'H5-S5'"); // the payment centre refuses its refund

        // Stopping the slot (status 2) returns the slot's own id.
        assertThat(postJson("/schedulerecord/updateStatus", json("id", stopped, "status", 2)).getJSONObject("data")).containsEntry("id", (int) stopped);
        assertThat(jdbc.queryForObject("SELECT status FROM schedule_record WHERE id = ?", Integer.class, stopped)).isEqualTo(2);
        // The unpaid order on the stopped slot is cancelled to -1.
        assertThat(status("orders", "H5-S1")).isEqualTo(-1);
        // Both admissions on the stopped slot end at 12, whether they were paid or free.
        assertThat(status("admission", "AH5-S2")).isEqualTo(12);
        assertThat(status("admission", "AH5-S3")).isEqualTo(12);
        assertThat(status("admission", "AH5-S4")).isEqualTo(9);
        // The refused refund leaves the remark on the admission. The test checks only the remark,
        // not the status.
        assertThat(jdbc.queryForObject("SELECT x_remark FROM admission WHERE x_id = 'AH5-S5'", String.class)).isEqualTo("缺少平台订单号");
        String refunds = standIn("/stand-in/refunds");
        // The refund log should name H5-S2 as outTradeNo, and should name neither the free order
        // H5-S3 nor the order on the other slot.
        assertThat(refunds).contains("\"outTradeNo\":\"H5-S2\"").doesNotContain("H5-S3").doesNotContain("H5-S4");
        // Only pushes that mention the slot's doctor name are kept. Exactly two receivers are
        // expected, so the patient of the refused refund gets no notice here.
        assertThat(JSON.parseArray(standIn("/stand-in/pushes")).stream().map(p -> (JSONObject) p)
                .filter(p -> p.getJSONObject("body").toString().contains("五号护士")).map(p -> p.getString("receiver")))
                .containsExactlyInAnyOrder("wx-openid-30001", "wx-openid-30002");

        // Deleting the other slot (status 3) through the manager path must not touch H5-S4's
        // waiting admission.
        postJson("/manager/schedulerecord/updateStatus", json("id", other, "status", 3));
        assertThat(jdbc.queryForObject("SELECT status FROM schedule_record WHERE id = ?", Integer.class, other)).isEqualTo(3);
        assertThat(status("admission", "AH5-S4")).isEqualTo(9);
        // The deleted slot's range 2 now gives code "1" from the manager lookup.
        assertThat(postJson("/manager/schedulerecord/getbydoctorid", numbered("5106", "5916", TOMORROW, 2)).getString("code")).isEqualTo("1");
    }
}
