/*
 * Turns Chinese text into initials for A-Z sorting and search. getPinyin keeps ASCII characters
 * and passes every other character to getFirstLetter. getFirstLetter encodes the character in
 * GB2312, computes its region-position code and finds the range in SECTION_POSITIONS that holds
 * it. The instance holds no state, so the lazily created shared copy can be used from anywhere.
 */
package com.tallania.app.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于好友、圈子按A-Z排序和检索。
 * 按GB2312一级汉字（按拼音排列）的区位码范围取首字母；其它字符原样保留。
 */
public class CharacterParser {

    /** 各首字母在GB2312中的起始区位码，最后一项为一级汉字的结束 */
    private static final int[] SECTION_POSITIONS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 汉字替换为小写拼音首字母，其它字符不变 */
    public String getPinyin(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters below 0x80 are copied as they are, so Latin letters and digits keep their
            // case.
            builder.append(c < 0x80 ? c : getFirstLetter(c));
        }
        return builder.toString();
    }

    private char getFirstLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Characters that do not encode to exactly two GB2312 bytes, such as ones GB2312 cannot
        // map, are returned unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Subtracting 160 from each byte gives the region and the position. Bytes 0xC0 and 0xB0
        // give 32*100 + 16 = 3216, which lies in [3212, 3472) at index 10 and yields 'l'. Codes
        // outside every range stay unchanged.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (code >= SECTION_POSITIONS[i] && code < SECTION_POSITIONS[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return c;
    }
}
