/*
 * Handles the server reply to a paper collect request sent by SearchResultAdapter.postCollect,
 * which passes along the action string and the row's PaperViewHolder2. A "message" of "true" on a
 * "default" check marks the row collected and shows the selected icon, and on "add" it shows a
 * centred toast. Any other message on "default" clears the collected state. Parsing failures are
 * printed and swallowed.
 */
package com.tallania.app.adpater;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class CollectCallback implements JsonResponseListener{
	final SearchResultAdapter adapter1;
	final String action;
	final PaperViewHolder2 holder;
	
	CollectCallback(final SearchResultAdapter adapter, final String action, final PaperViewHolder2 holder) {
		this.adapter1 = adapter;
		this.action = action;
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			String flag = response.getString("message");
			if (flag.equals("true")) {
				if (action.equals("default")) {
					holder.collected=true;
					holder.collectIcon.setImageResource(R.drawable.collection_selected);
				}else if (action.equals("add")) {
					ToastUtils.showToast(adapter1.context.getResources().getString(R.string.collection_success), Gravity.CENTER, 0, 0,adapter1.context);
				}
			}else{
				if (action.equals("default")) {
					holder.collected=false;
					holder.collectIcon.setImageResource(R.drawable.collection_nomal);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Network errors are only logged, so the icon and collected flag keep whatever the click
	 * handler last set.
	 */
	@Override
	public void onError(VolleyError error) {
		LogUtils.e("error", error.toString());
	}
	
}
