/*
 * Tests only the first non-blank character, against the Unicode punctuation category.
 */
package com.obtavex.rentcarqiye.utils;

import java.util.regex.Pattern;

/**
 * 文本匹配
 */
public class MatcherUtil {

    /**
     * \s skips ASCII whitespace only, and \p{P} excludes symbols, so "+5" gives false while "，好"
     * gives true.
     */
    private static final Pattern STARTS_WITH_PUNCTUATION = Pattern.compile("^\\s*\\p{P}[\\s\\S]*");

    /** True when the text (leading blanks ignored) begins with a punctuation mark, ASCII or Chinese. */
    public static boolean isPunctuation(String text) {
        return text != null && STARTS_WITH_PUNCTUATION.matcher(text).matches();
    }
}
