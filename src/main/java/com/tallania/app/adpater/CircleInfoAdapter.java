package com.tallania.app.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.ListContainerView;
import com.tallania.app.view.NetworkCircleImageView;
import com.tallania.app.view.TipsView;

import java.util.ArrayList;

/**
 * 圈子消息列表adapter
 */
public class CircleInfoAdapter extends BaseAdapter {

	/**
	 * These fields are package-private because the row listeners and parse tasks here read them.
	 * The context must be a BaseActivity, since the parse tasks post UI updates through it.
	 */
	Context context;
	ListContainerView parentView;
	CircleActionListener actionListener;
	private ArrayList<CircleInfo> circleInfos;
	private TipsView tipsView;

	public CircleInfoAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept by reference. A null list shows zero rows.
	 */
	public void setCircleInfos(ArrayList<CircleInfo> circleInfos) {
		this.circleInfos = circleInfos;
		notifyDataSetChanged();
	}

	public void setParentView(ListContainerView parentView) {
		this.parentView = parentView;
	}

	public void setActionListener(CircleActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Rebinds all rows so every badge gets a drag listener from this tipsView.
	 */
	public void setTipsView(final TipsView tipsView) {
		this.tipsView = tipsView;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return circleInfos == null ? 0 : circleInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return circleInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		CircleInfoViewHolder holder;
		if (convertView == null) {
			holder = new CircleInfoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_circle_info, null);
			holder.avatar = (NetworkCircleImageView) convertView
					.findViewById(R.id.infoImage);
			holder.title = (TextView) convertView.findViewById(R.id.infoTitle);
			holder.lastMessage = (TextView) convertView
					.findViewById(R.id.infoLast);
			holder.time = (TextView) convertView.findViewById(R.id.infoTime);
			holder.countView = (TextView) convertView
					.findViewById(R.id.infoCount);
			holder.putTopButton = (TextView) convertView
					.findViewById(R.id.id_putTop);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.id_delete);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.id_front);
			convertView.setTag(holder);
		} else {
			holder = (CircleInfoViewHolder) convertView.getTag();
		}
		// Listeners are recreated on each bind because a recycled row still carries the previous
		// row's position.
		holder.putTopButton.setOnClickListener(new PutTopClickListener(this,position));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		CircleInfo circleInfo = circleInfos.get(position);
		switch (circleInfo.getInfoType()) { // 根据消息类型绑定对应的label和头像
		case 0: // 新朋友
			holder.avatar
					.setDefaultImageResId(R.drawable.circle_new_friends_info);
			holder.avatar
					.setErrorImageResId(R.drawable.circle_new_friends_info);
			holder.title.setText(circleInfo.getName());
			break;

		default: // 个人或群组
			// When the image or name is missing, this call sets neither the title nor the avatar
			// URL. The asynchronous fetch fills them in later.
			if (TextUtils.isEmpty(circleInfo.getImage())
					|| TextUtils.isEmpty(circleInfo.getName())) {
				switch (circleInfo.getInfoType()) { // 数据还没有准备好的时候把数据准备好
				case 1: // 个人
					loadUserInfo(circleInfo, holder.avatar, holder.title);
					break;
				case 2: // 圈子
					loadCircleInfo(circleInfo, holder.avatar, holder.title);
					break;

				default:
					break;
				}
			} else {
				// The stored image is a path relative to the server root.
				holder.avatar.setImageUrl("http://www.appserver.example/".concat(circleInfo.getImage()),
						HttpUtils2.getImageLoader());
				holder.avatar
						.setDefaultImageResId(R.drawable.personal_image_default);
				holder.avatar
						.setErrorImageResId(R.drawable.personal_image_default);
				holder.title.setText(circleInfo.getName());
			}
			break;
		}
		holder.lastMessage.setText(circleInfo.getLastInfo());
		holder.time.setText(circleInfo.getTime());
		int unReadCount = circleInfo.getInfoCount();
		// Badge text: 0 or less hides it, 1 to 9 is padded (5 shows as " 5 "), 10 to 99 shows as
		// is, and anything above 99 shows "99+".
		if (unReadCount > 0) { // 消息数
			if (unReadCount > 99) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText("99+");
			} else if (unReadCount < 10) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(" " + String.valueOf(unReadCount)
						+ " ");
			} else if (unReadCount < 100 && unReadCount >= 10) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(String.valueOf(unReadCount));
			}
		} else {
			holder.countView.setVisibility(View.GONE);
		}
		// Rebound on every bind so the drag listener refers to this row's holder and info.
		if (tipsView != null) {
			tipsView.bindDragListener(holder.countView,
					new ConversationBadgeListener(this,holder,circleInfo));
		}
		return convertView;
	}

	/**
	 * Looks up the circle by getToWho. The reply is parsed on a worker thread, and the views are
	 * updated later on the UI thread.
	 */
	private void loadCircleInfo(final CircleInfo circleInfo,
			final NetworkCircleImageView avatar, final TextView nameView) {
		String url = "http://www.appserver.example/api/app/home/Getqc_circleModelByHxId?infoId="
				+ circleInfo.getToWho();
		HttpUtils2.get(url, new CircleInfoResponseListener(this,circleInfo,avatar,nameView));

	}

	/**
	 * Looks up the user by getToWho. The reply is parsed on a worker thread, and the views are
	 * updated later on the UI thread.
	 */
	private void loadUserInfo(CircleInfo circleInfo,
			NetworkCircleImageView avatar, TextView nickView) {
		String url = "http://www.appserver.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="
				+ circleInfo.getToWho();
		HttpUtils2.get(url, new UserInfoResponseListener(this,circleInfo,avatar,nickView));

	}

}
