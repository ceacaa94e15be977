/*
 * Describes a grade by code, name, description and sort number, and owns a growing list of Subject
 * objects. Callers append subjects to the list, can put a placeholder entry at its front, and read
 * it back either whole or as course names.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 年级实体
 */
public class Grade {
    private String GradeCode;//	年级编码
    private String GradeName;//	年级名称
    private String Descirbe   ;//描述
    private int SortNum;//排序号

    /**
     * Created with the object, so the list is never null and getNameList works on a fresh Grade.
     */
    private ArrayList<Subject> subjectArrayList = new ArrayList<>();

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public void setDescirbe(String descirbe) {
        Descirbe = descirbe;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getDescirbe() {
        return Descirbe;
    }

    public int getSortNum() {
        return SortNum;
    }
    /**
     * Inserts at index 0 and shifts existing subjects right. It does not check for an earlier
     * placeholder, so calling it twice adds two.
     */
    public void addFirst(){
        Subject subject = new Subject();
        subject.setCourseName("全部");
        subject.setCourseCode("");
        subjectArrayList.add(0,subject);
    }
    /**
     * Appends one subject and never replaces the list.
     */
    public void setSubjectArrayList(Subject subject) {
        subjectArrayList.add(subject);
    }

    public ArrayList<Subject> getSubjectArrayList() {
        return subjectArrayList;
    }
    /**
     * Names come out in list order, so index i here matches index i of getSubjectArrayList.
     */
    public ArrayList<String> getNameList(){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i <subjectArrayList.size() ; i++) {
            list.add(subjectArrayList.get(i).getCourseName());
        }
        return list;
    }

    /**
     * An empty input gives an empty list, and a null input throws NullPointerException.
     */
    public static ArrayList<String> toOnlyStringArrayList(ArrayList<Grade> list){
        ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            list1.add(list.get(i).getGradeName());
        }
        return list1;
    }
}
