/*
 * Holds a combined paper's code, name, remark and its create and update records as plain strings,
 * with one getter and one setter per field and no validation.
 */
package com.tallania.app.bean;

public class CombinationPaper {

	 private String CombinPaperCode ;//: "组合试卷Id",
	 private String CombinPaperName ;//: "组合试卷名称",
	 /**
	  * Dates are kept as strings, so no parsing or time-zone handling happens here, and comparing
	  * them relies on the format the caller stored.
	  */
	 private String CreateDate ;//:"创建时间
	 private String CreatePerson ;//:"创建人",
	 private String Remark ;//":"备注",
	 private String UpdateDate ;//:"更新时间",
	 private String UpdatePerson ;//:"更新人"
	/**
	 * The getters and setters come in a different order from the fields, but each one touches only
	 * its own field.
	 */
	public String getCombinPaperCode() {
		return CombinPaperCode;
	}
	public void setCombinPaperCode(String combinPaperCode) {
		CombinPaperCode = combinPaperCode;
	}
	public String getCombinPaperName() {
		return CombinPaperName;
	}
	public void setCombinPaperName(String combinPaperName) {
		CombinPaperName = combinPaperName;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public void setCreatePerson(String createPerson) {
		CreatePerson = createPerson;
	}
	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}
	public void setUpdatePerson(String updatePerson) {
		UpdatePerson = updatePerson;
	}
	public void setRemark(String remark) {
		Remark = remark;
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
	public String getRemark() {
		return Remark;
	}
}
