// Stand-in for EaseMob IM SDK 2.x (not served by any registry): a conversation with one user or one group,
// kept per account in the in-process store (EMServer) the way the SDK kept it in its database.
// getAllMessages() is the page in memory: everything added since, plus the last PAGE_SIZE messages when
// EMChatManager.loadAllConversations runs; loadMoreMsgFromDB pulls older ones in front of it.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    static final int PAGE_SIZE = 20;

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int firstLoaded;
    private int unreadCount;

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.type = group ? EMConversationType.GroupChat : EMConversationType.Chat;
    }

    /** The other user's name, or the group id. */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(firstLoaded, messages.size()));
    }

    /** Up to pageSize messages older than startMsgId, oldest first; empty if startMsgId is not in this conversation. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int index = indexOf(startMsgId);
        if (index < 0) {
            return new ArrayList<EMMessage>();
        }
        int from = Math.max(0, index - pageSize);
        firstLoaded = Math.min(firstLoaded, from);
        return new ArrayList<EMMessage>(messages.subList(from, index));
    }

    /** Appends the message unless one with the same id is there already; an unread one counts as unread. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(message.getMsgId()) >= 0) {
            return;
        }
        messages.add(message);
        if (message.unread) {
            unreadCount++;
        }
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) {
            return null;
        }
        EMMessage message = messages.get(index);
        if (markAsRead && message.unread) {
            message.unread = false;
            unreadCount--;
        }
        return message;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
        unreadCount = 0;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** What loading the conversation from the database does: only the last PAGE_SIZE messages are in memory. */
    synchronized void reloadPage() {
        firstLoaded = Math.max(0, messages.size() - PAGE_SIZE);
    }

    private int indexOf(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }
}
