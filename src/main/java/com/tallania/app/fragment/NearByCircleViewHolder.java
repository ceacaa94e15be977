/*
 * Plain holder for the five text views of one nearby-circle row, kept in the row view's tag by
 * NearByCircleAdapter so recycled rows skip findViewById.
 */
package com.tallania.app.fragment;

import android.widget.TextView;

class NearByCircleViewHolder {
       TextView groupName;
       TextView declaration;
       TextView personNumber;
       TextView time;
       TextView distance;
       final CircleNearByCircleFragment fragment;
       NearByCircleViewHolder(CircleNearByCircleFragment fragment){this.fragment=fragment;}
   }
