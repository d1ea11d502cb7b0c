/*
 * Drives the medical-record, question-tag, opinion-template and review endpoints through MockMvc
 * and checks each effect twice: in the JSON reply and directly in the tables through jdbc. The
 * admission helper writes a patient, a paid order and a consultation in progress straight into the
 * database, so the review tests start from a live consultation. The comment helper then posts a
 * review against one of those consultations. What the application sends out (evaluations, IM
 * messages) is read back through the inherited standIn and eventually helpers. Each test uses its
 * own 8- prefixed ids, so its row counts are not affected by other tests.
 */
package com.tormeria.nursingguidance.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

import com.tormeria.nursingguidance.core.common.properties.ProjProperties;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Issue 8: medical records, question tags, opinion templates, reviews. */
class MedicalRecordReviewJobsTest extends ServiceTestBase {

    /**
     * This is the shared Spring bean, so a URL changed on it affects every later call in the
     * context; the test that changes it restores it in a finally block.
     */
    @Autowired
    private ProjProperties projProperties;

    /** a paid order and its consultation (status 10) of a stand-in doctor and a new patient with this ID card */
    private void admission(String id, String doctorId, String patientId, String idcard, String recordId) {
        // INSERT IGNORE keeps an existing patient row, so a second admission for the same patient
        // (8-P3, 8-P4) reuses the first row and its ID card. The user id is always "U-" plus the
        // patient id.
        jdbc.update("INSERT IGNORE INTO patient (x_id, user_id, patient_name, idcard, telphone) VALUES (?, ?, ?, ?, '13900000008')",
                patientId, "U-" + patientId, "患者" + patientId, idcard);
        // The order is "O"+id with deal_seq "D"+id, status 2 and pay_amount 30; findByIdDetails
        // later expects dealSeq "D8-A5", which is read from this order.
        jdbc.update("INSERT INTO orders (x_id, app_code, hospital_name, organ_id, dept_id, dept_name, doctor_id, doctor_name, patient_id,"
                + " user_id, serv_type, status, deal_seq, pay_amount) VALUES (?, 'DEMO_HOSP', '示范互联网医院', '1001', 301, '护理部', ?, '护士', ?, ?, 12, 2, ?, 30)",
                "O" + id, doctorId, patientId, "U-" + patientId, "D" + id);
        // The consultation starts in status 10 with total_num 20 and current_num 15, so the review
        // test can see both values change; recordId may be null for a consultation without a
        // medical record.
        jdbc.update("INSERT INTO admission (x_id, x_create_time, order_id, app_code, organ_id, patient_id, doctor_id, doctor_type, serv_type,"
                + " status, medical_record_id, total_num, current_num) VALUES (?, NOW(), ?, 'DEMO_HOSP', '1001', ?, ?, 1, 12, 10, ?, 20, 15)",
                id, "O" + id, patientId, doctorId, recordId);
    }

    /**
     * The comment helper returns the whole reply rather than its data, so callers can check code
     * and msg. Its fixed tag "专业" later shows up as commentTag in the doctor's consultation view.
     */
    private JSONObject comment(String admId, int doctorScore, int appScore, int servType) throws Exception {
        Map<String, Object> c = new HashMap<>();
        c.put("admId", admId);
        c.put("doctorComment", "耐心");
        c.put("doctorScore", doctorScore);
        c.put("appComment", "方便");
        c.put("appScore", appScore);
        c.put("tagsName", "专业");
        c.put("servType", servType);
        return postJson("/review/addComment", JSON.toJSONString(c));
    }

    /**
     * The parameter is sent as a form parameter rather than a JSON body, for the template
     * endpoints that read request parameters.
     */
    private JSONObject postParam(String path, String name, String value) throws Exception {
        return send(post(path).param(name, value));
    }

