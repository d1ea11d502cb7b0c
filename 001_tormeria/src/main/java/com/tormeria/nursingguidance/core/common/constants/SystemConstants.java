/*
 * Query and third-party constants: "all" and -1 mean "select all" for string and integer filters.
 * Third-party status codes are strings, "1" for success and "-1" for a failed request. It also
 * holds the application code and the channel code.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class SystemConstants {

    /**
     * 查询全部选项的字符串值
     */
    public static final String SELECT_ALL_OPTION_STRING_VALUE = "all";

    /**
     * 查询全部选项的整数值
     */
    public static final Integer SELECT_ALL_OPTION_INTEGER_VALUE = -1;

    /**
     * 第三方返回 成功状态码
     */
    public static final String CODE_COMMON_SUCCESS_STATUS = "1";

    /**
     * 第三方请求接口失败状态码
     */
    public static final String CODE_COMMON_FAILED_STATUS = "-1";

    /***
     * 应用编码
     */
    public static final String APP_CODE = "ZRYH";
    /**
     * 渠道编码
     */
    public static final String CHANNEL_CODE = "DOCTOR_NETINQUIRY";


}
