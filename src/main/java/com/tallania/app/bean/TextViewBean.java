/*
 * Pairs a TextView with the styled Spanned text meant for it, so the two can be handed on as one
 * object.
 */
package com.tallania.app.bean;

import android.text.Spanned;
import android.widget.TextView;

/**
 * 待显示的 HTML 文本及其 TextView
 */
public class TextViewBean {

    private TextView textView;
    private Spanned charSequence;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public Spanned getCharSequence() {
        return charSequence;
    }

    public void setCharSequence(Spanned charSequence) {
        this.charSequence = charSequence;
    }
}
