/*
 * Handles the server reply to a collection request made from the paper list. The action string
 * given at construction picks the handling: "default" syncs the row's collected flag and icon,
 * "add" shows a success toast, and "cancel" removes the paper from the list while in edit mode.
 * Only a "message" value that is exactly the string "true" counts as success.
 */
package com.tallania.app.adpater;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

/**
 * @description 收藏后,处理数据回调监听
 */
class CollectionResponseListener implements JsonResponseListener {
    final PaperAdapter adapter;

    final String action;

    final PaperViewHolder holder;

    final int position;

    CollectionResponseListener(PaperAdapter adapter, String action,
                               PaperViewHolder holder, int position) {
        this.adapter = adapter;
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // getString throws if "message" is absent, and the catch below only prints the trace,
            // so the row is left unchanged.
            if (json.getString("message").equals("true")) {
                if (action.equals("default")) {
                    holder.collected = true;
                    holder.collectIcon.setImageResource(R.drawable.collection_selected);
                } else if (action.equals("add")) {
                    ToastUtils.showToast(adapter.context.getString(R.string.collection_success), Gravity.CENTER, 0, 0, adapter.context);
                } else if (action.equals("cancel")) {
                    if (adapter.editMode) {
                        // The removal uses the position captured when the request was built.
                        adapter.papers.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // On any other reply only "default" resets the row. For "add" or "cancel" the flag
                // and icon stay as the click handler already set them.
                if (action.equals("default")) {
                    holder.collected = false;
                    holder.collectIcon.setImageResource(R.drawable.collection_nomal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors leave the row as it is.
     */
    @Override
    public void onError(VolleyError error) {
    }
}
