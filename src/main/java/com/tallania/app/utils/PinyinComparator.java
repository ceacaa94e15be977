/*
 * Compares two SortModel entries by sort letter, then by the lowercase pinyin of their names taken
 * from the shared CharacterParser instance.
 */
package com.tallania.app.utils;

import com.tallania.app.bean.SortModel;

import java.util.Comparator;

/**
 * 按首字母A-Z排序，"#"（非字母开头）排在最后；同一字母内按名字的拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Two "#" entries count as equal here and fall through to the names; for example, the
        // letters B, #, A sort as A, B, #.
        int result = other1 ? 0 : o1.getSortLetters().compareTo(o2.getSortLetters());
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getPinyin(o1.getName()).toLowerCase().compareTo(parser.getPinyin(o2.getName()).toLowerCase());
    }
}
