/*
 * Wraps one search result. It can hold a LiveOnlineCourse, ExcellentCourse, TeachingResource,
 * Paper or PaperTest, alongside an int type. No code here links type to which payload is set. All
 * five references start null and are set independently, so a reader has to null-check whichever
 * one it fetches.
 */
package com.tallania.app.bean;

public class Search {
    /**
     * Defaults to 0 when never set, and its value is never checked by this class.
     */
    private int type;
    private LiveOnlineCourse liveOnlineCourse;

    public LiveOnlineCourse getLiveOnlineCourse() {
        return liveOnlineCourse;
    }

    public void setLiveOnlineCourse(LiveOnlineCourse liveOnlineCourse) {
        this.liveOnlineCourse = liveOnlineCourse;
    }

    public ExcellentCourse getExcellentCourse() {
        return excellentCourse;
    }

    public void setExcellentCourse(ExcellentCourse excellentCourse) {
        this.excellentCourse = excellentCourse;
    }

    public TeachingResource getTeachingResource() {
        return teachingResource;
    }

    public void setTeachingResource(TeachingResource teachingResource) {
        this.teachingResource = teachingResource;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public PaperTest getPaperTest() {
        return paperTest;
    }

    public void setPaperTest(PaperTest paperTest) {
        this.paperTest = paperTest;
    }

    private ExcellentCourse excellentCourse;
    private TeachingResource teachingResource;
    private Paper paper;
    private PaperTest paperTest;

    public int getType() {

        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
