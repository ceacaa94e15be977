/*
 * Input filter that drops emoji from typed or pasted text. When the inserted range has none, it
 * returns null so the edit stands as it is.
 */
package com.tallania.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 评论输入过滤：不允许输入表情符号（emoji）
 */
public class CommentInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Created at the first emoji and seeded with the characters before it; after that it
        // collects only non-emoji characters. "ab😀c" becomes "abc", because both surrogate halves
        // are dropped.
        StringBuilder builder = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (builder == null) {
                    builder = new StringBuilder(source.subSequence(start, i));
                }
            } else if (builder != null) {
                builder.append(c);
            }
        }
        // null表示全部接受
        return builder == null ? null : builder.toString();
    }

    /** 代理对（补充平面字符，大部分emoji）和杂项符号区 */
    private static boolean isEmoji(char c) {
        // 0xFE0F is the emoji variation selector, and 0x200D is the zero-width joiner used to
        // build emoji sequences.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
