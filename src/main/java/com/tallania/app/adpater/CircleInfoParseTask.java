/*
 * Parses a circle JSON response on a worker thread, saves the circle, copies its image and code
 * into the row's item, then posts a UI update. It runs from the response listener, whose adapter
 * context must be a BaseActivity for that post.
 */
package com.tallania.app.adpater;

import com.tallania.app.activity.BaseActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.database.CircleDao;
import com.tallania.app.utils.JsonUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

class CircleInfoParseTask implements Runnable {
	final CircleInfoResponseListener parent;
	final JSONObject json;

	CircleInfoParseTask(CircleInfoResponseListener circleinforesponselistener, JSONObject jsonobject) {
		parent = circleinforesponselistener;
		json = jsonobject;
	}

	public void run() {
		// A response whose text contains "message" anywhere is ignored.
		if (!json.toString().contains("message")) {
			Circle circle = JsonUtils.fromJson(json.toString(),
					Circle.class);
			if (circle != null) {
				(new CircleDao(mApplication.getInstance())).saveCircle(circle);
				parent.circleInfo.setImage(StringEscapeUtils.unescapeJava(circle
						.getCircleImage()));
				parent.circleInfo.setMyCircleId(circle.getCircleCode());
				((BaseActivity) parent.adapter.context)
						.runOnUiThread(new CircleInfoUiUpdater(this,circle));
			}
		}
	}
}
