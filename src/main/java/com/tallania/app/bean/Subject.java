/*
 * Describes one course by code, name, description text and an int sort number. A static helper
 * lists just the course names.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

public class Subject {
    private String CourseCode;
    private String CourseName;
    private String Descirbe;
    private int SortNum;

    public void setCourseCode(String value) {
        this.CourseCode = value;
    }

    public void setCourseName(String value) {
        this.CourseName = value;
    }

    public void setDescirbe(String value) {
        this.Descirbe = value;
    }

    public void setSortNum(int value) {
        this.SortNum = value;
    }

    public String getCourseCode() {
        return this.CourseCode;
    }

    public String getCourseName() {
        return this.CourseName;
    }

    public String getDescirbe() {
        return this.Descirbe;
    }

    public int getSortNum() {
        return this.SortNum;
    }

    /**
     * Copies each course name, in list order, into a new list; subjects named Math and Art give
     * [Math, Art]. Nothing is sorted by SortNum. An empty list gives an empty result, and a null
     * list or element throws NullPointerException.
     */
    public static ArrayList<String> toOnlyStringArrayList(ArrayList<Subject> orig) {
        ArrayList<String> temp = new ArrayList<String>();
        for (int i = 0; i < orig.size(); i++) {
            temp.add(orig.get(i).getCourseName());
        }
        return temp;
    }
}
