// Stand-in for the app's backend: what the account paths (login, profile, passwords, registration, feedback) and the
// circle and friend paths do with the Store's users, circles, circleMembers and friends.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Store.*;

class People {

    final Store store;

    People(Store store) {
        this.store = store;
    }

    JsonObject checkUser(String name, String password) {
        for (JsonObject user : store.rows("users")) {
            boolean named = name.length() > 0 && (name.equals(s(user, "LoginName")) || name.equals(s(user, "Phone")));
            if (named && password.equalsIgnoreCase(s(user, "Password"))) {
                return publicUser(user);
            }
        }
        return Router.message("用户名或密码错误");
    }

    JsonObject userList(String codes) {
        JsonArray list = new JsonArray();
        String[] split = codes.split(",");
        for (int i = 0; i < split.length; i++) {
            JsonObject user = publicUser(store.user(split[i].trim()));
            if (user != null) {
                list.add(user);
            }
        }
        JsonObject out = new JsonObject();
        out.add("userlist", list);
        return out;
    }

    static JsonObject status(boolean yes) {
        JsonObject out = new JsonObject();
        out.addProperty("status", yes ? "y" : "n");
        return out;
    }

    /** A new account: logs in with its phone number and the password as the app encrypts it. */
    boolean register(String phone, String password) {
        if (!phone.matches("\\d{11}") || password.length() == 0 || store.userByPhone(phone) != null) {
            return false;
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserCode", "U" + store.next());
        user.addProperty("LoginName", phone);
        user.addProperty("Phone", phone);
        user.addProperty("Password", password);
        user.addProperty("UserName", "用户" + phone.substring(7));
        user.addProperty("HeadPic", "images/head/default.jpg");
        user.addProperty("PayPassword", "");
        user.addProperty("Balance", 0);
        store.table("users").add(user);
        return true;
    }

    /** The phone was checked by SMS code in the app; the new password comes encrypted as at login. */
    static boolean resetPassword(JsonObject user, String password) {
        if (user == null || password.length() == 0) {
            return false;
        }
        user.addProperty("Password", password);
        return true;
    }

    JsonObject editUser(String userCode, String key, String value) {
        JsonObject user = store.user(userCode);
        if (user == null) {
            return Router.message("用户不存在");
        }
        if (value.length() == 0) {
            return Router.message("不能为空");
        }
        user.addProperty(key, value);
        return Router.message("ok");
    }

    JsonObject editPassword(Params p) {
        JsonObject user = store.user(p.s("UserCode"));
        if (user == null) {
            return Router.message("用户不存在");
        }
        if (!loginPassword(user, p.s("OldPass"))) {
            return Router.message("原密码错误");
        }
        if (p.s("NewPass").length() == 0) {
            return Router.message("新密码不能为空");
        }
        user.addProperty("Password", md5(p.s("NewPass")));
        return Router.message("ok");
    }

    JsonObject feedback(Params p) {
        if (p.s("questions").length() == 0 || store.user(p.s("userCode")) == null) {
            return Router.message("插入失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userCode", p.s("userCode"));
        row.addProperty("questions", p.s("questions"));
        row.addProperty("CreateDate", now());
        store.table("feedback").add(row);
        return Router.message("插入成功！");
    }

    JsonObject setPayPassword(Params p) {
        JsonObject user = store.user(p.s("userCode"));
        if (user == null) {
            return Router.message("用户不存在");
        }
        if (!loginPassword(user, p.s("loginpassword"))) {
            return Router.message("登录密码错误");
        }
        if (!p.s("paypassword").matches("\\d{6}")) {
            return Router.message("支付密码须为6位数字");
        }
        user.addProperty("PayPassword", p.s("paypassword"));
        return Router.message("修改成功");
    }

    JsonObject modifyPayPassword(Params p) {
        JsonObject user = store.user(p.s("userCode"));
        String error = null;
        if (user == null) {
            error = "用户不存在";
        } else if (!loginPassword(user, p.s("registPassword"))) {
            error = "登录密码错误";
        } else if (s(user, "PayPassword").length() == 0 || !s(user, "PayPassword").equals(p.s("oldPayPass"))) {
            error = "原支付密码错误";
        } else if (!p.s("newPayPass").matches("\\d{6}")) {
            error = "支付密码须为6位数字";
        }
        JsonObject out = Router.message(error != null ? error : "修改成功");
        out.addProperty("state", error != null ? 0 : 1);
        if (error == null) {
            user.addProperty("PayPassword", p.s("newPayPass"));
        }
        return out;
    }

    JsonObject resetPayPassword(Params p) {
        JsonObject user = store.user(p.s("userCode"));
        String error = null;
        if (user == null || !s(user, "Phone").equals(p.s("phone"))) {
            error = "手机号与账号不符";
        } else if (!p.s("newPayPass").matches("\\d{6}")) {
            error = "支付密码须为6位数字";
        }
        JsonObject out = Router.message(error != null ? error : "修改成功");
        out.addProperty("state", error != null ? 0 : 1);
        if (error == null) {
            user.addProperty("PayPassword", p.s("newPayPass"));
        }
        return out;
    }

    /** A circle by its server code (CircleCode) or its Easemob group id (HxCircleId). */
    JsonObject circle(String id) {
        for (JsonObject c : store.rows("circles")) {
            if (id.length() > 0 && (id.equals(s(c, "CircleCode")) || id.equals(s(c, "HxCircleId")))) {
                return c;
            }
        }
        return null;
    }

    JsonObject member(JsonObject circle, String userCode) {
        if (circle == null) {
            return null;
        }
        for (JsonObject m : store.rows("circleMembers", "CircleCode", s(circle, "CircleCode"))) {
            if (s(m, "UserCode").equals(userCode)) {
                return m;
            }
        }
        return null;
    }

    boolean addMember(JsonObject circle, String userCode) {
        if (circle == null || store.user(userCode) == null || member(circle, userCode) != null) {
            return false;
        }
        JsonObject m = new JsonObject();
        m.addProperty("CircleCode", s(circle, "CircleCode"));
        m.addProperty("UserCode", userCode);
        m.addProperty("CardName", "");
        m.addProperty("JoinDate", now());
        store.table("circleMembers").add(m);
        return true;
    }

    JsonArray circlesByHxIds(JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject c = id.isJsonPrimitive() ? store.find("circles", "HxCircleId", id.getAsString()) : null;
                if (c != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    JsonObject addCircle(Params p) {
        String hxId = p.s("HxCircleId");
        String owner = p.s("CircleOwner");
        if (hxId.length() == 0 || p.s("CircleName").length() == 0 || store.user(owner) == null) {
            return Router.message("创建失败");
        }
        JsonObject circle = store.find("circles", "HxCircleId", hxId);
        if (circle == null) {
            circle = new JsonObject();
            circle.addProperty("CircleCode", store.next());
            circle.addProperty("HxCircleId", hxId);
            circle.addProperty("CircleName", p.s("CircleName"));
            circle.addProperty("CircleProfile", p.s("CircleProfile"));
            circle.addProperty("CircleImage", p.s("CircleImage"));
            circle.addProperty("CircleOwner", owner);
            circle.addProperty("CreateDate", now());
            store.table("circles").add(circle);
            addMember(circle, owner);
            JsonElement members = p.el("UserCodes");
            if (members != null && members.isJsonArray()) {
                for (JsonElement m : members.getAsJsonArray()) {
                    addMember(circle, m.getAsString());
                }
            }
        }
        JsonObject out = Router.message("创建成功");
        out.add("circleObj", circle);
        return out;
    }

    String memberValue(String circleId, String userCode, String key) {
        JsonObject m = member(circle(circleId), userCode);
        return m != null ? s(m, key) : "";
    }

    JsonObject setCardName(Params p) {
        JsonObject m = member(circle(p.s("CircleId")), p.s("UserCode"));
        if (m == null) {
            return Router.message("修改失败");
        }
        m.addProperty("CardName", p.s("CircleCardName"));
        return Router.message("修改成功");
    }

    JsonObject friend(String userCode, String friendCode) {
        for (JsonObject f : store.rows("friends", "UserCode", userCode)) {
            if (s(f, "FriendUserCode").equals(friendCode)) {
                return f;
            }
        }
        return null;
    }

    JsonObject setRemark(Params p) {
        String userCode = p.s("UserCode");
        String friendCode = p.s("FriendUserCode");
        if (store.user(userCode) == null || store.user(friendCode) == null) {
            return Router.message("修改失败");
        }
        JsonObject f = friend(userCode, friendCode);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("UserCode", userCode);
            f.addProperty("FriendUserCode", friendCode);
            store.table("friends").add(f);
        }
        f.addProperty("remarkName", p.s("remarkName"));
        return Router.message("修改成功");
    }

    JsonObject setCircleImage(String hxId, String image) {
        JsonObject circle = store.find("circles", "HxCircleId", hxId);
        if (circle == null || image.length() == 0) {
            return Router.message("修改失败");
        }
        circle.addProperty("CircleImage", image);
        return Router.message("修改成功");
    }

    JsonObject addMembers(JsonElement body) {
        int added = 0;
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                if (addMember(circle(ci(row, "CircleId")), ci(row, "UserCode"))) {
                    added++;
                }
            }
        }
        JsonObject out = Router.message(added > 0 ? "添加成功" : "添加失败");
        out.addProperty("count", added);
        return out;
    }

    boolean deleteCircle(JsonObject circle) {
        if (circle == null) {
            return false;
        }
        store.table("circles").remove(circle);
        for (JsonObject m : store.rows("circleMembers", "CircleCode", s(circle, "CircleCode"))) {
            store.table("circleMembers").remove(m);
        }
        return true;
    }

    JsonObject quitCircle(String circleId, String userCode) {
        JsonObject m = member(circle(circleId), userCode);
        if (m == null) {
            return Router.message("退出失败");
        }
        store.table("circleMembers").remove(m);
        return Router.message("退出成功");
    }

    /** Circles the user created (owned) or joined without creating them. */
    List<JsonObject> circlesOf(String userCode, boolean owned) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.rows("circles")) {
            boolean owner = s(c, "CircleOwner").equals(userCode);
            if (owned ? owner : !owner && member(c, userCode) != null) {
                out.add(c);
            }
        }
        return out;
    }

    List<JsonObject> findCircles(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.rows("circles")) {
            if (key.length() > 0 && (containsText(s(c, "CircleName"), key) || key.equals(s(c, "CircleCode")))) {
                out.add(c);
            }
        }
        return out;
    }

    List<JsonObject> findUsers(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : store.rows("users")) {
            if (key.length() > 0 && (containsText(s(u, "UserName"), key) || key.equals(s(u, "UserCode"))
                    || key.equals(s(u, "Phone")) || key.equals(s(u, "LoginName")))) {
                out.add(publicUser(u));
            }
        }
        return out;
    }

    /** Up to 3 people and 3 circles (with 3 the app offers "more"). */
    JsonObject searchCirclesAndUsers(String key) {
        JsonArray people = new JsonArray();
        for (JsonObject u : findUsers(key)) {
            if (people.size() < 3) {
                people.add(searchItem(s(u, "UserCode"), s(u, "UserCode"), s(u, "UserName"), s(u, "HeadPic")));
            }
        }
        JsonArray circles = new JsonArray();
        for (JsonObject c : findCircles(key)) {
            if (circles.size() < 3) {
                circles.add(searchItem(s(c, "HxCircleId"), s(c, "CircleCode"), s(c, "CircleName"), s(c, "CircleImage")));
            }
        }
        JsonObject person = new JsonObject();
        person.addProperty("type", "person");
        person.add("personlist", people);
        JsonObject circle = new JsonObject();
        circle.addProperty("type", "circle");
        circle.add("circlelist", circles);
        JsonObject out = new JsonObject();
        out.add("personobj", person);
        out.add("circleobj", circle);
        return out;
    }

    static JsonObject searchItem(String id, String showId, String name, String image) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("showid", showId);
        item.addProperty("name", name);
        item.addProperty("image", image);
        return item;
    }
}
