// Stand-in for EaseMob IM SDK 2.x (not served by any registry): in-process replacement of the chat manager.
//
// How it works
// - The "server" (accounts, friends, friend requests, groups and group applications) and every account's
//   local store (conversations with their messages, the local group list) live in static maps in the
//   process (EMServer). Nothing goes over the network and nothing is written to disk.
// - Every call runs synchronously on the caller's thread: EMCallBack / EMValueCallBack methods, the
//   EMEventListener of a receiver and the EMContactListener / GroupChangeListener of the other account are all
//   called before the call returns. The app hops to the UI thread itself where it needs to.
// - An EMChatManager is one client (one device), with its own logged-in user and its own listeners, and
//   its own EMContactManager and EMGroupManager. getInstance() of the three classes is the app's client.
//   Events and messages go to every client logged in as the receiving account; friend and group events for an
//   account with no client logged in wait for its next login. Messages are stored in the receiver's
//   conversation at once, logged in or not (unread), and its EMEventListeners get EventNewMessage if it is.
//
// A second account plays the other side through a second client, e.g. in a test, while the app is logged in
// as "A" on its own client:
//     EMChatManager other = EMChatManager.createClient();
//     other.createAccountOnServer("B", "pwd");
//     other.login("B", "pwd", callback);                     // the app's client stays logged in as "A"
//     other.getContactManager().addContact("A", "hello");   // A's EMContactListener.onContactInvited("B", "hello")
//     EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
//     message.addBody(new TextMessageBody("hi"));
//     message.setReceipt("A");                               // or a group id, with setChatType(GroupChat)
//     other.sendMessage(message, callback);                  // the sender is the client's user "B": the message
//                                                            // lands unread in A's conversation "B" and A's
//                                                            // EMEventListeners get EventNewMessage
//     other.getGroupManager().applyJoinToGroup(groupId, "let me in");   // the owner's GroupChangeListener
// EMChatManager.resetServer() sets the server back to the backend's seed (its users, circles and friendships) between tests.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private volatile String currentUser;
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);

    private EMChatManager() {
        EMServer.clients.add(this);
    }

    /** The app's client. */
    public static EMChatManager getInstance() {
        return instance;
    }

    /** Another client in the same process (another device), not logged in, to play a second account. */
    public static EMChatManager createClient() {
        return new EMChatManager();
    }

    /**
     * Empties the in-process server and every account's store and fills them from the seed (EMServer.seed), logs
     * every client out and drops the clients made by createClient(). Listeners registered on the app's client stay.
     */
    public static void resetServer() {
        synchronized (EMServer.LOCK) {
            EMServer.clear();
            EMServer.seed();
            for (EMChatManager client : EMServer.clients) {
                client.currentUser = null;
            }
            EMServer.clients.clear();
            EMServer.clients.add(instance);
        }
    }

    public EMContactManager getContactManager() {
        return contactManager;
    }

    public EMGroupManager getGroupManager() {
        return groupManager;
    }

    /** The user logged in on this client, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    String requireUser() throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        }
        return user;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            throw new EaseMobException(EMError.INVALID_PASSWORD_USERNAME, "empty user name or password");
        }
        synchronized (EMServer.LOCK) {
            if (EMServer.password(username) != null) {
                throw new EaseMobException(EMError.USER_ALREADY_EXISTS, "user " + username + " already exists");
            }
            EMServer.addAccount(username, password);
        }
    }

    /**
     * Logs this client in (replacing any user logged in on it). Friend and group events that waited for
     * the account are handed to the listeners after onSuccess.
     */
    public void login(String username, String password, EMCallBack callback) {
        List<EMNotice> notices;
        synchronized (EMServer.LOCK) {
            String expected = EMServer.password(username);
            if (expected == null || !expected.equals(password)) {
                notices = null;
            } else {
                currentUser = username;
                notices = EMServer.takeOfflineNotices(username);
            }
        }
        if (notices == null) {
            callback.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user name or password");
            return;
        }
        callback.onSuccess();
        for (EMNotice notice : notices) {
            notice.deliverTo(this);
        }
    }

    /**
     * unbindDeviceToken is ignored and the logout always succeeds at once; the SDK's logout also
     * unbinds the device's push token when the flag is true.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /** Loads the account's conversations "from the database": each keeps its last messages in memory. */
    public void loadAllConversations(EMCallBack callback) {
        String user = currentUser;
        if (user == null) {
            callback.onError(EMError.GENERAL_ERROR, "not logged in");
            return;
        }
        synchronized (EMServer.LOCK) {
            for (EMConversation conversation : EMServer.conversationsOf(user).values()) {
                conversation.reloadPage();
            }
        }
        callback.onSuccess();
    }

    /**
     * The conversation with a user or a group (a group conversation if a group has this id); created empty if
     * there is none. Never null; when nobody is logged in it is an empty conversation that is not kept.
     */
    public EMConversation getConversation(String username) {
        String user = currentUser;
        synchronized (EMServer.LOCK) {
            boolean group = EMServer.group(username) != null;
            if (user == null) {
                return new EMConversation(username, group);
            }
            return EMServer.conversation(user, username, group);
        }
    }

    /** The logged-in account's conversations, by user name or group id. */
    public Hashtable<String, EMConversation> getAllConversations() {
        String user = currentUser;
        Hashtable<String, EMConversation> table = new Hashtable<String, EMConversation>();
        if (user != null) {
            synchronized (EMServer.LOCK) {
                table.putAll(EMServer.conversationsOf(user));
            }
        }
        return table;
    }

    public boolean deleteConversation(String username) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        synchronized (EMServer.LOCK) {
            return EMServer.conversationsOf(user).remove(username) != null;
        }
    }

    /** Accepts the friend request of username: both become friends; the requester gets onContactAgreed. */
    public void acceptInvitation(String username) throws EaseMobException {
        String me = requireUser();
        synchronized (EMServer.LOCK) {
            if (!EMServer.invitationsTo(me).containsKey(username)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "no friend request from " + username);
            }
            EMServer.invitationsTo(me).remove(username);
            EMServer.contactsOf(me).add(username);
            EMServer.contactsOf(username).add(me);
        }
        List<EMNotice> notices = new ArrayList<EMNotice>();
        notices.add(EMNotice.contact(EMNotice.Kind.CONTACT_AGREED, me, null));
        notices.add(EMNotice.contact(EMNotice.Kind.CONTACT_ADDED, me, null));
        EMServer.notify(username, notices);
        EMServer.notify(me, EMNotice.contact(EMNotice.Kind.CONTACT_ADDED, username, null));
    }

    /** Refuses the friend request of username, who gets onContactRefused. */
    public void refuseInvitation(String username) throws EaseMobException {
        String me = requireUser();
        synchronized (EMServer.LOCK) {
            if (!EMServer.invitationsTo(me).containsKey(username)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "no friend request from " + username);
            }
            EMServer.invitationsTo(me).remove(username);
        }
        EMServer.notify(username, EMNotice.contact(EMNotice.Kind.CONTACT_REFUSED, me, null));
    }

    /**
     * Sends as this client's user to a user (Chat) or a group (GroupChat; the sender must be a member). The
     * message is added to the sender's conversation, an image or voice file must exist and gets a file://
     * remote url. Every receiver gets a RECEIVE copy, unread, in its conversation with the sender (or the
     * group); then onSuccess, then the EMEventListeners of the clients logged in as a receiver.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String me = currentUser;
        String to = message.getTo();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        int code = EMError.GENERAL_ERROR;
        String error = null;
        List<String> receivers = new ArrayList<String>();
        List<EMMessage> copies = new ArrayList<EMMessage>();
        synchronized (EMServer.LOCK) {
            EMGroup target = group && to != null ? EMServer.group(to) : null;
            if (me == null) {
                error = "not logged in";
            } else if (to == null) {
                error = "no receiver";
            } else if (group && target == null) {
                code = EMError.GROUP_NOT_EXIST;
                error = "group " + to + " does not exist";
            } else if (group && !target.hasMember(me)) {
                error = me + " is not a member of group " + to;
            } else if (!group && !EMServer.hasAccount(to)) {
                error = "user " + to + " does not exist";
            } else if (message.getBody() == null) {
                error = "message has no body";
            } else if (message.getBody() instanceof FileMessageBody
                    && !new File(((FileMessageBody) message.getBody()).localUrl).isFile()) {
                error = "file not found: " + ((FileMessageBody) message.getBody()).localUrl;
            }
            if (error == null) {
                message.from = me;
                if (message.getBody() instanceof FileMessageBody) {
                    FileMessageBody body = (FileMessageBody) message.getBody();
                    body.remoteUrl = "file://" + body.localUrl;
                }
                EMServer.conversation(me, to, group).addMessage(message);
                List<String> members = group ? target.getMembers() : Collections.singletonList(to);
                for (String receiver : members) {
                    if (receiver.equals(me)) {
                        continue;
                    }
                    EMMessage copy = message.copyForReceiver();
                    EMServer.conversation(receiver, group ? to : me, group).addMessage(copy);
                    receivers.add(receiver);
                    copies.add(copy);
                }
            }
        }
        if (error != null) {
            callback.onError(code, error);
            return;
        }
        callback.onSuccess();
        for (int i = 0; i < receivers.size(); i++) {
            for (EMChatManager client : EMServer.clientsOf(receivers.get(i))) {
                client.fireNewMessage(copies.get(i));
            }
        }
    }

    public void registerEventListener(EMEventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    private void fireNewMessage(EMMessage message) {
        for (EMEventListener listener : eventListeners) {
            listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }
}
