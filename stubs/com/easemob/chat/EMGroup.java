// Stand-in for EaseMob IM SDK 2.x (not served by any registry): a group ("circle"). The owner is the first
// member. getMembers() returns a copy.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String description;
    private final String owner;
    private final boolean isPublic;
    private final boolean membersOnly;
    private final boolean allowInvites;
    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner, boolean isPublic,
            boolean membersOnly, boolean allowInvites) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.isPublic = isPublic;
        this.membersOnly = membersOnly;
        this.allowInvites = allowInvites;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public boolean isPublic() {
        return isPublic;
    }

    /** Public group: joining needs the owner's approval. Private group: always true. */
    public boolean isMembersOnly() {
        return membersOnly;
    }

    /** Private group: members may invite others. */
    public boolean isAllowInvites() {
        return allowInvites;
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user);
    }

    /** Returns false if the user was a member already. */
    synchronized boolean addMember(String user) {
        if (members.contains(user)) {
            return false;
        }
        members.add(user);
        return true;
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }
}
