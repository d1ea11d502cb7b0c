/*
 * Tests the order lifecycle: patient, doctor and manager order lists, cancelling unpaid orders,
 * the doctor's view of a patient's history, payment and refund requests with their payment-centre
 * callbacks, and refunds started by doctors or managers. The helpers must run in order: patient,
 * then order, then admission. order() and admission() use INSERT ... SELECT and copy their fields
 * from the row created before. Calls that leave the application are checked through the recording
 * endpoints read by standIn and imMessages, and database state through jdbc.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Issue 7: order lists, cancelling, patient history, payment and refunds, the manager's order views. */
class OrderPayJobsTest extends ServiceTestBase {

    private void patient(String id, String userId) {
        // Every patient shares one ID card and the phone 13900000007, which the manager list shows
        // masked as 139****0007. INSERT IGNORE lets two tests create the same patient.
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name, idcard, card_no, telphone) VALUES (?, ?, ?, '110105198503072014', ?, '13900000007')",
                id, userId, "患者" + id, "C" + id);
        // The medical record gets id "R"+patient id and the question "伤口怎么换药", which the history
        // and manager detail views return.
        jdbc.update("INSERT IGNORE INTO patient_medical_record (x_id, x_create_time, patient_id, description, question, tags, serv_type)"
                + " VALUES (?, NOW(), ?, '术后伤口渗液', '伤口怎么换药', '伤口护理', 12)", "R" + id, id);
    }

    /** a nursing-guidance order (30.00) of the patient's user, with both hospital_id and organ_id, and the patient's record */
    private void order(String id, String doctorId, String patientId, String hospitalId, int status) {
        // Because this is INSERT ... SELECT from patient, a missing patient means no order is
        // inserted and no error is raised. hospital_id and organ_id both take hospitalId.
        // order_seq is "S"+id and deal_seq "D"+id. The schedule is 2030-01-07 range 1 in dept 301,
        // which matches the slot rows of the cancel test.
        jdbc.update("INSERT INTO orders (x_id, x_create_time, app_code, hospital_id, hospital_name, organ_id, dept_id, dept_name, doctor_id,"
                + " doctor_name, doctor_type, patient_id, user_id, idcard, medical_record_id, serv_type, status, order_seq, deal_seq, pay_method,"
                + " pay_price, pay_amount, schedule_date, schedule_range, schedule_record_date, serv_time, total_num)"
                + " SELECT ?, NOW(), 'DEMO_HOSP', ?, '示范互联网医院', ?, 301, '护理部', ?, '护士七号', 1, x_id, user_id, idcard, ?, 12, ?, ?, ?,"
                + " 'WECHAT', 30, 30, '2030-01-07', 1, '2030-01-07 08:00-12:00', 24, 20 FROM patient WHERE x_id = ?",
                id, hospitalId, hospitalId, doctorId, "R" + patientId, status, "S" + id, "D" + id, patientId);
    }

    /** the order's consultation, created (as is the order) daysAgo */
    private void admission(String id, String orderId, int status, int daysAgo) {
        // The order is backdated first, so the INSERT ... SELECT below copies the shifted
        // x_create_time into the admission's create, start and end times. With daysAgo 3, all four
        // times are three days back.
        jdbc.update("UPDATE orders SET x_create_time = NOW() - INTERVAL ? DAY WHERE x_id = ?", daysAgo, orderId);
        jdbc.update("INSERT INTO admission (x_id, x_create_time, order_id, app_code, organ_id, patient_id, doctor_id, doctor_type, serv_type,"
                + " status, medical_record_id, serv_time, total_num, current_num, start_time, end_time) SELECT ?, x_create_time, x_id, app_code,"
                + " organ_id, patient_id, doctor_id, 1, 12, ?, medical_record_id, 24, 20, 18, x_create_time, x_create_time FROM orders WHERE x_id = ?",
                id, status, orderId);
    }

    /** POSTs the key/value pairs as JSON */
    private JSONObject post(String path, Object... kv) throws Exception {
        // Even positions of kv are keys and odd positions are values, which is why tests replace a
        // value by index (notice[9], refund[3], query[9]).
        return postJson(path, json(kv));
    }

    private static List<String> ids(JSONArray rows, String key) {
        // A null array gives null rather than an empty list, so assertions can tell a missing data
        // field from an empty result.
        return rows == null ? null : rows.stream().map(r -> ((JSONObject) r).getString(key)).collect(Collectors.toList());
    }

    private Object column(String sql, Object... args) {
        // Object.class keeps the driver's own type: COUNT(*) comes back as a Long, hence the 1L
        // comparisons.
        return jdbc.queryForObject(sql, Object.class, args);
    }

    private JSONArray patientList(String statusNum) throws Exception {
        return post("/order/patientNetinquiryList", "userId", "U7-L", "statusNum", statusNum).getJSONArray("data");
    }

    @Test
    void patientOrderListFiltersByStatus() throws Exception {
        patient("P7-L", "U7-L");
        order("O7L-1", "20001", "P7-L", "1001", 1);
        order("O7L-2", "20001", "P7-L", "1001", -1);
        order("O7L-3", "20001", "P7-L", "1001", 2);
        admission("A7L-3", "O7L-3", 10, 1);
        order("O7L-4", "20001", "P7-L", "1001", 2);
        admission("A7L-4", "O7L-4", 14, 2);

        // An empty statusNum applies no filter and returns all four orders.
        assertThat(ids(patientList(""), "orderId")).containsExactlyInAnyOrder("O7L-1", "O7L-2", "O7L-3", "O7L-4");
        JSONObject toPay = patientList("1").getJSONObject(0);
        assertThat(patientList("1")).hasSize(1);
        assertThat(toPay.getString("orderId")).isEqualTo("O7L-1");
        assertThat(toPay.getString("expiredTime")).isNotNull();
        // The title "主管护师" is not in any inserted row, so it comes from the nurse's own data.
        assertThat(toPay.getString("titleName")).isEqualTo("主管护师");
        assertThat(toPay.getString("patientName")).isEqualTo("患者P7-L");
        assertThat(ids(patientList("-1"), "orderId")).containsExactly("O7L-2");
        // Filter 10 matches the consultation status and is checked by admId.
        assertThat(ids(patientList("10"), "admId")).containsExactly("A7L-3");
        // Filter 13 also returns the consultation in status 14, and voStatus reports that 14.
        JSONArray finished = patientList("13");
        assertThat(ids(finished, "orderId")).containsExactly("O7L-4");
        assertThat(finished.getJSONObject(0).getInteger("voStatus")).isEqualTo(14);
        // An unrecognised status such as 9 gives no data field at all.
        assertThat(patientList("9")).isNull();
    }

    @Test
    void doctorOrderListCountsAndFilters() throws Exception {
        patient("P7-D", "U7-D");
        for (int i = 1; i <= 3; i++) {
            order("O7D-" + i, "7001", "P7-D", "1001", 2);
        }
        // The consultations are created 0, 2 and 3 days ago with statuses 10, 13 and 14.
        admission("A7D-1", "O7D-1", 10, 0);
        admission("A7D-2", "O7D-2", 13, 2);
        admission("A7D-3", "O7D-3", 14, 3);

        // admStatus -1 means no status filter; the expected order A7D-1, A7D-2, A7D-3 is newest
        // first.
        JSONObject all = post("/order/doctorNetinquiryList", "doctorId", "7001", "servType", 12, "admStatus", -1, "organId", "1001").getJSONObject("data");
        assertThat(all.getInteger("total")).isEqualTo(3);
        assertThat(ids(all.getJSONArray("list"), "admId")).containsExactly("A7D-1", "A7D-2", "A7D-3");
        // Filter 13 returns both finished consultations, the 13 and the 14, and appCode "all" does
        // not narrow the result.
        JSONObject finished = post("/order/doctorNetinquiryList", "doctorId", "7001", "servType", 12, "admStatus", 13, "organId", "1001",
                "appCode", "all").getJSONObject("data");
        assertThat(ids(finished.getJSONArray("list"), "admId")).containsExactly("A7D-2", "A7D-3");
        // Only A7D-1 was created today, and its status 10 is described as "咨询中".
        JSONObject today = post("/order/doctorNetinquiryList", "doctorId", "7001", "servType", -1, "admStatus", -1, "organId", "1001",
                "dateSelection", java.time.LocalDate.now().toString()).getJSONObject("data");
        assertThat(today.getInteger("total")).isEqualTo(1);
        assertThat(today.getJSONArray("list").getJSONObject(0).getString("voDesc")).isEqualTo("咨询中");
        assertThat(post("/order/doctorNetinquiryList", "doctorId", "7001", "servType", 12, "admStatus", -1).getString("msg")).isEqualTo("执业机构不能为空");
    }

    @Test
    void onlyAnUnpaidOrderIsCancelledAndItsSlotGivenBack() throws Exception {
        // the nurse's slots of that time in two departments
        jdbc.update("INSERT INTO schedule_record (organ_id, doctor_id, dept_id, available_count, reg_fee, schedule_date, schedule_range, status,"
                + " app_code) VALUES ('1001', '7002', '301', 2, 30, '2030-01-07', 1, 1, 'DEMO_HOSP'), ('1001', '7002', '302', 2, 30, '2030-01-07', 1, 1, 'DEMO_HOSP')");
        patient("P7-C", "U7-C");
        order("O7C-1", "7002", "P7-C", "1001", 1);
        // The concatenation lists available_count by dept_id and starts as "2,2"; only dept 301,
        // the order's department, must change.
        String slots = "SELECT GROUP_CONCAT(available_count ORDER BY dept_id) FROM schedule_record WHERE doctor_id = '7002'";

        // Cancelling sets the order to -1 and gives one slot back to dept 301: "3,2".
        assertThat(post("/order/cancelOrder", "orderId", "O7C-1", "dealSeq", "DO7C-1", "servType", 12).getString("data")).isEqualTo("取消订单成功");
        assertThat(column("SELECT status FROM orders WHERE x_id = 'O7C-1'")).isEqualTo(-1);
        assertThat(column(slots)).isEqualTo("3,2");
        // A second cancel of the now cancelled order is refused and gives no second slot back.
        assertThat(post("/order/cancelOrder", "orderId", "O7C-1", "dealSeq", "DO7C-1", "servType", 12).getString("msg"))
                .isEqualTo("非待支付状态的订单，取消订单失败");
        assertThat(column(slots)).isEqualTo("3,2");

        order("O7C-2", "7002", "P7-C", "1001", 1);
        // With no slot row on the new date, the cancel fails and the order stays unpaid, so the
        // status change does not happen without a slot to return.
        jdbc.update("UPDATE orders SET schedule_date = '2030-01-08' WHERE x_id = 'O7C-2'"); // no slot that day
        assertThat(post("/order/cancelOrder", "orderId", "O7C-2", "dealSeq", "DO7C-2", "servType", 12).getString("msg")).isEqualTo("取消订单失败");
        assertThat(column("SELECT status FROM orders WHERE x_id = 'O7C-2'")).isEqualTo(1);
    }

    @Test
    void doctorSeesThePatientsFinishedConsultations() throws Exception {
        patient("P7-H", "U7-H");
        // Both pictures belong to the patient's record "RP7-H" and must come back in this order.
        jdbc.update("INSERT INTO patient_medical_picture (x_id, x_create_time, record_id, url) VALUES ('7H-1', NOW(), 'RP7-H', '/7/a.png'),"
                + " ('7H-2', NOW(), 'RP7-H', '/7/b.png')");
        for (int i = 1; i <= 3; i++) {
            order("O7H-" + i, "20001", "P7-H", "1001", 2);
            // The three consultations are created 1, 2 and 3 days ago with statuses 13, 14 and 10.
            // Only the finished two are listed, newest first, and A7H-3 in status 10 is left out.
            admission("A7H-" + i, "O7H-" + i, new int[] {13, 14, 10}[i - 1], i);
        }
        jdbc.update("UPDATE admission SET medical_opinion = '每日换药' WHERE x_id = 'A7H-1'");

        JSONArray list = post("/order/queryDocPatientIdHistoryList", "patientId", "P7-H").getJSONArray("data");
        assertThat(ids(list, "admissionId")).containsExactly("A7H-1", "A7H-2");
        assertThat(list.getJSONObject(0).getString("medicalOpinion")).isEqualTo("每日换药");
        // The detail combines the record's question, the order's doctor_name and the record's
        // pictures.
        JSONObject detail = post("/order/queryDocPatientIdHistoryDetail", "admissionId", "A7H-1").getJSONObject("data");
        assertThat(detail.getString("question")).isEqualTo("伤口怎么换药");
        assertThat(detail.getString("doctorName")).isEqualTo("护士七号");
        assertThat(detail.getJSONArray("pictures")).containsExactly("/7/a.png", "/7/b.png");
    }

    @Test
    void payOrderStaysUnpaidUntilThePaymentCentreCallsBack() throws Exception {
        patient("P-30001", "U-PAT-30001");
        order("O7P-1", "20001", "P-30001", "1001", 1);

        assertThat(post("/pay/paycalls", "payChannel", "WECHAT", "payType", "MINI").getString("msg")).isEqualTo("商户订单号不能为空");
        // paycalls registers the payment with the payment centre and reports UNPAID with the
        // order's 30.00, but the order itself stays in status 1 until a callback arrives.
        JSONObject pending = post("/pay/paycalls", "payChannel", "WECHAT", "payType", "MINI", "outTradeNo", "O7P-1", "userSign", "wx").getJSONObject("data");
        assertThat(pending.getString("status")).isEqualTo("UNPAID");
        assertThat(pending.getBigDecimal("totalAmount")).isEqualByComparingTo("30");
        assertThat(standIn("/stand-in/pay-orders")).contains("O7P-1");
        assertThat(column("SELECT status FROM orders WHERE x_id = 'O7P-1'")).isEqualTo(1);

        // Index 9 of notice is totalAmount; 29.99 differs from pay_amount 30, so the callback is
        // refused and nothing changes.
        Object[] notice = {"outTradeNo", "O7P-1", "dealTradeNo", "DEAL7P", "tradeNo", "BANK7P", "payTime", "2030-01-06 10:00:00", "totalAmount", 29.99};
        assertThat(post("/pay/callbackWhilePaySuccess", notice).getString("data")).isEqualTo("fail");
        assertThat(column("SELECT status FROM orders WHERE x_id = 'O7P-1'")).isEqualTo(1);
        notice[9] = 30;
        // A matching amount marks the order paid (status 2) and overwrites deal_seq with
        // dealTradeNo. It also creates a consultation in status 9 whose current_num equals the
        // order's total_num of 20.
        assertThat(post("/pay/callbackWhilePaySuccess", notice).getString("data")).isEqualTo("success");
        assertThat(jdbc.queryForMap("SELECT status, deal_seq, bank_trade_no, pay_time FROM orders WHERE x_id = 'O7P-1'")).containsEntry("status", 2)
                .containsEntry("deal_seq", "DEAL7P").containsEntry("bank_trade_no", "BANK7P").extractingByKey("pay_time").isNotNull();
        Map<String, Object> admission = jdbc.queryForMap("SELECT x_id, status, current_num FROM admission WHERE order_id = 'O7P-1'");
        assertThat(admission).containsEntry("status", 9).containsEntry("current_num", 20);
        String admId = (String) admission.get("x_id");
        // The new consultation gets an IM session and three messages.
        assertThat(standIn("/stand-in/im-sessions")).contains(admId);
        assertThat(imMessages(admId, 3)).hasSize(3);
        // a second callback finds the order paid already
        assertThat(post("/pay/callbackWhilePaySuccess", notice).getString("data")).isEqualTo("fail");
        assertThat(column("SELECT COUNT(*) FROM admission WHERE order_id = 'O7P-1'")).isEqualTo(1L);
    }

    @Test
    void refundIsAskedOfThePaymentCentreAndItsCallbackMarksTheOrder() throws Exception {
        patient("P7-R", "U7-R");
        order("O7R-1", "20001", "P7-R", "1001", 2);
        order("O7R-2", "20001", "P7-R", "1001", 1);

        // The refund request is accepted and recorded by the payment centre, but the order is
        // marked only by the refund callback.
        assertThat(post("/pay/refundcalls", "payChannel", "WECHAT", "outTradeNo", "O7R-1", "dealTradeNo", "DO7R-1").getString("code")).isEqualTo("1");
        assertThat(standIn("/stand-in/refunds")).contains("O7R-1");
        assertThat(post("/pay/refundcalls", "payChannel", "WECHAT", "dealTradeNo", "DO7R-1").getString("msg")).isEqualTo("商户订单号不能为空");
        // A refund callback fails for an order that is not paid (O7R-2 is in status 1) and for an
        // amount other than 30. Only the matching call sets status 3 and refund_time.
        assertThat(post("/pay/callbackRefundPaySuccess", "outTradeNo", "O7R-2", "totalAmount", 30).getString("data")).isEqualTo("fail");
        assertThat(post("/pay/callbackRefundPaySuccess", "outTradeNo", "O7R-1", "totalAmount", 3).getString("data")).isEqualTo("fail");
        assertThat(post("/pay/callbackRefundPaySuccess", "outTradeNo", "O7R-1", "totalAmount", 30, "refundTime", "2030-01-08 09:00:00")
                .getString("data")).isEqualTo("success");
        assertThat(jdbc.queryForMap("SELECT status, refund_time FROM orders WHERE x_id = 'O7R-1'")).containsEntry("status", 3).extractingByKey("refund_time").isNotNull();
        assertThat(column("SELECT status FROM orders WHERE x_id = 'O7R-2'")).isEqualTo(1);
    }

    @Test
    void doctorRefundChecksTheAccountFirst() throws Exception {
        patient("P-30001", "U-PAT-30001");
        order("O7N-1", "20001", "P-30001", "1001", 2);
        admission("A7N-1", "O7N-1", 10, 0);
        // Index 3 of refund is admissionId and the last entry is the password; later steps change
        // these by index.
        Object[] refund = {"accountCode", "13800000001", "admissionId", "A7N-1", "reason", "需线下就医", "accountId", "ACC-20001",
            "needCheckPw", true, "appCode", "DEMO_HOSP", "channelCode", "DOCTOR_IOS", "password", "wrong"};

        // With a wrong password, nothing changes: the consultation stays in status 10 and no
        // refund is requested.
        assertThat(post("/pay/doctor/allRefund", refund).getString("msg")).isEqualTo("登录密码输入错误");
        assertThat(column("SELECT status FROM admission WHERE x_id = 'A7N-1'")).isEqualTo(10);
        assertThat(standIn("/stand-in/refunds")).doesNotContain("O7N-1");

        // Pushes are counted first, so the new push is the one at index pushes.
        int pushes = JSON.parseArray(standIn("/stand-in/pushes")).size();
        refund[refund.length - 1] = "nurse20001";
        // With the right password, the consultation goes to status 12 with the reason as remark. A
        // refund is requested, a push goes to the patient, and two IM messages are sent.
        assertThat(post("/pay/doctor/allRefund", refund).getString("data")).isEqualTo("申请退款成功");
        assertThat(jdbc.queryForMap("SELECT status, x_remark FROM admission WHERE x_id = 'A7N-1'"))
                .containsEntry("status", 12).containsEntry("x_remark", "需线下就医");
        assertThat(standIn("/stand-in/refunds")).contains("O7N-1");
        assertThat(JSON.parseArray(standIn("/stand-in/pushes")).getJSONObject(pushes).getString("receiver")).isEqualTo("wx-openid-30001");
        assertThat(imMessages("A7N-1", 2)).hasSize(2);

        order("O7N-2", "20001", "P-30001", "1001", 2);
        admission("A7N-2", "O7N-2", 10, 0);
        // Without a deal_seq the refund is refused with "缺少平台订单号", and the consultation stays in
        // status 10, so its status changes only after the refund request succeeds.
        jdbc.update("UPDATE orders SET deal_seq = NULL WHERE x_id = 'O7N-2'"); // the payment centre refuses its refund
        refund[3] = "A7N-2";
        assertThat(post("/pay/doctor/allRefund", refund).getString("msg")).isEqualTo("缺少平台订单号");
        assertThat(column("SELECT status FROM admission WHERE x_id = 'A7N-2'")).isEqualTo(10);
    }

    @Test
    void managerListsOrdersPagedWithTotalsAndShowsOne() throws Exception {
        patient("P7-M", "U7-M");
        jdbc.update("INSERT INTO patient_medical_picture (x_id, x_create_time, record_id, url) VALUES ('7M-1', NOW(), 'RP7-M', '/7/m.png')");
        int[] statuses = {13, 14, 10};
        for (int i = 1; i <= 3; i++) {
            // Hospital 7007 is used only here. The consultations with statuses 13, 14 and 10 are
            // created 3, 2 and 1 days ago, so O7M-3 is the newest.
            order("O7M-" + i, "20001", "P7-M", "7007", 2);
            admission("A7M-" + i, "O7M-" + i, statuses[i - 1], 4 - i);
        }
        // Index 9 of query is pageNum.
        Object[] query = {"appCode", "DEMO_HOSP", "hospitalId", "7007", "serviceType", 12, "pageSize", 2, "pageNum", 1};

        JSONObject first = post("/manager/order/getMgrOrderList", query).getJSONObject("data");
        // Page 1 of size 2 holds the two newest orders, O7M-3 then O7M-2, out of 3.
        assertThat(ids(first.getJSONObject("pageResult").getJSONArray("content"), "orderId")).containsExactly("O7M-3", "O7M-2");
        assertThat(first.getJSONObject("pageResult").getInteger("total")).isEqualTo(3);
        assertThat(first.getJSONObject("pageResult").getJSONArray("content").getJSONObject(0).getString("patientPhone")).isEqualTo("139****0007");
        JSONObject totals = first.getJSONObject("orderTotalVo");
        // counts covers all three orders, while only two of them at 30.00 each enter the paid sum
        // and count.
        assertThat(totals.getBigDecimal("sumPayAmount")).isEqualByComparingTo("60");
        assertThat(totals.getInteger("countPayAmount")).isEqualTo(2);
        assertThat(totals.getInteger("counts")).isEqualTo(3);
        query[9] = 2;
        assertThat(ids(post("/manager/order/getMgrOrderList", query).getJSONObject("data").getJSONObject("pageResult").getJSONArray("content"),
                "orderId")).containsExactly("O7M-1");
        query[9] = 1;
        // The first six entries keep the filters, paging is left at its defaults, and dateType 2
        // returns only A7M-2 and A7M-1 (statuses 14 and 13), newest first.
        JSONObject finished = post("/manager/order/getMgrOrderList", query[0], query[1], query[2], query[3], query[4], query[5], "dateType", 2)
                .getJSONObject("data").getJSONObject("pageResult");
        assertThat(ids(finished.getJSONArray("content"), "admId")).containsExactly("A7M-2", "A7M-1");

        JSONObject detail = post("/manager/order/getMgrOrderDetail", "admId", "A7M-1").getJSONObject("data");
        assertThat(detail.getString("orderSeq")).isEqualTo("SO7M-1");
        // The ID card is masked except for its first six and last three characters.
        assertThat(detail.getString("idCard")).isEqualTo("110105*********014");
        assertThat(detail.getInteger("admStatus")).isEqualTo(13);
        JSONObject record = post("/manager/order/queryRecordByOrderId", "admId", "A7M-1").getJSONObject("data");
        assertThat(record.getString("question")).isEqualTo("伤口怎么换药");
        assertThat(record.getJSONArray("picUrls")).containsExactly("/7/m.png");
        // An unknown consultation id is answered with code "0".
        assertThat(post("/manager/order/queryRecordByOrderId", "admId", "7-none").getString("code")).isEqualTo("0");
    }

    @Test
    void managerRefundsWithinFortyDaysOnly() throws Exception {
        patient("P7-G", "U7-G");
        order("O7G-1", "20001", "P7-G", "1001", 2);
        // The consultations were created 41 and 40 days ago: 40 is still inside the refund window
        // and 41 is outside it.
        admission("A7G-1", "O7G-1", 13, 41);
        order("O7G-2", "20001", "P7-G", "1001", 2);
        admission("A7G-2", "O7G-2", 13, 40);

        assertThat(post("/manager/advisory/mangerRefund", "admId", "A7G-1", "reason", "过期").getString("msg")).isEqualTo("不在有效退款日期内（40天）");
        assertThat(column("SELECT status FROM admission WHERE x_id = 'A7G-1'")).isEqualTo(13);
        // The accepted refund sets status 12 with the reason as remark, and only O7G-2 reaches the
        // payment centre.
        assertThat(post("/manager/advisory/mangerRefund", "admId", "A7G-2", "reason", "管理员退款").getString("data")).isEqualTo("退款成功");
        assertThat(jdbc.queryForMap("SELECT status, x_remark FROM admission WHERE x_id = 'A7G-2'"))
                .containsEntry("status", 12).containsEntry("x_remark", "管理员退款");
        assertThat(standIn("/stand-in/refunds")).contains("O7G-2").doesNotContain("O7G-1");
    }
}
