// Stand-in for the app's backend: what the catalogue, course detail, comment, collection, order, teacher/school,
// paper and search paths do with the Store's courses, papers, questions, resources, orders and collections.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.Store.*;

class Courses {

    /** Collection kinds by GetCollectByType's typeStr (0..3), named as PostCollect's courseType. */
    static final String[] COLLECT_TYPES = {"record", "live", "paper", "resource"};

    final Store store;

    Courses(Store store) {
        this.store = store;
    }

    JsonArray gradeCourses() {
        JsonArray array = new JsonArray();
        for (JsonObject pair : store.rows("gradeCourses")) {
            JsonObject grade = store.find("grades", "GradeCode", s(pair, "gradeCode"));
            JsonObject subject = store.find("subjects", "CourseCode", s(pair, "CourseCode"));
            if (grade != null && subject != null) {
                JsonObject classify = new JsonObject();
                classify.addProperty("gradeCode", s(grade, "GradeCode"));
                classify.addProperty("GradeName", s(grade, "GradeName"));
                classify.addProperty("CourseCode", s(subject, "CourseCode"));
                classify.addProperty("CourseName", s(subject, "CourseName"));
                array.add(classify);
            }
        }
        return array;
    }

    static String price(double price) {
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    static JsonObject item(String type, String code, String name, String cover, String price, String studyNum,
                           String abstruct, String liveStatus) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("itemCode", code);
        item.addProperty("itemName", name);
        item.addProperty("coverPic", cover);
        item.addProperty("price", price);
        item.addProperty("studyNum", studyNum);
        item.addProperty("abstruct", abstruct);
        item.addProperty("liveStatus", liveStatus);
        return item;
    }

    static JsonObject liveItem(JsonObject c) {
        return item("live", s(c, "DirectCode"), s(c, "DirectTaskName"), s(c, "CoverPic"), price(d(c, "price")),
                s(c, "OrderNumber"), s(c, "Abstruct"), String.valueOf(liveStatus(c)));
    }

    static JsonObject recordItem(JsonObject c) {
        return item("record", s(c, "VideoSpecialCode"), s(c, "VideoSpecialName"), s(c, "SpecialCoverPic"),
                price(d(c, "sellPrice")), s(c, "ClickNum"), s(c, "VideoAbstruct"), "0");
    }

    JsonArray recommends() {
        JsonArray live = new JsonArray();
        for (JsonElement c : store.sorted("liveCourses", "OrderNumber", true)) {
            live.add(liveItem(c.getAsJsonObject()));
        }
        JsonArray record = new JsonArray();
        for (JsonElement c : store.sorted("recordCourses", "ClickNum", true)) {
            record.add(recordItem(c.getAsJsonObject()));
        }
        JsonArray school = new JsonArray();
        for (JsonElement e : store.sorted("schools", "StudyNum", true)) {
            JsonObject c = e.getAsJsonObject();
            school.add(item("school", s(c, "SchoolCode"), s(c, "SchoolName"), s(c, "CoverPic"), "0",
                    s(c, "StudyNum"), s(c, "Abstruct"), "0"));
        }
        JsonArray out = new JsonArray();
        out.add(group("live", live));
        out.add(group("record", record));
        out.add(group("school", school));
        return out;
    }

    static JsonObject group(String type, JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.add("items", items);
        return group;
    }

