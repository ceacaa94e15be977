/*
 * Groups circles under a group name and makes that bundle Parcelable by nesting each circle
 * through its own CREATOR. toChangeSortModel flattens a list of groups into SortModel rows for a
 * letter index. It walks groups in list order and circles within each group, tagging every row
 * with its group name and a sort letter taken from the circle name's pinyin.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallania.app.utils.CharacterParser;

import java.util.ArrayList;

/**
 * 圈组分组信息对象类
 */
public class CircleCirclesGroup implements Parcelable{
	private String circleGroupName;
	private ArrayList<CircleCircles> circles;

	public String getCircleGroupName() {
		return circleGroupName;
	}

	public void setCircleGroupName(String circleGroupName) {
		this.circleGroupName = circleGroupName;
	}

	public ArrayList<CircleCircles> getCircles() {
		return circles;
	}

	public void setCircles(ArrayList<CircleCircles> friends) {
		this.circles = friends;
	}
	/**
	 * 转化数据格式
	 */
	public static ArrayList<SortModel> toChangeSortModel(
			ArrayList<CircleCirclesGroup> data, CharacterParser characterParser) {
		String pinyin;
		// Nothing is sorted here; rows keep group order, then circle order, one per circle, so an
		// empty data list or groups with no circles give an empty result.
		ArrayList<SortModel> mSortList = new ArrayList<SortModel>();;
		for (int i = 0; i < data.size(); i++) {
			CircleCirclesGroup fg = data.get(i);
			// A group whose circle list is null throws NullPointerException at size(), so every
			// group must carry a list, even if it is empty.
			for (int j = 0; j < fg.getCircles().size(); j++) {
				CircleCircles circles = fg.getCircles().get(j);
				SortModel sortModel = new SortModel();
				sortModel.setGroup(fg.getCircleGroupName());
				sortModel.setImage(circles.getCircleImage());
				sortModel.setName(circles.getCircleName());
				sortModel.setKeyId(circles.getCircleId());
				sortModel.setSortModelType(SortModel.SortModelType.circle);
				//汉字转换成拼音
				pinyin = characterParser.getPinyin(circles.getCircleName());
				// Takes the first pinyin character in upper case, so a name whose pinyin is
				// "beijing" gives "B", while one starting with "3" falls to "#" below; an empty
				// pinyin string would make substring throw StringIndexOutOfBoundsException.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.circleGroupName);
		// Each circle is written through CircleCircles.writeToParcel, and the constructor rebuilds
		// the list with CircleCircles.CREATOR at the same position after the group name.
		dest.writeTypedList(this.circles);
	}

	public CircleCirclesGroup() {
	}

	protected CircleCirclesGroup(Parcel in) {
		this.circleGroupName = in.readString();
		this.circles = in.createTypedArrayList(CircleCircles.CREATOR);
	}

	public static final Parcelable.Creator<CircleCirclesGroup> CREATOR = new Parcelable.Creator<CircleCirclesGroup>() {
		@Override
		public CircleCirclesGroup createFromParcel(Parcel source) {
			return new CircleCirclesGroup(source);
		}

		@Override
		public CircleCirclesGroup[] newArray(int size) {
			return new CircleCirclesGroup[size];
		}
	};
}
