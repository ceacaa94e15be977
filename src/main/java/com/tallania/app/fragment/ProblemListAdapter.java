/*
 * List adapter over MassiveProblemFragment.paperTests. Each row shows a type label from the type
 * code, difficulty, a shortened date, and a checked or unchecked image depending on whether the
 * question is in questionMaps. Content text is handed to runInBackground, and clicks on the item
 * layout go to a fresh ProblemItemClickListener on each bind.
 */
package com.tallania.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

import java.util.HashMap;

final class ProblemListAdapter extends BaseAdapter {
    final MassiveProblemFragment fragment;

    ProblemListAdapter(MassiveProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.paperTests.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.paperTests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id points at a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProblemItemViewHolder holder;
        // A row is inflated only when no recycled view arrives; the holder is kept as the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ProblemItemViewHolder(this);
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.massive_problem_bank_problemslist_item, null);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_item2);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_itemTitle);
            holder.difficultView = (TextView) convertView.findViewById(R.id.tv_difficult_value);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_itemContent);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item1);
            convertView.setTag(holder);
        } else {
            holder = (ProblemItemViewHolder) convertView.getTag();
        }
        // Binding happens only when paperTests has entries; the click listener below is attached
        // either way.
        if (fragment.paperTests.size() != 0) {
            // Each known code selects a label, e.g. "0003" gives type_simple; "0009" or any
            // unlisted code falls to type_other. A null code would throw NullPointerException from
            // the string switch.
            switch (fragment.paperTests.get(position).getQuestionTypeCode()) {
                case "0001": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_choose));
                    break;
                }
                case "0002": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_boolean));
                    break;
                }
                case "0003": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_simple));
                    break;
                }
                case "0004": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_pack));
                    break;
                }
                case "0005": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_comput));
                    break;
                }
                case "0006": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_read));
                    break;
                }
                case "0007": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_write));
                    break;
                }
                case "0008": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_double_choose));
                    break;
                }
                case "0010": {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_ask));
                    break;
                }
                default: {
                    holder.titleView.setText(fragment.getResources().getString(R.string.type_other));
                    break;
                }
            }
            // Content text is not set here; runInBackground receives the position and the content
            // view.
            fragment.runInBackground(position, holder.contentView);
            holder.difficultView.setText(fragment.paperTests.get(position).getDifficult());
            // Keeps the first ten characters, e.g. a "yyyy-MM-dd HH:mm:ss" value becomes
            // "yyyy-MM-dd". Shorter strings throw StringIndexOutOfBoundsException.
            holder.dateView.setText(fragment.paperTests.get(position).getCreateDate().substring(0, 10));
            HashMap<String, String> questionMap = fragment.buildQuestionMap(position);
            // Both branches set an image because recycled rows would otherwise keep the previous
            // row's check state.
            if (MassiveProblemFragment.containsQuestion(questionMap)) {
                holder.checkImage.setImageResource(R.drawable.paper_checked);
            } else {
                holder.checkImage.setImageResource(R.drawable.paper_unchecked);
            }
            // The map was built only for this check and is emptied afterwards.
            questionMap.clear();
        }
        // A new listener per bind carries this position and holder, not the ones a recycled view
        // last showed.
        ProblemItemClickListener listener = new ProblemItemClickListener(this, position,holder);
        holder.itemLayout.setOnClickListener(listener);
        return convertView;
    }
}
