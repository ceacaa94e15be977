/*
 * Receives a circle-info response for one row and keeps the row's item, avatar and name views for
 * the later steps. Each success is parsed on a new thread; errors are ignored, so the row keeps
 * its current avatar and name.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.view.NetworkCircleImageView;

import org.json.JSONObject;

class CircleInfoResponseListener implements JsonResponseListener{
	final CircleInfoAdapter adapter;
	final CircleInfo circleInfo;
	final NetworkCircleImageView avatar;
	final TextView nameView;

	CircleInfoResponseListener(CircleInfoAdapter circleinfoadapter, CircleInfo circleinfo, NetworkCircleImageView networkcircleimageview, TextView textview) {
		adapter = circleinfoadapter;
		circleInfo = circleinfo;
		avatar = networkcircleimageview;
		nameView = textview;
	
	}

	public void onSuccess(JSONObject json) {
		(new Thread(new CircleInfoParseTask(this, json))).start();
	}

	public void onError(VolleyError volleyerror) {
	}
}
