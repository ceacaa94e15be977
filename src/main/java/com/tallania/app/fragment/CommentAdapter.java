/*
 * Feeds a RecyclerView with one summary header followed by one row per comment, reading both lists
 * from CommentFragment. Position 0 gets view type 0 and is bound from the first score entry; every
 * later position is a comment row mapped to comments at position minus one. CommentLoadCallback
 * fills both lists and then calls notifyDataSetChanged on this adapter.
 */
package com.tallania.app.fragment;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.bean.VideoComments;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.RegexUtils;

import java.math.BigDecimal;

final  class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final CommentFragment fragment;
    CommentAdapter(CommentFragment fragment){this.fragment=fragment;}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType==0)?new CommentHeaderViewHolder(this,fragment.inflater.inflate(R.layout.course_comment_header,parent,false))://评论评分头部
                new CommentItemViewHolder(this,fragment.inflater.inflate(R.layout.course_comment_item,parent,false));//评论item
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CommentHeaderViewHolder){//头部
            // The header stays unbound until scores arrive, so its texts and stars keep their
            // layout defaults until then.
            if(fragment.scores.size()!=0){
                ((CommentHeaderViewHolder)holder).commentButton.setOnClickListener(fragment);
                ((CommentHeaderViewHolder) holder).courseDescription.setText(((int)fragment.scores.get(0).getScoremiaoshu()) + "");//课程描述
                ((CommentHeaderViewHolder) holder).teacherExplanation.setText(((int)fragment.scores.get(0).getScoreJiangjie())+ "");//老师讲解
                ((CommentHeaderViewHolder) holder).teacherService.setText(((int)fragment.scores.get(0).getScoremanyi())+ "");//教学服务
                // The overall grade is the mean of the three scores, rounded half-up to one
                // decimal, e.g. 4, 5 and 4 give 13/3 = 4.333, shown as 4.3. The three texts above
                // cast each score to int, dropping any fraction.
                double sum = fragment.scores.get(0).getScoremiaoshu()+fragment.scores.get(0).getScoreJiangjie();
                double perSum = (sum + fragment.scores.get(0).getScoremanyi()) / 3;
                BigDecimal bigDecimal = new BigDecimal(perSum);
                float perGrade = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                ((CommentHeaderViewHolder) holder).ratingStar.setText(String.valueOf(perGrade));//总评分
                ((CommentHeaderViewHolder) holder).ratingBar.setRating(perGrade);
                ((CommentHeaderViewHolder) holder).ratingBar.setIsIndicator(true);
            }
        }else if(holder instanceof CommentItemViewHolder){//item
            // Position 0 belongs to the header, so position 1 maps to the first comment.
            VideoComments comment = fragment.comments.get(position - 1);
            ((CommentItemViewHolder) holder).ratingBar.setIsIndicator(true);
            ((CommentItemViewHolder) holder).headerImage.setImageUrl("http://www.learning-portal.example/"
                    + Uri.encode(comment.getHeadPic()), HttpUtils2.getImageLoader());//头像
            ((CommentItemViewHolder) holder).nameText.setText(RegexUtils.formatText(RegexUtils.decodeText(comment.getUserName())));//名字
            ((CommentItemViewHolder) holder).contentText.setText(RegexUtils.formatText(RegexUtils.decodeText(comment.getComment())));//评论内容
            // Dividing by 3.0 keeps the result fractional even for integer scores, e.g. 4+5+5 = 14
            // gives 4.667, rounded to 4.7.
            double perSum = (comment.getScoremiaoshu() + comment.getScoreJiangjie() + comment.getScoremanyi()) / 3.0;
            BigDecimal bigDecimal = new BigDecimal(perSum);
            float perGrade = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();//保留小数点后一位
            ((CommentItemViewHolder) holder).ratingBar.setRating(perGrade);//每条评论的得分
            try {
                String str = comment.getCommentDate();
                // The character at index 10 is swapped for a space, and String.replace changes
                // every occurrence of that character, not only the one at that index. A null date,
                // or one shorter than 11 characters, throws; the error is logged and the time text
                // is left as it was.
                char p = str.charAt(10);
                ((CommentItemViewHolder) holder).timeText.setText(str.replace(p, ' '));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts comments plus score entries, e.g. 5 comments and 1 score entry give 6 rows, the
        // first being the header.
        return fragment.comments.size()+fragment.scores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, so onCreateViewHolder picks the header layout for it and
        // the item layout for every other position.
        return position==0?0:1;
    }
}
