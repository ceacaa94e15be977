/*
 * Reacts to the head-picture file upload. On start it sends message 1 to the clipping activity's
 * handler. On success it parses the reply into HeadPicUpBean, unescapes Java escapes in the
 * returned file path, and passes the path to updateHeadPic or updateCircleImage depending on
 * editType. On failure it reports the upload as failed.
 */
package com.tallania.app.activity;

import com.tallania.app.bean.HeadPicUpBean;
import com.tallania.app.utils.JsonUtils;

import download.HttpException;
import download.RequestCallBack;
import download.ResponseInfo;

import org.apache.commons.lang.StringEscapeUtils;

class HeadPicUploadCallback extends RequestCallBack<String> {
    
    private final ClippingUploadClickListener listener;
    
    HeadPicUploadCallback(ClippingUploadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.activity.handler.sendEmptyMessage(1);
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onLoading(long total,
                          long current,
                          boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> rawResult) {
        HeadPicUpBean headPicUpBean = JsonUtils.fromJson(
                rawResult.result, HeadPicUpBean.class);
        // An editType that matches neither case does nothing with the uploaded path.
        switch (this.listener.activity.editType) {
            case "editPersonalHeadPic":
                this.listener.activity.updateHeadPic(StringEscapeUtils.unescapeJava
                        (headPicUpBean.getFilepath()));
                break;
            case "editCircleHeadPic":
                this.listener.activity.updateCircleImage(StringEscapeUtils.unescapeJava
                        (headPicUpBean.getFilepath()));
                break;
        }
    }

    @Override
    public void onFailure(HttpException error,
                          String msg) {
        this.listener.activity.onUploadFailed();
    }
}
