/*
 * Handles taps on a paper row's two action areas: ll_item1 downloads the paper, and ll_item2
 * toggles its collected state. Both actions first require login. Otherwise they show a toast and
 * start LoginActivity from the adapter's fragment with request code 7. Off Wi-Fi, a download waits
 * on a confirmation dialog unless the adapter's downloadSwitch is on. The dialog's buttons reach
 * back into this listener's fields.
 */
package com.tallania.app.adpater;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

/**
 * @description 组卷专辑里item的点击监听
 */
class PaperItemClickListener implements View.OnClickListener {
    /**
     * Package-visible, together with position and holder, so ConfirmDownloadListener can start the
     * download from them.
     */
    final PaperAdapter adapter;
    final int position;
    final PaperViewHolder holder;

    PaperItemClickListener(PaperAdapter adapter, int position,
                           PaperViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                // Returning here means nothing further happens until the user taps again after
                // logging in.
                if (!mApplication.getInstance().isLoggedIn()) {// 先登录
                    ToastUtils
                            .showToast(adapter.context.getResources()
                                            .getString(R.string.please_loginOn_before_start),
                                    Gravity.CENTER, 0, 0, adapter.context);
                    Intent intent = new Intent(adapter.context,
                            LoginActivity.class);
                    // The login result comes back through the fragment's onActivityResult with
                    // request code 7.
                    adapter.fragment.startActivityForResult(intent,
                            7);
                    return;
                }
                // The dialog appears only when the device is not on Wi-Fi and downloadSwitch is
                // false. Either Wi-Fi or the switch being on downloads straight away.
                if (!NetworkUtils.isWifi(adapter.context)
                        && !adapter.downloadSwitch) {
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(
                            adapter.context);
                    dialog.setTitle(R.string.current_is_not_wifi_sure_to_down);
                    dialog.setPositiveButton(R.string.Sure_yj,
                            new ConfirmDownloadListener(this));
                    dialog.setNegativeButton(R.string.cancel_yj,
                            new DismissDialogListener(this));
                    dialog.show();
                    // Returns so the download starts only from the dialog's positive button.
                    return;
                }
                adapter.downloadPaper(position, holder);
                break;
            case R.id.ll_item2:
                if (!mApplication.getInstance().isLoggedIn()) {// 先登录
                    ToastUtils
                            .showToast(adapter.context.getResources()
                                            .getString(R.string.please_loginOn_before_start),
                                    Gravity.CENTER, 0, 0, adapter.context);
                    Intent intent = new Intent(adapter.context,
                            LoginActivity.class);
                    adapter.fragment.startActivityForResult(intent,
                            7);
                    return;
                }

                // collected is a Boolean unboxed here. It starts false in the holder and may be
                // reset by the "default" collection reply.
                if (holder.collected) {// 1.如果当前试卷已收藏
                    // The request is sent, and then the flag, icon and count change right away
                    // without waiting for the reply.
                    adapter.postCollect("cancel", holder,
                            position);
                    holder.collected = false;
                    holder.collectIcon
                            .setImageResource(R.drawable.collection_nomal);
                    // The count is stored as a string and parsed here. A non-numeric value throws
                    // NumberFormatException. For example, "5" becomes "4" on cancel and "6" on
                    // add.
                    int collected = Integer.parseInt(adapter.papers
                            .get(position).getCollectCnt()) - 1;
                    adapter.papers.get(position).setCollectCnt(
                            String.valueOf(collected));
                } else {// 2.如果当前试卷没有收藏
                    adapter.postCollect("add", holder,
                            position);
                    holder.collected = true;
                    holder.collectIcon
                            .setImageResource(R.drawable.collection_selected);
                    int collected = Integer.parseInt(adapter.papers
                            .get(position).getCollectCnt()) + 1;
                    adapter.papers.get(position).setCollectCnt(
                            String.valueOf(collected));
                }
                // Redraws the list so the changed count appears.
                adapter.notifyDataSetChanged();
                break;
        }

    }
}
