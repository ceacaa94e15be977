/*
 * Describes one question type by code and name, with a remark and create and update audit strings,
 * all set and read through plain accessors. A static helper reduces a list of these records to a
 * list of their names alone, keeping the same order.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 试题类型
 */
public class QuestionType {
    /**
     * 习题类型编码
     */
    private String QuestionTypeCode;
    /**
     * 习题类型名称
     */
    private String QuestionTypeName;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 操作人
     */
    private String CreatePerson;
    /**
     * 操作时间
     */
    private String CreateDate;
    /**
     * 操作人
     */
    private String UpdatePerson;
    /**
     * 操作时间
     */
    private String UpdateDate;

    public void setQuestionTypeCode(String value) {
        QuestionTypeCode = value;
    }

    public void setQuestionTypeName(String value) {
        QuestionTypeName = value;
    }

    public void setRemark(String value) {
        Remark = value;
    }

    public void setCreatePerson(String value) {
        CreatePerson = value;
    }

    public void setCreateDate(String value) {
        CreateDate = value;
    }

    public void setUpdatePerson(String value) {
        UpdatePerson = value;
    }

    public void setUpdateDate(String value) {
        UpdateDate = value;
    }

    public String getQuestionTypeCode() {
        return QuestionTypeCode;
    }

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getUpdatePerson() {
        return UpdatePerson;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    /**
     * Builds a new list holding each record's name at the same index. For example, types named A,
     * B and C give [A, B, C]. An empty input gives an empty list. A null input, or a null element,
     * throws NullPointerException when size or getQuestionTypeName is called. A null name is
     * copied in as null.
     */
    public static ArrayList<String> toOnlyStringArrayList(ArrayList<QuestionType> orig) {
        ArrayList<String> temp = new ArrayList<String>();
        for (int i = 0; i < orig.size(); i++) {
            temp.add(orig.get(i).getQuestionTypeName());
        }
        return temp;
    }
}
