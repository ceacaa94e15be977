/*
 * Text helpers for chat messages: a mobile number check, Java-escape decoding of server text, and
 * replacement of bracketed emoji codes with inline images looked up in the application's emoji
 * map.
 */
package com.tallania.app.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.tallania.app.application.mApplication;

import org.apache.commons.lang.StringEscapeUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则相关：手机号校验、表情文本
 */
public class RegexUtils {

    /**
     * Accepts exactly 11 digits that start with 1 followed by a digit from 3 to 9; for example,
     * 13812345678 passes, while 12812345678 and 1381234567 fail.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Matches a bracket pair with at least one non-bracket character inside, so "[[smile]" yields
     * "[smile]" and "[]" never matches.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /** 是否是11位手机号 */
    public static boolean isMobileNumber(String text) {
        return MOBILE_PATTERN.matcher(text).matches();
    }

    /** 还原服务器返回文本中的转义字符（如 \\uXXXX） */
    public static String decodeText(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }

    /** 把文本中的表情代码（如[微笑]）替换为表情图片 */
    public static CharSequence formatText(String text) {
        SpannableString spannable = new SpannableString(text);
        Map<String, Integer> emojiMap = mApplication.getInstance().getEmojiMap();
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        // Codes missing from the emoji map are left as plain text.
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            if (resId != null) {
                Drawable drawable = mApplication.getInstance().getResources().getDrawable(resId);
                // Icons are 20dp converted to pixels, so they scale with screen density.
                int size = DensityUtils.dip2px(mApplication.getInstance(), 20);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
