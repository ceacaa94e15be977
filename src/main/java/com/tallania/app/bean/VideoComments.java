/*
 * Holds one course comment: the commenter's avatar and name, the text, the date as a string and
 * three separate scores kept as doubles.
 */
package com.tallania.app.bean;

/**
 * 课程评论（GetCommentScore 的 rows1）
 */
public class VideoComments {

    private String HeadPic;
    private String UserName;
    private String Comment;
    /**
     * The three scores are independent doubles, 0.0 until set; the class never combines, rounds or
     * limits them.
     */
    private double Scoremiaoshu;
    private double ScoreJiangjie;
    private double Scoremanyi;
    /**
     * The date is kept as text exactly as set; the class does not parse it.
     */
    private String CommentDate;

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public double getScoremiaoshu() {
        return Scoremiaoshu;
    }

    public void setScoremiaoshu(double Scoremiaoshu) {
        this.Scoremiaoshu = Scoremiaoshu;
    }

    public double getScoreJiangjie() {
        return ScoreJiangjie;
    }

    public void setScoreJiangjie(double ScoreJiangjie) {
        this.ScoreJiangjie = ScoreJiangjie;
    }

    public double getScoremanyi() {
        return Scoremanyi;
    }

    public void setScoremanyi(double Scoremanyi) {
        this.Scoremanyi = Scoremanyi;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public void setCommentDate(String CommentDate) {
        this.CommentDate = CommentDate;
    }
}
