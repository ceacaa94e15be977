/*
 * Holds the views of the comment header row: the overall grade as text and as stars, the three
 * per-category scores and the button that opens the comment form. It looks them up once from the
 * course_comment_header layout when CommentAdapter creates the holder for position 0.
 */
package com.tallania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tallania.app.R;

final class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView ratingStar;//总评评分
    RatingBar ratingBar;//总评评分
    TextView courseDescription;//课程描述
    TextView teacherExplanation;//老师讲解
    TextView teacherService;//教学服务
    ImageView commentButton;//评论按钮

    final CommentAdapter adapter;
    /**
     * Every lookup runs once per holder, so later binds reuse these fields without searching the
     * view tree again.
     */
    public CommentHeaderViewHolder(CommentAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        ratingStar = (TextView) view.findViewById(R.id.Comprehensive_rating_star);
        ratingBar = (RatingBar) view.findViewById(R.id.Comprehensive_RatingBar);
        courseDescription = (TextView) view.findViewById(R.id.Course_and_description);
        teacherExplanation = (TextView) view.findViewById(R.id.Teachers_explanation);
        teacherService = (TextView) view.findViewById(R.id.Teachers_class_service);
        commentButton = (ImageView) view.findViewById(R.id.to_comment);
    }
}
