/*
 * A chat row holder that adds one image view to the shared fields.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;

class ChatIconViewHolder extends BaseChatViewHolder{
    ImageView image;
}
