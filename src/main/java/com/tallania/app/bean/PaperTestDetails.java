/*
 * Carries the display side of one question: its type name, code, text, analysis and correct
 * answer. Each is a string that is stored and returned unchanged by a plain accessor with no
 * checks.
 */
package com.tallania.app.bean;

public class PaperTestDetails {
    private String Analysis;
    private String CorrectAnswer;
    /**
     * The accessors are named setQuerstionsCode and getQuerstionsCode, so callers have to use that
     * exact spelling.
     */
    private String QuerstionsCode;
    private String QuestionTypeName;
    private String Questions;

    public void setQuestionTypeName(String value) {
        QuestionTypeName = value;
    }

    public void setQuerstionsCode(String value) {
        QuerstionsCode = value;
    }

    public void setQuestions(String value) {
        Questions = value;
    }

    public void setAnalysis(String value) {
        Analysis = value;
    }

    public void setCorrectAnswer(String value) {
        CorrectAnswer = value;
    }

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public String getQuerstionsCode() {
        return QuerstionsCode;
    }

    public String getQuestions() {
        return Questions;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public String getCorrectAnswer() {
        return CorrectAnswer;
    }
}
