/*
 * Holds a school-detail lookup in three parts: one school-info object, a list of the school's
 * courses and a list of its teachers. The three nested types are static classes with no link back
 * to the outer object, so each can be built and used on its own. The course type adds nothing to
 * ItemsBean, so a school's courses carry exactly the recommendation-item fields.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

/**
 * 网校详情（getSchoolDetailsByCode）：学校信息、课程和教师
 */
public class NetSchoolDetail {

    private SchoolinfoBean schoolinfo;
    /**
     * Both lists are stored and returned by reference, and they are null until set, not empty.
     */
    private ArrayList<CourcesBean> cources;
    private ArrayList<TeachersBean> teachers;

    public SchoolinfoBean getSchoolinfo() {
        return schoolinfo;
    }

    public void setSchoolinfo(SchoolinfoBean schoolinfo) {
        this.schoolinfo = schoolinfo;
    }

    public ArrayList<CourcesBean> getCources() {
        return cources;
    }

    public void setCources(ArrayList<CourcesBean> cources) {
        this.cources = cources;
    }

    public ArrayList<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * 学校信息
     */
    public static class SchoolinfoBean {

        /**
         * Every school field, study count included, is a string; the fields start with capitals,
         * while the accessors use the usual getX and setX form.
         */
        private String SchoolCode;
        private String SchoolName;
        private String CoverPic;
        private String Abstruct;
        private String StudyNum;

        public String getSchoolCode() {
            return SchoolCode;
        }

        public void setSchoolCode(String SchoolCode) {
            this.SchoolCode = SchoolCode;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public String getCoverPic() {
            return CoverPic;
        }

        public void setCoverPic(String CoverPic) {
            this.CoverPic = CoverPic;
        }

        public String getAbstruct() {
            return Abstruct;
        }

        public void setAbstruct(String Abstruct) {
            this.Abstruct = Abstruct;
        }

        public String getStudyNum() {
            return StudyNum;
        }

        public void setStudyNum(String StudyNum) {
            this.StudyNum = StudyNum;
        }
    }

    /**
     * 学校的课程（直播或录播）
     */
    public static class CourcesBean extends ItemsBean {
    }

    /**
     * 学校的教师
     */
    public static class TeachersBean {

        /**
         * userCode starts with a lowercase letter while the other teacher fields start with
         * capitals; each accessor pair follows its own field.
         */
        private String userCode;
        private String UserName;
        private String HeadPic;
        private String Position;
        private String UserDescribe;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getUserDescribe() {
            return UserDescribe;
        }

        public void setUserDescribe(String UserDescribe) {
            this.UserDescribe = UserDescribe;
        }
    }
}
