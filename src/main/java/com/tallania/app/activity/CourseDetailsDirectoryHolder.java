/*
 * Caches the checkbox, name and length views of one download row, so the adapter looks them up by
 * id once per inflated view rather than on every bind.
 */
package com.tallania.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallania.app.R;

// 视图持有者
public class CourseDetailsDirectoryHolder
{
    public View rootView;
    public CheckBox checkBox;

    public TextView nameView;

    public TextView lengthView;

    public CourseDetailsDirectoryHolder(View rootView)
    {
        this.rootView = rootView;
        this.checkBox = (CheckBox) rootView.findViewById(R.id.cbox);
        this.nameView = (TextView) rootView.findViewById(R.id.tv_name);
        this.lengthView = (TextView) rootView.findViewById(R.id.tv_length);
    }
}