    @Test
    void medicalRecordIsStoredWithItsPicturesAndListedForThePatient() throws Exception {
        // The request gives no servType, yet the stored row has 12, and both picture paths become
        // rows of patient_medical_picture linked by the returned recordId.
        JSONObject reply = postJson("/medicalRecord/insert", "{\"patientId\":\"8-P1\",\"question\":\"伤口红肿\",\"description\":\"术后渗液\","
                + "\"medicalPictureList\":[\"/8/a.png\",\"/8/b.png\"]}");
        String recordId = reply.getJSONObject("data").getString("recordId");
        assertThat(jdbc.queryForObject("SELECT serv_type FROM patient_medical_record WHERE x_id = ?", Integer.class, recordId)).isEqualTo(12);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM patient_medical_picture WHERE record_id = ?", Integer.class, recordId)).isEqualTo(2);

        JSONObject details = postJson("/medicalRecord/queryRecordDetails", "{\"recordId\":\"" + recordId + "\"}").getJSONObject("data");
        assertThat(details.getString("description")).isEqualTo("术后渗液");
        assertThat(details.getJSONArray("medicalPictureList").toJavaList(String.class)).containsExactlyInAnyOrder("/8/a.png", "/8/b.png");
        // An unknown record id is answered with code "0" instead of data.
        assertThat(postJson("/medicalRecord/queryRecordDetails", "{\"recordId\":\"8-none\"}").getString("code")).isEqualTo("0");

        JSONArray list = postJson("/medicalRecord/findByPatientIdList", "{\"patientId\":\"8-P1\",\"servType\":12}").getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("recordId")).isEqualTo(recordId);
        assertThat(list.getJSONObject(0).getString("question")).isEqualTo("伤口红肿");
    }

    @Test
    void questionTagsAreTheValidRowsShipped() throws Exception {
        // Status 0 marks the inserted tag as inactive, so it must be left out, while the three
        // named tags already exist in the database.
        jdbc.update("INSERT INTO patient_medical_question (tag_name, status) VALUES ('8-停用标签', 0)");
        JSONArray tags = postJson("/patientMedicalQuestion/queryTagName", "").getJSONArray("data");
        assertThat(tags.toJavaList(JSONObject.class)).extracting(t -> t.getString("tagName"))
                .contains("伤口护理", "造口护理", "用药指导").doesNotContain("8-停用标签");
    }

    @Test
    void opinionTemplatesAreAddedListedChangedAndDeleted() throws Exception {
        // The first template asks for servType 2 and the second gives none, yet both are listed
        // with 12. The third has an empty opinion, is refused with code "0", and leaves only two
        // rows.
        postJson("/medicalopiniontemplate/insert", "{\"doctorId\":\"8-D1\",\"medicalOpinion\":\"每日换药\",\"servType\":2}");
        postJson("/medicalopiniontemplate/insert", "{\"doctorId\":\"8-D1\",\"medicalOpinion\":\"保持干燥\"}");
        assertThat(postJson("/medicalopiniontemplate/insert", "{\"doctorId\":\"8-D1\",\"medicalOpinion\":\"\"}").getString("code")).isEqualTo("0");
        JSONArray list = postParam("/medicalopiniontemplate/getpatientnetinquiryorders", "doctorId", "8-D1").getJSONArray("data");
        assertThat(list).hasSize(2);
        assertThat(list.toJavaList(JSONObject.class)).allMatch(t -> t.getInteger("servType") == 12);
        // The id is numeric and is placed unquoted into the update JSON below.
        String id = list.getJSONObject(0).getString("id");

        assertThat(postJson("/medicalopiniontemplate/update", "{\"id\":" + id + ",\"medicalOpinion\":\"每日换药一次\"}").getString("code")).isEqualTo("1");
        assertThat(postParam("/medicalopiniontemplate/getById", "id", id).getJSONObject("data").getString("medicalOpinion")).isEqualTo("每日换药一次");
        assertThat(postParam("/medicalopiniontemplate/deleteById", "id", id).getString("code")).isEqualTo("1");
        // Deleting the same id a second time returns "0", so the code reports whether a row was
        // actually removed; one of the two templates remains.
        assertThat(postParam("/medicalopiniontemplate/deleteById", "id", id).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM medical_opinion_template WHERE doctor_id = '8-D1'", Integer.class)).isEqualTo(1);
    }

    @Test
    void firstCommentIsStoredAndSentAndFinishesTheConsultationSecondUpdatesIt() throws Exception {
        admission("8-A1", "20001", "8-P2", "110105198503072014", null);
        // A doctorScore of 0 comes back as 5, so a zero score is stored as 5; the app score is 4
        // here.
        JSONObject first = comment("8-A1", 0, 4, 12).getJSONObject("data");
        assertThat(first.getInteger("doctorScore")).isEqualTo(5);
        // The first review finishes the consultation: status goes from 10 to 14, current_num from
        // 15 to 0, and end_time is set.
        Map<String, Object> adm = jdbc.queryForMap("SELECT status, current_num, end_time FROM admission WHERE x_id = '8-A1'");
        assertThat(adm.get("status")).isEqualTo(14);
        assertThat(adm.get("current_num")).isEqualTo(0);
        assertThat(adm.get("end_time")).isNotNull();
        // eventually polls the recorded evaluations until "8-A1" appears, so the test does not
        // depend on when the evaluation is sent. The evaluation carries organ 1001 from the
        // admission and the normalised score 5.
        JSONObject evaluation = JSON.parseArray(eventually("/stand-in/evaluations", "\"8-A1\"")).toJavaList(JSONObject.class).stream()
                .filter(e -> "8-A1".equals(e.getString("admId"))).findFirst().get();
        assertThat(evaluation.getString("organId")).isEqualTo("1001");
        assertThat(evaluation.getInteger("doctorScore")).isEqualTo(5);
        assertThat(JSON.parseObject(standIn("/stand-in/im-messages")).getJSONArray("hlzd/8-A1").toString()).contains("review");

        // The second review updates the same row instead of adding one. doctor_score becomes 3,
        // and the app score sent as 0 is stored as 5 again.
        comment("8-A1", 3, 0, 12);
        Map<String, Object> row = jdbc.queryForMap("SELECT COUNT(*) n, MAX(doctor_score) d, MAX(app_score) a FROM reviews WHERE admid = '8-A1'");
        assertThat(row.get("n")).isEqualTo(1L);
        assertThat(row.get("d")).isEqualTo(3);
        assertThat(row.get("a")).isEqualTo(5);
    }

    @Test
    void commentIsKeptWhileTheEvaluationServiceIsDown() throws Exception {
        admission("8-A7", "20001", "8-P7", "110105198503072014", null);
        String url = projProperties.getSaveEvaluationUrl();
        // Nothing listens on port 1 of localhost, so the evaluation call fails. The review is
        // still accepted with code "1" and the consultation still reaches status 14.
        projProperties.setSaveEvaluationUrl("http://localhost:1/doctor/saveEvaluation");
        try {
            assertThat(comment("8-A7", 5, 5, 12).getString("code")).isEqualTo("1");
        } finally {
            projProperties.setSaveEvaluationUrl(url);
        }
        assertThat(jdbc.queryForObject("SELECT status FROM admission WHERE x_id = '8-A7'", Integer.class)).isEqualTo(14);
    }

    @Test
    void commentsOfAnotherServiceTypeOrAnUnknownConsultationAreRefused() throws Exception {
        assertThat(comment("8-none", 5, 5, 12).getString("msg")).contains("查询无此就诊记录");
        // The same unknown id with servType 2 gets the servType message, not the missing-record
        // message, so the service type is checked before the consultation is looked up.
        assertThat(comment("8-none", 5, 5, 2).getString("msg")).isEqualTo("错误的servType");
        assertThat(postJson("/review/getDoctorCommentList", "{\"doctorId\":\"20002\",\"servType\":2}").getString("msg")).isEqualTo("错误的servType");
    }

    @Test
    void doctorCommentsArePaged() throws Exception {
        // Both consultations belong to doctor 20002 and patient 8-P3, so whichever review lands on
        // page 2 has user U-8-P3.
        admission("8-A2", "20002", "8-P3", "110108199207160048", null);
        admission("8-A3", "20002", "8-P3", "110108199207160048", null);
        comment("8-A2", 4, 4, 12);
        comment("8-A3", 5, 5, 12);
        // pageNum 2 with pageSize 1 asks for the second review; totalCount is checked as at least
        // 2, not as an exact number.
        JSONObject page = postJson("/review/getDoctorCommentList", "{\"doctorId\":\"20002\",\"servType\":12,\"pageNum\":2,\"pageSize\":1}")
                .getJSONObject("data");
        assertThat(page.getLong("totalCount")).isGreaterThanOrEqualTo(2);
        assertThat(page.getJSONArray("commentList")).hasSize(1);
        assertThat(page.getJSONArray("commentList").getJSONObject(0).getString("userId")).isEqualTo("U-8-P3");
    }

    @Test
    void consultationViewsShowThePatientFromTheIdCardAndEarlierConsultations() throws Exception {
        String recordId = postJson("/medicalRecord/insert", "{\"patientId\":\"8-P4\",\"question\":\"造口\"}").getJSONObject("data").getString("recordId");
        // The tags are set in the table directly so that the doctor's view can be checked for
        // "造口护理".
        jdbc.update("UPDATE patient_medical_record SET tags = '造口护理' WHERE x_id = ?", recordId);
        // 8-A4 has no record and gets a review; 8-A5 points at the tagged record. Both must show
        // up in the patient's earlier consultations.
        admission("8-A4", "20001", "8-P4", "110108199207160048", null);
        comment("8-A4", 5, 5, 12);
        admission("8-A5", "20001", "8-P4", "110108199207160048", recordId);
        // The expected age is computed at run time from the birth date behind the ID card passed
        // above, so the assertion holds in any year.
        int age = Period.between(LocalDate.of(1992, 7, 16), LocalDate.now()).getYears();

        JSONObject doctorView = postJson("/medicalRecord/findByIdDetails", "{\"admissionId\":\"8-A5\"}").getJSONObject("data");
        assertThat(postJson("/medicalRecord/findByIdDetails", "{}").getString("msg")).isEqualTo("就诊记录Id不能为空");
        assertThat(doctorView.getJSONObject("patientInfo").getInteger("gender")).isEqualTo(2);
        assertThat(doctorView.getJSONObject("patientInfo").getInteger("age")).isEqualTo(age);
        assertThat(doctorView.getString("dealSeq")).isEqualTo("D8-A5");
        // "李护士" is not the order's doctor_name ("护士"), so the view takes the name from doctor
        // 20001's data.
        assertThat(doctorView.getString("doctorName")).isEqualTo("李护士");
        JSONArray records = doctorView.getJSONArray("medicalRecord");
        assertThat(records.toJavaList(JSONObject.class)).extracting(r -> r.getString("admissionId")).containsExactlyInAnyOrder("8-A4", "8-A5");
        assertThat(records.toString()).contains("造口护理").contains("\"commentTag\":\"专业\"");

        JSONObject patientView = postJson("/medicalRecord/findAdmission", "{\"admissionId\":\"8-A5\"}").getJSONObject("data");
        assertThat(patientView.getInteger("patientGender")).isEqualTo(2);
        assertThat(patientView.getInteger("patientAge")).isEqualTo(age);
        assertThat(patientView.getJSONArray("medicalRecord")).hasSize(2);
        assertThat(postJson("/medicalRecord/findAdmission", "{\"admissionId\":\"8-none\"}").getString("code")).isEqualTo("0");
        // A different patient with the other ID card gets gender 1 and an age from that card's
        // birth date.
        admission("8-A6", "20001", "8-P5", "110105198503072014", null);
        patientView = postJson("/medicalRecord/findAdmission", "{\"admissionId\":\"8-A6\"}").getJSONObject("data");
        assertThat(patientView.getInteger("patientGender")).isEqualTo(1);
        assertThat(patientView.getInteger("patientAge")).isEqualTo(Period.between(LocalDate.of(1985, 3, 7), LocalDate.now()).getYears());
    }
}
