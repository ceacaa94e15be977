/*
 * List adapter that shows each question in the shared static list
 * MassiveProblemFragment.questionMaps as HTML in a web view. Each row has buttons to move the
 * question up, move it down or delete it. The row listeners edit that shared list directly and
 * then call notifyDataSetChanged on this adapter to redraw. Rows are recycled through a view
 * holder kept in the row's tag.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tallania.app.R;
import com.tallania.app.fragment.MassiveProblemFragment;

import java.util.Map;

class ProblemBagAdapter extends BaseAdapter {
    final ProblemBagActivity activity;

    ProblemBagAdapter(ProblemBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MassiveProblemFragment.questionMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProblemBagViewHolder data = null;
        // New rows are inflated and wired once; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            data = new ProblemBagViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.problem_bag_item, null);
            data.webView = (WebView) convertView
                    .findViewById(R.id.wv_content);
            data.upButton = (Button) convertView.findViewById(R.id.btn_up);
            data.downButton = (Button) convertView.findViewById(R.id.btn_down);
            data.deleteButton = (Button) convertView.findViewById(R.id.btn_del);
            data.webView.getSettings().setDefaultTextEncodingName("utf-8");
            convertView.setTag(data);
        } else {
            data = (ProblemBagViewHolder) convertView.getTag();
        }
        Map<String, Object> map = MassiveProblemFragment.questionMaps
                .get(position);
        // The Questions entry is loaded as UTF-8 HTML against a fixed base URL, so relative links
        // and images in it resolve against that base.
        data.webView
                .loadDataWithBaseURL(
                        "http://www.edu-portal.example/",
                        (String)MassiveProblemFragment.questionMaps.get(
                                position).get("Questions"),
                        "text/html", "utf-8", null);
        // The first row cannot move up and the last row cannot move down; with a single question,
        // both buttons are hidden.
        if (position == 0) {
            data.upButton.setVisibility(View.GONE);
        } else {
            data.upButton.setVisibility(View.VISIBLE);
        }
        if (position == MassiveProblemFragment.questionMaps.size() - 1) {
            data.downButton.setVisibility(View.GONE);
        } else {
            data.downButton.setVisibility(View.VISIBLE);
        }
        // New listeners are made on every bind because a recycled row may now show a different
        // position.
        data.upButton.setOnClickListener(new ProblemBagMoveUpListener(this, position));
        data.downButton.setOnClickListener(new ProblemBagMoveDownListener(this, position));
        data.deleteButton.setOnClickListener(new ProblemBagDeleteListener(this, position));
        return convertView;
    }
}
