/*
 * Handles taps on the emoji grid, where each page holds 20 emojis plus a delete key at position
 * 20. A delete tap removes one character before the cursor, or a whole bracketed name when the
 * text ends in "]". An emoji tap looks up its resource by page and position. If the image decodes,
 * it appends the emoji's name with an image span over it; otherwise it inserts the plain name at
 * the cursor.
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

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ChatViewSignalA owner;
    EmojiItemClickListener(ChatViewSignalA chat) {
        owner = chat;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i=20;
        if(position==i){
            int selectionStart=owner.inputEditText.getSelectionStart();
            String str=owner.inputEditText.getText().toString();
            if(selectionStart>0){
                // The substring runs to the end of the text, so it equals "]" only when the cursor
                // sits at the very end after a "]". Elsewhere, a single character is deleted.
                String str2=str.substring(selectionStart-1);
                if("]".equals(str2)){
                    // The last "[" in the whole text marks the token start; with no "[", only one
                    // character goes.
                    int index=str.lastIndexOf("[");
                    owner.inputEditText.getText().delete(index<0?selectionStart-1:index,selectionStart);
                }else{
                    owner.inputEditText.getText().delete(selectionStart-1,selectionStart);
                }
            }
            return;
        }
        Bitmap bmp=null;
        int picID=0;
        // The index runs across pages; page 2, position 5 gives item 45.
        int item =position+owner.facePageIndex*20;
        owner.lastEmojiIndex=item;
        // The resource is picked by position in the emoji map's value iteration order, which must
        // line up with emojiNames.
        picID = ((Integer) mApplication.getInstance().getEmojiMap().values().toArray()[item]).intValue();
        bmp=BitmapFactory.decodeResource(owner.getResources(), picID);
        if (bmp != null) {
            int height=bmp.getHeight();
            int width = DensityUtils.dip2px(owner.context, 30);
            int hei = DensityUtils.dip2px(owner.context, 30);
            // 处理默认图片
            Matrix matrix = new Matrix();
            // Both scales divide by the height, and a height-by-height square is cut from the top
            // left; a 60px-tall image with 30dp equal to 90px is scaled 1.5 into a 90px square.
            float scaleWidht = ((float) width / height);
            float scaleHeight = ((float) hei / height);
            matrix.postScale(scaleWidht, scaleHeight);
            bmp=Bitmap.createBitmap(bmp, 0, 0, height, height, matrix, true);
            ImageSpan imageSpan = new ImageSpan(owner.context,
                    bmp);
            String str = owner.emojiNames.get(item);
            SpannableString spannableString = new SpannableString(str);
            // The span covers the name from its first "[" through its first "]".
            spannableString.setSpan(imageSpan,
                    str.indexOf('['),
                    str.indexOf(']') + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span is appended at the end of the text, whatever the cursor position.
            owner.inputEditText
                    .append(spannableString);
        } else {
            int selectionStartText = owner.inputEditText
                    .getSelectionStart();// 获取光标所在位置
            String text=owner.inputEditText.getText().toString();
            StringBuilder sb = new StringBuilder(text);

            sb.insert(selectionStartText, owner.emojiNames.get(item));
            owner.inputEditText.setText(sb.toString());
            // The cursor is placed right after the inserted name.
            owner.inputEditText.setSelection(selectionStartText + owner.emojiNames.get(item).length());

        }
    }
}
