// Stand-in for EaseMob IM SDK 2.x (not served by any registry): groups ("circles") of the account logged in on
// a client (see EMChatManager for the in-process design). getInstance() is the app's client's; another
// client's is EMChatManager.getGroupManager().
// Groups live on the in-process server; each account also has a local group list (getAllGroups, getGroup)
// that the server keeps up to date as the account creates, joins, is added to or leaves groups, as the SDK did
// on its notifications. Rules as in the SDK: a public group is joined with joinGroup unless it needs approval
// (membersOnly), then with applyJoinToGroup and the owner's addUsersToGroup; only the owner adds users or
// dissolves the group and the owner can not just leave it; invitations (by the owner, or by a member of a
// private group that allows invites) are accepted at once.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    final EMChatManager chatManager;
    final List<GroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<GroupChangeListener>();

    EMGroupManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    public static EMGroupManager getInstance() {
        return EMChatManager.getInstance().getGroupManager();
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (!groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }

    /** Loads the local group list into memory; it is always there, so this only checks the login. */
    public void loadAllGroups(EMCallBack callback) {
        if (chatManager.getCurrentUser() == null) {
            callback.onError(EMError.GENERAL_ERROR, "not logged in");
            return;
        }
        callback.onSuccess();
    }

    /** The local group list; empty when nobody is logged in. */
    public List<EMGroup> getAllGroups() {
        String me = chatManager.getCurrentUser();
        if (me == null) {
            return new ArrayList<EMGroup>();
        }
        synchronized (EMServer.LOCK) {
            return new ArrayList<EMGroup>(EMServer.localGroupsOf(me).values());
        }
    }

    /** A group of the local list, or null. */
    public EMGroup getGroup(String groupId) {
        String me = chatManager.getCurrentUser();
        if (me == null) {
            return null;
        }
        synchronized (EMServer.LOCK) {
            return EMServer.localGroupsOf(me).get(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            return existingGroup(groupId);
        }
    }

    /** The groups the account is a member of; the local list becomes exactly these. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        String me = chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            List<EMGroup> groups = EMServer.groupsOf(me);
            Map<String, EMGroup> local = EMServer.localGroupsOf(me);
            local.clear();
            for (EMGroup group : groups) {
                local.put(group.getGroupId(), group);
            }
            return groups;
        }
    }

    public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        List<EMGroup> groups;
        try {
            groups = getGroupsFromServer();
        } catch (EaseMobException e) {
            callback.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        callback.onSuccess(groups);
    }

    public EMGroup createOrUpdateLocalGroup(EMGroup group) {
        String me = chatManager.getCurrentUser();
        if (me != null) {
            synchronized (EMServer.LOCK) {
                EMServer.localGroupsOf(me).put(group.getGroupId(), group);
            }
        }
        return group;
    }

    public void deleteLocalGroup(String groupId) {
        String me = chatManager.getCurrentUser();
        if (me != null) {
            synchronized (EMServer.LOCK) {
                EMServer.localGroupsOf(me).remove(groupId);
            }
        }
    }

    /** A public group owned by the logged-in account; with needApprovalRequired joining needs the owner's approval. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApprovalRequired)
            throws EaseMobException {
        return createGroup(groupName, desc, members, true, needApprovalRequired, false);
    }

    /** A private group owned by the logged-in account; with allowInvite its members may invite others too. */
    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite)
            throws EaseMobException {
        return createGroup(groupName, desc, members, false, true, allowInvite);
    }

    private EMGroup createGroup(String groupName, String desc, String[] members, boolean isPublic,
                                boolean membersOnly, boolean allowInvites) throws EaseMobException {
        String me = chatManager.requireUser();
        EMGroup group;
        List<String> added = new ArrayList<String>();
        synchronized (EMServer.LOCK) {
            requireAccounts(members);
            group = new EMGroup(EMServer.newGroupId(), groupName, desc, me, isPublic, membersOnly, allowInvites);
            EMServer.putGroup(group);
            EMServer.localGroupsOf(me).put(group.getGroupId(), group);
            for (String member : members) {
                if (group.addMember(member)) {
                    EMServer.localGroupsOf(member).put(group.getGroupId(), group);
                    added.add(member);
                }
            }
        }
        for (String member : added) {
            EMServer.notify(member, new EMNotice(EMNotice.Kind.GROUP_INVITATION_RECEIVED, group.getGroupId(),
                    groupName, me, null));
        }
        return group;
    }

    /** Joins a public group that needs no approval. */
    public void joinGroup(String groupId) throws EaseMobException {
        String me = chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            EMGroup group = existingGroup(groupId);
            if (!group.isPublic() || group.isMembersOnly()) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "group " + groupId + " can not be joined freely");
            }
            group.addMember(me);
            EMServer.localGroupsOf(me).put(groupId, group);
        }
    }

    /** Applies to a public group; the owner gets onApplicationReceived and approves with addUsersToGroup. */
    public void applyJoinToGroup(String groupId, String reason) throws EaseMobException {
        String me = chatManager.requireUser();
        EMGroup group;
        synchronized (EMServer.LOCK) {
            group = existingGroup(groupId);
            if (!group.isPublic()) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "group " + groupId + " is private");
            }
            if (group.hasMember(me)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, me + " is a member of group " + groupId + " already");
            }
            EMServer.applicationsTo(groupId).put(me, reason);
        }
        EMServer.notify(group.getOwner(), new EMNotice(EMNotice.Kind.GROUP_APPLICATION_RECEIVED, groupId,
                group.getGroupName(), me, reason));
    }

    /** The owner adds users; those who had applied get onApplicationAccept. */
    public void addUsersToGroup(String groupId, String[] newmembers) throws EaseMobException {
        String me = chatManager.requireUser();
        EMGroup group;
        List<String> applicants = new ArrayList<String>();
        synchronized (EMServer.LOCK) {
            group = existingGroup(groupId);
            if (!me.equals(group.getOwner())) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "only the owner adds users to group " + groupId);
            }
            requireAccounts(newmembers);
            Map<String, String> applications = EMServer.applicationsTo(groupId);
            for (String member : newmembers) {
                group.addMember(member);
                EMServer.localGroupsOf(member).put(groupId, group);
                if (applications.containsKey(member)) {
                    applications.remove(member);
                    applicants.add(member);
                }
            }
        }
        for (String applicant : applicants) {
            EMServer.notify(applicant, new EMNotice(EMNotice.Kind.GROUP_APPLICATION_ACCEPT, groupId,
                    group.getGroupName(), me, null));
        }
    }

    /**
     * Invites users (the owner, or a member of a private group that allows invites). The invitations are
     * accepted at once: each invitee becomes a member and gets onInvitationReceived, the inviter
     * onInvitationAccpted.
     */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws EaseMobException {
        String me = chatManager.requireUser();
        EMGroup group;
        List<String> invited = new ArrayList<String>();
        synchronized (EMServer.LOCK) {
            group = existingGroup(groupId);
            boolean allowed = me.equals(group.getOwner())
                    || (!group.isPublic() && group.isAllowInvites() && group.hasMember(me));
            if (!allowed) {
                throw new EaseMobException(EMError.GENERAL_ERROR, me + " may not invite to group " + groupId);
            }
            requireAccounts(beInvitedUsernames);
            for (String user : beInvitedUsernames) {
                if (group.addMember(user)) {
                    EMServer.localGroupsOf(user).put(groupId, group);
                    invited.add(user);
                }
            }
        }
        List<EMNotice> accepted = new ArrayList<EMNotice>();
        for (String user : invited) {
            EMServer.notify(user, new EMNotice(EMNotice.Kind.GROUP_INVITATION_RECEIVED, groupId,
                    group.getGroupName(), me, reason));
            accepted.add(new EMNotice(EMNotice.Kind.GROUP_INVITATION_ACCEPTED, groupId, group.getGroupName(),
                    user, reason));
        }
        if (!accepted.isEmpty()) {
            EMServer.notify(me, accepted);
        }
    }

    /** Leaves a group; the owner can not (exitAndDeleteGroup). */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String me = chatManager.requireUser();
        synchronized (EMServer.LOCK) {
            EMGroup group = existingGroup(groupId);
            if (me.equals(group.getOwner())) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "the owner can not leave group " + groupId);
            }
            if (!group.hasMember(me)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, me + " is not a member of group " + groupId);
            }
            group.removeMember(me);
            EMServer.localGroupsOf(me).remove(groupId);
        }
    }

    /** The owner dissolves the group; the other members get onGroupDestroy. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String me = chatManager.requireUser();
        EMGroup group;
        synchronized (EMServer.LOCK) {
            group = existingGroup(groupId);
            if (!me.equals(group.getOwner())) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "only the owner dissolves group " + groupId);
            }
            EMServer.removeGroup(groupId);
            for (String member : group.getMembers()) {
                EMServer.localGroupsOf(member).remove(groupId);
            }
        }
        for (String member : group.getMembers()) {
            if (!member.equals(me)) {
                EMServer.notify(member, new EMNotice(EMNotice.Kind.GROUP_DESTROY, groupId, group.getGroupName(),
                        me, null));
            }
        }
    }

    /** Call with EMServer.LOCK held. */
    private static EMGroup existingGroup(String groupId) throws EaseMobException {
        EMGroup group = EMServer.group(groupId);
        if (group == null) {
            throw new EaseMobException(EMError.GROUP_NOT_EXIST, "group " + groupId + " does not exist");
        }
        return group;
    }

    /** Call with EMServer.LOCK held. */
    private static void requireAccounts(String[] users) throws EaseMobException {
        for (String user : users) {
            if (!EMServer.hasAccount(user)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "user " + user + " does not exist");
            }
        }
    }
}
