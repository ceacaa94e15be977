/*
 * Handles a JSON reply that carries a name for a chat row. A usable name is cached in the
 * adapter's circleNameCache under key and shown in the text view. A failed request shows
 * defaultText instead.
 */
package com.tallania.app.adpater;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MarkNameCallback implements JsonResponseListener {
	
	final ChatMessageAdapter adapter;
	final TextView textView;
	final String defaultText;
	final String key;
	
	MarkNameCallback(ChatMessageAdapter adapter, String key, TextView textView, String defaultText)
	{
		this.adapter = adapter;
		this.key = key;
		this.textView = textView;
		this.defaultText = defaultText;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			String markName = response.getString("obj");
			LogUtils.log("markName------", markName);
			// Empty values and the literal text "null" are ignored, so the view keeps its text and
			// nothing is cached. A reply without "obj" ends in the logged JSONException.
			if (!TextUtils.isEmpty(markName) && !markName.equalsIgnoreCase("null"))
			{
				adapter.circleNameCache.put(key, markName);
				textView.setText(markName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError e) {
		textView.setText(defaultText);
	}
}
