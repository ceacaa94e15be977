/*
 * Supplies images to Html parsing by opening each source URL and decoding the stream into a
 * Drawable. The read blocks on the network, so it belongs off the main thread, in the parse task.
 */
package com.tallania.app.adpater;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/*
 * 搜索结果中题目 HTML 的图片：在解析线程中按地址加载
 */
class HtmlImageGetter implements Html.ImageGetter {
    final HtmlParseTask task;

    HtmlImageGetter(HtmlParseTask task) {
        this.task = task;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            // Any IOException while opening or decoding is printed and leaves drawable null, and
            // null is then returned.
            InputStream in = new URL(source).openStream();
            drawable = Drawable.createFromStream(in, source);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (drawable != null) {
            // A drawable's bounds start empty, so without this it would draw at zero size. A
            // 120x40 image gets bounds 0, 0, 120, 40.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
