// Stand-in for EaseMob IM SDK 2.x (not served by any registry): one friend or group event on its way to the
// listeners of the clients logged in as its receiver (queued in EMServer while nobody is).
package com.easemob.chat;

import java.util.Collections;

final class EMNotice {

    enum Kind {
        CONTACT_INVITED, CONTACT_AGREED, CONTACT_REFUSED, CONTACT_ADDED, CONTACT_DELETED,
        GROUP_INVITATION_RECEIVED, GROUP_APPLICATION_RECEIVED, GROUP_APPLICATION_ACCEPT,
        GROUP_INVITATION_ACCEPTED, GROUP_DESTROY
    }

    final Kind kind;
    final String groupId;
    final String groupName;
    final String user;
    final String reason;

    EMNotice(Kind kind, String groupId, String groupName, String user, String reason) {
        this.kind = kind;
        this.groupId = groupId;
        this.groupName = groupName;
        this.user = user;
        this.reason = reason;
    }

    static EMNotice contact(Kind kind, String user, String reason) {
        return new EMNotice(kind, null, null, user, reason);
    }

    void deliverTo(EMChatManager client) {
        EMContactListener contactListener = client.getContactManager().contactListener;
        if (kind.ordinal() <= Kind.CONTACT_DELETED.ordinal()) {
            if (contactListener != null) {
                deliverTo(contactListener);
            }
            return;
        }
        for (GroupChangeListener listener : client.getGroupManager().groupChangeListeners) {
            deliverTo(listener);
        }
    }

    private void deliverTo(EMContactListener listener) {
        switch (kind) {
            case CONTACT_INVITED:
                listener.onContactInvited(user, reason);
                break;
            case CONTACT_AGREED:
                listener.onContactAgreed(user);
                break;
            case CONTACT_REFUSED:
                listener.onContactRefused(user);
                break;
            case CONTACT_ADDED:
                listener.onContactAdded(Collections.singletonList(user));
                break;
            default:
                listener.onContactDeleted(Collections.singletonList(user));
                break;
        }
    }

    private void deliverTo(GroupChangeListener listener) {
        switch (kind) {
            case GROUP_INVITATION_RECEIVED:
                listener.onInvitationReceived(groupId, groupName, user, reason);
                break;
            case GROUP_APPLICATION_RECEIVED:
                listener.onApplicationReceived(groupId, groupName, user, reason);
                break;
            case GROUP_APPLICATION_ACCEPT:
                listener.onApplicationAccept(groupId, groupName, user);
                break;
            case GROUP_INVITATION_ACCEPTED:
                listener.onInvitationAccpted(groupId, user, reason);
                break;
            default:
                listener.onGroupDestroy(groupId, groupName);
                break;
        }
    }
}
