/*
 * Input filter that deletes every regex match from newly typed or pasted text before it reaches
 * the field. By default the pattern is the common CJK ideograph range, and an empty custom pattern
 * falls back to that default.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//输入过滤器 去掉输入中的中文字符（或自定义正则匹配的内容）
public class NoChineseFilter implements InputFilter {
    private Pattern p;

    public NoChineseFilter() {
        p = Pattern.compile("[\u4e00-\u9fa5]");
    }

    public NoChineseFilter(String regEx) {
        if (TextUtils.isEmpty(regEx)) {
            p = Pattern.compile("[\u4e00-\u9fa5]");
        } else {
            p = Pattern.compile(regEx);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence fromPat = "";

        // An empty source is returned as empty text; text with no match is returned unchanged,
        // which accepts the edit as typed.
        if (TextUtils.isEmpty(source)) {
            return fromPat;
        }else if (p != null) {
            Matcher m = p.matcher(source);
            if (m.find()) {
                // Removes every match, so "ab中c" becomes "abc"; the result is a plain String, so
                // spans on the source are dropped.
                fromPat = m.replaceAll("");
                return fromPat;
            }else {
                return source;
            }
        }else {
            return source;
        }
    }
}
