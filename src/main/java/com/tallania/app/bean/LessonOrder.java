/*
 * Holds one lesson order line as sixteen string fields and lets it travel between Android
 * components as a Parcelable. Setters and getters fill and read the fields. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence; the platform reaches that constructor through the CREATOR object, which it looks up by
 * name. Every value, including quantity, prices and pay state, is kept as text, so the caller must
 * parse it before any arithmetic or numeric comparison.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonOrder implements Parcelable {

    //用户编号
    private String UserId;
    //订单编号
    private String OrderId;
    //订单明细
    private String OrderItemId;
    //产品编号
    private String ProductId;
    //产品类型
    private String ProductTypeid;
    //产品名称
    private String ProductName;
    //描述
    private String Description;
    /**
     * Quantity is kept as a string, for example "2", and nothing here checks it against the unit
     * or total price.
     */
    private String totalNum;
    //产品总价
    private String TotalPrice;
    //产品单价
    private String UnitPrice;
    //优惠价
    private String discountPrice;
    private String cartid;
    private String payState;
    //产品图片
    private String CoverPic;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * addDate and linkUrl are declared down here, but that does not set where they sit in the
     * parcel: addDate is written between payState and CoverPic, and linkUrl is written last.
     */
    private String addDate;
    private String linkUrl;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        OrderItemId = orderItemId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductTypeid() {
        return ProductTypeid;
    }

    public void setProductTypeid(String productTypeid) {
        ProductTypeid = productTypeid;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getCoverPic() {
        return CoverPic;
    }

    public void setCoverPic(String coverPic) {
        CoverPic = coverPic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the whole parcel layout, because a Parcel stores no field names.
        // The Parcel constructor must read the same sixteen fields in the same sequence. A new
        // field has to go at the same position in both places, or every later value lands in the
        // wrong field. A null field is written as a null string and reads back as null.
        dest.writeString(this.UserId);
        dest.writeString(this.OrderId);
        dest.writeString(this.OrderItemId);
        dest.writeString(this.ProductId);
        dest.writeString(this.ProductTypeid);
        dest.writeString(this.ProductName);
        dest.writeString(this.Description);
        dest.writeString(this.totalNum);
        dest.writeString(this.TotalPrice);
        dest.writeString(this.UnitPrice);
        dest.writeString(this.discountPrice);
        dest.writeString(this.cartid);
        dest.writeString(this.payState);
        dest.writeString(this.addDate);
        dest.writeString(this.CoverPic);
        dest.writeString(this.linkUrl);
    }

    /**
     * Empty instance for callers that fill it through setters; every field starts as null.
     */
    public LessonOrder() {
    }

    /**
     * Rebuilds an order from a parcel written by writeToParcel. It is protected, so code outside
     * the package reaches it through CREATOR, whose creator class shares this package.
     */
    protected LessonOrder(Parcel in) {
        this.UserId = in.readString();
        this.OrderId = in.readString();
        this.OrderItemId = in.readString();
        this.ProductId = in.readString();
        this.ProductTypeid = in.readString();
        this.ProductName = in.readString();
        this.Description = in.readString();
        this.totalNum = in.readString();
        this.TotalPrice = in.readString();
        this.UnitPrice = in.readString();
        this.discountPrice = in.readString();
        this.cartid = in.readString();
        this.payState = in.readString();
        this.addDate = in.readString();
        this.CoverPic = in.readString();
        this.linkUrl = in.readString();
    }

    /**
     * The platform finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Creator<LessonOrder> CREATOR = new LessonOrderCreator();
}
