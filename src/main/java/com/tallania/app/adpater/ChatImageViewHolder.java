/*
 * A chat row holder that adds a message text view and two image views.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.TextView;

class ChatImageViewHolder extends BaseChatViewHolder{
    TextView messageText;
    ImageView image;
    ImageView avatar2;

}