    /** A catalogue list: filter bar grade/subject (and a keyword), sort key "hot" or "new", else as stored. */
    List<JsonObject> catalog(String name, Params p, String hotKey, String nameKey, String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : store.rows(name)) {
            if ((p.s("gradeCode").length() == 0 || p.s("gradeCode").equals(s(row, "GradeCode")))
                    && (p.s("courseCode").length() == 0 || p.s("courseCode").equals(s(row, "CourseCode")))
                    && containsText(s(row, nameKey), keyword)) {
                out.add(row);
            }
        }
        if (p.s("sortkey").equals("hot")) {
            Collections.sort(out, new FieldOrder(hotKey));
        } else if (p.s("sortkey").equals("new")) {
            Collections.sort(out, new FieldOrder("CreateDate"));
        }
        return out;
    }

    List<JsonObject> questions(Params p) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : store.rows("questions")) {
            if ((p.s("gradeCode").length() == 0 || p.s("gradeCode").equals(s(row, "GradeCode")))
                    && (p.s("courseCode").length() == 0 || p.s("courseCode").equals(s(row, "CourseCode")))
                    && (p.s("questionType").length() == 0 || p.s("questionType").equals(s(row, "QuestionTypeCode")))) {
                out.add(row);
            }
        }
        return out;
    }

    /** A live course by its DirectCode (the course) or its DirectTaskCode (its schedule). */
    JsonObject live(String code) {
        for (JsonObject c : store.rows("liveCourses")) {
            if (code.length() > 0 && (code.equals(s(c, "DirectCode")) || code.equals(s(c, "DirectTaskCode")))) {
                return c;
            }
        }
        return null;
    }

    JsonObject record(String code) {
        return store.find("recordCourses", "VideoSpecialCode", code);
    }

    /** A school course belongs to the school it names, else to its teacher's school. */
    String schoolOf(JsonObject course) {
        if (s(course, "SchoolCode").length() > 0) {
            return s(course, "SchoolCode");
        }
        JsonObject teacher = store.find("teachers", "UserCode", s(course, "UserCode"));
        return teacher != null ? s(teacher, "SchoolCode") : "";
    }

    List<JsonObject> coursesOf(String key, String code) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject c : store.rows("liveCourses")) {
            if (code.equals(key.equals("school") ? schoolOf(c) : s(c, "UserCode"))) {
                items.add(liveItem(c));
            }
        }
        for (JsonObject c : store.rows("recordCourses")) {
            if (code.equals(key.equals("school") ? schoolOf(c) : s(c, "UserCode"))) {
                items.add(recordItem(c));
            }
        }
        return items;
    }

    JsonObject details(JsonObject course, boolean isLive) {
        JsonObject out = new JsonObject();
        JsonObject school = store.find("schools", "SchoolCode", s(course, "SchoolCode"));
        if (school != null) {
            out.addProperty("SupplierType", "school");
            out.addProperty("SupplierCode", s(school, "SchoolCode"));
            out.addProperty("SupplierName", s(school, "SchoolName"));
            out.addProperty("SupplierLogo", s(school, "CoverPic"));
            out.addProperty("StudentsNum", s(school, "StudyNum"));
            out.addProperty("Satisfaction", s(school, "Satisfaction"));
            out.addProperty("CoursesNum", String.valueOf(coursesOf("school", s(school, "SchoolCode")).size()));
        } else {
            JsonObject teacher = store.find("teachers", "UserCode", s(course, "UserCode"));
            if (teacher == null) {
                teacher = new JsonObject();
            }
            out.addProperty("SupplierType", "teacher");
            out.addProperty("SupplierCode", s(teacher, "UserCode"));
            out.addProperty("SupplierName", s(teacher, "UserName"));
            out.addProperty("SupplierLogo", s(teacher, "HeadPic"));
            out.addProperty("StudentsNum", s(teacher, "StudentsNum"));
            out.addProperty("Satisfaction", s(teacher, "Satisfaction"));
            out.addProperty("CoursesNum", String.valueOf(coursesOf("teacher", s(teacher, "UserCode")).size()));
        }
        if (isLive) {
            out.addProperty("ShareLink", "share/live/" + s(course, "DirectCode"));
            out.addProperty("ShareInfo", s(course, "DirectTaskName"));
            out.addProperty("DirectTaskCode", s(course, "DirectTaskCode"));
        } else {
            out.addProperty("ShareLink", "share/record/" + s(course, "VideoSpecialCode"));
            out.addProperty("ShareInfo", s(course, "VideoSpecialName"));
            out.addProperty("DirectTaskCode", "");
        }
        return out;
    }

    JsonObject recordDetails(String code) {
        JsonObject record = record(code);
        if (record != null) {
            return details(record, false);
        }
        JsonObject live = live(code);
        return live != null ? details(live, true) : null;
    }

    /** The details under "obj" (as the app reads them) and also at top level. */
    JsonObject liveDetails(String code) {
        JsonObject live = live(code);
        JsonObject details = live != null ? details(live, true) : record(code) != null ? details(record(code), false) : null;
        if (details == null) {
            return null;
        }
        JsonObject out = details.deepCopy();
        out.add("obj", details);
        return out;
    }

    JsonArray liveCatalog(String code) {
        JsonArray out = new JsonArray();
        JsonObject live = live(code);
        if (live != null) {
            for (JsonObject session : store.rows("liveSessions", "DirectCode", s(live, "DirectCode"))) {
                JsonObject copy = session.deepCopy();
                copy.addProperty("liveStatus", liveStatus(session));
                out.add(copy);
            }
        }
        return out;
    }

    JsonObject viewed(String code) {
        JsonObject record = record(code);
        if (record == null) {
            return Router.message("不存在");
        }
        bump(record, "ClickNum", 1);
        return Router.message("ok");
    }

    /** Comments of a live course are kept under its DirectCode, whichever of its codes the app sends. */
    String commentKey(int type, String code) {
        JsonObject live = type == 1 ? live(code) : null;
        return live != null ? s(live, "DirectCode") : code;
    }

    JsonObject comments(Params p) {
        int type = toInt(p.s("dtype"));
        String key = commentKey(type, p.s("code"));
        JsonArray rows1 = new JsonArray();
        double[] sums = new double[3];
        String[] scores = {"Scoremiaoshu", "ScoreJiangjie", "Scoremanyi"};
        for (JsonObject c : newestFirst(store.rows("comments", "code", key))) {
            if (toInt(s(c, "dtype")) != type) {
                continue;
            }
            JsonObject user = store.user(s(c, "UserCode"));
            JsonObject out = new JsonObject();
            out.addProperty("UserName", user != null ? s(user, "UserName") : s(c, "UserCode"));
            out.addProperty("HeadPic", user != null ? s(user, "HeadPic") : "");
            out.addProperty("Comment", s(c, "Comment"));
            for (int i = 0; i < 3; i++) {
                out.addProperty(scores[i], d(c, scores[i]));
                sums[i] += d(c, scores[i]);
            }
            out.addProperty("CommentDate", s(c, "CommentDate"));
            rows1.add(out);
        }
        JsonObject average = new JsonObject();
        for (int i = 0; i < 3; i++) {
            average.addProperty(scores[i], rows1.size() == 0 ? 0 : Math.round(sums[i] * 10 / rows1.size()) / 10.0);
        }
        JsonArray rows2 = new JsonArray();
        rows2.add(average);
        JsonObject out = new JsonObject();
        out.add("rows1", rows1);
        out.add("rows2", rows2);
        return out;
    }

    JsonObject addComment(Params p) {
        if (store.user(p.s("UserCode")) == null) {
            return Router.message("用户不存在");
        }
        int type = toInt(p.s("type"));
        JsonObject row = new JsonObject();
        row.addProperty("code", commentKey(type, p.s("VideoCode")));
        row.addProperty("dtype", type);
        row.addProperty("UserCode", p.s("UserCode"));
        row.addProperty("Comment", p.s("Comment"));
        row.addProperty("Scoremiaoshu", toDouble(p.s("Scoremiaoshu")));
        row.addProperty("ScoreJiangjie", toDouble(p.s("ScoreJiangjie")));
        row.addProperty("Scoremanyi", toDouble(p.s("Scoremanyi")));
        row.addProperty("CommentDate", now());
        store.table("comments").add(row);
        return Router.message("ok");
    }

    JsonObject collectable(String type, String code) {
        if (type.equals("record")) {
            return record(code);
        } else if (type.equals("live")) {
            return live(code);
        } else if (type.equals("paper")) {
            return store.find("papers", "PaperCode", code);
        } else if (type.equals("resource")) {
            return store.find("resources", "ResourceCode", code);
        }
        return null;
    }

    static String codeOf(String type, JsonObject item) {
        String[] keys = {"VideoSpecialCode", "DirectCode", "PaperCode", "ResourceCode"};
        for (int i = 0; i < COLLECT_TYPES.length; i++) {
            if (COLLECT_TYPES[i].equals(type)) {
                return s(item, keys[i]);
            }
        }
        return "";
    }

    static String countKey(String type) {
        return type.equals("record") ? "CollectNum" : type.equals("paper") ? "collectnum"
                : type.equals("resource") ? "CollectCount" : null;
    }

    JsonObject collect(Params p) {
        String userCode = p.s("userCode");
        String type = p.s("courseType");
        JsonObject item = collectable(type, p.s("courseCode"));
        if (store.user(userCode) == null || item == null) {
            return Router.message("false");
        }
        String code = codeOf(type, item);
        JsonObject existing = null;
        for (JsonObject c : store.rows("collections", "userCode", userCode)) {
            if (s(c, "courseType").equals(type) && s(c, "courseCode").equals(code)) {
                existing = c;
            }
        }
        String action = p.s("action");
        String countKey = countKey(type);
        if (action.equals("default")) {
            return Router.message(existing != null ? "true" : "false");
        } else if (action.equals("add")) {
            if (existing == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userCode", userCode);
                row.addProperty("courseType", type);
                row.addProperty("courseCode", code);
                row.addProperty("CollectDate", now());
                store.table("collections").add(row);
                if (countKey != null) {
                    bump(item, countKey, 1);
                }
            }
            return Router.message("true");
        } else if (action.equals("cancel")) {
            if (existing != null) {
                store.table("collections").remove(existing);
                if (countKey != null) {
                    bump(item, countKey, -1);
                }
            }
            return Router.message("true");
        }
        return Router.message("false");
    }

    /** typeStr 0 recorded, 1 live, 2 paper, 3 resource; newest collection first. */
    List<JsonObject> collected(String userCode, int typeIndex) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        if (typeIndex < 0 || typeIndex >= COLLECT_TYPES.length) {
            return items;
        }
        String type = COLLECT_TYPES[typeIndex];
        for (JsonObject c : newestFirst(store.rows("collections", "userCode", userCode))) {
            JsonObject item = s(c, "courseType").equals(type) ? collectable(type, s(c, "courseCode")) : null;
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    JsonObject resourceDetails(String code) {
        JsonObject resource = store.find("resources", "ResourceCode", code);
        if (resource == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("fileUrlDir", s(resource, "ResourcePath"));
        out.addProperty("htmlUrlDir", "resource/preview/" + code + ".html");
        return out;
    }

    /** Likes of a resource: "default" asks, "add" likes (once per user). */
    JsonObject support(Params p) {
        String userCode = p.s("userCode");
        JsonObject item = collectable(p.s("courseType"), p.s("courseCode"));
        if (store.user(userCode) == null || item == null) {
            return Router.message("false");
        }
        String code = codeOf(p.s("courseType"), item);
        JsonObject existing = null;
        for (JsonObject row : store.rows("supports", "userCode", userCode)) {
            if (s(row, "courseCode").equals(code)) {
                existing = row;
            }
        }
        if (p.s("action").equals("add") && existing == null) {
            existing = new JsonObject();
            existing.addProperty("userCode", userCode);
            existing.addProperty("courseType", p.s("courseType"));
            existing.addProperty("courseCode", code);
            store.table("supports").add(existing);
            bump(item, "SupportCount", 1);
        }
        return Router.message(existing != null ? "true" : "false");
    }

    /** ProductTypeid 3 = live course, 4 = recorded course. */
    JsonObject product(int type, String code) {
        return type == 3 ? live(code) : type == 4 ? record(code) : null;
    }

    /** The user's order of a product (any of a live course's codes), with the pay state asked (-1 = any). */
    JsonObject order(String userCode, int type, String productCode, int payState) {
        JsonObject product = product(type, productCode);
        for (JsonObject o : store.rows("orders", "UserId", userCode)) {
            boolean same = s(o, "ProductId").equals(productCode)
                    || (product != null && product == product(type, s(o, "ProductId")));
            if (same && toInt(s(o, "ProductTypeid")) == type && (payState < 0 || toInt(s(o, "payState")) == payState)) {
                return o;
            }
        }
        return null;
    }

    JsonObject addOrder(Params p) {
        String userCode = p.s("UserId");
        int type = toInt(p.s("ProductTypeid"));
        String code = p.s("ProductId");
        JsonObject product = product(type, code);
        if (store.user(userCode) == null || product == null) {
            return Router.message("插入失败");
        }
        if (order(userCode, type, code, 1) != null) {
            return Router.message("已购买");
        }
        JsonObject out;
        JsonObject pending = order(userCode, type, code, 0);
        if (pending != null) {
            out = Router.message("已存在");
            out.addProperty("OrderId", s(pending, "OrderId"));
            return out;
        }
        double price = type == 3 ? d(product, "price") : d(product, "sellPrice");
        String id = store.next();
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", "O" + id);
        o.addProperty("OrderItemId", "OI" + id);
        o.addProperty("UserId", userCode);
        o.addProperty("ProductId", code);
        o.addProperty("ProductTypeid", type);
        o.addProperty("ProductName", s(product, type == 3 ? "DirectTaskName" : "VideoSpecialName"));
        o.addProperty("Description", plain(s(product, type == 3 ? "Abstruct" : "VideoAbstruct")));
        o.addProperty("CoverPic", s(product, type == 3 ? "CoverPic" : "SpecialCoverPic"));
        o.addProperty("UnitPrice", price);
        o.addProperty("disCountPrice", price);
        o.addProperty("TotalPrice", Math.round(price));
        o.addProperty("totalNum", 1);
        o.addProperty("payState", 0);
        o.addProperty("addDate", now());
        o.addProperty("linkUrl", "");
        o.addProperty("cartid", "");
        store.table("orders").add(o);
        out = Router.message("插入成功");
        out.addProperty("OrderId", "O" + id);
        return out;
    }

    List<JsonObject> orders(String userCode, int payState) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : newestFirst(store.rows("orders", "UserId", userCode))) {
            if (payState < 0 || toInt(s(o, "payState")) == payState) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject deleteOrder(String orderId) {
        JsonObject o = store.find("orders", "OrderId", orderId);
        if (o == null || toInt(s(o, "payState")) != 0) {
            return Router.message("删除失败");
        }
        store.table("orders").remove(o);
        return Router.message("删除成功");
    }

    /** Enrolment in a live course: "default" asks, "add" enrols (a paid course needs a paid order first). */
    JsonObject directOrder(Params p) {
        JsonObject live = live(p.s("DirectCode"));
        String userCode = p.s("UserCode");
        if (live == null || store.user(userCode) == null) {
            return Router.message("不存在");
        }
        JsonObject enrolment = null;
        for (JsonObject e : store.rows("enrolments", "UserCode", userCode)) {
            if (s(e, "DirectCode").equals(s(live, "DirectCode"))) {
                enrolment = e;
            }
        }
        if (p.s("ActionType").equals("add") && enrolment == null) {
            if (d(live, "price") > 0 && order(userCode, 3, s(live, "DirectCode"), 1) == null) {
                return Router.message("请先购买");
            }
            enrolment = new JsonObject();
            enrolment.addProperty("DirectCode", s(live, "DirectCode"));
            enrolment.addProperty("UserCode", userCode);
            enrolment.addProperty("JoinDate", now());
            store.table("enrolments").add(enrolment);
            bump(live, "OrderNumber", 1);
        }
        return Router.message(enrolment != null ? "ok" : "未报名");
    }

    JsonObject teacherPage(String code) {
        JsonObject teacher = store.find("teachers", "UserCode", code);
        if (teacher == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        String[] keys = {"UserName", "UserDescribe", "Satisfaction", "StudentsNum", "SchoolCode", "HeadPic"};
        for (int i = 0; i < keys.length; i++) {
            info.addProperty(keys[i], s(teacher, keys[i]));
        }
        JsonObject school = store.find("schools", "SchoolCode", s(teacher, "SchoolCode"));
        info.addProperty("SchoolName", school != null ? s(school, "SchoolName") : "");
        JsonArray teacherObj = new JsonArray();
        teacherObj.add(info);
        JsonObject out = new JsonObject();
        out.add("teacherObj", teacherObj);
        out.add("courses", array(coursesOf("teacher", code)));
        return out;
    }

    JsonObject schoolPage(String code) {
        JsonObject school = store.find("schools", "SchoolCode", code);
        if (school == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        String[] keys = {"SchoolCode", "SchoolName", "CoverPic", "Abstruct", "StudyNum"};
        for (int i = 0; i < keys.length; i++) {
            info.addProperty(keys[i], s(school, keys[i]));
        }
        JsonArray teachers = new JsonArray();
        for (JsonObject t : store.rows("teachers", "SchoolCode", code)) {
            JsonObject teacher = new JsonObject();
            teacher.addProperty("userCode", s(t, "UserCode"));
            teacher.addProperty("UserName", s(t, "UserName"));
            teacher.addProperty("HeadPic", s(t, "HeadPic"));
            teacher.addProperty("Position", s(t, "Position"));
            teacher.addProperty("UserDescribe", s(t, "UserDescribe"));
            teachers.add(teacher);
        }
        JsonObject out = new JsonObject();
        out.add("schoolinfo", info);
        out.add("cources", array(coursesOf("school", code)));
        out.add("teachers", teachers);
        return out;
    }

    JsonObject combinePaper(JsonElement body) {
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Router.message("组卷失败");
        }
        JsonObject first = body.getAsJsonArray().get(0).getAsJsonObject();
        String userCode = ci(first, "UserCode");
        if (store.user(userCode) == null) {
            return Router.message("组卷失败");
        }
        String code = "CP" + store.next();
        JsonObject paper = new JsonObject();
        paper.addProperty("CombinPaperCode", code);
        paper.addProperty("CombinPaperName", ci(first, "ComPaperName"));
        paper.addProperty("CreateDate", now());
        paper.addProperty("CreatePerson", userCode);
        paper.addProperty("UpdateDate", now());
        paper.addProperty("UpdatePerson", userCode);
        paper.addProperty("Remark", "");
        store.table("combinPapers").add(paper);
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = new JsonObject();
            item.addProperty("CombinPaperCode", code);
            item.addProperty("QuestionCode", ci(e.getAsJsonObject(), "QuestionCode"));
            item.addProperty("OrderNum", toInt(ci(e.getAsJsonObject(), "OrderNum")));
            store.table("combinPaperItems").add(item);
        }
        JsonObject out = Router.message("插入成功");
        out.addProperty("CombinPaperCode", code);
        return out;
    }

    List<JsonObject> combinPaperQuestions(String code) {
        List<JsonObject> items = store.rows("combinPaperItems", "CombinPaperCode", code);
        Collections.sort(items, new FieldOrder("OrderNum"));
        Collections.reverse(items);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            JsonObject q = store.find("questions", "QuestionCode", s(item, "QuestionCode"));
            if (q == null) {
                continue;
            }
            JsonObject type = store.find("questionTypes", "QuestionTypeCode", s(q, "QuestionTypeCode"));
            JsonObject details = new JsonObject();
            details.addProperty("QuerstionsCode", s(q, "QuestionCode"));
            details.addProperty("QuestionTypeName", type != null ? s(type, "QuestionTypeName") : "");
            details.addProperty("Questions", s(q, "Questions"));
            details.addProperty("CorrectAnswer", s(q, "CorrectAnswer"));
            details.addProperty("Analysis", s(q, "Analysis"));
            out.add(details);
        }
        return out;
    }

    JsonObject deleteCombinPapers(String codes, String userCode) {
        int deleted = 0;
        String[] split = codes.split(",");
        for (int i = 0; i < split.length; i++) {
            JsonObject paper = store.find("combinPapers", "CombinPaperCode", split[i].trim());
            if (paper != null && s(paper, "CreatePerson").equals(userCode)) {
                store.table("combinPapers").remove(paper);
                for (JsonObject item : store.rows("combinPaperItems", "CombinPaperCode", split[i].trim())) {
                    store.table("combinPaperItems").remove(item);
                }
                deleted++;
            }
        }
        return Router.message(deleted > 0 ? "删除成功" : "删除失败");
    }

    /** The paper as a Word-readable HTML document, with its questions. */
    String paperHtml(JsonObject paper) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        html.append(s(paper, "PaperName")).append("</title></head><body><h1>").append(s(paper, "PaperName"))
                .append("</h1><p>").append(s(paper, "PaperYear")).append(' ').append(s(paper, "PaperArea"))
                .append(' ').append(s(paper, "Author")).append("</p>");
        int n = 0;
        for (JsonObject q : store.rows("questions", "PaperCode", s(paper, "PaperCode"))) {
            html.append("<div><b>").append(++n).append(".</b> ").append(s(q, "Questions")).append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    Content paperFile(String code) {
        JsonObject paper = store.find("papers", "PaperCode", code);
        if (paper == null) {
            return null;
        }
        bump(paper, "DownCnt", 1);
        return new Content("application/msword", utf8(paperHtml(paper)));
    }

    List<JsonObject> search(Params p) {
        String type = p.s("ResourceType");
        boolean all = type.length() == 0 || type.equals("default") || type.equals("all");
        String[][] kinds = {{"live", "liveCourses", "DirectTaskName"}, {"record", "recordCourses", "VideoSpecialName"},
                {"paper", "papers", "PaperName"}, {"paper_test", "questions", "Questions"},
                {"resource", "resources", "ResourceName"}};
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = 0; k < kinds.length; k++) {
            if (!all && !type.equals(kinds[k][0])) {
                continue;
            }
            for (JsonObject row : store.rows(kinds[k][1])) {
                if ((p.s("gradeCode").length() == 0 || p.s("gradeCode").equals(s(row, "GradeCode")))
                        && (p.s("courseCode").length() == 0 || p.s("courseCode").equals(s(row, "CourseCode")))
                        && containsText(plain(s(row, kinds[k][2])), p.s("keyStr"))) {
                    JsonObject result = new JsonObject();
                    result.addProperty("type", kinds[k][0]);
                    result.add("content", kinds[k][0].equals("paper") ? searchPaper(row) : row);
                    out.add(result);
                }
            }
        }
        return out;
    }

    /** A paper as the search answers it: its counts as decimals ("15.0"; SearchResultAdapter cuts the ".0"). */
    static JsonObject searchPaper(JsonObject paper) {
        JsonObject out = paper.deepCopy();
        out.addProperty("DownCnt", String.valueOf(d(paper, "DownCnt")));
        out.addProperty("collectnum", String.valueOf(d(paper, "collectnum")));
        return out;
    }

    /** The update package: a zip (as an apk is) naming the version it stands for. */
    static byte[] apk(JsonObject app) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            // This update package holds only a version text entry, with no AndroidManifest.xml,
            // classes.dex or signature, so Android's package installer will refuse to install it,
            // unlike a real apk.
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(utf8(s(app, "versionCode") + " " + s(app, "versionName") + "\n"));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A course video's mp4 (as GetVideoListNew lists it): an ISO-BMFF file whose boxes name the video. */
    static byte[] mp4(JsonObject video) {
        byte[] brand = utf8("ftypisom\0\0\0\0isommp41");
        byte[] name = utf8("free" + s(video, "VideoCode") + " " + s(video, "VideoName"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The mp4 in this stub is only an ftyp box and a free box, with no moov or mdat box, so a
        // media player finds no track to play, unlike a real ISO-BMFF video file.
        byte[][] boxes = {brand, name};
        for (int i = 0; i < boxes.length; i++) {
            int size = boxes[i].length + 4;
            out.write(size >>> 24);
            out.write(size >>> 16);
            out.write(size >>> 8);
            out.write(size);
            out.write(boxes[i], 0, boxes[i].length);
        }
        return out.toByteArray();
    }

    /** A file by its (decoded) path: the app update package, a course video, a resource, a resource preview or paper page. */
    Content file(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        JsonObject app = store.db().getAsJsonObject("app");
        if (s(app, "url").toLowerCase(Locale.ROOT).endsWith("/" + lower)) {
            return new Content("application/vnd.android.package-archive", apk(app));
        }
        for (JsonObject video : store.rows("videos")) {
            if (s(video, "mp4Path").equalsIgnoreCase(path)) {
                return new Content("video/mp4", mp4(video));
            }
        }
        for (JsonObject r : store.rows("resources")) {
            if (s(r, "ResourcePath").equalsIgnoreCase(path)) {
                bump(r, "DownLoadCount", 1);
                return new Content("application/octet-stream",
                        utf8(s(r, "ResourceName") + "\n" + plain(s(r, "Descirbe")) + "\n"));
            }
        }
        if (lower.startsWith("resource/preview/") && lower.endsWith(".html")) {
            JsonObject r = store.find("resources", "ResourceCode", path.substring(17, path.length() - 5));
            return r != null ? new Content("text/html; charset=utf-8", utf8("<html><head><meta charset=\"utf-8\"><title>"
                    + s(r, "ResourceName") + "</title></head><body><h1>" + s(r, "ResourceName") + "</h1>"
                    + s(r, "Descirbe") + "<p>" + s(r, "ResourceSrcName") + "</p></body></html>")) : null;
        }
        if (lower.startsWith("paperlist/setpaperapi/")) {
            JsonObject paper = store.find("papers", "PaperCode", path.substring("paperlist/setpaperapi/".length()));
            return paper != null ? new Content("text/html; charset=utf-8", utf8(paperHtml(paper))) : null;
        }
        return null;
    }
}
