// Stand-in for EaseMob IM SDK 2.x (not served by any registry): group events, added with
// EMGroupManager.addGroupChangeListener. Called like EMContactListener. Invitations are accepted at once
// (the SDK's default auto-accept), so the invitee is a member when onInvitationReceived arrives and the
// inviter gets onInvitationAccpted (sic, the SDK's name) for each invitee.
// onApplicationDeclined and onUserRemoved belong to the interface but nothing the app calls raises them.
package com.easemob.chat;

public interface GroupChangeListener {

    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    void onApplicationReceived(String groupId, String groupName, String applyer, String reason);

    void onApplicationAccept(String groupId, String groupName, String accepter);

    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);

    void onInvitationAccpted(String groupId, String inviter, String reason);

    void onInvitationDeclined(String groupId, String invitee, String reason);

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
