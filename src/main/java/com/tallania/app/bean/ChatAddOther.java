/*
 * A plain holder for one entry of the chat "more" panel: a drawable resource id, a display name
 * and an action type string. AddOtherAdapter reads the first two.
 */
package com.tallania.app.bean;

/**
 * 聊天输入框“更多”面板中的一项
 */
public class ChatAddOther {

    /**
     * Left at 0, AddOtherAdapter draws no icon, because 0 means no drawable.
     */
    private int imageId;
    private String actionName;
    private String actionType;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
