/*
 * Integration tests of a nursing consultation's life for nurse 20004. They cover paid and free
 * booking, the purchase check, IM login and accounts, detail and record lists, reporting,
 * cancelling, refusing, finishing, delaying, consuming messages, video calls and reminders. rows
 * seeds slots, patients and one medical record. adm inserts an order and its admission directly,
 * so a test can start from a chosen admission status without booking. Effects that leave the
 * service are checked in two ways: pushes compares the push log before and after a call, and im
 * collects the admission's IM messages.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Issue 6: buying a consultation, the consultation itself, message counts and reminders (nurse 20004 of organ 1003, app ZRYH). */
class ConsultationJobsTest extends ServiceTestBase {

    /**
     * Stored as schedule_record_date on every seeded slot and on adm's orders. The free booking's
     * last IM message must contain it right after 就诊时间.
     */
    private static final String DAY = "2020年06月06日 08:00-12:00";

    /**
     * Runs before every test. INSERT IGNORE skips rows whose key already exists, so each seed row
     * is added once and is not overwritten by later runs.
     */
    @BeforeEach
    void rows() {
        // slots of 2020-06-06: 6001 paid (30.00), 6002 and 6003 free; 6004 the slot of the orders adm() makes
        jdbc.update("INSERT IGNORE INTO schedule_record (id, organ_id, doctor_id, dept_id, reg_fee, schedule_date, schedule_range, available_count,"
                + " status, schedule_record_date, app_code, serv_time, num_limit) SELECT *, 5, 1, ?, 'ZRYH', 24, 3 FROM (SELECT 6001, '1003', '20004',"
                + " '501', 30, '2020-06-06', 2 UNION SELECT 6002, '1003', '20004', '502', 0, '2020-06-06', 1 UNION SELECT 6003, '1003', '20004', '503',"
                + " 0, '2020-06-06', 1 UNION SELECT 6004, '1003', '20004', '501', 0, '2020-06-07', 1) s", DAY);
        // P6, P6B and P6R share the ID card 110105199001011234, with birth date 1990-01-01. The
        // age check in detailsAndRecordListsOfPatientAndNurse derives its expected value from that
        // date.
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name, idcard, account_phone) VALUES"
                + " ('P-30001', 'U-PAT-30001', '赵一', '110105198503072014', '13900000001'), ('P-30002', 'U-PAT-30002', '钱二', '110108199207160048', '13900000002'),"
                + " ('P6', 'UP6', '陆六', '110105199001011234', '13900000006'), ('P6B', 'UP6B', '陆六乙', '110105199001011234', '13900000006'),"
                + " ('P6R', 'UP6R', '陆六丙', '110105199001011234', '13900000006')");
        // Record MR6 belongs to P-30001, yet every booking and every adm order points at it. Its
        // question 如何换药 shows in the nurse's first IM message and its tags 伤口护理 in the nurse
        // detail.
        jdbc.update("INSERT IGNORE INTO patient_medical_record (x_id, patient_id, description, question, tags, serv_type)"
                + " VALUES ('MR6', 'P-30001', '术后伤口渗液', '如何换药', '伤口护理', 12)");
    }

    /**
     * P-30001 gives U-PAT-30001, while P6 gives UP6.
     */
    private static String user(String patient) {
        return patient.startsWith("P-") ? "U-PAT-" + patient.substring(2) : "U" + patient;
    }

    /** a paid free order of nurse 20004 for 2020-06-07 (or the day given) and its admission, 2 messages left; gives the admission id */
    private String adm(String patient, int status, String... day) {
        // An 8-character slice of a random UUID keeps admission ids distinct across tests and
        // repeated runs. The order id is the same value with O in front.
        String id = "A6-" + UUID.randomUUID().toString().substring(0, 8);
        // The order is written with pay_amount 0, so cancelling or refusing needs no refund unless
        // a test later raises the amount. Its date, range 1 and organ match slot 6004 by default.
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, hospital_name, organ_id, dept_id, dept_name, doctor_id,"
                + " doctor_name, doctor_type, patient_id, user_id, medical_record_id, serv_type, status, pay_method, pay_price, pay_amount,"
                + " schedule_date, schedule_range, schedule_record_date, serv_time, total_num) VALUES (?, NOW(), 'ZRYH', '1003', '示例医院',"
                + " '1003', 501, '护理门诊', '20004', '周护士', 1, ?, ?, 'MR6', 12, 2, 'WECHAT', 0, 0, ?, 1, ?, 24, 3)",
                "O" + id, patient, user(patient), day.length > 0 ? day[0] : "2020-06-07", DAY);
        // The admission gets the caller's status and current_num 2 of total_num 3, and its window
        // runs from now to one day ahead. Status 9 is shown as 待候诊, and reporting moves it to 10.
        jdbc.update("INSERT INTO admission (x_id, x_create_time, order_id, app_code, organ_id, patient_id, doctor_id, doctor_type, serv_type,"
                + " status, medical_record_id, serv_time, total_num, current_num, start_time, end_time) VALUES (?, NOW(), ?, 'ZRYH', '1003', ?,"
                + " '20004', 1, 12, ?, 'MR6', 24, 3, 2, NOW(), NOW() + INTERVAL 1 DAY)", id, "O" + id, patient, status);
        return id;
    }

    /**
     * Sends the body with a userId header, which is empty when none is given, and returns the
     * reply as a JSONObject.
     */
    private JSONObject post(String path, JSONObject body, String... userId) throws Exception {
        return send(MockMvcRequestBuilders.post(path).header("userId", userId.length > 0 ? userId[0] : "")
                .contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()));
    }

    /**
     * Most admission endpoints need only the admission id in the body.
     */
    private JSONObject call(String path, String admId) throws Exception {
        return post(path, json("admId", admId));
    }

    /**
     * pay picks the paid endpoint or the no-pay one. The userId header is the patient's user id,
     * and price is sent as orderPrice. Department 501 with range 2 is slot 6001, whose fee is 30.
     */
    private JSONObject book(boolean pay, String patient, String dept, int range, int price) throws Exception {
        return post(pay ? "/admission/immediateConsultationForsinoJapaneseFriendship" : "/admission/immediateConsultationForSinoJapaneseFriendshipNoPay",
                json("hospitalId", "1003", "hospitalName", "示例医院", "doctorId", "20004", "doctorName", "周护士", "doctorType", 1, "deptId", dept,
                        "patientId", patient, "medicalRecordId", "MR6", "servType", 12, "scheduleDate", "2020-06-06", "scheduleRange", range,
                        "orderPrice", price), user(patient));
    }

    /**
     * Returns the first column of a one-row query with the driver's own type. Counts therefore
     * compare as Long and statuses as Integer.
     */
    private Object col(String sql, Object... args) {
        return jdbc.queryForObject(sql, Object.class, args);
    }

    /** the pushes (as text) the stand-in received while the call ran */
    private List<String> pushes(Callable<?> call) throws Exception {
        // Takes the log size before the call and keeps only the entries after that index. Each
        // entry is turned back into JSON text so tests can match substrings.
        int before = JSON.parseArray(standIn("/stand-in/pushes")).size();
        call.call();
        JSONArray all = JSON.parseArray(standIn("/stand-in/pushes"));
        return all.subList(before, all.size()).stream().map(JSON::toJSONString).collect(Collectors.toList());
    }

    /** receiver and text of the admission's IM messages, waiting for the asynchronous sends */
    private List<String> im(String admId, int expected) throws InterruptedException {
        // Joins the receiver account and the message text into one string, so one contains check
        // can test both.
        return imMessages(admId, expected).stream().map(x -> ((JSONObject) x).getString("toAccount") + ((JSONObject) x).getString("message")).collect(Collectors.toList());
    }

    @Test
    void paidBookingChecksThePriceTakesTheLockAndLeavesOnePendingOrder() throws Exception {
        // Packs two numbers into one. Slot 6001's remaining places count in thousands, plus the
        // nurse's served count in ZRYH. A booking takes one place and adds one service, so the sum
        // changes by -1000 + 1.
        String count = "SELECT (SELECT available_count FROM schedule_record WHERE id = 6001) * 1000"
                + " + (SELECT COALESCE(SUM(serv_times), 0) FROM statistics WHERE doctor_id = '20004' AND app_code = 'ZRYH')";
        long slotsAndServed = ((Number) col(count)).longValue();
        // 25 does not match the slot fee of 30, so the order is refused.
        assertThat(book(true, "P6B", "501", 2, 25).getString("msg")).isEqualTo("订单价格不正确");
        // The refused attempt still holds the booking lock, so an immediate retry is told 操作太频繁.
        // The test sleeps 2.1 seconds before trying again.
        assertThat(book(true, "P6B", "501", 2, 30).getString("msg")).isEqualTo("操作太频繁，请稍后再试");
        Thread.sleep(2100);
        JSONObject made = book(true, "P6B", "501", 2, 30).getJSONObject("data");
        // type 0 means a new order was made. It is pending with status 1, and organ, hospital and
        // user are filled from the body and the header.
        assertThat(made.getInteger("type")).isEqualTo(0);
        assertThat(jdbc.queryForMap("SELECT status, organ_id, hospital_id, user_id FROM orders WHERE x_id = ?", made.getString("orderId")))
                .containsEntry("status", 1).containsEntry("organ_id", "1003").containsEntry("hospital_id", "1003").containsEntry("user_id", "UP6B");
        assertThat(((Number) col(count)).longValue()).isEqualTo(slotsAndServed - 1000 + 1); // one slot fewer, one service more
        // A second booking does not create another order. It returns type 1 with the pending
        // order's id.
        JSONObject again = book(true, "P6B", "501", 2, 30).getJSONObject("data");
        assertThat(again).containsEntry("type", 1).containsEntry("orderId", made.getString("orderId"));
    }

    @Test
    void ofBookingsSentAtTheSameMomentOnlyOneTakesTheLock() throws Exception {
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name) VALUES ('P6L', 'UP6L', '陆六丁')");
        // Eight tasks wait on the latch and are released at once, so their bookings race for the
        // same lock.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        CountDownLatch start = new CountDownLatch(1);
        List<Future<JSONObject>> replies = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            replies.add(pool.submit(() -> {
                start.await();
                return book(true, "P6L", "501", 2, 30);
            }));
        }
        start.countDown();
        List<Object> types = new ArrayList<>(); // 0: an order made; 1: the pending order found; no data: refused
        for (Future<JSONObject> reply : replies) {
            JSONObject data = reply.get().getJSONObject("data");
            types.add(data == null ? null : data.get("type"));
        }
        pool.shutdown();
        // Exactly one reply made an order, and exactly one order row exists for P6L. The others
        // found the pending order or were refused.
        assertThat(types).containsOnlyOnce(0);
        assertThat(col("SELECT COUNT(*) FROM orders WHERE patient_id = 'P6L'")).isEqualTo(1L);
    }

    @Test
    void buyCheckAnswersOkThenToPayThenInConsultation() throws Exception {
        // The userId and userPhone go in the body here, not in the header.
        JSONObject check = json("patientId", "P-30003", "doctorId", "20004", "organId", "1003", "servType", 12, "userId", "U-PAT-30003", "userPhone", "1390");
        assertThat(post("/admission/allowBuyCheck", check).getJSONObject("data").getInteger("type")).isEqualTo(0);
        // After a paid booking, the check answers type 1 with that pending order's id.
        String orderId = book(true, "P-30003", "501", 2, 30).getJSONObject("data").getString("orderId");
        assertThat(post("/admission/allowBuyCheck", check).getJSONObject("data")).containsEntry("type", 1).containsEntry("orderId", orderId);
        // A free booking on department 502 creates an admission, so the check then answers type 2
        // with its admId.
        book(false, "P-30003", "502", 1, 0);
        assertThat(post("/admission/allowBuyCheck", check).getJSONObject("data")).containsEntry("type", 2)
                .containsEntry("admId", col("SELECT x_id FROM admission WHERE patient_id = 'P-30003'"));
    }

    @Test
    void freeBookingMakesAPaidOrderAnAdmissionAnImSessionAndItsMessages() throws Exception {
        // The no-pay endpoint refuses department 501's slot, whose fee is 30.
        assertThat(book(false, "P-30002", "501", 2, 30).getString("msg")).isEqualTo("该服务需支付，请通过支付流程创建订单");
        // The free booking gives an order with status 2 and an admission with status 9.
        // current_num is 3, the slot's num_limit.
        String orderId = book(false, "P-30002", "502", 1, 0).getJSONObject("data").getString("orderId");
        assertThat(jdbc.queryForMap("SELECT o.status, a.x_id, a.status AS adm, a.organ_id, a.current_num FROM orders o JOIN admission a"
                + " ON a.order_id = o.x_id WHERE o.x_id = ?", orderId)).containsEntry("status", 2).containsEntry("adm", 9)
                .containsEntry("organ_id", "1003").containsEntry("current_num", 3);
        String admId = (String) col("SELECT x_id FROM admission WHERE order_id = ?", orderId);
        // An IM session must have been opened that carries the admission id.
        assertThat(standIn("/stand-in/im-sessions")).contains(admId);
        // The three messages are sent asynchronously. The first goes to the nurse's account with
        // the order and the record's question. The third goes to the patient with the slot time.
        List<String> messages = im(admId, 3);
        assertThat(messages).hasSize(3);
        assertThat(messages.get(0)).contains("U-DOC-20004", "order", "如何换药");
        assertThat(messages.get(2)).contains("U-PAT-30002", "就诊时间" + DAY);
        // Booking again while the admission exists returns type 2 with that admission instead of a
        // new order.
        assertThat(book(false, "P-30002", "502", 1, 0).getJSONObject("data")).containsEntry("type", 2).containsEntry("admId", admId);
    }

    @Test
    void imLoginMessagesAndAccountsOfABookedConsultation() throws Exception {
        // The SDK account is the app code joined to the user id with an underscore, as in
        // EHOS_PATIENT_U-PAT-30001. An unknown user gives code 0.
        String orderId = book(false, "P-30001", "503", 1, 0).getJSONObject("data").getString("orderId");
        String admId = (String) col("SELECT x_id FROM admission WHERE order_id = ?", orderId);
        // Waits for the three booking messages so that getmsg finds all of them.
        im(admId, 3);
        JSONObject login = json("appCode", "EHOS_PATIENT", "userId", "U-PAT-30001");
        assertThat(post("/admission/querysdklogin", login).getJSONObject("data").getString("sdkAccount")).isEqualTo("EHOS_PATIENT_U-PAT-30001");
        assertThat(post("/admission/querysdklogin", login.fluentPut("userId", "U-NOBODY")).getString("code")).isEqualTo("0");
        // busiCode hlzd with the admission id as treatmentId lists those three messages.
        assertThat(post("/admission/getmsg", json("busiCode", "hlzd", "treatmentId", admId)).getJSONArray("data")).hasSize(3);
        // The lookup accepts either an admissionId or an orderId. Each resolves the other side's
        // account, and the doctor side also gets a room number. An empty body is refused.
        assertThat(post("/admission/queryImAccount", json("imAppCode", "EHOS_PATIENT", "admissionId", admId)).getJSONObject("data"))
                .containsEntry("docImAccount", "EHOS_DOCTOR_U-DOC-20004");
        assertThat(post("/admission/queryImAccount", json("imAppCode", "EHOS_DOCTOR", "orderId", orderId)).getJSONObject("data"))
                .containsEntry("patImAccount", "EHOS_PATIENT_U-PAT-30001").extractingByKey("roomNum").isNotNull();
        assertThat(post("/admission/queryImAccount", json()).getString("msg")).isEqualTo("不能admssionId和orderId都为空");
    }

    @Test
    void detailsAndRecordListsOfPatientAndNurse() throws Exception {
        // P6R appears in no other test, so the keyword search and the user's own list each find
        // exactly this one admission.
        String admId = adm("P6R", 9);
        // The picture links to record MR6, so it appears in the detail's pictures list.
        jdbc.update("INSERT INTO patient_medical_picture (x_id, record_id, url) VALUES (?, 'MR6', '/pic/6.png')", admId);
        JSONObject pat = post("/admission/queryPatAdvisoryDetail", json("orderId", "O" + admId)).getJSONObject("data");
        // pay_method WECHAT is shown as 微信, and voStatus echoes the admission status 9.
        assertThat(pat).containsEntry("admId", admId).containsEntry("voStatus", 9).containsEntry("payMethod", "微信")
                .containsEntry("patientName", "陆六丙").containsEntry("organId", "1003");
        assertThat(pat.getJSONArray("pictures")).contains("/pic/6.png");
        assertThat(post("/admission/queryPatAdvisoryDetail", json()).getString("msg")).isEqualTo("就诊记录Id与订单Id不能同时为空");
        // visitedTime 1 and recentAdmId count this admission, the patient's only one with the
        // nurse. currentNum 2 is the count adm set.
        assertThat(post("/admission/queryDocAdvisoryDetail", json("admissionId", admId)).getJSONObject("data")).containsEntry("statusDesc", "待候诊")
                .containsEntry("recentAdmId", admId).containsEntry("visitedTime", 1).containsEntry("tags", "伤口护理").containsEntry("currentNum", 2);
        assertThat(post("/admission/queryDocAdvisoryDetail", json("admissionId", "none")).getString("msg")).isEqualTo("未找到就诊记录");
        JSONArray nurse = post("/admission/queryDocAdvisoryRecord", json("doctorId", "20004", "keyWord", "陆六丙")).getJSONObject("data").getJSONArray("list");
        assertThat(nurse).hasSize(1);
        // The expected age is derived from the ID card's birth date 1990-01-01 with the same
        // Period calculation, so it stays right as time passes.
        assertThat(nurse.getJSONObject(0)).containsEntry("admId", admId).containsEntry("statusDesc", "待候诊")
                .containsEntry("age", Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears());
        JSONArray mine = post("/admission/queryPatAdvisoryRecord", json("userId", "UP6R")).getJSONObject("data").getJSONArray("list");
        assertThat(mine).hasSize(1);
        assertThat(mine.getJSONObject(0)).containsEntry("admId", admId).containsEntry("doctorName", "周护士").containsEntry("organId", "1003");
    }

    @Test
    void reportingForTheConsultationOpensItOnlyOnceTheSlotHasBegun() throws Exception {
        // An order dated 2036-06-06 has a slot that has not begun, so reporting is refused.
        assertThat(call("/admission/patientAdmission", adm("P6", 9, "2036-06-06")).getString("msg")).isEqualTo("未到候诊时间，无法进行候诊报到");
        String admId = adm("P6", 9);
        // Reporting sends a push to the nurse's iOS token carrying the admission id. It also sends
        // one to phone 13800000004 naming the patient.
        assertThat(pushes(() -> call("/admission/patientAdmission", admId))).anyMatch(p -> p.contains("ios-token-20004") && p.contains(admId))
                .anyMatch(p -> p.contains("13800000004") && p.contains("陆六"));
        // The status moves from 9 to 10, the window is reset to 24 hours to match serv_time 24,
        // and reception_time is filled.
        assertThat(jdbc.queryForMap("SELECT status, TIMESTAMPDIFF(HOUR, start_time, end_time) AS hours, reception_time FROM admission WHERE x_id = ?",
                admId)).containsEntry("status", 10).containsEntry("hours", 24L).extractingByKey("reception_time").isNotNull();
        // The welcome message goes to the patient's account UP6.
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("UP6") && m.contains("欢迎您使用护理指导服务"));
    }

    @Test
    void patientCancelsAWaitingConsultationAndGetsTheSlotBack() throws Exception {
        String admId = adm("P-30001", 9);
        // Slot 6004 on 2020-06-07 is the one adm's orders point to, so cancelling should give one
        // place back to it.
        Integer left = (Integer) col("SELECT available_count FROM schedule_record WHERE id = 6004");
        // Cancelling a free order sets status 12. It pushes 您的护理指导已退号 to the patient's WeChat
        // openid and returns the place.
        assertThat(pushes(() -> assertThat(call("/admission/patientbacksource", admId).getString("data")).isEqualTo("取消退号成功")))
                .anyMatch(p -> p.contains("wx-openid-30001") && p.contains("您的护理指导已退号"));
        assertThat(col("SELECT status FROM admission WHERE x_id = ?", admId)).isEqualTo(12);
        assertThat(col("SELECT available_count FROM schedule_record WHERE id = 6004")).isEqualTo(left + 1);
        assertThat(im(admId, 1)).anyMatch(m -> m.contains("您的护理指导已退号"));

        // With an amount above zero, the cancel depends on a refund. When the refund fails, the
        // admission stays at 9 and the slot count stays where it was.
        String paid = adm("P6X", 9);
        jdbc.update("UPDATE orders SET pay_amount = 30 WHERE x_id = ?", "O" + paid); // no deal_seq: the payment centre refuses the refund
        assertThat(call("/admission/patientbacksource", paid).getString("msg")).isEqualTo("退款失败");
        assertThat(col("SELECT status FROM admission WHERE x_id = ?", paid)).isEqualTo(9);
        assertThat(col("SELECT available_count FROM schedule_record WHERE id = 6004")).isEqualTo(left + 1);
    }

    @Test
    void delayIsForConsultationsInProgressAtMostTwice() throws Exception {
        String admId = adm("P6D", 10);
        // Only status 10 can be delayed. Before any delay the query reports a 12-hour maximum and
        // 0 delays used.
        assertThat(call("/admission/timeDelayQuery", admId).getJSONObject("data")).containsEntry("timeMax", 12).containsEntry("timeDelayCurrent", 0);
        JSONObject delay = json("admId", admId, "timeIncrease", 0, "msgIncrease", 0);
        // An increase of 0 hours is refused.
        assertThat(post("/admission/timeDelay", delay).getString("msg")).isEqualTo("延时时间不可0");
        assertThat(post("/admission/timeDelay", delay.fluentPut("timeIncrease", 2)).getString("data")).isEqualTo("延时成功");
        assertThat(post("/admission/timeDelay", delay.fluentPut("timeIncrease", 1)).getString("data")).isEqualTo("延时成功");
        // Two delays succeed, and a third is refused because the limit of two is reached.
        assertThat(post("/admission/timeDelay", delay).getString("msg")).isEqualTo("延长次数已经达到上限，延时失败");
        // 24 hours plus 2 plus 1 gives 27.
        assertThat(col("SELECT TIMESTAMPDIFF(HOUR, start_time, end_time) FROM admission WHERE x_id = ?", admId)).isEqualTo(27L);
        // Once both delays are used, timeMax comes back null.
        assertThat(call("/admission/timeDelayQuery", admId).getJSONObject("data")).containsEntry("timeDelayCurrent", 2).containsEntry("timeMax", null);
        assertThat(im(admId, 4)).filteredOn(m -> m.contains("您已成功给护理延时")).hasSize(2);
        // An admission in status 9 cannot be delayed.
        assertThat(call("/admission/timeDelayQuery", adm("P6W", 9)).getString("msg")).isEqualTo("不可延长的就诊状态");
    }

    @Test
    void medicalOpinionIsStoredAndSentToBoth() throws Exception {
        String admId = adm("P6", 10);
        // The opinion is stored on the admission and sent by IM to both sides, tagged advice.
        post("/admission/medicalopinion", json("admId", admId, "medicalOpinion", "每日换药一次"));
        assertThat(col("SELECT medical_opinion FROM admission WHERE x_id = ?", admId)).isEqualTo("每日换药一次");
        assertThat(im(admId, 2)).hasSize(2).allMatch(m -> m.contains("advice") && m.contains("每日换药一次"));
    }

    @Test
    void nurseRefusesOnlyAWaitingConsultation() throws Exception {
        String admId = adm("P-30001", 9);
        JSONObject refuse = json("admissionId", admId, "message", "排班已满");
        // Refusing pushes 护士拒绝了您的护理指导 to the patient. It sets status 12, stores the message, ends
        // the window at once and sends the message by IM.
        assertThat(pushes(() -> post("/admission/updateRefuseAdm", refuse))).anyMatch(p -> p.contains("wx-openid-30001") && p.contains("护士拒绝了您的护理指导"));
        assertThat(jdbc.queryForMap("SELECT status, message, end_time <= NOW() AS ended FROM admission WHERE x_id = ?", admId))
                .containsEntry("status", 12).containsEntry("message", "排班已满").containsEntry("ended", 1);
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("U-PAT-30001") && m.contains("排班已满"));
        // A second refusal is rejected because the admission can no longer be refused. Unknown and
        // missing ids get their own messages.
        assertThat(post("/admission/updateRefuseAdm", refuse).getString("msg")).isEqualTo("非可拒绝的就诊记录");
        assertThat(post("/admission/updateRefuseAdm", refuse.fluentPut("admissionId", "none")).getString("msg")).isEqualTo("不存在的就诊记录");
        assertThat(post("/admission/updateRefuseAdm", json("message", "排班已满")).getString("msg")).isEqualTo("就诊记录Id不能为空");
        String paid = adm("P6X", 9);
        jdbc.update("UPDATE orders SET pay_amount = 30 WHERE x_id = ?", "O" + paid); // no deal_seq: the payment centre refuses the refund
        // When the refund for a paid refusal fails, the reply is 取消就诊失败 and the status stays at 9.
        assertThat(post("/admission/updateRefuseAdm", refuse.fluentPut("admissionId", paid)).getString("msg")).isEqualTo("取消就诊失败");
        assertThat(col("SELECT status FROM admission WHERE x_id = ?", paid)).isEqualTo(9);
    }

    @Test
    void nurseFinishesAConsultation() throws Exception {
        String admId = adm("P-30001", 10);
        // Finishing pushes 您的护理指导已完成 to the patient, sets status 13 and current_num 0, and
        // messages the nurse.
        assertThat(pushes(() -> call("/admission/updateFinisheAdm", admId))).anyMatch(p -> p.contains("wx-openid-30001") && p.contains("您的护理指导已完成"));
        assertThat(jdbc.queryForMap("SELECT status, current_num FROM admission WHERE x_id = ?", admId)).containsEntry("status", 13).containsEntry("current_num", 0);
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("U-DOC-20004") && m.contains("患者的护理指导"));
    }

    @Test
    void patientEndsAConsultationOnce() throws Exception {
        String admId = adm("P6", 10);
        // The first end returns the new status 13 as text and sets patient_finish. A second call
        // returns no data.
        assertThat(call("/admission/patientEndAdm", admId).getString("data")).isEqualTo("13");
        assertThat(jdbc.queryForMap("SELECT status, current_num, patient_finish FROM admission WHERE x_id = ?", admId))
                .containsEntry("status", 13).containsEntry("current_num", 0).containsEntry("patient_finish", 1);
        assertThat(call("/admission/patientEndAdm", admId).getString("data")).isNull();
    }

    @Test
    void consumingMessagesCountsDownAndAtZeroEndsTheConsultation() throws Exception {
        String admId = adm("P6", 10);
        String row = "SELECT status, current_num FROM admission WHERE x_id = ?";
        // Counting down from adm's current_num of 2: each consume lowers it by one and logs a row
        // in adm_process.
        assertThat(call("/admprocess/query", admId).getJSONObject("data")).containsEntry("currentNum", 2);
        assertThat(call("/admprocess/consume", admId).getJSONObject("data")).containsEntry("currentNum", 1);
        assertThat(jdbc.queryForMap(row, admId)).containsEntry("status", 10).containsEntry("current_num", 1);
        // Reaching 0 sets status 13 and messages that the consultation ended.
        assertThat(call("/admprocess/consume", admId).getJSONObject("data")).containsEntry("currentNum", 0);
        assertThat(jdbc.queryForMap(row, admId)).containsEntry("status", 13).containsEntry("current_num", 0);
        assertThat(jdbc.queryForList("SELECT current_num FROM adm_process WHERE adm_id = ?", Integer.class, admId)).containsOnly(1, 0);
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("您结束了陆六患者的护理指导"));
        // After the end, consume returns no data, while query still reports 0.
        assertThat(call("/admprocess/consume", admId).get("data")).isNull();
        assertThat(call("/admprocess/query", admId).getJSONObject("data")).containsEntry("currentNum", 0);
        assertThat(call("/admprocess/consume", "none").getString("msg")).isEqualTo("未查询到就诊记录");
    }

    @Test
    void videoCallNoticeGoesToImAndTheMiniProgram() throws Exception {
        String admId = adm("P-30001", 10);
        JSONObject video = json("admissionId", admId, "AVRoomID", "R6", "userId", "U-DOC-20004");
        // Without CallSponsor the notice is refused.
        assertThat(post("/inform/videoInterrogation", video).getString("msg")).isEqualTo("邀请者不为空");
        // With CallSponsor, exactly one push goes to the patient's mini-program openid. An IM
        // message tells the patient the session is switched to text guidance.
        assertThat(pushes(() -> post("/inform/videoInterrogation", video.fluentPut("CallSponsor", "U-DOC-20004"))))
                .hasSize(1).allMatch(p -> p.contains("wx-openid-30001") && p.contains("护士向您发起了视频通话"));
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("U-PAT-30001") && m.contains("已为您切换至图文指导咨询模式"));
    }

    @Test
    void remindersGoToPatientOrNurseByPushToAndInterval() throws Exception {
        String admId = adm("P-30001", 10);
        jdbc.update("UPDATE patient SET account_phone = '13900000001' WHERE x_id = 'P-30001'"); // the phone its buy check keeps
        // pushTo picks who is reminded and pushType the interval since the last reply.
        JSONObject seek = json("treatmentId", admId, "pushTo", "EHOS_PATIENT", "pushType", "msg_interval_10_min");
        // The patient at 10 minutes gets a WeChat push and an SMS with code hlzd_sfzwhftx.
        assertThat(pushes(() -> post("/inform/seekMedicalAdvice", seek))).hasSize(2)
                .anyMatch(p -> p.contains("wx-openid-30001") && p.contains("护士已回复您的护理指导")).anyMatch(p -> p.contains("13900000001") && p.contains("hlzd_sfzwhftx"));
        // The patient at 120 minutes gets only the WeChat push.
        assertThat(pushes(() -> post("/inform/seekMedicalAdvice", seek.fluentPut("pushType", "msg_interval_120_min"))))
                .hasSize(1).allMatch(p -> p.contains("护士回复您已超过两小时"));
        // The nurse at 10 minutes gets one iOS push with code xzxwz_sfzwhftx.
        assertThat(pushes(() -> post("/inform/seekMedicalAdvice", seek.fluentPut("pushTo", "EHOS_DOCTOR").fluentPut("pushType", "msg_interval_10_min"))))
                .hasSize(1).allMatch(p -> p.contains("ios-token-20004") && p.contains("xzxwz_sfzwhftx"));
        // The nurse at 120 minutes gets an app push with xzxwz_lxswhftx and an SMS hlzd_lxswhftx
        // to 13800000004.
        assertThat(pushes(() -> post("/inform/seekMedicalAdvice", seek.fluentPut("pushType", "msg_interval_120_min")))).hasSize(2)
                .anyMatch(p -> p.contains("xzxwz_lxswhftx")).anyMatch(p -> p.contains("13800000004") && p.contains("hlzd_lxswhftx"));
        // The IM log carries both the 10-minute and the two-hour wording.
        assertThat(im(admId, 2)).anyMatch(m -> m.contains("超过10分钟")).anyMatch(m -> m.contains("超过两小时"));
        // An admission in status 9 gets no reminder at all.
        assertThat(pushes(() -> post("/inform/seekMedicalAdvice", seek.fluentPut("treatmentId", adm("P-30001", 9))))).isEmpty();
        String noDevice = adm("P-30001", 10);
        jdbc.update("UPDATE orders SET doctor_id = '20003', hospital_id = '1002' WHERE x_id = ?", "O" + noDevice); // a nurse with no login device
        // With no device to push to, nothing is sent, yet the reply still has code 1.
        assertThat(pushes(() -> assertThat(post("/inform/seekMedicalAdvice", seek.fluentPut("treatmentId", noDevice)
                .fluentPut("pushType", "msg_interval_10_min")).getString("code"))
                .isEqualTo("1"))).isEmpty();
    }
}
