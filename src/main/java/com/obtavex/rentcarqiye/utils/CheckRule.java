/*
 * Validates phone numbers, names and ID numbers against precompiled patterns shared by all calls.
 * Every check returns false for null and trims its input first. The ID check adds a weighted
 * checksum and a strict calendar test on top of its pattern.
 */
package com.obtavex.rentcarqiye.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 输入校验规则：手机号、姓名、身份证号
 */
public class CheckRule {

    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * "•" is accepted as a separator too; a separator can never start, end or follow another
     * separator.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Weights for the first 17 ID digits; they add up to 100, so the weighted sum is at most 900.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11 to give the expected 18th character.
     */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** A mainland mobile number: 11 digits, "1" then 3-9. */
    public static boolean checkTelephone(String tel) {
        return tel != null && TELEPHONE.matcher(tel.trim()).matches();
    }

    /** A Chinese name: Chinese characters only, parts of a transliterated name joined by "·". */
    public static boolean checkName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    /**
     * A resident ID number: 15 digits (birth date yyMMdd at 6) or 17 digits plus the ISO 7064
     * check character (birth date yyyyMMdd at 6). The birth date must be a real day, not in the
     * future; a birth date that cannot be read throws ParseException.
     */
    public static boolean checkIdentificationID(String id) throws ParseException {
        if (id == null) {
            return false;
        }
        id = id.trim();
        String birth;
        if (ID_18.matcher(id).matches()) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The pattern has already ensured these 17 characters are digits, so charAt minus
                // '0' is always 0..9.
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // toUpperCase lets a lowercase x match. For example, a weighted sum of 100 gives 100 %
            // 11 = 1, so the last character must equal ID_CHECK[1].
            if (ID_CHECK[sum % 11] != Character.toUpperCase(id.charAt(17))) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (ID_15.matcher(id).matches()) {
            // The 15-digit form carries only a two-digit year, which is taken as 19xx.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient, so a day like 19990230 throws ParseException instead of rolling into March.
        format.setLenient(false);
        Date date = format.parse(birth);
        // The birth date parses to midnight, so a birth date of today still passes.
        return !date.after(new Date());
    }
}
