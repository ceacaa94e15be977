/*
 * Wires the filter bars and headers on list pages. For each box, bindFilter builds a
 * FilterSelectHandler, which updates the box and forwards the choice to the page handler. It also
 * builds a FilterClickListener, which opens the popup with that handler. The name and key lists
 * come in parallel pairs with matching indices, so a choice's position in a names list picks its
 * request value from the keys list.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * 列表页的筛选条（年级/科目/排序/类型）：点击筛选框弹出ConditionQueryPopup，
 * 选中后把选中项写到筛选框上，再通知页面的Handler重新加载（msg.what为筛选类型，msg.obj为选中项）。
 */
public class FilterUtils {

    /**
     * 绑定一个筛选框
     *
     * @param filterBox  筛选框
     * @param otherBoxes 同一筛选条上的其它筛选框（打开时收起它们）
     * @param conditions 可选项
     * @param handler    页面的Handler，选中后收到消息
     * @param type       筛选类型：1年级，2科目，3排序，4类型，5排序（题库）
     */
    public static void bindFilter(CheckBox filterBox, CheckBox[] otherBoxes, ArrayList<String> conditions,
                                  Handler handler, LoadingDialog loadingDialog, int type, Context context) {
        // Each box gets its own select handler, so the forwarded message carries this box's type.
        FilterSelectHandler selectHandler = new FilterSelectHandler(filterBox, handler, type);
        // The other boxes are copied, so later changes to the caller's array do not reach this
        // listener.
        filterBox.setOnClickListener(new FilterClickListener(filterBox, otherBoxes.clone(), conditions,
                selectHandler, context));
    }

    /** 标题栏：左边返回，右边搜索（带上当前的年级和科目） */
    public static void bindHeader(ImageView backButton, ImageView searchButton, Fragment fragment,
                                  CheckBox gradeBox, CheckBox subjectBox) {
        backButton.setOnClickListener(new HeaderBackClickListener(fragment));
        searchButton.setOnClickListener(new HeaderSearchClickListener(fragment, gradeBox, subjectBox));
    }

    /** 排序的显示名，与getSortKeys一一对应 */
    public static ArrayList<String> getSortNames(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(context.getResources().getString(R.string.all_condition));
        names.add("最热");
        names.add("最新");
        return names;
    }

    /** 排序参数sortkey：默认、按热度、按时间 */
    public static ArrayList<String> getSortKeys(Context context) {
        ArrayList<String> keys = new ArrayList<String>();
        // Index 0, the all option, maps to an empty sortkey, index 1 to hot and index 2 to new.
        // Adding a name means adding a key at the same index.
        keys.add("");
        keys.add("hot");
        keys.add("new");
        return keys;
    }

    /** 搜索的内容类型名，与loadCourseTypeCodes一一对应 */
    public static ArrayList<String> loadCourseTypeNames(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(context.getResources().getString(R.string.all_condition));
        names.add(context.getResources().getString(R.string.live_online));
        names.add(context.getResources().getString(R.string.excellent_couser));
        names.add(context.getResources().getString(R.string.Massive_problem_bank));
        names.add(context.getResources().getString(R.string.Massive_problem_bank1));
        names.add(context.getResources().getString(R.string.teaching_resources));
        return names;
    }

    /** 搜索参数ResourceType */
    public static ArrayList<String> loadCourseTypeCodes(Context context) {
        ArrayList<String> codes = new ArrayList<String>();
        // Six codes in the same order as the six names above, with default paired with the all
        // option.
        codes.add("default");
        codes.add("live");
        codes.add("record");
        codes.add("paper");
        codes.add("paper_test");
        codes.add("resource");
        return codes;
    }
}
