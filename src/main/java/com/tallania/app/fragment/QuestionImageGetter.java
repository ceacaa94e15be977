/*
 * Supplies drawables for image tags while Html parses question text. Each source URL is downloaded
 * and decoded synchronously, which is why it runs on the parsing thread rather than the UI thread.
 */
package com.tallania.app.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/*
 * 题目 HTML 中的图片：在解析线程中按地址加载
 */
class QuestionImageGetter implements Html.ImageGetter {
    final HtmlParseRunnable runnable;

    QuestionImageGetter(HtmlParseRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            // A malformed or unreachable URL throws an IOException subtype, which is logged; null
            // is returned.
            InputStream in = new URL(source).openStream();
            drawable = Drawable.createFromStream(in, source);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (drawable != null) {
            // Without bounds the drawable has zero size; using the intrinsic size shows the image
            // at its natural pixel dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
