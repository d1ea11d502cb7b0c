/*
 * Keys for IM account lookups: a code that tells queries apart, the doctor and patient account
 * kinds, and the IM provider types 1 and 2 as short values.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class ImConstants {
    /**
     * 查询IM账号信息区别字段
     */
    public static final String IM_QUERY_ACCOUNT_CODE = "hlzd";
    /**
     * 查询IM账号类别为医生端
     */
    public static final String IM_DOC_ACCOUNT_NUM = "EHOS_DOCTOR";
    /**
     * 查询IM账号类别为患者端
     */
    public static final String IM_PAT_ACCOUNT_NUM = "EHOS_PATIENT";

    /**
     * IM类别--容联云
     */
    public static final short IM_QUERY_TYPE_CLOOPEN = 1;

    /**
     * IM类别--腾讯云
     */
    public static final short IM_QUERY_TYPE_TENCENT = 2;
}
