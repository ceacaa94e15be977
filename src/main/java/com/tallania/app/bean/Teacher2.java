/*
 * Holds a teacher-detail lookup as two lists: teacher-info records and the teacher's courses.
 * Teacher info is held as a list rather than a single object. The course type is an empty
 * ItemsBean subclass like the one in NetSchoolDetail, but it is a separate class, so a list of one
 * cannot be assigned to the other.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 教师详情（getUserInfoByCode）：教师信息和他的课程
 */
public class Teacher2 {

    /**
     * Stored and returned by reference, and null until set.
     */
    private ArrayList<TeacherObjBean> teacherObj;
    private ArrayList<CoursesBean> courses;

    public ArrayList<TeacherObjBean> getTeacherObj() {
        return teacherObj;
    }

    public void setTeacherObj(ArrayList<TeacherObjBean> teacherObj) {
        this.teacherObj = teacherObj;
    }

    public ArrayList<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * 教师信息
     */
    public static class TeacherObjBean {

        private String UserName;
        private String UserDescribe;
        /**
         * Satisfaction and StudentsNum are strings, so any numeric use of them needs parsing
         * first.
         */
        private String Satisfaction;
        private String StudentsNum;
        private String SchoolName;
        /**
         * School name and code are kept together, so a teacher record carries its school without a
         * separate lookup object.
         */
        private String SchoolCode;
        private String HeadPic;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserDescribe() {
            return UserDescribe;
        }

        public void setUserDescribe(String UserDescribe) {
            this.UserDescribe = UserDescribe;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public void setSatisfaction(String Satisfaction) {
            this.Satisfaction = Satisfaction;
        }

        public String getStudentsNum() {
            return StudentsNum;
        }

        public void setStudentsNum(String StudentsNum) {
            this.StudentsNum = StudentsNum;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public String getSchoolCode() {
            return SchoolCode;
        }

        public void setSchoolCode(String SchoolCode) {
            this.SchoolCode = SchoolCode;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }
    }

    /**
     * 教师的课程（直播或录播）
     */
    public static class CoursesBean extends ItemsBean {
    }
}
