/*
 * Supplies the Parcelable creator for RechargeInfo: the raw interface methods delegate to typed
 * helpers that rebuild an instance from a Parcel or allocate an empty array.
 */
package com.tallania.app.alipay.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return fromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newRechargeInfoArray(size);
  }

  public RechargeInfo fromParcel(Parcel parcel)
  {
    return new RechargeInfo(parcel);
  }

  public RechargeInfo[] newRechargeInfoArray(int size)
  {
    return new RechargeInfo[size];
  }
}
