/*
 * Holds a course page's share text and link, the supplier's name, code, type and logo, student and
 * course counts, satisfaction and a task code. Every value, numbers included, is a String, so
 * callers parse counts themselves, and nothing here checks a range or format.
 */
package com.tallania.app.bean;

public class CourseDetails {
	
	private String ShareLink ;//":"1.",分享连接
	private String ShareInfo ;//:"1",分享内容
	private String SupplierName ;//供应商名称
	/**
	 * Kept as text, so a value such as "90" must be parsed before any arithmetic, and a missing
	 * value stays null rather than 0.
	 */
	private String StudentsNum ;//":"90",学生总数
	private String CoursesNum ;//:"20",课程总数
	private String SupplierCode ;//供应商Code
	private String SupplierType ;//:"老师",供应商类型
	private String Satisfaction  ;//:"80",满意度
	private String SupplierLogo  ;//"供应商logo
	/**
	 * How to read this code depends on a type value that this class does not store, so callers
	 * must know that type separately.
	 */
	private String DirectTaskCode;//对应的直播或回放任务Code：type 1 任务Code type 2 任务课程
	public String getDirectTaskCode() {
		return DirectTaskCode;
	}
	public void setDirectTaskCode(String directTaskCode) {
		DirectTaskCode = directTaskCode;
	}
	public String getSupplierLogo() {
		return SupplierLogo;
	}
	public void setSupplierLogo(String supplierLogo) {
		SupplierLogo = supplierLogo;
	}
	public void setShareLink(String shareLink) {
		ShareLink = shareLink;
	}
	public void setShareInfo(String shareInfo) {
		ShareInfo = shareInfo;
	}
	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}
	public void setStudentsNum(String studentsNum) {
		StudentsNum = studentsNum;
	}
	public void setCoursesNum(String coursesNum) {
		CoursesNum = coursesNum;
	}
	public void setSupplierCode(String supplierCode) {
		SupplierCode = supplierCode;
	}
	public void setSupplierType(String supplierType) {
		SupplierType = supplierType;
	}
	public void setSatisfaction(String satisfaction) {
		Satisfaction = satisfaction;
	}
	public String getShareLink() {
		return ShareLink;
	}
	public String getShareInfo() {
		return ShareInfo;
	}
	public String getSupplierName() {
		return SupplierName;
	}
	public String getStudentsNum() {
		return StudentsNum;
	}
	public String getCoursesNum() {
		return CoursesNum;
	}
	public String getSupplierCode() {
		return SupplierCode;
	}
	public String getSupplierType() {
		return SupplierType;
	}
	public String getSatisfaction() {
		return Satisfaction;
	}
	
}
