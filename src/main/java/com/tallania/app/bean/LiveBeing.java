/*
 * Describes one session in a live-course catalogue: its position, name, time text and an integer
 * state whose values the class leaves open.
 */
package com.tallania.app.bean;

/**
 * 直播目录中的一节直播
 */
public class LiveBeing {

    /**
     * A plain int set by the caller; it is 0 until set.
     */
    private int position;
    private String name;
    private String time;
    private int state;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
