/*
 * Turns search box input into suggestions. Blank input restores the default keys panel. Otherwise,
 * keys from history and hot searches that contain the text fill a tips list, or a nothing-found
 * view appears when none match.
 */
package com.tallania.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tallania.app.adpater.SearchKeyAdapter;
import com.tallania.app.bean.SearchKey;

import java.util.ArrayList;

/*
 * 搜索输入监听：输入时在搜索记录和热门搜索中查找匹配的关键字作为提示
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        // The text is trimmed, so input of only spaces counts as empty and brings the keys panel
        // back.
        if (text.length() == 0) {
            fragment.searchTips.setVisibility(View.GONE);
            fragment.searchNothing.setVisibility(View.GONE);
            fragment.searchKeysLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<String> found = new ArrayList<>();
        ArrayList<SearchKey> tips = new ArrayList<>();
        // History goes first, so when both sources hold the same key the history entry is the one
        // shown.
        ArrayList<SearchKey> keys = new ArrayList<>(fragment.searchRecords);
        keys.addAll(fragment.hotSearchKeys);
        for (SearchKey key : keys) {
            // This is a case-sensitive substring match that skips null keys and keeps each key
            // string once. For example, "ja" with history [java] and hot [java, javascript] gives
            // tips java and javascript.
            if (key.getKey() != null && key.getKey().contains(text) && !found.contains(key.getKey())) {
                found.add(key.getKey());
                tips.add(key);
            }
        }
        fragment.searchKeysLayout.setVisibility(View.GONE);
        if (tips.isEmpty()) {
            fragment.searchTips.setVisibility(View.GONE);
            fragment.searchNothing.setVisibility(View.VISIBLE);
        } else {
            fragment.searchNothing.setVisibility(View.GONE);
            // A new adapter is built on every keystroke, and the fragment itself handles taps on a
            // tip.
            fragment.searchTipsList.setAdapter(new SearchKeyAdapter(tips, fragment.getActivity()));
            fragment.searchTipsList.setOnItemClickListener(fragment);
            fragment.searchTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
