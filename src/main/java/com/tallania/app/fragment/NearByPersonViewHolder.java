/*
 * Plain holder for the text views of one nearby-person row, including the two that
 * NearByPersonAdapter hides, stored in the row's tag by that adapter.
 */
package com.tallania.app.fragment;

import android.widget.TextView;

class NearByPersonViewHolder {
        TextView groupName;
        TextView declaration;
        TextView personNumber;
        TextView time;
        TextView distance;
        final CircleNearByPersonFragment fragment;
        NearByPersonViewHolder(CircleNearByPersonFragment fragment){this.fragment=fragment;}
    }
