/*
 * Lists transaction records with pay channel, time and amount. setData replaces the list and
 * notifies the view, and a null list counts as empty.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.TransactionDetails;

import java.util.ArrayList;

public class TransactionDetailAdapter extends BaseAdapter{
	private ArrayList<TransactionDetails> items;
	private LayoutInflater inflater;
	private Context context;
	public TransactionDetailAdapter(Context context){
	 inflater = LayoutInflater.from(context);
	 this.context=context;
	}
	
	public void setData(ArrayList<TransactionDetails> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionViewHolder holder = null;
		if (convertView == null) {
			holder = new TransactionViewHolder(this);
			convertView = inflater.inflate(R.layout.adaper_transaction_detail_item, null);
			holder.payChannel= (TextView) convertView.findViewById(R.id.tv_pay_channel);
			holder.consumptionTime=(TextView) convertView.findViewById(R.id.tv_consumption_time);
			holder.amount=(TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (TransactionViewHolder) convertView.getTag();
		}
		// A null or empty pay channel shows the recharge-style string instead.
		holder.payChannel.setText(TextUtils.isEmpty(items.get(position).getPayChannel())?context.getResources().getString(R.string.recharge_style):items.get(position).getPayChannel());
		String time = items.get(position).getPayTime();
		// Replaces every occurrence of the character found at index 10 with a space, not only that
		// one position. For example, if the eleventh character is 'T', each 'T' in the string
		// becomes a space. The time must be at least 11 characters long.
		holder.consumptionTime.setText(time.replace(String.valueOf(time.charAt(10)), " "));
		// The amount text is set only for trade type "1", formatted through the recharge_amount
		// string resource.
		if(items.get(position).getTradetype().equals("1")){
			holder.amount.setText(String.format(context.getResources().getString(R.string.recharge_amount), items.get(position).getAmount()));
		}
		return convertView;
	}

}
