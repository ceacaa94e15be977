// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the in-process stand-in of the app's SignalR chat hub server. Connections are grouped by their "channelId" header;
// a connection that becomes Connected is announced to its channel with "addEnterRoomMessageToPage"(user), and
// Invoke("Send", [channelId, userId, message, flag, type]) reaches every connection of the channel, the caller
// included, as "addNewMessageToPage"(user, channelId, message, type). user is {UserId, UserName, HeadPic, JoinTime}
// built from the connection's "userId" header (the server has no profile to look the name up in).
package com.zsoft.signala.hubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

final class LocalHubServer {

    private static final ArrayList<HubConnection> members = new ArrayList<>();
    private static final HashMap<HubConnection, String> joinTimes = new HashMap<>();

    private LocalHubServer() {
    }

    static void join(HubConnection connection) {
        JSONArray args = new JSONArray();
        synchronized (members) {
            members.add(connection);
            joinTimes.put(connection, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            args.put(userInfo(connection));
        }
        for (String hubName : connection.hubNames()) {
            broadcast(channelOf(connection), hubName, "addEnterRoomMessageToPage", args);
        }
    }

    static void leave(HubConnection connection) {
        synchronized (members) {
            members.remove(connection);
            joinTimes.remove(connection);
        }
    }

    static void invoke(HubConnection caller, String hubName, String method, Collection<?> args, HubInvokeCallback callback) {
        if (!"Send".equalsIgnoreCase(method)) {
            caller.post(new InvokeResultRunnable(callback, null,
                    new Exception("'" + method + "' method could not be resolved.")));
            return;
        }
        ArrayList<Object> values = new ArrayList<Object>(args);
        JSONArray message = new JSONArray();
        synchronized (members) {
            message.put(userInfo(caller));
        }
        message.put(values.size() > 0 ? String.valueOf(values.get(0)) : channelOf(caller));
        message.put(values.size() > 2 ? String.valueOf(values.get(2)) : "");
        message.put(values.size() > 4 ? String.valueOf(values.get(4)) : "");
        broadcast(channelOf(caller), hubName, "addNewMessageToPage", message);
        caller.post(new InvokeResultRunnable(callback, "", null));
    }

    private static void broadcast(String channel, String hubName, String eventName, JSONArray args) {
        ArrayList<HubConnection> targets = new ArrayList<>();
        synchronized (members) {
            for (HubConnection member : members) {
                if (channel.equals(channelOf(member))) {
                    targets.add(member);
                }
            }
        }
        String json = args.toString();
        for (HubConnection target : targets) {
            target.deliver(hubName, eventName, json);
        }
    }

    private static String channelOf(HubConnection connection) {
        String channel = connection.getHeaders().get("channelId");
        return channel == null ? "" : channel;
    }

    private static JSONObject userInfo(HubConnection connection) {
        String userId = connection.getHeaders().get("userId");
        if (userId == null) {
            userId = "";
        }
        JSONObject user = new JSONObject();
        try {
            user.put("UserId", userId);
            user.put("UserName", userId);
            user.put("HeadPic", "");
            user.put("JoinTime", joinTimes.get(connection));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }
}
