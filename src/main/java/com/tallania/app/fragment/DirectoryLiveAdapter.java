/*
 * Adapts the live-lesson directory of DirectoryLiveFragment to a RecyclerView. Position 0 is a
 * header for the lesson held in fragment.liveBeing, and positions 1..n map to fragment.liveItems
 * at index position − 1. Binding also pushes text to the host CourseDetailsActivity: the header
 * sets the enter-class label, and an item in state 1 sets the live info. Each bound row gets a
 * fresh click listener carrying its state and position.
 */
package com.tallania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;

final class DirectoryLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final DirectoryLiveFragment fragment;

    DirectoryLiveAdapter(DirectoryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0, used only at position 0, inflates the header layout; every other position
        // gets an item row.
        return viewType == 0 ?
                new DirectoryLiveHeaderHolder(this, fragment.inflater.inflate(
                        R.layout.course_directory_header, parent, false)) :
                new DirectoryLiveItemHolder(this, fragment.inflater.inflate(
                        R.layout.course_directory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DirectoryLiveHeaderHolder) {
            // Until the parse task sets liveBeing, the header keeps its inflated contents and gets
            // no click listener.
            if (fragment.liveBeing != null) {
                ((DirectoryLiveHeaderHolder) holder).courseNameView.setText(fragment.liveBeing.getName());
                ((DirectoryLiveHeaderHolder) holder).courseDateView.setText(fragment.liveBeing.getTime());
                // State 1 shows the in-class layout and labels the activity button as
                // broadcasting; any other state shows the to-be-in-class layout and the
                // about-to-begin label.
                if (fragment.liveBeing.getState() == 1) {
                    ((DirectoryLiveHeaderHolder) holder).inClassLayout.setVisibility(View.VISIBLE);
                    ((DirectoryLiveHeaderHolder) holder).toBeInClassLayout.setVisibility(View.GONE);
                    ((CourseDetailsActivity) fragment.getActivity()).setEnterClassText(fragment.getResString(R.string.Is_being_broadcast));
                } else {
                    ((DirectoryLiveHeaderHolder) holder).inClassLayout.setVisibility(View.GONE);
                    ((DirectoryLiveHeaderHolder) holder).toBeInClassLayout.setVisibility(View.VISIBLE);
                    ((CourseDetailsActivity) fragment.getActivity()).setEnterClassText(fragment.getResString(R.string.About_to_begin));
                }

                ((DirectoryLiveHeaderHolder) holder).toPlayLiveLayout.setOnClickListener(new DirectoryLiveHeaderClickListener(this));
            }
        } else if (holder instanceof DirectoryLiveItemHolder) {
            // Positions up to 9 are zero-padded to two digits, e.g. 3 shows "03"; 10 and above
            // print unchanged.
            if (position <= 9) {
                ((DirectoryLiveItemHolder) holder).courseNumberView.setText("0" + position);
            } else {
                ((DirectoryLiveItemHolder) holder).courseNumberView.setText(String.valueOf(position));
            }

            ((DirectoryLiveItemHolder) holder).courseNameView.setText(fragment.liveItems.get(position - 1).getTitle());
            // The header occupies position 0, so row 1 reads liveItems[0], row 2 reads
            // liveItems[1], and so on.
            int state = fragment.liveItems.get(position - 1).getLiveStatus();
            try {
                ((DirectoryLiveItemHolder) holder).courseDateView.setText(fragment.liveItems.get(position - 1).getBeginDate());
                // State 0 greys the row as ended, 1 marks it broadcasting and sends it to the
                // activity, 2 marks it about to begin. Any other value leaves the state text and
                // colors a recycled holder last had.
                if (state == 0) {
                    ((DirectoryLiveItemHolder) holder).courseStateView.setText(fragment.getResString(R.string.live_end));
                    ((DirectoryLiveItemHolder) holder).courseNameView.setTextColor(fragment.getResColor(R.color.grey));
                    ((DirectoryLiveItemHolder) holder).courseStateView.setTextColor(fragment.getResColor(R.color.grey));
                } else if (state == 1) {
                    ((DirectoryLiveItemHolder) holder).courseStateView.setText(fragment.getResString(R.string.Is_being_broadcast));
                    ((DirectoryLiveItemHolder) holder).courseNameView.setTextColor(fragment.getResColor(R.color.first_text_color));
                    ((DirectoryLiveItemHolder) holder).courseStateView.setTextColor(fragment.getResColor(R.color.first_text_color));
                    ((CourseDetailsActivity) fragment.getActivity()).setLiveInfo(fragment.liveItems.get(position - 1), fragment.getResString(R.string.Is_being_broadcast));
                } else if (state == 2) {
                    ((DirectoryLiveItemHolder) holder).courseStateView.setText(fragment.getResString(R.string.About_to_begin));
                    ((DirectoryLiveItemHolder) holder).courseNameView.setTextColor(fragment.getResColor(R.color.first_text_color));
                    ((DirectoryLiveItemHolder) holder).courseStateView.setTextColor(fragment.getResColor(R.color.first_text_color));
                }
                ((DirectoryLiveItemHolder) holder).liveLayout.setOnClickListener(new DirectoryLiveItemClickListener(this, state, position));
            } catch (Exception e) {
                // A failure while binding the date, state or listener is only printed, and the row
                // keeps whatever was already set.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty liveItems still shows the header.
        return fragment.liveItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
