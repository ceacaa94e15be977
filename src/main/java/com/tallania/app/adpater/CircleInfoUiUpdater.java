/*
 * Runs on the UI thread to show a parsed circle in its row, reaching the views through the parse
 * task's listener.
 */
package com.tallania.app.adpater;

import com.tallania.app.bean.Circle;
import com.tallania.app.utils.HttpUtils2;

import org.apache.commons.lang.StringEscapeUtils;

class CircleInfoUiUpdater implements Runnable{
	final CircleInfoParseTask parent;
	final Circle circle;
	CircleInfoUiUpdater(CircleInfoParseTask circleinfoparsetask,Circle circle){
		parent = circleinfoparsetask;
		this.circle = circle;
	}
	@Override
	public void run() {
		// A null image leaves the avatar unchanged; otherwise the unescaped path is appended to a
		// fixed server base.
		if (circle.getCircleImage() != null) {
			parent.parent.avatar.setImageUrl("http://www.appserver.example/".concat(StringEscapeUtils
							.unescapeJava(circle.getCircleImage())), HttpUtils2.getImageLoader());
		}
		parent.parent.nameView.setText(circle.getCircleName());
	}
}
