/*
 * Crops the framed image, writes it as user.jpg under the activity's filePath, and posts that file
 * as the multipart "file" field to the upload endpoint. HeadPicUploadCallback then handles the
 * start, the reply and any failure.
 */
package com.tallania.app.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.tallania.app.utils.FileUtils;

import download.HttpRequest.HttpMethod;
import download.HttpUtils;
import download.RequestParams;

import java.io.File;

class ClippingUploadClickListener implements View.OnClickListener {

    final ClippingPageActivity activity;

    ClippingUploadClickListener(ClippingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap clippingBitmap = this.activity.cuttingFrame.cropBitmap(this.activity);
        FileUtils.saveBitmap(this.activity.filePath, "user.jpg", clippingBitmap);

        // 请求网络上传头像
        RequestParams params = new RequestParams();
        // filePath is joined to the file name without a separator, so it must already end with
        // one; this must also match the path used by saveBitmap above.
        params.addBodyParameter("file", new File(this.activity.filePath + "user.jpg"));
        HttpUtils utils = new HttpUtils();
        utils.send(HttpMethod.POST,
                "http://www.upload.example/api/client/Home/postfile",
                params,
                new HeadPicUploadCallback(this));
    }
}
