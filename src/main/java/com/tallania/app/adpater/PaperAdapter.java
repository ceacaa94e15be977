/*
 * Lists exam papers with their price, download count, collect count and creation date, and
 * supports downloading and collecting each one. Rows reuse a cached PaperViewHolder, and both
 * action areas of a row share one PaperItemClickListener built with the row's position and holder.
 * In normal mode each bind posts a default collect action for the row's paper; edit mode marks
 * every row as collected instead. downloadedCodes is shared with the caller, grows as downloads
 * start, and decides which download icon each row shows.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.bean.Paper;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaperAdapter extends BaseAdapter {

	boolean editMode;

	private String userCode;
	boolean downloadSwitch;
	ArrayList<Paper> papers;

	Fragment fragment;
	Context context;

	private List<String> downloadedCodes;

	private DownloadService downloadService;

	public PaperAdapter(Context context, Fragment fragment,
			ArrayList<Paper> papers, List<String> downloadedCodes,
			DownloadService downloadService, boolean editMode) {
		this.context = context;
		this.fragment = fragment;
		this.papers = papers;
		this.downloadedCodes = downloadedCodes;
		this.downloadService = downloadService;
		this.editMode = editMode;

		// The user code falls back to the literal default when none is stored. The download-switch
		// key appends that code, so each user has a separate setting.
		this.userCode = PreferenceUtils.get(context, "UserCode",
				"default").toString();
		downloadSwitch = (Boolean) PreferenceUtils.get(context,
				"download_switch" + userCode, false);
	}

	@Override
	public int getCount() {
		return papers.size();
	}

	@Override
	public Object getItem(int position) {
		return papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperViewHolder holder;
		if (convertView == null) {
			holder = new PaperViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.massive_problem_bank_examlist_item, null);
			// 试卷标题
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			// 价格
			holder.infoView = (TextView) convertView
					.findViewById(R.id.tv_Price);
			// 下载
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_item2);
			// 下载量
			holder.downloadCountView = (TextView) convertView
					.findViewById(R.id.tv_item2);
			// 收藏按钮
			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.iv_item3);
			// 收藏量
			holder.collectCountView = (TextView) convertView
					.findViewById(R.id.tv_item3);
			// 创建日期
			holder.createDateView = (TextView) convertView
					.findViewById(R.id.tv_item4);

			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.iv_item4);

			holder.item1Layout = (LinearLayout) convertView
					.findViewById(R.id.ll_item1);

			holder.item2Layout = (LinearLayout) convertView
					.findViewById(R.id.ll_item2);

			convertView.setTag(holder);
		} else {
			holder = (PaperViewHolder) convertView.getTag();
		}
		// Outside edit mode, each bind posts the default action for this row's paper when a user
		// is logged in, including when a recycled row is rebound.
		if (!(editMode)) {
			// 设置初始点赞状态
			postCollect("default", holder, position);

		} else {
			holder.collected = true;
			holder.collectIcon.setImageResource(R.drawable.collection_selected);
		}

		// One listener serves both clickable areas and carries this bind's position and holder.
		PaperItemClickListener listener = new PaperItemClickListener(this,
				position, holder);
		holder.item1Layout.setOnClickListener(listener);
		holder.item2Layout.setOnClickListener(listener);

		// A free flag of 1 shows the localized free label. Otherwise the text is the standard
		// price multiplied by the active price.
		if (papers.size() != 0) {
			holder.nameView.setText(papers.get(position).getPaperName());

			if (papers.get(position).getIsFree() == 1) {
				holder.infoView.setText(R.string.free);
			} else {
				holder.infoView.setText("￥"
						+ (papers.get(position).getStandPrice() * papers
								.get(position).getActivePrice()));
				holder.infoView.setTextColor(context.getResources().getColor(
						R.color.content_info_corlor));
			}
			// Counts are passed to setText as strings. The creation date must have at least 10
			// characters, and only the first 10 are shown.
			holder.downloadCountView.setText(papers.get(position).getDownCnt());
			holder.collectCountView.setText(papers.get(position).getCollectCnt());
			holder.createDateView.setText(papers.get(position).getCreateDate()
					.substring(0, 10));
		}

		// The icon depends only on whether the paper code is in downloadedCodes, so recycled rows
		// always show the right state.
		if (downloadedCodes.contains(papers.get(position).getPaperCode())) {
			holder.iconView.setImageResource(R.drawable.download_h);
		} else {
			holder.iconView.setImageResource(R.drawable.download);
		}

		return convertView;
	}

	/**
	 * Marks the paper as downloaded as soon as the download starts. The code is added to
	 * downloadedCodes, a row is stored through DownloadDao, and DownloadService.start receives the
	 * URL, a .doc file name and the stored row id.
	 */
	final void downloadPaper(int position, PaperViewHolder holder) {
		// A paper already in downloadedCodes only gets a toast 80dp above the bottom of the
		// screen; nothing is queued again.
		if (downloadedCodes.contains(papers.get(position).getPaperCode())) {
			ToastUtils.showToast(context.getResources().getString(
					R.string.hadInDownloads), Gravity.BOTTOM, 0,
					DensityUtils.dip2px(context, 80.0F), context);
		} else {
			ToastUtils
					.showToast(context.getResources().getString(
							R.string.pleaseCheckMyDownloads), Gravity.BOTTOM,
							0, DensityUtils.dip2px(
									context, 80.0F), context);
			String paperCode = papers.get(position).getPaperCode();
			String downloadPath = "http://www.edu-platform.example/"
					+ "api/app/home/GetPaperFile?Code=" + paperCode;
			String paperName = papers.get(position).getPaperName();
			// Once the code is added here, a second tap takes the already-downloaded branch even
			// while this download is still running.
			downloadedCodes.add(paperCode);

			DownloadBean download = new DownloadBean(1, paperCode, "doc",
					paperName, FileUtils.getDownloadDir(), 0, 0, downloadPath,
					0L);
			DownloadDao dao = new DownloadDao(context);
			// The id returned by insertDownload is passed to the service, which ties the service's
			// work to this database row.
			int id = dao.insertDownload(download);
			System.out.println("rowId=" + id);
			downloadService.start(downloadPath, paperName + ".doc", id);
			// 更改UI文档下载图标的状态
			holder.iconView.setImageResource(R.drawable.download_h);
			// 更新adapter（下载量）
			int oldNum = Integer.parseInt(papers.get(position).getDownCnt());
			int newNum = oldNum + 1;
			papers.get(position).setDownCnt(String.valueOf(newNum));
			PaperAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * 收藏
	 */
	final void postCollect(String action, PaperViewHolder holder, int position) {
		// Nothing is sent when no user is logged in, so the row keeps whatever collect icon it
		// had.
		if (mApplication.getInstance().isLoggedIn()) {
			// 提交点赞状态
			JSONObject params = null;
			try {
				Map<String, String> map = new HashMap<String, String>();
				// The JSON body holds the userCode, a courseType of paper, the row's paper code
				// and the action. If building the body fails, params stays null and the post is
				// still sent.
				map.put("userCode", (String) PreferenceUtils.get(context, "UserCode",
						""));
				map.put("courseType", "paper");
				map.put("courseCode", papers.get(position).getPaperCode());
				map.put("action", action);
				params = new JSONObject(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpUtils2.post("http://www.edu-platform.example/" + "api/app/home/PostCollect", new CollectionResponseListener(this, action, holder, position),
					params);
		}
	}
}
