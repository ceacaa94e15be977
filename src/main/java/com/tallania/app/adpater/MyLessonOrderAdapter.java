/*
 * Lists a user's course orders. setOrders swaps in the list and redraws it, and getView binds each
 * order's cover, name, price, join date and payment state through a cached MyLessonViewHolder.
 * Unpaid orders show a pay/cancel bar whose listeners capture that row's order. Paying opens the
 * purchase screen; cancelling calls cancelOrder, which shows a loading dialog and sends a GET
 * whose callback removes the order from this list on success. The orders and context fields are
 * package-visible so those helper classes can read them.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;

import java.util.ArrayList;

/**
 * 课程订单适配器
 *
 */
public class MyLessonOrderAdapter extends BaseAdapter {
	ArrayList<MyLessonOrder> orders;
	private LayoutInflater inflater;
	Context context;

	public MyLessonOrderAdapter(Context c) {
		inflater = LayoutInflater.from(c);
		context = c;
	}

	public void setOrders(ArrayList<MyLessonOrder> orders) {
		this.orders = orders;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns zero until setOrders supplies a list, so the list shows no rows before then.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		MyLessonViewHolder holder;
		if (view == null) {
			holder = new MyLessonViewHolder(this);
			view = inflater.inflate(R.layout.adapter_my_lesson_list_item, null);
			holder.titleText = (TextView) view.findViewById(R.id.tv_course_title);
			holder.statusText = (TextView) view.findViewById(R.id.tv_course_statu);
			holder.coverImage = (NetworkImageView) view.findViewById(R.id.iv_course_image);
			holder.courseNameText = (TextView) view.findViewById(R.id.tv_course_name);
			holder.priceText = (TextView) view.findViewById(R.id.tv_course_price);
			holder.joinDateText = (TextView) view.findViewById(R.id.tv_join_date);
			holder.payStatusLayout = (LinearLayout) view.findViewById(R.id.ll_pay_status_layout);
			holder.cancelButton = (TextView) view.findViewById(R.id.tv_cancle);
			holder.payButton = (TextView) view.findViewById(R.id.tv_pay);
			view.setTag(holder);
		} else {
			holder = (MyLessonViewHolder) view.getTag();
		}
		final MyLessonOrder order = orders.get(index);
		// 图片
		holder.coverImage.setImageUrl("http://www.edu-platform.example/" +  Uri.encode(order.getCoverPic()), HttpUtils2.getImageLoader());
		holder.coverImage.setDefaultImageResId(R.drawable.video_pic);
		holder.coverImage.setErrorImageResId(R.drawable.video_pic);
		// 课程名
		holder.courseNameText.setText(order.getProductName());
		// 价格
		holder.priceText.setText(String.format("¥%.2f", order.getUnitPrice()));
		// 加入日期
		String addDate = order.getAddDate() != null ? order.getAddDate().replace(String.valueOf(order.getAddDate().charAt(10)), " ") : "";
		holder.joinDateText.setText(addDate);
		// A pay state of 0 means awaiting payment; any other value is treated as paid.
		if(orders.get(index).getPayState() == 0){
			// 待支付
			holder.payStatusLayout.setVisibility(View.VISIBLE);
			holder.statusText.setText(context.getResources().getString(R.string.waiting_to_pay));
			// New listeners are attached on each bind, so a recycled row acts on the order it
			// currently shows.
			holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, order));
			holder.payButton.setOnClickListener(new PayOrderClickListener(this, order));
		}else {
			// 已支付
			holder.payStatusLayout.setVisibility(View.GONE);
			// For paid orders, product type 3 shows the joined label instead of the paid label.
			// The bar holding any earlier listeners is hidden.
			if (orders.get(index).getProductTypeid() == 3) {
				holder.statusText.setText(context.getResources().getString(R.string.success_join));
			} else {
				holder.statusText.setText(context.getResources().getString(R.string.already_payed));
			}
		}
		return view;
	}

	/**
	 * 取消订单
	 *
	 */
	void cancelOrder(MyLessonOrder order) {
		final LoadingDialog dialog = new LoadingDialog(context);
		dialog.show();
        // The order id is inserted into the query string without encoding.
        String urlString = "http://www.edu-platform.example/" + String.format("api/app/home/GetDeleteOrderByOrderId?orderid=%1$s", order.getOrderId());
        HttpUtils2.get(urlString, new CancelOrderCallback(this, dialog, order));
	}


}
