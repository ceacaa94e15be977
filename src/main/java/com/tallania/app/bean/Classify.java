/*
 * Pairs a course code and name with a grade code and name, all strings with no checks; each getter
 * returns exactly what its setter stored, or null if that setter was never called.
 */
package com.tallania.app.bean;

public class Classify {
	
	private String CourseCode;
	private String gradeCode;
	private String GradeName;
	private String CourseName;
	
	public String getCourseCode() {
		return CourseCode;
	}
	public void setCourseCode(String courseCode) {
		CourseCode = courseCode;
	}
	public String getGradeCode() {
		return gradeCode;
	}
	public void setGradeCode(String gradeCode) {
		this.gradeCode = gradeCode;
	}
	public String getGradeName() {
		return GradeName;
	}
	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}
	public String getCourseName() {
		return CourseName;
	}
	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	
}
