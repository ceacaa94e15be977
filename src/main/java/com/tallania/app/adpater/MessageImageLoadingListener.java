/*
 * Drives the image slot of a chat message through Universal Image Loader callbacks for one
 * ChatIconViewHolder. When loading starts it shows a placeholder. On completion it shows the
 * bitmap and attaches a click handler; on failure it attaches a different click handler instead.
 * Completion always shows the holder's frame, refreshes the chat adapter and hides the container,
 * whether or not a bitmap arrived.
 */
package com.tallania.app.adpater;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallania.app.R;
import com.tallania.app.bean.MessageItem;

class MessageImageLoadingListener implements ImageLoadingListener {
    final ChatMessageAdapter adapter;
    final ChatIconViewHolder holder;
    final com.tallania.app.bean.MessageItem item;
    final boolean isSender;

    MessageImageLoadingListener(ChatMessageAdapter adapter, ChatIconViewHolder holder, com.tallania.app.bean.MessageItem item,
                                boolean isSender) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.isSender = isSender;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // Resets the image to wrap-content so that it takes its size from the loaded bitmap.
            android.widget.FrameLayout.LayoutParams param = new android.widget.FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.image.setLayoutParams(param);
            holder.image.setImageBitmap(loadedImage);
            holder.image.setOnClickListener(new AttachmentClickListener(this));
        }
        // These three steps also run when loadedImage is null, in which case the frame appears
        // with the start placeholder still set.
        holder.frame.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        holder.container.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.image.setOnClickListener(new PaperClickListener(this));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.default_message_image);
    }
}
