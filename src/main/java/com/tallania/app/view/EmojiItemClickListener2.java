/*
 * Handles taps in a page of the emoji grid. Position 20 acts as backspace on the chat input, and
 * any other position inserts the emoji at index currentFacePage * 20 + position. The emoji is
 * added as an image span over its bracketed name, or as plain name text when its drawable cannot
 * be decoded.
 */
package com.tallania.app.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.application.mApplication;
import com.tallania.app.utils.DensityUtils;

class EmojiItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 20) {
			int i = chatView.inputContent.getSelectionStart();
			String s = chatView.inputContent.getText().toString();
			if (i > 0) {
				// Backspace removes a whole bracketed name when the character before the cursor is
				// ']'. For 'hi[smile]' with the cursor at 9, '[' is found at 2 and the range 2–9
				// is deleted, leaving 'hi'. Otherwise one character goes.
				int j = s.lastIndexOf("[", i - 1);
				if ("]".equals(s.substring(i - 1, i)) && j >= 0) {
					chatView.inputContent.getText().delete(j, i);
				} else {
					chatView.inputContent.getText().delete(i - 1, i);
				}
			}
		} else {
			// Page 2, position 3 gives index 43. This relies on the emoji map's values iterating
			// in the same order as emojiNames.
			int emojiIndex = chatView.currentFacePage * 20 + position;
			ChatView.lastEmojiIndex = emojiIndex;
			Bitmap bitmap = BitmapFactory.decodeResource(chatView.getResources(), ((Integer)mApplication.getInstance().getEmojiMap().values().toArray()[emojiIndex]).intValue());
			if (bitmap != null) {
				int j1 = bitmap.getHeight();
				int k = bitmap.getHeight();
				int l = DensityUtils.dip2px(chatView.context, 30F);
				int i2 = DensityUtils.dip2px(chatView.context, 30F);
				Matrix matrix = new Matrix();
				// Both scale factors map the source height to 30 dp, so the result is a 30 dp
				// square.
				matrix.postScale((float) l / (float) j1, (float) i2 / (float) k);
				Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, k, j1, matrix, true);
				ImageSpan imagespan = new ImageSpan(chatView.context, scaled);
				String emojiName = chatView.emojiNames.get(emojiIndex);
				SpannableString spannablestring = new SpannableString(emojiName);
				// The span covers '[' through ']' inclusive, so the text stays the name while the
				// picture is drawn in its place.
				spannablestring.setSpan(imagespan, emojiName.indexOf('['), emojiName.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				chatView.inputContent.append(spannablestring);
			} else {
				String text = chatView.inputContent.getText().toString();
				int cursor = chatView.inputContent.getSelectionStart();
				StringBuilder builder = new StringBuilder(text);
				builder.insert(cursor, chatView.emojiNames.get(emojiIndex));
				// setText resets the caret, so it is moved to just past the inserted name.
				chatView.inputContent.setText(builder.toString());
				chatView.inputContent.setSelection(chatView.emojiNames.get(emojiIndex).length() + cursor);
			}
		}
	}

	EmojiItemClickListener2(ChatView chatview) {
		super();
		chatView = chatview;
	}

	final ChatView chatView;

}
