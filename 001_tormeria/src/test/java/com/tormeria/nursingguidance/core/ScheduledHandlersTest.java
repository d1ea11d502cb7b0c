/*
 * Runs the xxl-job handlers, and the separate AutoTaskService jobs, against orders and admissions
 * that consult creates. It then checks table statuses and what standIn reports for refunds,
 * pushes, IM sessions and IM messages. Each handler is called with execute("") and must return
 * code 200. The later tests call one AutoTaskService method at a time, to show which rows each job
 * leaves alone. Test ids start with "9-" and pushes are matched by a marker that contains the id,
 * so results from other rows are not counted.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.nursingguidance.core.task.AppointmentHandler;
import com.tormeria.nursingguidance.core.task.AutoTaskHandler;
import com.tormeria.nursingguidance.core.task.AutoTaskService;
import com.tormeria.nursingguidance.core.task.ToReceivedAdmissionHandler;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Issue 9: the xxl-job handlers, run as the executor runs them, on rows made here. */
class ScheduledHandlersTest extends ServiceTestBase {

    @Autowired
    private AutoTaskHandler autoTaskHandler;
    @Autowired
    private AppointmentHandler appointmentHandler;
    @Autowired
    private ToReceivedAdmissionHandler toReceivedAdmissionHandler;
    @Autowired
    private AutoTaskService autoTask;

