/*
 * A chat view holder that adds the GifTextView showing a text message's content to the base
 * holder.
 */
package com.tallania.app.adpater;

import com.tallania.app.view.GifTextView;

class TextHolder extends BaseChatViewHolder {
    GifTextView messageText;
}
