/*
 * Holds a live course session record with fifteen string fields and four int fields, and passes it
 * between Android components as a Parcelable. writeToParcel writes fourteen strings, then
 * OrderNum, price, day and OrderNumber as ints, then taskcoverPic. The Parcel constructor reads
 * the same nineteen values in that sequence, and CREATOR hands construction to
 * LiveOnlineCourseCreator. When an instance is built empty and never set, its ints read 0 and its
 * strings read null.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public  class LiveOnlineCourse implements Parcelable {

    private String DirectCode;
    private String DirectTaskCode;
    private String DirectTaskName;
    /**
     * Begin and end dates are stored as raw text; nothing here parses or orders them, so any
     * comparison is up to the caller.
     */
    private String BeginDate;
    private String EndDate;
    private String Abstruct;
    private String CoverPic;
    private String UserCode;
    private String GradeCode;
    private String CourseCode;
    private String CreateDate;
    private String CreatePerson;
    private String UpdateDate;
    private String UpdatePerson;
    /**
     * OrderNum and OrderNumber are separate ints and are parcelled separately, OrderNum first;
     * setting one does not change the other.
     */
    private int OrderNum;
    /**
     * price is an int, so a value such as 9.5 cannot be held here; day is also a whole number.
     */
    private int price;
    private int day;

    private int OrderNumber;//排序

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getTaskcoverPic() {
        return taskcoverPic;
    }

    public void setTaskcoverPic(String taskcoverPic) {
        this.taskcoverPic = taskcoverPic;
    }

    /**
     * Declared below its accessors but written last in the parcel, after the four ints; its place
     * in the class does not set its place in the parcel.
     */
    private String taskcoverPic;//直播图片

    public void setDirectCode(String DirectCode) {
        this.DirectCode = DirectCode;
    }

    public void setDirectTaskCode(String DirectTaskCode) {
        this.DirectTaskCode = DirectTaskCode;
    }

    public void setDirectTaskName(String DirectTaskName) {
        this.DirectTaskName = DirectTaskName;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setAbstruct(String Abstruct) {
        this.Abstruct = Abstruct;
    }

    public void setCoverPic(String CoverPic) {
        this.CoverPic = CoverPic;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

    public void setCourseCode(String CourseCode) {
        this.CourseCode = CourseCode;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setCreatePerson(String CreatePerson) {
        this.CreatePerson = CreatePerson;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public void setUpdatePerson(String UpdatePerson) {
        this.UpdatePerson = UpdatePerson;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDirectCode() {
        return DirectCode;
    }

    public String getDirectTaskCode() {
        return DirectTaskCode;
    }

    public String getDirectTaskName() {
        return DirectTaskName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getAbstruct() {
        return Abstruct;
    }

    public String getCoverPic() {
        return CoverPic;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public int getPrice() {
        return price;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is 14 strings, then 4 ints, then 1 string. Reads must use the same types in
        // the same slots. If a readInt met a slot written by writeString, the string's bytes would
        // be taken as a number and every later field would shift.
        dest.writeString(this.DirectCode);
        dest.writeString(this.DirectTaskCode);
        dest.writeString(this.DirectTaskName);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.Abstruct);
        dest.writeString(this.CoverPic);
        dest.writeString(this.UserCode);
        dest.writeString(this.GradeCode);
        dest.writeString(this.CourseCode);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreatePerson);
        dest.writeString(this.UpdateDate);
        dest.writeString(this.UpdatePerson);
        dest.writeInt(this.OrderNum);
        dest.writeInt(this.price);
        dest.writeInt(this.day);
        dest.writeInt(this.OrderNumber);
        dest.writeString(this.taskcoverPic);
    }

    public LiveOnlineCourse() {
    }

    /**
     * Mirrors writeToParcel: the same nineteen values, in the same sequence, each read with the
     * method that matches its type.
     */
    protected LiveOnlineCourse(Parcel in) {
        this.DirectCode = in.readString();
        this.DirectTaskCode = in.readString();
        this.DirectTaskName = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.Abstruct = in.readString();
        this.CoverPic = in.readString();
        this.UserCode = in.readString();
        this.GradeCode = in.readString();
        this.CourseCode = in.readString();
        this.CreateDate = in.readString();
        this.CreatePerson = in.readString();
        this.UpdateDate = in.readString();
        this.UpdatePerson = in.readString();
        this.OrderNum = in.readInt();
        this.price = in.readInt();
        this.day = in.readInt();
        this.OrderNumber = in.readInt();
        this.taskcoverPic = in.readString();
    }

    /**
     * Found by name when the platform unparcels, so the name and modifiers must stay as they are.
     */
    public static final Creator<LiveOnlineCourse> CREATOR = new LiveOnlineCourseCreator();
}
