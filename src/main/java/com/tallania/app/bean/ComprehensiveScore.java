/*
 * Holds three double scores, Scoremiaoshu, ScoreJiangjie and Scoremanyi, each written by its
 * setter and read by its getter; unset scores read as 0.0.
 */
package com.tallania.app.bean;

public class ComprehensiveScore {

	private double Scoremiaoshu;
	private double ScoreJiangjie;
	private double Scoremanyi;
	public void setScoremiaoshu (double score) {
		Scoremiaoshu = score;
	}
	public void setScoreJiangjie (double score) {
		ScoreJiangjie = score;
	}
	public void setScoremanyi (double score) {
		Scoremanyi = score;
	}
	public double getScoremiaoshu() {
		return Scoremiaoshu;
	}
	public double getScoreJiangjie() {
		return ScoreJiangjie;
	}
	public double getScoremanyi() {
		return Scoremanyi;
	}
	
}
