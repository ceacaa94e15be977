/*
 * Carries one video special name string through a plain getter and setter.
 */
package com.tallania.app.bean;

public class HotSearch {
    private String VideoSpecialName;

    public void setVideoSpecialName(String videoSpecialName) {
        VideoSpecialName = videoSpecialName;
    }
    public String getVideoSpecialName() {
        return VideoSpecialName;
    }
}
