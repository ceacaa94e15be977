// Stand-in for EaseMob IM SDK 2.x (not served by any registry): the in-process "IM server" and the per-account
// client store behind EMChatManager, EMContactManager and EMGroupManager. Everything lives in static maps for
// the life of the process (EMChatManager.resetServer() sets them back to the seed). Callers hold LOCK while they
// read or change the maps, and call listeners only after releasing it.
package com.easemob.chat;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class EMServer {

    static final Object LOCK = new Object();

    /** The backend stand-in's seed file (standin.Store.SEED), which seed() reads too. */
    static final String SEED = "stubs/standin/seed.json";

    /** Every client (EMChatManager) in the process, the app's own first. */
    static final List<EMChatManager> clients = new CopyOnWriteArrayList<EMChatManager>();

    private static final AtomicLong NEXT_GROUP_ID = new AtomicLong(System.currentTimeMillis());

    /** user -> password (null for a seed user whose first createAccountOnServer has not set it yet) */
    private static final Map<String, String> accounts = new HashMap<String, String>();
    /** user -> friends (kept symmetric) */
    private static final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    /** invitee -> (inviter -> reason): friend requests not yet accepted or refused */
    private static final Map<String, Map<String, String>> invitations = new HashMap<String, Map<String, String>>();
    /** group id -> group */
    private static final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    /** group id -> (applicant -> reason): applications not yet approved */
    private static final Map<String, Map<String, String>> applications = new HashMap<String, Map<String, String>>();
    /** user -> (user name or group id -> conversation): each account's message store */
    private static final Map<String, Map<String, EMConversation>> conversations =
            new HashMap<String, Map<String, EMConversation>>();
    /** user -> (group id -> group): each account's local group list */
    private static final Map<String, Map<String, EMGroup>> localGroups = new HashMap<String, Map<String, EMGroup>>();
    /** user -> events that arrived while no client was logged in as that user */
    private static final Map<String, List<EMNotice>> offlineNotices = new HashMap<String, List<EMNotice>>();

    private EMServer() {
    }

    static boolean hasAccount(String user) {
        return accounts.containsKey(user);
    }

    static String password(String user) {
        return accounts.get(user);
    }

    static void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    static Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            contacts.put(user, set);
        }
        return set;
    }

    static Map<String, String> invitationsTo(String user) {
        Map<String, String> map = invitations.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, String>();
            invitations.put(user, map);
        }
        return map;
    }

    static EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    static String newGroupId() {
        return String.valueOf(NEXT_GROUP_ID.incrementAndGet());
    }

    static void putGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    static void removeGroup(String groupId) {
        groups.remove(groupId);
        applications.remove(groupId);
    }

    static List<EMGroup> groupsOf(String user) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.hasMember(user)) {
                list.add(group);
            }
        }
        return list;
    }

    static Map<String, String> applicationsTo(String groupId) {
        Map<String, String> map = applications.get(groupId);
        if (map == null) {
            map = new LinkedHashMap<String, String>();
            applications.put(groupId, map);
        }
        return map;
    }

    static Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(user, map);
        }
        return map;
    }

    /** The user's conversation with another user or a group, created empty if there is none. */
    static EMConversation conversation(String user, String userNameOrGroupId, boolean group) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(userNameOrGroupId);
        if (conversation == null) {
            conversation = new EMConversation(userNameOrGroupId, group);
            map.put(userNameOrGroupId, conversation);
        }
        return conversation;
    }

    static Map<String, EMGroup> localGroupsOf(String user) {
        Map<String, EMGroup> map = localGroups.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, EMGroup>();
            localGroups.put(user, map);
        }
        return map;
    }

    /** The clients logged in as the user. */
    static List<EMChatManager> clientsOf(String user) {
        List<EMChatManager> list = new ArrayList<EMChatManager>();
        for (EMChatManager client : clients) {
            if (user.equals(client.getCurrentUser())) {
                list.add(client);
            }
        }
        return list;
    }

    /**
     * Hands the events to the listeners of every client logged in as the user, or keeps them for the
     * user's next login. Call without holding LOCK.
     */
    static void notify(String user, List<EMNotice> notices) {
        List<EMChatManager> receivers;
        synchronized (LOCK) {
            receivers = clientsOf(user);
            if (receivers.isEmpty()) {
                List<EMNotice> queue = offlineNotices.get(user);
                if (queue == null) {
                    queue = new ArrayList<EMNotice>();
                    offlineNotices.put(user, queue);
                }
                queue.addAll(notices);
                return;
            }
        }
        for (EMChatManager client : receivers) {
            for (EMNotice notice : notices) {
                notice.deliverTo(client);
            }
        }
    }

    static void notify(String user, EMNotice notice) {
        List<EMNotice> notices = new ArrayList<EMNotice>();
        notices.add(notice);
        notify(user, notices);
    }

    /** The events kept for the user while offline; they are handed out once. */
    static List<EMNotice> takeOfflineNotices(String user) {
        List<EMNotice> queue = offlineNotices.remove(user);
        return queue == null ? new ArrayList<EMNotice>() : queue;
    }

    static void clear() {
        accounts.clear();
        contacts.clear();
        invitations.clear();
        groups.clear();
        applications.clear();
        conversations.clear();
        localGroups.clear();
        offlineNotices.clear();
    }

    /**
     * Fills the emptied server from the seed: each circle is a group (public, joined with the owner's approval: the
     * seed does not say otherwise) of its owner and its circleMembers, in their group lists; each friendship is a
     * contact on both sides. Each seed user is an IM user with no password yet: the app's first createAccountOnServer
     * for the user sets it, as the user's account made on an earlier device would have it.
     */
    static void seed() {
        Seed seed;
        try {
            Reader reader = new InputStreamReader(new FileInputStream(SEED), "UTF-8");
            try {
                seed = new Gson().fromJson(reader, Seed.class);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        for (Map<String, String> u : seed.users) {
            accounts.put(u.get("UserCode"), null);
        }
        Map<String, EMGroup> byCode = new HashMap<String, EMGroup>();
        for (Map<String, String> c : seed.circles) {
            EMGroup group = new EMGroup(c.get("HxCircleId"), c.get("CircleName"), c.get("CircleProfile"),
                    c.get("CircleOwner"), true, true, false);
            byCode.put(c.get("CircleCode"), group);
            putGroup(group);
            localGroupsOf(group.getOwner()).put(group.getGroupId(), group);
        }
        for (Map<String, String> m : seed.circleMembers) {
            EMGroup group = byCode.get(m.get("CircleCode"));
            group.addMember(m.get("UserCode"));
            localGroupsOf(m.get("UserCode")).put(group.getGroupId(), group);
        }
        for (Map<String, String> f : seed.friends) {
            contactsOf(f.get("UserCode")).add(f.get("FriendUserCode"));
            contactsOf(f.get("FriendUserCode")).add(f.get("UserCode"));
        }
    }

    /** The tables of the seed that the IM server holds too. */
    private static final class Seed {
        List<Map<String, String>> users;
        List<Map<String, String>> circles;
        List<Map<String, String>> circleMembers;
        List<Map<String, String>> friends;
    }
}
