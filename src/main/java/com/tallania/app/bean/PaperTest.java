/*
 * Holds one question record as plain mutable fields, filled through setters and read back through
 * matching getters, with nothing validated, converted or derived along the way. Most values, the
 * dates and the score included, are raw strings, and only IsCombinPaper and KeyId are ints. Search
 * can carry an instance as one of its payloads. A field that is never set reads back as null, or
 * as 0 for the two int fields.
 */
package com.tallania.app.bean;

public class PaperTest {
    /**
     * Each accessor pair below reads or writes exactly one of these fields, under the same
     * capitalised name.
     */
    private String Analysis;
    private String ApproveDate;
    private String ApprovePerson;
    private String ApproveRemark;
    private String ApproveStatus;
    private String CorrectAnswer;
    private String CourseCode;
    /**
     * Dates are kept as plain strings with no format check. Comparing them as text only matches
     * time order if every producer uses the same fixed-width format.
     */
    private String CreateDate;
    private String CreatePerson;
    /**
     * Free text, so no range or set of allowed levels is checked here.
     */
    private String Difficult;
    private String GradeCode;
    /**
     * An int rather than a boolean, so any int is accepted. An instance that was never set reports
     * 0.
     */
    private int IsCombinPaper;
    /**
     * Starts at 0 until setKeyId is called, so this class alone cannot tell a real key of 0 from
     * an unset one.
     */
    private int KeyId;
    private String KnowLedge;
    private String PaperCode;
    private String QuestionCode;
    private String QuestionTypeCode;
    private String Questions;
    private String SelectedKnows;
    /**
     * Stored as text, not a number. No numeric check is made when it is set, so any arithmetic
     * needs a parse outside this class.
     */
    private String StandScore;
    private String UpdateDate;
    private String UpdatePerson;
    private String UserCode;

    /**
     * Setters store the argument as given, null included, and overwrite any earlier value. Calls
     * can come in any order.
     */
    public void setGradeCode(String value) {
        GradeCode = value;
    }

    public void setKeyId(int value) {
        KeyId = value;
    }

    public void setQuestionCode(String value) {
        QuestionCode = value;
    }

    public void setPaperCode(String value) {
        PaperCode = value;
    }

    public void setQuestionTypeCode(String value) {
        QuestionTypeCode = value;
    }

    public void setCourseCode(String value) {
        CourseCode = value;
    }

    public void setKnowLedge(String value) {
        KnowLedge = value;
    }

    public void setSelectedKnows(String value) {
        SelectedKnows = value;
    }

    public void setDifficult(String value) {
        Difficult = value;
    }

    public void setStandScore(String value) {
        StandScore = value;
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

    public void setIsCombinPaper(int value) {
        IsCombinPaper = value;
    }

    public void setUserCode(String value) {
        UserCode = value;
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

    public void setApprovePerson(String value) {
        ApprovePerson = value;
    }

    public void setApproveDate(String value) {
        ApproveDate = value;
    }

    public void setApproveStatus(String value) {
        ApproveStatus = value;
    }

    public void setApproveRemark(String value) {
        ApproveRemark = value;
    }

    /**
     * Getters return the stored value directly; a String field that was never set returns null.
     */
    public String getGradeCode() {
        return GradeCode;
    }

    public int getKeyId() {
        return KeyId;
    }

    public String getQuestionCode() {
        return QuestionCode;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getQuestionTypeCode() {
        return QuestionTypeCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public String getKnowLedge() {
        return KnowLedge;
    }

    public String getSelectedKnows() {
        return SelectedKnows;
    }

    public String getDifficult() {
        return Difficult;
    }

    public String getStandScore() {
        return StandScore;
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

    public int getIsCombinPaper() {
        return IsCombinPaper;
    }

    public String getUserCode() {
        return UserCode;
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

    public String getApprovePerson() {
        return ApprovePerson;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public String getApproveRemark() {
        return ApproveRemark;
    }
}
