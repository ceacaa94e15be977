/*
 * Holds a lesson order record with the same field names as LessonOrder, but with quantity, prices,
 * pay state and product type stored as numbers instead of text. It is a plain bean that is neither
 * Parcelable nor Serializable, so it cannot be put into a Parcel or Bundle as an object on its
 * own. Unset numeric fields read as 0 or 0.0 rather than null, so a missing value cannot be told
 * apart from a real zero.
 */
package com.tallania.app.bean;

public class MyLessonOrder {

    private int totalNum;


    private String CoverPic;

    private String addDate;
    private String linkUrl;

    private String OrderItemId;
    private String ProductId;
    private String ProductName;
    private String Description;

    /**
     * TotalPrice is an int while UnitPrice and disCountPrice are doubles, so a total such as 19.9
     * cannot be held here without loss.
     */
    private int TotalPrice;
    private String OrderId;
    private double UnitPrice;
    /**
     * The accessors spell this DisCount with a capital C, unlike getDiscountPrice in LessonOrder.
     */
    private double disCountPrice;
    private String UserId;
    private String cartid;
    /**
     * payState and ProductTypeid are ints here but strings in LessonOrder, so copying between the
     * two classes means parsing or formatting each value.
     */
    private int payState;
    private int ProductTypeid;

    public int getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        TotalPrice = totalPrice;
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

    public int getProductTypeid() {
        return ProductTypeid;
    }

    public void setProductTypeid(int productTypeid) {
        ProductTypeid = productTypeid;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(double disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
