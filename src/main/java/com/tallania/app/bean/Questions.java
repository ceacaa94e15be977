/*
 * Holds a question's text, code and type code, each behind a getter and setter that store and
 * return the value unchanged.
 */
package com.tallania.app.bean;

public class Questions {
    private  String questions;
    private  String  questionCode;
    private  String  questionTypeCode;
    private  String  paperName;

    public String getQuestions() {
        return questions;
    }

    /**
     * The value is stored as given, so a null passed in is returned later as null.
     */
    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }
}
