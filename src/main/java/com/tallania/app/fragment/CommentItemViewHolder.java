/*
 * Caches the views of one comment row (the circular avatar loaded from a URL, name, comment text,
 * time and star rating), found once in the course_comment_item layout so CommentAdapter can bind
 * recycled rows without repeated findViewById calls.
 */
package com.tallania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.view.NetworkCircleImageView;

final class CommentItemViewHolder extends RecyclerView.ViewHolder {
    NetworkCircleImageView headerImage;//头像
    TextView nameText;//昵称
    TextView contentText;//评论
    TextView timeText;//评论时间
    RatingBar ratingBar;//评分
    final  CommentAdapter adapter;
    public CommentItemViewHolder(CommentAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        headerImage = (NetworkCircleImageView) view.findViewById(R.id.comment_header);
        nameText = (TextView) view.findViewById(R.id.comment_name);
        timeText = (TextView) view.findViewById(R.id.comment_time);
        contentText = (TextView) view.findViewById(R.id.comment_content);
        ratingBar = (RatingBar) view.findViewById(R.id.comment_RatingBar);
    }
}
