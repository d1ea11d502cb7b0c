package com.tormeria.nursingguidance.core.utils;

import com.tormeria.nursingguidance.core.common.enums.GenderEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

/**
 * Age and gender from a Chinese ID card number: 18 digits (birth date at 7-14, gender digit 17) or the
 * legacy 15 (birth date yyMMdd at 7-12 in the 1900s, gender digit 15). An odd gender digit is male.
 */
public class IDCardUtil {

    private static LocalDate birthday(String idCard) throws ParseException {
        String birth;
        if (idCard != null && idCard.length() == 18) {
            birth = idCard.substring(6, 14);
        } else if (idCard != null && idCard.length() == 15) {
            birth = "19" + idCard.substring(6, 12);
        } else {
            throw new ParseException("身份证号应为15或18位: " + idCard, 0);
        }
        return parse(birth, "yyyyMMdd");
    }

    private static LocalDate parse(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        return format.parse(text).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Integer age(LocalDate birthday) {
        return Period.between(birthday, LocalDate.now()).getYears();
    }

    /** Full years of age; a number of the wrong length or with a bad birth date throws ParseException. */
    public static Integer getAge(String idCard) throws ParseException {
        return age(birthday(idCard));
    }

    /** As getAge, but null for a number that cannot be read. */
    public static Integer getAgeByIdCard(String idCard) {
        try {
            return getAge(idCard);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Full years of age from a birth date in the given pattern; null when blank or unreadable. */
    public static Integer getAgeByBirthDates(String birthDates, String pattern) {
        if (birthDates == null || birthDates.trim().isEmpty()) {
            return null;
        }
        try {
            return age(parse(birthDates.trim(), pattern));
        } catch (ParseException e) {
            return null;
        }
    }

    /** GenderEnum desc ("男"/"女"), or null for a number of the wrong length. */
    public static String getGender(String idCard) {
        if (idCard == null || (idCard.length() != 18 && idCard.length() != 15)) {
            return null;
        }
        int digit = idCard.charAt(idCard.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? GenderEnum.MALE.getDesc() : GenderEnum.FEMALE.getDesc();
    }
}
