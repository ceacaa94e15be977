/*
 * Handles the course comment request. On success it parses the response's rows1 array into the
 * fragment's comment list and rows2 into its score list, refreshes the adapter and reports the
 * fragment as shown to CourseDetailsRecordActivity; on error it reports the fragment as hidden
 * instead.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.bean.ComprehensiveScore;
import com.tallania.app.bean.VideoComments;
import com.tallania.app.utils.JsonResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

class CommentLoadCallback implements JsonResponseListener {
    final CommentFragment fragment;
    CommentLoadCallback(CommentFragment fragment){this.fragment=fragment;}
    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Old comments are removed before parsing, so a response without rows1 leaves the list
            // empty.
            if(fragment.comments.size()!=0){
                fragment.comments.clear();
            }
            Gson gson = new Gson();
            ArrayList<VideoComments> ls = gson.fromJson(response.getJSONArray("rows1").toString(), new VideoCommentsListToken(this).getType());
            fragment.comments.addAll(ls);
            ArrayList<ComprehensiveScore> ls2 = gson.fromJson(response.getJSONArray("rows2").toString(), new ComprehensiveScoreListToken(this).getType());
            // Scores are replaced only when rows2 has entries; an empty array keeps the previous
            // header scores.
            if(ls2.size()!=0){
                fragment.scores.clear();
                fragment.scores.addAll(ls2);
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any parse or missing-key error is only logged, and the activity is still told the
            // fragment is shown.
            e.printStackTrace();
        }
        ((CourseDetailsRecordActivity)fragment.getActivity()).onFragmentShown(fragment);
    }

    @Override
    public void onError(VolleyError error) {
        ((CourseDetailsRecordActivity)fragment.getActivity()).onFragmentHidden(fragment);
    }
}
