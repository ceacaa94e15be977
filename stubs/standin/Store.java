// Stand-in for the app's backend: its state, loaded from the seed file stubs/standin/seed.json (rows shaped like the
// app's com.tallania.app.bean classes, plus a few columns of the server's own: users' LoginName, Password (MD5 hex, as
// utils.EncryptUtils sends it), PayPassword, Balance; courses' SchoolCode), the helpers to read and change it, and the
// table of api/... paths, which People (accounts, circles) and Courses (catalogue, orders, papers) answer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {

    static final String SEED = "stubs/standin/seed.json";
    static final int PAGE_SIZE = 10;

    final People people = new People(this);
    final Courses courses = new Courses(this);
    private JsonObject db;
    private final Map<String, Content> uploads = new HashMap<String, Content>();
    private int seq;

    Store() {
        reset();
    }

    synchronized void reset() {
        try {
            Reader reader = new InputStreamReader(new FileInputStream(SEED), "UTF-8");
            try {
                db = JsonParser.parseReader(reader).getAsJsonObject();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        uploads.clear();
        seq = 9000;
    }

    /** The answer of api/.../{name} (name lower-cased): JSON, a Content, or null for "no such thing" (404). */
    synchronized Object answer(String name, Params p) {
        switch (name) {
            // start-up dictionaries
            case "getgrade":
                return sorted("grades", "SortNum", false);
            case "getcourse":
                return sorted("subjects", "SortNum", false);
            case "getquestiontypelist":
                return table("questionTypes");
            case "getqc_gradecourselist":
                return courses.gradeCourses();
            case "getupdateappinfo":
                return db.getAsJsonObject("app");
            // account
            case "getcheckuser":
                return people.checkUser(p.s("username"), p.s("passWord"));
            case "getuserlistbyusercodes":
                return people.userList(p.s("usercodes"));
            case "getim_userinfobyusercode":
                return publicUser(user(p.s("UserCode")));
            case "postedituserpass":
                return people.editPassword(p);
            case "posteditheadpic":
                return people.editUser(p.s("UserCode"), "HeadPic", p.s("Headpic"));
            case "posteditusername":
                return people.editUser(p.s("UserCode"), "UserName", p.s("UserName"));
            case "getcheckphone":
                return People.status(p.s("phone").length() > 0 && userByPhone(p.s("phone")) == null);
            case "postregist":
                return People.status(people.register(p.s("phone"), p.s("passWord")));
            case "postresetpass":
                return People.status(People.resetPassword(userByPhone(p.s("phone")), p.s("passWord")));
            case "postpayresetpass":
                return people.resetPayPassword(p);
            case "postqc_suggestionadd":
                return people.feedback(p);
            case "postpay_memberupdate":
                return people.setPayPassword(p);
            case "postpaymodifypass":
                return people.modifyPayPassword(p);
            // home
            case "gethomeimage":
                return db.get("banners");
            case "gethomerecommands":
                return courses.recommends();
            // catalogues
            case "getdirecttasklist":
                return page(courses.catalog("liveCourses", p, "OrderNumber", "DirectTaskName", ""), p.page());
            case "getvideospeciallist":
                return page(courses.catalog("recordCourses", p, "ClickNum", "VideoSpecialName", p.s("keyCode")), p.page());
            case "getschoollist":
                return table("schools");
            case "getresourselist":
                return page(courses.catalog("resources", p, "DownLoadCount", "ResourceName", ""), p.page());
            case "getpaperlist":
                JsonObject papers = new JsonObject();
                papers.add("rows", page(courses.catalog("papers", p, "DownCnt", "PaperName", ""), p.page()));
                return papers;
            case "getquestionlist":
                return page(courses.questions(p), p.page());
            // course details
            case "getrecordspecialdetails":
                return courses.recordDetails(p.s("code"));
            case "getlivespecialdetails":
                return courses.liveDetails(p.s("code"));
            case "getlivecatalogbycode":
                return courses.liveCatalog(p.s("code"));
            case "getvideolistnew":
                return array(rows("videos", "VideoSpecialCode", p.s("specialCode")));
            case "getvideolistbyvideocodetree":
                return array(rows("chapters", "VideoSpecialCode", p.s("videocode")));
            case "getqc_videospecialupdateviewnum":
                return courses.viewed(p.s("videoSpecialCode"));
            case "getcommentscore":
                return courses.comments(p);
            case "postdirecscoreandcomment":
                return courses.addComment(p);
            case "postcollect":
                return courses.collect(p);
            case "getresourcedetails":
                return courses.resourceDetails(p.s("code"));
            case "postsupport":
                return courses.support(p);
            // orders
            case "getorder_getstatebycourseid":
                return courses.order(p.s("UserCode"), toInt(p.s("TypeId")), p.s("ProductId"), 1) != null
                        ? Router.message("ok") : Router.message("未购买");
            case "postqc_orderitemsadd":
                return courses.addOrder(p);
            case "postdirectorder":
                return courses.directOrder(p);
            case "getallview_userorderitemlist":
                return page(courses.orders(p.s("UserCode"), -1), p.page());
            case "getview_userorderitemlistpay":
                return page(courses.orders(p.s("UserCode"), 1), p.page());
            case "getview_userorderitemlistnotpay":
                return page(courses.orders(p.s("UserCode"), 0), p.page());
            case "getdeleteorderbyorderid":
                return courses.deleteOrder(p.s("orderid"));
            // teachers, schools
            case "getuserinfobycode":
                return courses.teacherPage(p.s("code"));
            case "getschooldetailsbycode":
                return courses.schoolPage(p.s("code"));
            // collections
            case "getcollectbytype":
                return page(courses.collected(p.s("userCode"), toInt(p.s("typeStr"))), p.page());
            // papers
            case "postmycombinpaper":
                return courses.combinePaper(p.body);
            case "getmycombinpaper":
                return page(newestFirst(rows("combinPapers", "CreatePerson", p.s("UserId"))), p.page());
            case "getmycombinpapermx":
                return page(courses.combinPaperQuestions(p.s("CombinPaperCode")), p.page());
            case "getqc_papersdeletebyid":
                return courses.deleteCombinPapers(p.s("infoIds"), p.s("userid"));
            case "getpaperfile":
                return courses.paperFile(p.s("Code"));
            case "getsearchallcontent":
                return page(courses.search(p), p.page());
            // circles and people
            case "postuserhxmodelbyhxid":
                return people.circlesByHxIds(p.el("hxcode"));
            case "postqccirlelist":
                return people.circlesByHxIds(p.body);
            case "postqccirleadd":
                return people.addCircle(p);
            case "getqc_circlemodelbyhxid":
                JsonObject circle = find("circles", "HxCircleId", p.s("infoId"));
                return circle != null ? circle : Router.message("不存在");
            case "getciclecardnamebyuseridandcircleid":
                return obj(people.memberValue(p.s("CircleId"), p.s("Userid"), "CardName"));
            case "postupdatecirlecardname":
                return people.setCardName(p);
            case "postqc_friendsupdate":
                return people.setRemark(p);
            case "getqc_friendsmodelbyid":
                JsonObject friend = people.friend(p.s("UserId"), p.s("friendId"));
                return obj(friend != null ? s(friend, "remarkName") : "");
            case "postqc_circleupdatecircleimage":
                return people.setCircleImage(p.s("HxCircleId"), p.s("CircleImage"));
            case "postqc_circle_useradd":
                return people.addMembers(p.body);
            case "getqc_circledeletebyid":
            case "getqc_circledeletebyhxid":
                return Router.message(people.deleteCircle(people.circle(p.s("infoId"))) ? "删除成功" : "删除失败");
            case "getquitcircleuseridandcircleid":
                return people.quitCircle(p.s("CircleId"), p.s("Userid"));
            case "getqc_circle_userlist":
                return page(people.circlesOf(p.s("UserCode"), false), p.page());
            case "getqccirlelistbyusercode":
                return page(people.circlesOf(p.s("UserCode"), true), p.page());
            case "getqccirlelist":
                return page(people.findCircles(p.s("keyStr")), p.page());
            case "getuserlistbykeystr":
                return page(people.findUsers(p.s("keyStr")), p.page());
            case "getsearchcircleanduserinfo":
                return people.searchCirclesAndUsers(p.s("keystr"));
            default:
                return null;
        }
    }

    JsonObject db() {
        return db;
    }

    JsonArray table(String name) {
        JsonArray table = db.getAsJsonArray(name);
        if (table == null) {
            table = new JsonArray();
            db.add(name, table);
        }
        return table;
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement row : table(name)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    List<JsonObject> rows(String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : rows(name)) {
            if (s(row, key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject row : rows(name)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static String s(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double d(JsonObject row, String key) {
        try {
            return Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A key of a request row (from a bean whose JSON casing may vary), case-insensitively. */
    static String ci(JsonObject row, String key) {
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key) && entry.getValue().isJsonPrimitive()) {
                return entry.getValue().getAsString().trim();
            }
        }
        return "";
    }

    /** Adds delta to a count column, keeping it a number or a numeric string as the seed has it. */
    static void bump(JsonObject row, String key, int delta) {
        int value = Math.max(0, (int) d(row, key) + delta);
        JsonElement old = row.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()) {
            row.addProperty(key, String.valueOf(value));
        } else {
            row.addProperty(key, value);
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            array.add(rows.get(i));
        }
        return array;
    }

    JsonArray sorted(String name, String key, boolean descending) {
        List<JsonObject> rows = rows(name);
        Collections.sort(rows, new FieldOrder(key));
        if (!descending) {
            Collections.reverse(rows);
        }
        return array(rows);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<JsonObject>(rows);
        Collections.reverse(copy);
        return copy;
    }

    static JsonObject obj(String value) {
        JsonObject object = new JsonObject();
        object.addProperty("obj", value);
        return object;
    }

    static boolean containsText(String text, String key) {
        return key.length() == 0 || text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** What utils.EncryptUtils sends for a password: MD5, upper-case hex. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                hex.append(String.format("%02X", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0 ended, 1 on now, 2 not started. */
    static int liveStatus(JsonObject row) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        try {
            Date now = new Date();
            if (now.before(format.parse(s(row, "BeginDate")))) {
                return 2;
            }
            return now.after(format.parse(s(row, "EndDate"))) ? 0 : 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    JsonObject user(String code) {
        return find("users", "UserCode", code);
    }

    static JsonObject publicUser(JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("UserCode", s(user, "UserCode"));
        out.addProperty("UserName", s(user, "UserName"));
        out.addProperty("HeadPic", s(user, "HeadPic"));
        out.addProperty("Phone", s(user, "Phone"));
        return out;
    }

    /** The login password check of the endpoints that send it in plain text. */
    static boolean loginPassword(JsonObject user, String plain) {
        return md5(plain).equalsIgnoreCase(s(user, "Password"));
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : rows("users")) {
            if (phone.equals(s(user, "Phone")) || phone.equals(s(user, "LoginName"))) {
                return user;
            }
        }
        return null;
    }

    synchronized void setBalance(String userCode, double amount) {
        JsonObject user = user(userCode);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userCode);
        }
        user.addProperty("Balance", amount);
    }

    synchronized double balance(String userCode) {
        JsonObject user = user(userCode);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userCode);
        }
        return d(user, "Balance");
    }

    synchronized void setLatestVersion(int versionCode, String versionName) {
        db.getAsJsonObject("app").addProperty("versionCode", versionCode);
        db.getAsJsonObject("app").addProperty("versionName", versionName);
    }

    static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the file part of a multipart upload and answers its relative path as {"filepath":...}. */
    synchronized JsonObject upload(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Router.message("没有文件");
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = utf8("--" + boundary);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, utf8("\r\n\r\n"), headStart);
            int end = indexOf(body, utf8("\r\n--" + boundary), headEnd < 0 ? headStart : headEnd);
            if (headEnd < 0 || end < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart);
            int name = head.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = head.substring(name + 10, head.indexOf('"', name + 10));
                String extension = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
                String path = "upload/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "/"
                        + next() + extension.toLowerCase(Locale.ROOT);
                byte[] data = new byte[end - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                uploads.put(path, new Content(extension.equalsIgnoreCase(".png") ? "image/png" : "image/jpeg", data));
                JsonObject out = new JsonObject();
                out.addProperty("filepath", path);
                return out;
            }
            start = end + 2;
        }
        return Router.message("没有文件");
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** A stored file by its (decoded) path: an upload, else whatever Courses serves (update package, documents). */
    synchronized Content file(String path) {
        Content upload = uploads.get(path);
        return upload != null ? upload : courses.file(path);
    }
}
