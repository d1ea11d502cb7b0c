/*
 * A single test. GET /check_health must answer JSON whose code is the string "1", the same success
 * code the other tests expect.
 */
package com.tormeria.nursingguidance.core;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class CheckHealthTest extends ServiceTestBase {

    @Test
    void checkHealthAnswersSuccessWhileTheDatabaseAnswers() throws Exception {
        mvc.perform(get("/check_health")).andExpect(jsonPath("$.code").value("1"));
    }
}
