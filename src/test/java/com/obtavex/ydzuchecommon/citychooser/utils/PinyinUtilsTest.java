/*
 * Checks getFirstLetter: a Chinese name gives its pinyin initial, a lowercase Latin letter gives
 * the uppercase letter, and "0" or an empty string both give "#".
 */
package com.obtavex.ydzuchecommon.citychooser.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The index letters of the brand list: CarListAdapter passes the server's first letter, or "0" for
 * the hot row.
 */
public class PinyinUtilsTest {

    @Test
    public void theIndexLetterIsThePinyinInitialOrTheLatinLetter() {
        assertEquals("B", PinyinUtils.getFirstLetter("宝马"));
        assertEquals("D", PinyinUtils.getFirstLetter("d"));
        assertEquals("#", PinyinUtils.getFirstLetter("0"));
        assertEquals("#", PinyinUtils.getFirstLetter(""));
    }
}
