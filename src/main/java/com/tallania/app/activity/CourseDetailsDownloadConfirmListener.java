/*
 * Confirm button of the download selection dialog. It walks the activity's downloadList and, for
 * each record that is selected and has a non-empty mp4 path, builds a DownloadTask. It saves the
 * same details in MainActivity's shared download queue and hands the task to the shared task
 * manager. The dialog closes afterwards, even when nothing was queued.
 */
package com.tallania.app.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.download.DownloadTask;
import com.tallania.app.utils.LogUtils;

// 对话框的确定按钮监听
class CourseDetailsDownloadConfirmListener implements View.OnClickListener
{
    final CourseDetailsActivity activity;
    final AlertDialog dialog;

    CourseDetailsDownloadConfirmListener(CourseDetailsActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        for (int i = 0; i < activity.downloadList.size(); i++)
        {
            // 如果该录播视频被选择
            if (((DirectoryRecord) activity.downloadList.get(i)).isSelected() && !TextUtils.isEmpty(((DirectoryRecord) activity.downloadList.get(i)).getMp4Path()))
            {
                // 准备下载任务
                DirectoryRecord tempRecord = (DirectoryRecord) activity.downloadList.get(i);
                // The full address is the fixed host prefix plus the record's relative mp4 path.
                // It goes to the queue only and is not set on the task.
                String videoPath = "http://www.coursehost.example/" + tempRecord.getMp4Path();
                // ".mp4" is appended to the video name, for example "Lesson 1" becomes "Lesson
                // 1.mp4". This name serves as file path, file name and queue entry, so records
                // with the same video name share one file.
                String fileName = tempRecord.getVideoName() + ".mp4";
                String videoCoverPic = tempRecord.getVideoCoverPic();
                DownloadTask task;
                task = new DownloadTask();
                // 文件路径
                task.setFilePath(fileName);
                // 文件名称
                task.setFileName(fileName);
                // 覆盖图片URL
                task.coverPic = videoCoverPic;
                // 父文件
                task.fatherFile = activity.videoName;
                // 描述
                task.description = activity.detailsFragment.videoAbstract;

                LogUtils.info("lslsls", "desc ==" + activity.detailsFragment.videoAbstract + ",fatherFile==" + activity.videoName);
                // 是否下载
                task.setDownloading(true);
                // 保存到下载队列
                MainActivity.downloadQueue.save(fileName, videoPath, fileName, videoCoverPic, activity.videoName, activity.detailsFragment.videoAbstract);
                // 开启下载任务
                MainActivity.downloadTaskManager.addTask(task);
            }
        }
        dialog.dismiss();
    }
}
