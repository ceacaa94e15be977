/*
 * ListView adapter for mixed search results, where each Search item's type from 0 to 4 picks the
 * row layout: live course, recorded course, paper, question or teaching resource. getView inflates
 * a layout and its holder once per recycled view, keeps the holder in the view tag and then fills
 * it from the item. Paper rows ask the server for their collected state on every bind through
 * postCollect and CollectCallback. Question rows parse their HTML on a new thread that reports
 * back through TextViewHandler. Both attach click listeners that read this adapter's items,
 * context and downloadedCodes.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Search;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ScreenUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchResultAdapter extends BaseAdapter {
	/**
	 * Paper codes the user has downloaded. The caller's list is held by reference,
	 * CourseClickListener appends to it, and getView reads it to pick the download icon.
	 */
	List<String> downloadedCodes;
	/**
	 * Null until setItems is called; getCount reports zero in that state.
	 */
	ArrayList<Search> items;
	Context context;
	/**
	 * Built along with the adapter, so it handles messages on the thread that created the adapter;
	 * HtmlParseTask posts parsed question text here.
	 */
	Handler handler = new TextViewHandler(this);
	
	public SearchResultAdapter(Context context, List<String> downloadedCodes) {
		this.context = context;
		this.downloadedCodes = downloadedCodes;
	}
	public void setItems(ArrayList<Search> items) {
		this.items = items;
		// Notifying makes the ListView rebind every visible row, which also sends a new collect
		// request for each paper row.
		notifyDataSetChanged();
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the five types getItemViewType can return, so the ListView keeps a separate
		// recycle pool for each row layout.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Types 0 to 4 map to themselves. Any other type returns -1, and getView then takes its
		// default branch and returns convertView as given.
		switch (items.get(position).getType()) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return -1;
		}
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay tied to an item across setItems calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Each case either reuses convertView with the holder stored in its tag or inflates a new
		// layout. The ListView only passes back views from the same type's pool, so each tag cast
		// matches its case.
		View view = convertView;
		switch (getItemViewType(position)) {
		case 0:
			LiveCourseViewHolder2 liveCourseViewHolder;
			if (convertView == null) {
				liveCourseViewHolder = new LiveCourseViewHolder2(this);
				view = LayoutInflater.from(context).inflate(R.layout.video_live_list_item, null);
				liveCourseViewHolder.image = (NetworkImageView) view.findViewById(R.id.video_image);
				liveCourseViewHolder.title = (TextView) view.findViewById(R.id.video_title);
				liveCourseViewHolder.contentInfo = (TextView) view.findViewById(R.id.video_content_info);
				liveCourseViewHolder.price = (TextView) view.findViewById(R.id.video_price);
				liveCourseViewHolder.studyPersons = (TextView) view.findViewById(R.id.video_studyPersons);
				liveCourseViewHolder.imageLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);
				liveCourseViewHolder.liveTimeInfo = (TextView) view.findViewById(R.id.live_time_info);
				liveCourseViewHolder.liveTime = (TextView) view.findViewById(R.id.video_live_time);
				// The image box is 2/7 of the screen width high and half the screen width minus 13
				// dp wide. On a 1080 px screen at 3x density that gives 308 px high and 540 - 39 =
				// 501 px wide.
				liveCourseViewHolder.imageLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) *2 /7;
				liveCourseViewHolder.imageLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context)/2-DensityUtils.dip2px(context, 13.0F);
				// Setting the same params object back makes the layout apply the changed size.
				liveCourseViewHolder.imageLayout.setLayoutParams(liveCourseViewHolder.imageLayout.getLayoutParams());
				view.setTag(liveCourseViewHolder);
			}else{
				view = convertView;
				liveCourseViewHolder = (LiveCourseViewHolder2) view.getTag();
			}
			if (items.size() != 0) {
				// The cover path goes through Uri.encode before being appended to the fixed server
				// address.
				liveCourseViewHolder.image.setImageUrl(
						"http://www.learning-portal.example/"+Uri.encode(items.get(position).getLiveOnlineCourse().getTaskcoverPic()),HttpUtils2.getImageLoader());
				liveCourseViewHolder.image.setDefaultImageResId(R.drawable.info_pic);  
				liveCourseViewHolder.image.setErrorImageResId(R.drawable.info_pic);  
				liveCourseViewHolder.title.setText(items.get(position).getLiveOnlineCourse().getDirectTaskName());
				liveCourseViewHolder.contentInfo.setText(items.get(position).getLiveOnlineCourse().getAbstruct());
				// A zero price shows the free label in green; any other price is shown after a ¥
				// sign in the regular price colour.
				if (items.get(position).getLiveOnlineCourse().getPrice()==0) {
					liveCourseViewHolder.price.setText(context.getResources().getString(R.string.free));
					liveCourseViewHolder.price.setTextColor(context.getResources().getColor(R.color.green));
				}else{
					liveCourseViewHolder.price.setText("¥"+items.get(position).getLiveOnlineCourse().getPrice());
					liveCourseViewHolder.price.setTextColor(context.getResources().getColor(R.color.course_details_root_im));
				}
				DateFormat	formater= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// Server dates separate date and time with a T. Replacing it lets the
					// yyyy-MM-dd HH:mm:ss pattern parse them. A parse failure is caught and leaves
					// both time labels unchanged from the previous bind.
					String beginTime = items.get(position).getLiveOnlineCourse().getBeginDate().replace("T", " ");
					String endTime=items.get(position).getLiveOnlineCourse().getEndDate().replace("T", " ");
					Date beginDate =formater.parse(beginTime);
					Date endDate=formater.parse(endTime);
					Date curTime=new Date();
					// The begin time shows as day of month then hour:minute, so 14:00 on day 5
					// becomes "05号14:00".
					SimpleDateFormat myFmt2=new SimpleDateFormat("dd号HH:mm");
					
					liveCourseViewHolder.liveTime.setText(myFmt2.format(formater.parse(beginTime)));
					// Live when the begin time has passed and the end time is still ahead,
					// upcoming when the begin time is ahead. Every other case, including a course
					// that has ended, gets the About_to_end label.
					if (beginDate.compareTo(curTime)<0&&endDate.compareTo(curTime)>0) {//true 正在直播
						liveCourseViewHolder.liveTimeInfo.setText(context.getResources().getString(R.string.Is_being_broadcast));
					}else if (beginDate.compareTo(curTime)>0) {
						liveCourseViewHolder.liveTimeInfo.setText(context.getResources().getString(R.string.About_to_begin));
					}else{
						liveCourseViewHolder.liveTimeInfo.setText(context.getResources().getString(R.string.About_to_end));
					};
				} catch (Exception e) {
					e.printStackTrace();
				}
				liveCourseViewHolder.studyPersons.setText(String.valueOf(items.get(position).getLiveOnlineCourse().getOrderNum()));
				
			}
			break;
		case 1:
			RecordViewHolder recordViewHolder;
			if (convertView == null) {
				recordViewHolder = new RecordViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.video_record_list_item, null);
				recordViewHolder.image = (NetworkImageView) view.findViewById(R.id.video_image);
				recordViewHolder.title = (TextView) view.findViewById(R.id.video_title);
				recordViewHolder.description = (TextView) view.findViewById(R.id.video_content_info);
				recordViewHolder.price = (TextView) view.findViewById(R.id.video_price);
				recordViewHolder.studyPersons = (TextView) view.findViewById(R.id.video_studyPersons);
				recordViewHolder.imageLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);
				recordViewHolder.imageLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context)*2 /7;
				recordViewHolder.imageLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context)/2-DensityUtils.dip2px(context, 13.0F);
				recordViewHolder.imageLayout.setLayoutParams(recordViewHolder.imageLayout.getLayoutParams());
				view.setTag(recordViewHolder);
			}else{
				view=convertView;
				recordViewHolder = (RecordViewHolder)view.getTag();
			}
			if (items.size() != 0) {
				try {
					// An exception while building the image URL only skips the image; the rest of
					// the row still binds.
					recordViewHolder.image.setImageUrl("http://www.learning-portal.example/"+Uri.encode(items.get(position).getExcellentCourse().getSpecialCoverPic()),
							HttpUtils2.getImageLoader());
				} catch (Exception e) {
					e.printStackTrace();
				}
				recordViewHolder.image.setDefaultImageResId(R.drawable.info_pic);  
				recordViewHolder.image.setErrorImageResId(R.drawable.info_pic); 
				recordViewHolder.title.setText(items.get(position).getExcellentCourse().getVideoSpecialName());
				// The description is HTML, so it is rendered through Html.fromHtml rather than
				// shown as raw markup.
				recordViewHolder.description.setText(Html.fromHtml(items.get(position).getExcellentCourse().getDescribe()));
				if (items.get(position).getExcellentCourse().getSellPrice()==0) {
					recordViewHolder.price.setText(context.getResources().getString(R.string.free));
					recordViewHolder.price.setTextColor(context.getResources().getColor(R.color.green));
				}else{
					recordViewHolder.price.setText("¥"+items.get(position).getExcellentCourse().getSellPrice());
					recordViewHolder.price.setTextColor(context.getResources().getColor(R.color.course_details_root_im));
				}
				recordViewHolder.studyPersons.setText(String.valueOf(items.get(position).getExcellentCourse().getClickNum()));
			}
			break;
		case 2:
			final	PaperViewHolder2 paperViewHolder;
			if (convertView == null) {
				paperViewHolder = new PaperViewHolder2(this);
				view = LayoutInflater.from(context).inflate(R.layout.massive_problem_bank_examlist_item, null);
				paperViewHolder.title = (TextView) view.findViewById(R.id.tv_itemTitle);
				paperViewHolder.price = (TextView) view.findViewById(R.id.tv_Price);
				paperViewHolder.downloadIcon = (ImageView) view.findViewById(R.id.iv_item2);
				paperViewHolder.downloadCount = (TextView) view.findViewById(R.id.tv_item2);
				paperViewHolder.collectIcon = (ImageView) view.findViewById(R.id.iv_item3);
				paperViewHolder.collectCount = (TextView) view.findViewById(R.id.tv_item3);
				paperViewHolder.createDate = (TextView) view.findViewById(R.id.tv_item4);
				paperViewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_item4);
				paperViewHolder.downloadButton = (LinearLayout) view.findViewById(R.id.ll_item1);

				paperViewHolder.collectButton = (LinearLayout) view.findViewById(R.id.ll_item2);
				view.setTag(paperViewHolder);
			}else{
				view=convertView;
				paperViewHolder = (PaperViewHolder2)view.getTag();
			}
			final PaperViewHolder2 currentViewHolder = paperViewHolder;
			// Every bind sends a "default" collect request, and CollectCallback sets this holder's
			// icon and collected flag when the reply arrives. When no user is logged in nothing is
			// sent, and the flag stays as it was.
			postCollect("default", currentViewHolder,position);
			// One listener serves both buttons by switching on the clicked view's id. A new one is
			// attached on each bind so it carries the current position.
			View.OnClickListener courseClickListener = new CourseClickListener(this, position, paperViewHolder);
			paperViewHolder.downloadButton.setOnClickListener(courseClickListener);
			paperViewHolder.collectButton.setOnClickListener(courseClickListener);
			if (items.size() != 0) {
				paperViewHolder.title.setText(items.get(position).getPaper().getPaperName());
				// An isFree value of 1 shows the free label. Otherwise the shown price is ￥
				// followed by getStandPrice times getActivePrice; for example, 20 and 0.5 give 10.
				if (items.get(position).getPaper().getIsFree()==1) {
					paperViewHolder.price.setText(context.getResources().getString(R.string.free));
				}else{
					paperViewHolder.price.setText("￥"+items.get(position).getPaper().getStandPrice()*items.get(position).getPaper().getActivePrice());
					paperViewHolder.price.setTextColor(context.getResources().getColor(R.color.content_info_corlor));
				}
				String downloadCount = items.get(position).getPaper().getDownCnt();
				// Drops the last two characters of the count string, so "15.0" shows as "15". The
				// string must be at least two characters long.
				downloadCount = downloadCount.substring(0, downloadCount.length()-2);
				paperViewHolder.downloadCount.setText(downloadCount);
				String collectCount = items.get(position).getPaper().getCollectCnt();
				collectCount= collectCount.substring(0, collectCount.length()-2);
				paperViewHolder.collectCount.setText(collectCount);
				// Shows only the first ten characters of the creation timestamp.
				paperViewHolder.createDate.setText(items.get(position).getPaper().getCreateDate().substring(0, 10));
			}
			//初始化下载图标（下载过了更换）
			if (downloadedCodes.contains(items.get(position).getPaper().getPaperCode())) {
				paperViewHolder.downloadIcon.setImageResource(R.drawable.download_h);
			}else{
				paperViewHolder.downloadIcon.setImageResource(R.drawable.download);
			}
			break;
		case 3:
			final ProblemViewHolder problemViewHolder;
			if (convertView == null) {
				problemViewHolder = new ProblemViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.massive_problem_bank_problemslist_item, null);
				problemViewHolder.title = (TextView) view.findViewById(R.id.tv_itemTitle);
				problemViewHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_item2);
				problemViewHolder.extraText = (TextView) view.findViewById(R.id.tv_item2);
				problemViewHolder.difficulty = (TextView) view.findViewById(R.id.tv_difficult_value);
				problemViewHolder.content = (TextView) view.findViewById(R.id.tv_itemContent);
				problemViewHolder.date = (TextView) view.findViewById(R.id.tv_date);
				problemViewHolder.checkButton = (LinearLayout) view.findViewById(R.id.ll_item1);
				view.setTag(problemViewHolder);
			}else{
				view=convertView;
				problemViewHolder = (ProblemViewHolder)view.getTag();
			}
			if (items.size() != 0) {
				problemViewHolder.title.setText(items.get(position).getPaperTest().getKnowLedge());
				// The question text is set later through the handler, not during this call.
				loadHtmlText(position, problemViewHolder.content);
				problemViewHolder.difficulty.setText(items.get(position).getPaperTest().getDifficult());
				problemViewHolder.date.setText(items.get(position).getPaperTest().getCreateDate().substring(0, 10));
				// A throwaway map of code, text and type code is built only to test membership in
				// the fragment's selected list, and it is cleared once the icon is chosen.
				HashMap questionParams = buildQuestionParams(position);
				if (MassiveProblemFragment.containsQuestion(questionParams)) {
					problemViewHolder.checkIcon.setImageResource(R.drawable.paper_checked);
				}else{
					problemViewHolder.checkIcon.setImageResource(R.drawable.paper_unchecked);
				}
				questionParams.clear();
			}
			// Recreated on each bind so a click toggles the question at the current position.
			View.OnClickListener problemClickListener = new ProblemClickListener(this, position, problemViewHolder);
			problemViewHolder.checkButton.setOnClickListener(problemClickListener);
			break;
		case 4:
			ResourceViewHolder resourceViewHolder;
			if (convertView == null) {
				resourceViewHolder = new ResourceViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.teaching_resource_list_item, null);
				resourceViewHolder.typeIcon = (ImageView) view.findViewById(R.id.resource_type);
				resourceViewHolder.name = (TextView) view.findViewById(R.id.resource_name);
				resourceViewHolder.price = (TextView) view.findViewById(R.id.resource_price);
				resourceViewHolder.supports = (TextView) view.findViewById(R.id.resource_supports);
				resourceViewHolder.downloads = (TextView) view.findViewById(R.id.resource_downloads);
				view.setTag(resourceViewHolder);
			}else{
				view=convertView;
				resourceViewHolder = (ResourceViewHolder)view.getTag();
			}
			setResourceIcon(position, resourceViewHolder);
			resourceViewHolder.name.setText(items.get(position).getTeachingResource().getResourceName());
			// Resource rows always show the free label in green, whatever the item holds.
			resourceViewHolder.price.setText(context.getResources().getString(R.string.free));
			resourceViewHolder.price.setTextColor(context.getResources().getColor(R.color.green));
			resourceViewHolder.supports.setText(""+items.get(position).getTeachingResource().getSupportCount());
			resourceViewHolder.downloads.setText(""+items.get(position).getTeachingResource().getDownLoadCount());
			break;
		default:
			break;
		}
		
		return view;
	}
	

	private void loadHtmlText(final int position, final TextView textView){
		// Each call starts a new thread for one HtmlParseTask. The parsed text reaches the
		// TextView only through handler.
		Thread thread = new Thread(new HtmlParseTask(this, position, textView));
		thread.start();
	}

	public HashMap buildQuestionParams(int position) {
		// Holds the QuestionCode, Questions and QuestionTypeCode of the item. ProblemClickListener
		// adds this map to questionMaps or removes it, and a new map is returned on every call.
		HashMap questionParams = new HashMap();
		questionParams.put("QuestionCode", items.get(position).getPaperTest().getQuestionCode());
		questionParams.put("Questions", items.get(position).getPaperTest().getQuestions());
		questionParams.put("QuestionTypeCode", items.get(position).getPaperTest().getQuestionTypeCode());
		return questionParams;
	}
	
	private void setResourceIcon(int position, final ResourceViewHolder viewHolder) {
		String path= items.get(position).getTeachingResource().getResourceSrcName();
		// The suffix is everything after the last dot, so "notes.final.docx" gives "docx". With no
		// dot, lastIndexOf returns -1 and the whole name is used.
		String suffix = path.substring(path.lastIndexOf(".")+1, path.length());
		// Matching is case-sensitive. A suffix not listed, such as "DOCX" or "txt", leaves the
		// view with whatever icon it already had.
		switch (suffix) {
		// doc, docx and wps share type_word; xls, xlsx and et share type_xls; ppt, pptx and dps
		// share type_ppt; pdf uses type_pdf.
		case "docx":
			viewHolder.typeIcon.setImageResource(R.drawable.type_word);
			break;
		case "doc":
			viewHolder.typeIcon.setImageResource(R.drawable.type_word);
			break;
		case "wps":
			viewHolder.typeIcon.setImageResource(R.drawable.type_word);
			break;
		case "et":
			viewHolder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
		case "dps":
			viewHolder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
		case "xls":
			viewHolder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
		case "xlsx":
			viewHolder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
		case "ppt":
			viewHolder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
		case "pptx":
			viewHolder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
		case "pdf":
			viewHolder.typeIcon.setImageResource(R.drawable.type_pdf);
			break;
		}
	}
	
final void postCollect(String mark, final PaperViewHolder2 vh,int position){
		
		String state = null;
		// Without a logged-in user no request is sent and no callback runs, so the holder's icon
		// and collected flag stay as they are.
		if (mApplication.getInstance().isLoggedIn()==false) {
			return;
		}
		JSONObject jsonObject = null;
		try { 
			Map params = new HashMap();
			// The body holds the stored UserCode preference (empty if none), course type "paper",
			// the paper code at this position, and the action: "default" on bind, or "add" or
			// "cancel" from the collect button.
			params.put("userCode", (String)PreferenceUtils.get(context,"UserCode", ""));
			params.put("courseType", "paper");
			params.put("courseCode", items.get(position).getPaper().getPaperCode());
			params.put("action", mark);
			jsonObject = new JSONObject(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		state = "http://www.learning-portal.example/api/app/home/PostCollect";
		// The reply is handled by a CollectCallback that carries the same action and holder.
		HttpUtils2.post(state, new CollectCallback(this, mark, vh), jsonObject);
	}
}
