/*
 * Builds the course directory from a flat JSON array of chapter and video entries. Every entry is
 * parsed into ChapterInfo, and those with parent id 0 become the top-level chapters. A top-level
 * video gets its own watch records. A top-level directory gets the records of each direct child
 * video, and each child directory is passed to the fragment's collectChildren to load the levels
 * below it. Finally a new DirectoryExpandableAdapter is set on the list.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.ChapterInfo;
import com.tallania.app.utils.JsonArrayListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 * 异步请求任务监听器
 * 请求数据详情： 章节，视频及其对应的观看时长
 */
class DirectoryRecordListener implements JsonArrayListener {
    final DirectoryRecordFragment fragment;

    DirectoryRecordListener(DirectoryRecordFragment directoryRecordFragment) {
        this.fragment = directoryRecordFragment;
    }
    /**
     * 1,生成章节列表
     * 2,为每个视频添加时长记录
     * 3,设置adapter
     * @param result 观看记录列表
     */
    @Override
    public void onResponse(JSONArray result) {
        // 获得课程观看记录
        Type type = new ChapterListTypeToken(this).getType();
        Gson gson = new Gson();
        // The TypeToken yields List<ChapterInfo>, and Gson builds an ArrayList for that type,
        // which this assignment relies on.
        ArrayList<ChapterInfo> chapterList = gson.fromJson(result.toString(), type);

        //获取课程章节列表
        fragment.chapters = new ArrayList<>();
        // chapters was just replaced with a fresh list, so each response starts from scratch; for
        // example, entries with parent ids 0, 0 and 5 give two chapters.
        for(int i = 0; i < chapterList.size(); i++){
            ChapterInfo e = chapterList.get(i);
            // 添加章节和目录到数据源
            if(e.getParentId() == 0){
                fragment.chapters.add(e);
            }
        }

        for(int j = 0; j < fragment.chapters.size(); j++){
            ChapterInfo e = fragment.chapters.get(j);
            String videoCode = e.getVideoCode();
            String type1 = e.getType();
            // equals is called on the entry's type, so an entry without a type throws
            // NullPointerException here.
            if(type1.equals("video")){
                fragment.addRecordsForVideo(videoCode, e);
            }else {
                //否则，是章节，查看其下有多少个章节和视频
                for (ChapterInfo h : chapterList) {
                    // Scans the whole flat list for direct children of this chapter, one full pass
                    // per chapter; the numeric parent id is made a string to compare with the
                    // code, e.g. parent id 12 matches videoCode "12".
                    String pCode = String.valueOf(h.getParentId());
                    String type2 = h.getType();
                    if (pCode.equals(videoCode) && "directory".equals(type2)) {// 章节记录在课程章节记录中
                        // 该章节下有其他章节
                        String code = h.getVideoCode();// 子章节的编码
                        // 章节里包含着章节，又不得不为里面的章节瞅一眼，加载其中的视频
                        fragment.collectChildren(e, code, chapterList);
                    } else if (pCode.equals(videoCode)) {
                        // 该章节下有视频
                        fragment.addRecordsForVideo(h.getVideoCode(), e);
                    }
                }
            }
        }

        // Set only after all records are attached, so the adapter's first layout already sees
        // complete children.
        fragment.listView.setAdapter(new DirectoryExpandableAdapter(fragment));

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
