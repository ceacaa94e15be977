/*
 * Subclasses Gson's TypeToken so its generic superclass captures List<ChapterInfo>, letting the
 * JSON array of chapter records be deserialized into that list type.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ChapterInfo;

import java.util.List;

/*
 * 章节记录数据
 */
class ChapterListTypeToken extends TypeToken<List<ChapterInfo>> {

    final DirectoryRecordListener listener;

    ChapterListTypeToken(DirectoryRecordListener directoryRecordListener) {
        this.listener = directoryRecordListener;
    }
}
