/*
 * Represents one entry in a letter-indexed list of friends or circles. User.toChangeSortModel sets
 * sortLetters to a single uppercase letter from A to Z, or to # for anything else. sortModelType
 * tells which kind of entry it is.
 */
package com.tallania.app.bean;

/**
 * 按拼音首字母排序的列表项（好友或圈子）
 */
public class SortModel {

    private String keyId;
    private String name;
    private String image;
    private String group;
    /**
     * Expected to hold one character, either A to Z or #, when filled by User.toChangeSortModel.
     */
    private String sortLetters;
    private SortModelType sortModelType;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public SortModelType getSortModelType() {
        return sortModelType;
    }

    public void setSortModelType(SortModelType sortModelType) {
        this.sortModelType = sortModelType;
    }

    /**
     * Only two kinds exist, and User.toChangeSortModel always picks friend.
     */
    public enum SortModelType {
        circle, friend
    }
}
