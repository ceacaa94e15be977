/*
 * Shows one page of an emoji grid: 20 emoji cells plus a delete key in the last of 21 cells. The
 * constructor resolves the application's emoji map into drawable ids by reflection, and getView
 * picks cells from that list by page offset.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tallania.app.EmojiResIds;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int page = 0;
	private List<Integer> faces = new ArrayList<Integer>();
	private Map<String, Integer> emotionMap;
	private Resources resources;
	private int faceCount = 0;

	public FaceAdapter(Context context, int page) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.page = page;
		this.resources = this.context.getResources();
		this.emotionMap = mApplication.getInstance().getEmojiMap();
		loadEmotions();
	}

	private void loadEmotions() {
		for (Map.Entry<String, Integer> entry : emotionMap.entrySet()) {
			// Entries resolve until 107 faces have loaded; later entries store their raw map
			// value. Entries that fail to resolve are skipped.
			if (faceCount >= 0 && faceCount <= 106) {
				int resID = resolveFaceResource(entry);
				if (resID != 0) {
					faceCount++;
					faces.add(resID);
				}
			} else {
				faces.add(entry.getValue());
			}
		}
	}

	/**
	 * Takes the entry's string resource as a path, keeps the name between the last '/' and last
	 * '.', prefixes "d" and reads that static field from EmojiResIds: "x/abc.png" becomes "dabc".
	 * A failed field lookup prints and gives 0.
	 */
	private int resolveFaceResource(Map.Entry<String, Integer> entry) {
		int resID = 0;
		String emotionID = resources.getString(entry.getValue());
		int index1 = emotionID.lastIndexOf("/");
		int index2 = emotionID.lastIndexOf(".");
		emotionID = "d" + emotionID.substring(index1 + 1, index2);
		try {
			Field mResource = EmojiResIds.class.getDeclaredField(emotionID);
			resID = Integer.parseInt(mResource.get(null).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resID;
	}

	@Override
	public int getCount() {
		// Always 21 cells per page, however many faces loaded.
		return 21;
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		if (convertView == null) {
			holder = new FaceViewHolder();
			convertView = inflater.inflate(R.layout.item_chat_face, null,
					false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.face_iv);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		if (position == 20) {
			holder.imageView.setImageResource(R.drawable.emotion_del_selector);
			holder.imageView.setBackgroundDrawable(null);
		} else {
			// Each page covers 20 faces: page 2, cell 5 gives index 45. Index 107 and above shows
			// an empty cell.
			int index = page * 20 + position;
			if (index < 107) {
				holder.imageView.setImageResource(faces.get(index));
			} else {
				holder.imageView.setImageDrawable(null);
			}
		}
		return convertView;
	}
}