    /**
     * Order O+id (status orderStatus, 30 yuan) of the stand-in nurse 20001, named "护士[id]", for a stand-in patient
     * ("P-30001" or "P-30002"), with its appointment of an hour from start; and, when admStatus is given, admission id.
     */
    private void consult(String id, int orderStatus, Integer admStatus, String patientId, LocalDateTime start) {
        // The user id is the patient id with its first two characters replaced. For example,
        // "P-30001" becomes "U-PAT-30001".
        String userId = "U-PAT-" + patientId.substring(2);
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name) VALUES (?, ?, ?)", patientId, userId, "患者" + patientId);
        // schedule_record_date covers one hour from start. For example, a start at 08:00 gives
        // "...日 08:00-09:00". The order's x_id is "O" + id and its deal_seq is "D" + id.
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, organ_id, doctor_id, doctor_name, doctor_type, patient_id,"
                + " user_id, serv_type, status, deal_seq, pay_method, pay_amount, serv_time, schedule_date, schedule_record_date)"
                + " VALUES (?, NOW(), 'DEMO_HOSP', '1001', '1001', '20001', ?, 1, ?, ?, 12, ?, ?, 'WECHAT', 30, 24, ?, ?)",
                "O" + id, "护士[" + id + "]", patientId, userId, orderStatus, "D" + id, start.toLocalDate().toString(),
                start.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm-")) + start.plusHours(1).format(DateTimeFormatter.ofPattern("HH:mm")));
        // The admission uses the bare id as its x_id, so status("admission", id) and
        // status("orders", "O" + id) point at the same consultation.
        if (admStatus != null) {
            jdbc.update("INSERT INTO admission (x_id, x_create_time, order_id, app_code, organ_id, patient_id, doctor_id, doctor_type,"
                    + " serv_type, status, serv_time) VALUES (?, NOW(), ?, 'DEMO_HOSP', '1001', ?, '20001', 1, 12, ?, 24)",
                    id, "O" + id, patientId, admStatus);
        }
    }

    /**
     * The table name is joined into the SQL text, and only the x_id is bound as a parameter.
     */
    private int status(String table, String id) {
        return jdbc.queryForObject("SELECT status FROM " + table + " WHERE x_id = ?", Integer.class, id);
    }

    /** what the stand-in was pushed (WeChat, iOS, Android) that mentions the marker */
    private List<String> pushes(String marker) {
        // Each push is turned back into JSON text and kept if that text contains the marker. The
        // marker can be a doctor name such as "护士[9-soon]" or an "admId" field.
        return JSON.parseArray(standIn("/stand-in/pushes")).stream().map(JSON::toJSONString)
                .filter(p -> p.contains(marker)).collect(Collectors.toList());
    }

    private String onePush(String marker) {
        List<String> pushes = pushes(marker);
        // Asserting exactly one match makes duplicate notices fail the test as well as missing
        // ones.
        assertThat(pushes).hasSize(1);
        return pushes.get(0);
    }

    @Test
    void autoTaskExpiresFinishesRetriesRemindsAndRenames() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        consult("9-expire", 1, null, "P-30001", now);
        // Eight days old and unpaid (status 1), so it should expire to status 6.
        // onlyUnpaidOrdersOlderThanAWeekExpire covers the six-day and paid cases.
        jdbc.update("UPDATE orders SET x_create_time = NOW() - INTERVAL 8 DAY WHERE x_id = 'O9-expire'");
        consult("9-over", 2, 10, "P-30002", now);
        // The admission is in progress (status 10) and its end_time has passed, so it should be
        // finished.
        jdbc.update("UPDATE admission SET end_time = NOW() - INTERVAL 1 MINUTE WHERE x_id = '9-over'");
        consult("9-im", 2, 9, "P-30001", now);
        // The session log is for admission 9-im, has status 0, serv_type 12 and a content JSON
        // that names the treatment. It is the one kind of row the retry should resend.
        jdbc.update("INSERT INTO im_session_log (x_id, x_create_time, adm_id, doctor_type, content, status, serv_type)"
                + " VALUES ('9-log', NOW(), '9-im', 1, '{\"busiCode\":\"hlzd\",\"treatmentId\":\"9-im\"}', 0, 12)");
        consult("9-ending", 2, 10, "P-30001", now);
        // Two minutes left and not extended puts it inside the last three minutes, which is when
        // the ending reminder goes out.
        jdbc.update("UPDATE admission SET end_time = NOW() + INTERVAL 2 MINUTE WHERE x_id = '9-ending'");
        jdbc.update("INSERT INTO service_nursing_config (app_code, organ_id, organ_name, dept_id, dept_name, doctor_id, doctor_name,"
                + " serv_type, status) VALUES ('DEMO_HOSP', '1001', '旧机构', '301', '旧科室', '20001', '9-旧名', 12, 1)");
        // The row's names are deliberately wrong ones. The rename job is expected to replace
        // organ, doctor and department names.
        Long configId = jdbc.queryForObject("SELECT MAX(id) FROM service_nursing_config WHERE doctor_name = '9-旧名'", Long.class);

        // A single run of the handler is expected to cover all five cases above.
        assertThat(autoTaskHandler.execute("").getCode()).isEqualTo(200);

        assertThat(status("orders", "O9-expire")).isEqualTo(6);
        assertThat(status("admission", "9-over")).isEqualTo(13);
        // The push should reach the patient P-30002's WeChat receiver.
        assertThat(onePush("护士[9-over]")).contains("wx-openid-30002", "您的护理指导已完成");
        assertThat(status("im_session_log", "9-log")).isEqualTo(1);
        assertThat(standIn("/stand-in/im-sessions")).contains("\"treatmentId\":\"9-im\"");
        // The ending reminder goes to the nurse's iOS token, not to the patient.
        assertThat(onePush("\"admId\":\"9-ending\"")).contains("ios-token-20001", "咨询即将结束");
        // The IM message is looked up under the key "hlzd/9-ending" through eventually.
        assertThat(JSON.parseObject(eventually("/stand-in/im-messages", "\"hlzd/9-ending\"")).getString("hlzd/9-ending")).contains("本次咨询即将结束");
        assertThat(jdbc.queryForMap("SELECT organ_name, doctor_name, dept_name FROM service_nursing_config WHERE id = ?", configId))
                .containsValues("示范互联网医院", "李护士", "护理部");
    }

    @Test
    void appointmentReminderGoesOutWithinTheHourBeforeTheStart() throws Exception {
        // The appointment is waiting (status 9) and starts in 30 minutes, which is inside the hour
        // before its start.
        consult("9-soon", 2, 9, "P-30002", LocalDateTime.now().plusMinutes(30));

        assertThat(appointmentHandler.execute("").getCode()).isEqualTo(200);

        assertThat(onePush("护士[9-soon]")).contains("wx-openid-30002", "您预约的护理指导将在1小时内开始");
    }

    @Test
    void waitingAdmissionWhosePeriodEndedIsRefundedAndClosed() throws Exception {
        // The one-hour period ended two days ago while the admission was still waiting for
        // check-in.
        consult("9-late", 2, 9, "P-30002", LocalDate.now().minusDays(2).atTime(8, 0));

        assertThat(toReceivedAdmissionHandler.execute("").getCode()).isEqualTo(200);

        assertThat(status("admission", "9-late")).isEqualTo(12);
        // The refund request should carry the order id as outTradeNo and its deal_seq as
        // dealTradeNo.
        assertThat(standIn("/stand-in/refunds")).contains("\"outTradeNo\":\"O9-late\"", "\"dealTradeNo\":\"D9-late\"");
        assertThat(onePush("护士[9-late]")).contains("wx-openid-30002", "您未在预约时段内候诊报到");
    }

    @Test
    void aRefusedRefundIsNotedAndRetriedLaterAndAFailingAdmissionUndoesNoOther() {
        LocalDateTime ended = LocalDate.now().minusDays(2).atTime(8, 0);
        consult("9-refused", 2, 9, "P-30002", ended);
        // Without a deal_seq the refund is refused, so this admission must stay waiting and get no
        // notice.
        jdbc.update("UPDATE orders SET deal_seq = NULL WHERE x_id = 'O9-refused'"); // the payment centre refuses its refund
        consult("9-gone", 2, 9, "P-30009", ended);
        // The patient row is removed after consult, so the notice for 9-gone fails after its
        // refund has already been sent.
        jdbc.update("DELETE FROM patient WHERE x_id = 'P-30009'"); // its notice fails after its refund
        consult("9-fine", 2, 9, "P-30002", ended);

        // Running the job twice checks that a second run neither refunds already-closed admissions
        // again nor gives up on the refused one.
        autoTask.toReceivedAdmission();
        autoTask.toReceivedAdmission();

        // The refused admission keeps status 9 with the remark, so a later run picks it up again.
        assertThat(jdbc.queryForMap("SELECT status, x_remark FROM admission WHERE x_id = '9-refused'"))
                .containsEntry("status", 9).containsEntry("x_remark", "缺少平台订单号");
        assertThat(pushes("护士[9-refused]")).isEmpty();
        assertThat(status("admission", "9-gone")).isEqualTo(12);
        assertThat(status("admission", "9-fine")).isEqualTo(12);
        String refunds = standIn("/stand-in/refunds");
        // Splitting on a marker that appears once gives 2 pieces, and twice gives 3. A length of 2
        // therefore means a single refund across both runs.
        assertThat(refunds.split("\"outTradeNo\":\"O9-fine\"")).hasSize(2); // refunded once, not again by the second run
        // 9-gone was refunded once and still closed at 12, even though its notice failed.
        assertThat(refunds.split("\"outTradeNo\":\"O9-gone\"")).hasSize(2);
    }

    @Test
    void onlyUnpaidOrdersOlderThanAWeekExpire() {
        LocalDateTime now = LocalDateTime.now();
        consult("9-unpaid6", 1, null, "P-30001", now);
        consult("9-paid8", 2, null, "P-30001", now);
        // Six days unpaid is too young to expire. Eight days but paid does not expire either, so
        // both conditions are needed.
        jdbc.update("UPDATE orders SET x_create_time = NOW() - INTERVAL 6 DAY WHERE x_id = 'O9-unpaid6'");
        jdbc.update("UPDATE orders SET x_create_time = NOW() - INTERVAL 8 DAY WHERE x_id = 'O9-paid8'");

        autoTask.expiredUnpaidOrder();

        assertThat(status("orders", "O9-unpaid6")).isEqualTo(1);
        assertThat(status("orders", "O9-paid8")).isEqualTo(2);
    }

    @Test
    void consultationsFinishWhenTheirTimeIsUpOrAfterFifteenDays() {
        LocalDateTime now = LocalDateTime.now();
        consult("9-old", 2, 10, "P-30001", now);
        consult("9-running", 2, 10, "P-30001", now);
        consult("9-waiting", 2, 9, "P-30001", now);
        // Created 16 days ago, with end_time still a day away, it passes the fifteen-day limit.
        jdbc.update("UPDATE admission SET x_create_time = NOW() - INTERVAL 16 DAY, end_time = NOW() + INTERVAL 1 DAY WHERE x_id = '9-old'");
        jdbc.update("UPDATE admission SET end_time = NOW() + INTERVAL 1 HOUR WHERE x_id = '9-running'");
        jdbc.update("UPDATE admission SET end_time = NOW() - INTERVAL 1 HOUR WHERE x_id = '9-waiting'");

        autoTask.finishTimeOutAdmission();

        // The fifteen-day limit finishes the admission even though its end_time has not come.
        assertThat(status("admission", "9-old")).isEqualTo(13);
        assertThat(status("admission", "9-running")).isEqualTo(10);
        // A waiting admission (status 9) with a past end_time is not finished. Only in-progress
        // admissions are.
        assertThat(status("admission", "9-waiting")).isEqualTo(9);
    }

    @Test
    void onlyFailedSessionsOfNursingGuidanceAreRetried() {
        LocalDateTime now = LocalDateTime.now();
        consult("9-imdone", 2, 9, "P-30001", now);
        consult("9-imother", 2, 9, "P-30001", now);
        // One log has already succeeded (status 1). The other failed (status 0) but has serv_type
        // 2, which is not nursing guidance.
        jdbc.update("INSERT INTO im_session_log (x_id, x_create_time, adm_id, doctor_type, content, status, serv_type) VALUES"
                + " ('9-logdone', NOW(), '9-imdone', 1, '{}', 1, 12), ('9-logother', NOW(), '9-imother', 1, '{}', 0, 2)");

        autoTask.reTryImSession();

        assertThat(standIn("/stand-in/im-sessions")).doesNotContain("\"9-imdone\"", "\"9-imother\"");
        // The other service's failed log stays at status 0, because the retry did not touch it.
        assertThat(status("im_session_log", "9-logother")).isZero();
    }

    @Test
    void endingReminderOnlyForUnextendedConsultationsInTheirLastThreeMinutes() {
        LocalDateTime now = LocalDateTime.now();
        consult("9-extended", 2, 10, "P-30001", now);
        consult("9-tenmin", 2, 10, "P-30001", now);
        // Two minutes left but extend_times 1, against ten minutes left and never extended.
        // Neither should get the reminder.
        jdbc.update("UPDATE admission SET end_time = NOW() + INTERVAL 2 MINUTE, extend_times = 1 WHERE x_id = '9-extended'");
        jdbc.update("UPDATE admission SET end_time = NOW() + INTERVAL 10 MINUTE WHERE x_id = '9-tenmin'");

        autoTask.timeDelay();

        assertThat(pushes("\"admId\":\"9-extended\"")).isEmpty();
        assertThat(pushes("\"admId\":\"9-tenmin\"")).isEmpty();
    }

    @Test
    void appointmentReminderSkipsLaterStartedAndRefundedAppointments() {
        LocalDateTime now = LocalDateTime.now();
        // Two hours ahead is outside the hour, 30 minutes ago has already begun, and status 12 was
        // already refunded.
        consult("9-later", 2, 9, "P-30002", now.plusHours(2));
        consult("9-begun", 2, 9, "P-30002", now.minusMinutes(30));
        consult("9-cancelled", 2, 12, "P-30002", now.plusMinutes(30));

        autoTask.appointmentBefore();

        assertThat(pushes("护士[9-later]")).isEmpty();
        assertThat(pushes("护士[9-begun]")).isEmpty();
        assertThat(pushes("护士[9-cancelled]")).isEmpty();
    }

    @Test
    void onlyWaitingAdmissionsPastTheirPeriodAreRefundedAndFreeOnesWithoutRefund() {
        // Tomorrow's period has not ended yet, and 9-inside is already in progress (status 10).
        // Both should stay as they are.
        consult("9-tomorrow", 2, 9, "P-30002", LocalDate.now().plusDays(1).atTime(8, 0));
        consult("9-inside", 2, 10, "P-30002", LocalDate.now().minusDays(2).atTime(8, 0));
        consult("9-free", 2, 9, "P-30002", LocalDate.now().minusDays(2).atTime(8, 0));
        // With pay_amount 0 there is nothing to refund, yet the admission should still close and
        // notify.
        jdbc.update("UPDATE orders SET pay_amount = 0 WHERE x_id = 'O9-free'");

        autoTask.toReceivedAdmission();

        assertThat(status("admission", "9-tomorrow")).isEqualTo(9);
        assertThat(status("admission", "9-inside")).isEqualTo(10);
        // The free admission is closed at 12 without a refund request.
        assertThat(status("admission", "9-free")).isEqualTo(12);
        assertThat(standIn("/stand-in/refunds")).doesNotContain("O9-tomorrow", "O9-inside", "O9-free");
        // One push to the patient shows that the notice is sent even when no refund was needed.
        assertThat(pushes("护士[9-free]")).hasSize(1);
    }

    @Test
    void invalidConfigurationsKeepTheirNames() {
        // stopped; a department with no doctor; a doctor with no personnel record; and one renamed
        jdbc.update("INSERT INTO service_nursing_config (app_code, organ_id, organ_name, dept_id, dept_name, doctor_id, doctor_name,"
                + " serv_type, status) VALUES ('DEMO_HOSP', '1001', '9-停用机构', '301', '旧科室', '20001', '旧名', 12, 0),"
                + " ('DEMO_HOSP', '1001', '9-旧机构', '399', '旧科室', '20001', '旧名', 12, 1), ('DEMO_HOSP', '1001', '9-旧机构', '301', '旧科室', '29999', '旧名', 12, 1),"
                + " ('DEMO_HOSP', '1001', '9-旧机构', '302', '旧科室', '20002', '旧名', 12, 1)");

        // The stopped row keeps its names. So do the row whose department has no doctor and the
        // row whose doctor has no personnel record. Only doctor 20002 in dept 302 is renamed.
        autoTask.timingHandleName();

        assertThat(jdbc.queryForObject("SELECT doctor_name FROM service_nursing_config WHERE organ_name = '9-停用机构'", String.class))
                .isEqualTo("旧名");
        // The renamed row gets a new organ_name, so only the two unchanged active rows, depts 399
        // and 301, still match the old organ name.
        assertThat(jdbc.queryForList("SELECT dept_id FROM service_nursing_config WHERE organ_name = '9-旧机构'", String.class))
                .containsExactlyInAnyOrder("399", "301");
        // The renamed row now carries the names from the personnel and department records for
        // doctor 20002.
        assertThat(jdbc.queryForMap("SELECT organ_name, doctor_name, dept_name FROM service_nursing_config WHERE doctor_id = '20002' AND dept_id = '302'"))
                .containsValues("示范互联网医院", "王护士", "产科");
    }
}
