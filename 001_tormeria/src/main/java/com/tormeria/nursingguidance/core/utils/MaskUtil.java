package com.tormeria.nursingguidance.core.utils;

/**
 * 脱敏
 */
public class MaskUtil {

    /**
     * Keeps the first {@code front} and last {@code end} characters and puts '*' for each one between:
     * ("13812345678", 3, 4) gives "138****5678". Null, or text no longer than front + end, is returned as is.
     */
    public static String idMask(String text, int front, int end) {
        if (text == null || text.length() <= front + end) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, front));
        for (int i = front; i < text.length() - end; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - end)).toString();
    }
}
