/*
 * Mutable pair of an int id, defaulting to 0, and a group name, defaulting to null.
 */
package com.tallania.app.im.bean;

/**
 * 好友分组（表 GroupsTable）
 */
public class FriendsGroup {

    private int id;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
