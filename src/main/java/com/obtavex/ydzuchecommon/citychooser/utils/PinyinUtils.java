/*
 * Derives the index letter used to group names in the chooser lists, using pinyin4j to read
 * Chinese characters.
 */
package com.obtavex.ydzuchecommon.citychooser.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Index letters for the chooser lists.
 */
public class PinyinUtils {

    /**
     * The upper-case index letter of a name: a Latin first letter as it is, a Chinese first
     * character by the first letter of its (first listed) pinyin reading, e.g. "宝马" gives "B"
     * and "audi" gives "A". An empty name, or one starting with anything else (a digit, "热门"'s
     * placeholder "0"), gives "#".
     */
    public static String getFirstLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        // Only the first non-blank character counts, so leading spaces are ignored.
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // pinyin4j returns null for a character it has no reading for, such as a digit or
        // punctuation. A character with several readings is judged by its first only.
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        if (readings != null && readings.length > 0 && readings[0].length() > 0) {
            char first = readings[0].charAt(0);
            // Guards against a reading that does not start with a plain lower-case letter.
            if (first >= 'a' && first <= 'z') {
                return String.valueOf(Character.toUpperCase(first));
            }
        }
        return "#";
    }
}
