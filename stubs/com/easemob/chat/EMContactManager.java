// Stand-in for EaseMob IM SDK 2.x (not served by any registry): friends of the account logged in on a client
// (see EMChatManager for the in-process design). getInstance() is the app's client's; another client's is
// EMChatManager.getContactManager(). Friend requests are answered with EMChatManager.acceptInvitation /
// refuseInvitation.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    final EMChatManager chatManager;
    volatile EMContactListener contactListener;

    EMContactManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    public static EMContactManager getInstance() {
        return EMChatManager.getInstance().getContactManager();
    }

    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    /** Sends a friend request; the other account's EMContactListener gets onContactInvited(me, reason). */
    public void addContact(String toAddUsername, String reason) throws EaseMobException {
        String me = chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            if (!EMServer.hasAccount(toAddUsername)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "user " + toAddUsername + " does not exist");
            }
            if (me.equals(toAddUsername)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "can not add yourself");
            }
            EMServer.invitationsTo(toAddUsername).put(me, reason);
        }
        EMServer.notify(toAddUsername, EMNotice.contact(EMNotice.Kind.CONTACT_INVITED, me, reason));
    }

    /** Ends the friendship on both sides; the other account gets onContactDeleted. */
    public void deleteContact(String username) throws EaseMobException {
        String me = chatManager.requireUser();
        boolean wasFriend;
        synchronized (EMServer.LOCK) {
            wasFriend = EMServer.contactsOf(me).remove(username);
            EMServer.contactsOf(username).remove(me);
        }
        if (wasFriend) {
            EMServer.notify(username, EMNotice.contact(EMNotice.Kind.CONTACT_DELETED, me, null));
        }
    }

    /** The friends of the logged-in account, from the server. */
    public List<String> getContactUserNames() throws EaseMobException {
        String me = chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            return new ArrayList<String>(EMServer.contactsOf(me));
        }
    }
}
