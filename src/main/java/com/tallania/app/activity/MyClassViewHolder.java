/*
 * Caches the thumbnail, title, description, price and status views of one class list row.
 */
package com.tallania.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class MyClassViewHolder {
    public ImageView thumbImage;
    public TextView descripView;
    public TextView priceView;
    public TextView statusView;
    public TextView titleView;
}
