/*
 * Feeds a RecyclerView with mixed search results, where each Search item's getType value picks
 * both the layout and the holder class. onBindViewHolder tests the holder's class and reads only
 * the matching part of the result: the excellent course for recorded video, the paper, the paper
 * test or the teaching resource. Video tiles are sized from the screen width. Question rows ask
 * MassiveProblemFragment whether the question is already chosen. Clicks are handed to
 * RecyclerCollectListener and RecyclerProblemListener.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.bean.Search;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索模块Recyclerview的Adapter
 */
public class SearchActivityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Held by reference; the adapter only reads it, and getItemCount reflects any change the
	 * caller makes.
	 */
	private ArrayList<Search> searchResults;

	private Context context;

	public SearchActivityRecyclerAdapter(Context context, ArrayList<Search> searchResults) {
		this.context = context;
		this.searchResults = searchResults;
	}

	/*
	 * 创建不同的itemType
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Layouts are inflated without a parent, so the layout_ attributes on their root elements
		// are not applied. Each holder also receives this adapter.
		switch (viewType) {
			case 0:
				return new SearchVideoViewHolder(this,
						LayoutInflater.from(context).inflate(
								R.layout.video_live_list_item, null));
			case 1: //点播视频
				return new SearchVideoPlainViewHolder(this,
						LayoutInflater.from(context).inflate(
								R.layout.video_record_list_item, null));
			case 2: //试卷
				return new SearchItemViewHolder(this,
						LayoutInflater.from(context).inflate(
								R.layout.massive_problem_bank_examlist_item,
								null));
			case 3: //试题
				return new SearchCourseViewHolder(this,
						LayoutInflater
								.from(context)
								.inflate(
										R.layout.massive_problem_bank_problemslist_item,
										null));
			case 4: //云资源
				return new SearchResourceViewHolder(this, LayoutInflater.from(context).inflate(
						R.layout.teaching_resource_list_item, null));
		}

		// getItemViewType only yields 0 to 4, so this null is reached only for other view type
		// values.
		return null;
	}

	/*
	 * 获得条目数目
	 */
	@Override
	public int getItemCount() {
		return searchResults.size();
	}

	/*
	 * 把不通类型的Viewholder进行绑定
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Live video tiles are two sevenths of the screen width tall and half the width minus 13dp
		// wide. On a 1080 pixel screen that is 308 pixels tall and 540 pixels minus 13dp wide.
		// This branch sets only the placeholder and error images.
		if (holder instanceof SearchVideoViewHolder) {
			((SearchVideoViewHolder) holder).imageLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) * 2 / 7;
			((SearchVideoViewHolder) holder).imageLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context) / 2
					- DensityUtils.dip2px(context, 13.0F);
			((SearchVideoViewHolder) holder).imageLayout.setLayoutParams((((SearchVideoViewHolder) holder).imageLayout
					.getLayoutParams()));
			if (searchResults.size() != 0) {
				((SearchVideoViewHolder) holder).image.setDefaultImageResId(R.drawable.info_pic);
				((SearchVideoViewHolder) holder).image.setErrorImageResId(R.drawable.info_pic);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			}
		} else if (holder instanceof SearchVideoPlainViewHolder) { //点播视频
			((SearchVideoPlainViewHolder) holder).imageLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) * 2 / 7;
			((SearchVideoPlainViewHolder) holder).imageLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context) / 2
					- DensityUtils.dip2px(context, 13.0F);
			((SearchVideoPlainViewHolder) holder).imageLayout
					.setLayoutParams((((SearchVideoPlainViewHolder) holder).imageLayout.getLayoutParams()));
			// The cover URL is URI-encoded. A failure here is caught and printed, so the title,
			// description, price and click count are still bound.
			if (searchResults.size() != 0) {
				try {
					((SearchVideoPlainViewHolder) holder).image.setImageUrl(""
							+ Uri.encode(searchResults.get(position).getExcellentCourse()
							.getSpecialCoverPic()), HttpUtils2.getImageLoader());
				} catch (Exception e) {
					e.printStackTrace();
				}
				((SearchVideoPlainViewHolder) holder).image.setDefaultImageResId(R.drawable.info_pic);
				((SearchVideoPlainViewHolder) holder).image.setErrorImageResId(R.drawable.info_pic);
				((SearchVideoPlainViewHolder) holder).title.setText(searchResults.get(position).getExcellentCourse()
						.getVideoSpecialName());
				((SearchVideoPlainViewHolder) holder).contentInfo.setText(searchResults.get(position)
						.getExcellentCourse().getDescribe());
				// A sell price of zero shows the free label in green; any other price shows the
				// number in the course detail colour.
				if (searchResults.get(position).getExcellentCourse().getSellPrice() == 0) {
					((SearchVideoPlainViewHolder) holder).price.setText(context.getResources().getString(R.string.free));
					((SearchVideoPlainViewHolder) holder).price.setTextColor(context.getResources().getColor(
							R.color.green));
				} else {
					((SearchVideoPlainViewHolder) holder).price.setText(searchResults.get(position).getExcellentCourse()
							.getSellPrice() + "");
					((SearchVideoPlainViewHolder) holder).price.setTextColor(context.getResources().getColor(
							R.color.course_details_root_im));
				}
				((SearchVideoPlainViewHolder) holder).studyPersons.setText(String.valueOf(searchResults.get(position)
						.getExcellentCourse().getClickNum()));
			}
		} else if (holder instanceof SearchItemViewHolder) { // 试卷
			// A single listener built for this holder serves both clickable layouts and is rebuilt
			// on each bind.
			RecyclerCollectListener collectListener = new RecyclerCollectListener(this, holder);
			((SearchItemViewHolder) holder).layout1.setOnClickListener(collectListener);
			((SearchItemViewHolder) holder).layout2.setOnClickListener(collectListener);
			if (searchResults.size() != 0) {
				((SearchItemViewHolder) holder).title.setText(searchResults.get(position).getPaper().getPaperName());

				// A paper with IsFree equal to 1 is free. Otherwise the shown price is StandPrice
				// multiplied by ActivePrice, turned into text.
				if (searchResults.get(position).getPaper().getIsFree() == 1) {
					((SearchItemViewHolder) holder).price.setText(context.getResources().getString(R.string.free));
				} else {
					((SearchItemViewHolder) holder).price.setText((searchResults.get(position).getPaper()
							.getStandPrice() * searchResults.get(position).getPaper().getActivePrice())
							+ "");
					((SearchItemViewHolder) holder).price.setTextColor(context.getResources().getColor(
							R.color.content_info_corlor));
				}

				((SearchItemViewHolder) holder).text2.setText(searchResults.get(position).getPaper().getDownCnt());
				((SearchItemViewHolder) holder).text3.setText(searchResults.get(position).getPaper().getCollectCnt());
				((SearchItemViewHolder) holder).text4.setText(searchResults.get(position).getPaper().getCreateDate()
						.substring(0, 10));
			}
		} else if (holder instanceof SearchCourseViewHolder) { //试题

			// The second field always shows 100, whatever the question.
			if (searchResults.size() != 0) {
				((SearchCourseViewHolder) holder).title.setText(searchResults.get(position).getPaperTest()
						.getKnowLedge());
				((SearchCourseViewHolder) holder).text2.setText("100");
				if (searchResults.get(position).getPaperTest().getDifficult().equals("")) {
					((SearchCourseViewHolder) holder).difficultValue.setTextColor(Color.green(0));
				}
				((SearchCourseViewHolder) holder).difficultValue.setText(searchResults.get(position).getPaperTest()
						.getDifficult());
				((SearchCourseViewHolder) holder).date.setText(searchResults.get(position).getPaperTest()
						.getCreateDate().substring(0, 10));
				// The three question fields go into a fresh map that decides the checked or
				// unchecked icon. The map is cleared right after the lookup.
				HashMap map = getQuestionParams(position);
				if (MassiveProblemFragment.containsQuestion(map)) {
					((SearchCourseViewHolder) holder).image2.setImageResource(R.drawable.paper_checked);
				} else {
					((SearchCourseViewHolder) holder).image2.setImageResource(R.drawable.paper_unchecked);
				}
				map.clear();
			}

			// The problem listener gets the position and the holder, so it acts on the result now
			// shown in this row.
			RecyclerProblemListener problemListener = new RecyclerProblemListener(this, position, holder);

			((SearchCourseViewHolder) holder).layout1.setOnClickListener(problemListener);
		} else if (holder instanceof SearchResourceViewHolder) { //云资源
			// The resource icon comes from the file extension, and the name, points, support count
			// and download count come from the teaching resource.
			bindResourceIcon(position, (SearchResourceViewHolder) holder);
			((SearchResourceViewHolder) holder).name.setText(searchResults.get(position).getTeachingResource()
					.getResourceName());
			// Zero points shows the free label in green; otherwise the points number is followed
			// by the points label.
			if (searchResults.get(position).getTeachingResource().getResourcePoints() == 0) {
				((SearchResourceViewHolder) holder).price.setText(context.getResources().getString(R.string.free));
				((SearchResourceViewHolder) holder).price.setTextColor(context.getResources().getColor(R.color.green));
			} else {
				((SearchResourceViewHolder) holder).price.setText(searchResults.get(position).getTeachingResource()
						.getResourcePoints() + context.getResources().getString(R.string.points));
				((SearchResourceViewHolder) holder).price.setTextColor(context.getResources().getColor(
						R.color.course_details_root_im));
			}
			((SearchResourceViewHolder) holder).supports.setText((searchResults.get(position).getTeachingResource()
					.getSupportCount()
					+ ""));
			((SearchResourceViewHolder) holder).downloads.setText((searchResults.get(position).getTeachingResource()
					.getDownLoadCount()
					+ ""));
		}

	}

	/*
	 * 获得不同类型的索引
	 */
	@Override
	public int getItemViewType(int position) {
		// Types 0 to 4 map to themselves, and any other value falls back to 0, the live video
		// layout.
		int type = 0;
		switch (searchResults.get(position).getType()) {
			case 0:
				type = 0;
				break;
			case 1:
				type = 1;
				break;
			case 2: //试卷
				type = 2;
				break;
			case 3: //试题
				type = 3;
				break;
			case 4: //云资源
				type = 4;
				break;
		}
		return type;
	}

	/**
	 * 构建用于判断试题收藏状态的参数
	 */
	public HashMap getQuestionParams(int position) {
		HashMap map = null;
		map = new HashMap();
		map.put("QuestionCode", searchResults.get(position).getPaperTest().getQuestionCode());
		map.put("Questions", searchResults.get(position).getPaperTest().getQuestions());
		map.put("QuestionTypeCode", searchResults.get(position).getPaperTest().getQuestionTypeCode());
		return map;
	}
	
	/**
	 * 给资源绑定icon
	 */
	private void bindResourceIcon(int position, SearchResourceViewHolder holder) {
		
		String resourceSrcName = searchResults.get(position).getTeachingResource().getResourceSrcName();
		// The extension is the text after the last dot. A name without a dot gives lastIndexOf -1,
		// so the whole name is used.
		String fileType = resourceSrcName.substring(resourceSrcName.lastIndexOf(".") + 1 , resourceSrcName.length());
		
		// The match is case-sensitive, and any extension not listed leaves the icon as it was on
		// the recycled holder.
		switch (fileType) {
		case "doc":
			holder.resourceType.setImageResource(R.drawable.type_word);
			break;
		case "docx":
			holder.resourceType.setImageResource(R.drawable.type_word);
			break;
		case "wps":
			holder.resourceType.setImageResource(R.drawable.type_word);
			break;
		case "ppt":
			holder.resourceType.setImageResource(R.drawable.type_ppt);
			break;
		case "pptx":
			holder.resourceType.setImageResource(R.drawable.type_ppt);
			break;
		case "dps":
			holder.resourceType.setImageResource(R.drawable.type_ppt);
			break;
		case "xls":
			holder.resourceType.setImageResource(R.drawable.type_xls);
			break;
		case "xlsx":
			holder.resourceType.setImageResource(R.drawable.type_xls);
			break;
		case "et":
			holder.resourceType.setImageResource(R.drawable.type_xls);
			break;
		case "pdf":
			holder.resourceType.setImageResource(R.drawable.type_pdf);
			break;
					
		}
	}
}
