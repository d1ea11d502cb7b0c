/*
 * Shared Integer constants: a status pair where 0 is invalid and 1 is valid, plus the values 20, 5
 * and 12.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class CommonConstants {
    public static final Integer STATUS_INVALID = 0;
    public static final Integer STATUS_VALID = 1;

    public static final Integer PAGE_SIZE = 20;
    public static final Integer SATISFACTION = 5;
    public static final Integer TIMEMAX = 12;

}
