/*
 * Payment callback result strings: "fail" on failure and "success" on success.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class PaymentConstants {
    //回调失败
    public static final String CALLBACK_FAILURE = "fail";
    //回调成功
    public static final String CALLBACK_SUCCESS = "success";
}
