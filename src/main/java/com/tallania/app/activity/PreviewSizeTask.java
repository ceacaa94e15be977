/*
 * Background task that sums the file sizes of the images selected in
 * SelectImagesFromLocalActivity. It then writes the formatted total beside the original-image
 * label on the preview screen. The sum is built off the main thread in totalSize and read in
 * onPostExecute on the main thread; the string result carries nothing.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.tallania.app.R;
import com.tallania.app.utils.CacheUtil;

import java.io.File;

class PreviewSizeTask extends AsyncTask<Integer, Void, String> {
    final PreviewActivity activity;
    long totalSize;

    PreviewSizeTask(PreviewActivity activity) {
        this.activity = activity;
        totalSize = 0;
    }

    @Override
    protected String doInBackground(Integer... params) {
        return computeSize(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showSize(result);
        super.onPostExecute(result);
    }

    protected String computeSize(Integer... params) {
        if (SelectImagesFromLocalActivity.selectedImages.size() != 0) {
            for (int i = 0; i < SelectImagesFromLocalActivity.selectedImages
                    .size(); i++) {
                try {
                    // If a file's size cannot be read, its trace is printed and the file is
                    // skipped, so the total covers only the readable files.
                    totalSize += CacheUtil
                            .getFileSize(new File(
                                    SelectImagesFromLocalActivity.selectedImages
                                            .get(i).getImagePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    protected void showSize(String result) {
        // With nothing selected, only the label is shown, without a size in brackets.
        if (SelectImagesFromLocalActivity.selectedImages.size() != 0) {
            activity.imagesSizeView.setText(activity.getResources()
                    .getString(R.string.OnlyOriginalImage)
                    + "("
                    + CacheUtil.formatSize(totalSize) + ")");
        } else {
            activity.imagesSizeView.setText(activity.getResources().getString(
                    R.string.OnlyOriginalImage));
        }
    }
}
