/*
 * Dialog click handler that removes the downloading item at a fixed position. It drops the bean
 * from the fragment's list and from the download DAO, refreshes the adapter, then deletes the file
 * on disk.
 */
package com.tallania.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tallania.app.bean.DownloadBean;

/*
 * 正在下载文档 - 删除操作监听器
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DocDowningFragment fragment;
    final int position;
    final AlertDialog.Builder builder;

    DeleteConfirmListener(DocDowningFragment docDowningFragment, int i, AlertDialog.Builder builder) {
        fragment = docDowningFragment;
        position = i;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除集合中的数据
        DownloadBean bean = fragment.downloadingList.get(position);
        // The position was captured when the dialog was built, so downloadingList must not have
        // shifted since then, or a different bean is removed or get throws
        // IndexOutOfBoundsException.
        fragment.downloadingList.remove(bean);
        fragment.downloadDao.deleteDownload(bean);
        // 通知适配器
        fragment.adapter.notifyDataSetChanged();
        // 删除对应的文件
        fragment.deleteFile(bean);
        // 关闭对话框
        builder.create().dismiss();
    }
}
