package com.tallania.app.utils;

import com.tallania.app.AppTestCase;
import com.tallania.app.bean.SortModel;
import com.tallania.app.bean.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The A–Z lists of circle members: Chinese names under their pinyin initial, names without a letter ('#') last. */
public class PinyinComparatorTest extends AppTestCase {

    @Test
    public void sortsChineseNamesAToZWithOthersLast() {
        // The names mix Chinese, a Latin name and one starting with a digit, which has no letter
        // and so sorts under '#'.
        String[] names = {"9班", "王芳", "李明", "bob", "赵强", "阿强"};
        ArrayList<User> users = new ArrayList<User>();
        for (String name : names) {
            User user = new User();
            user.setUserName(name);
            users.add(user);
        }
        ArrayList<SortModel> list = User.toChangeSortModel(users, CharacterParser.getInstance());
        Collections.sort(list, new PinyinComparator());

        StringBuilder order = new StringBuilder();
        for (SortModel model : list) {
            order.append(model.getSortLetters()).append(model.getName()).append(' ');
        }
        // Each entry is its letter, its name and a space, so the string ends in a space. The Latin
        // "bob" goes under capital B.
        assertEquals("A阿强 Bbob L李明 W王芳 Z赵强 #9班 ", order.toString());
        // the local search matches the typed initials
        assertEquals("lm", CharacterParser.getInstance().getPinyin("李明"));
    }
}
