/*
 * Each request gets its own Answer, whose listener callback stores either the parsed body or the
 * VolleyError, and done() turns true once either is set. Every test starts all its requests first
 * and then blocks in waitForAll, so the requests are in flight together and the assertions run
 * only after every callback. A request sent with a tag and then cancelled by that tag is kept out
 * of the wait, because it never completes.
 */
package com.tallania.app.utils;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.tallania.app.AppTestCase;
import com.tallania.app.application.mApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HttpUtils2 against the stand-in server: the listener's type decides the answer expected (object or array), the
 * argument's type the body sent, and a failed request (404, or an answer of the other shape) reaches the error method.
 */
public class HttpUtils2Test extends AppTestCase {

    /**
     * The common API root; the grade list lives under a different path, so its address is spelled
     * out in full.
     */
    static final String API = "http://www.school-app.example/api/app/home/";

    @Test
    public void getDeliversObjectsAndArraysAndErrors() throws Exception {
        // the login check: the password goes hashed by EncryptUtils, the server keeps the same hash
        ObjectAnswer user = new ObjectAnswer();
        HttpUtils2.get(API + "GetCheckUser?username=13800000001&passWord=" + EncryptUtils.encrypt("123456"), user);
        ArrayAnswer grades = new ArrayAnswer();
        HttpUtils2.get("http://www.school-app.example/api/client/home/getgrade", grades);
        ObjectAnswer missing = new ObjectAnswer();
        HttpUtils2.get(API + "NoSuchPath", missing);
        ArrayAnswer missingArray = new ArrayAnswer();
        HttpUtils2.get(API + "NoSuchPath", missingArray);
        ObjectAnswer arrayAsObject = new ObjectAnswer();
        // The grade address answers with an array, so asking for it through an object listener
        // must end in a ParseError rather than onSuccess.
        HttpUtils2.get("http://www.school-app.example/api/client/home/getgrade", arrayAsObject);
        ObjectAnswer cancelled = new ObjectAnswer();
        // The third argument is the request tag. cancelAll with the same tag, called right after
        // the request is queued, stops it before any callback, which is why cancelled is left out
        // of waitForAll.
        HttpUtils2.get(API + "GetCheckUser?username=13800000002&passWord=x", cancelled, "leaving");
        mApplication.getInstance().cancelAll("leaving");
        waitForAll(user, grades, missing, missingArray, arrayAsObject);

        assertEquals("U1001", user.object.getString("UserCode"));
        assertEquals("李明", user.object.getString("UserName"));
        assertEquals("七年级", grades.array.getJSONObject(0).getString("GradeName"));
        assertEquals(404, missing.error.networkResponse.statusCode);
        assertEquals(404, missingArray.error.networkResponse.statusCode);
        assertTrue(arrayAsObject.error instanceof ParseError);
        // Idling 300 ms before checking gives a late callback time to arrive, so done() still
        // being false shows that the cancelled request never delivered.
        idleFor(300);
        assertTrue(!cancelled.done());
    }

    @Test
    public void postSendsObjectAndArrayBodies() throws Exception {
        ArrayAnswer byObject = new ArrayAnswer();
        // The body's type follows the argument (a JSONObject here, a JSONArray next) while the
        // listener alone sets the expected answer, so an object body can still get an array back.
        HttpUtils2.post(API + "PostUserHXModelByHxId", byObject, new JSONObject().put("hxcode", new JSONArray().put("hx1001")));
        ArrayAnswer byArray = new ArrayAnswer();
        HttpUtils2.post(API + "PostQcCirleList", byArray, new JSONArray().put("hx1002"));
        ObjectAnswer added = new ObjectAnswer();
        HttpUtils2.post(API + "Postqc_circle_userAdd", added,
                new JSONArray().put(new JSONObject().put("CircleId", "100001").put("UserCode", "U1003")));
        ObjectAnswer renamed = new ObjectAnswer();
        HttpUtils2.post(API + "PostEditUserName", renamed, new JSONObject().put("UserCode", "U1002").put("UserName", "小芳"));
        waitForAll(byObject, byArray, added, renamed);

        assertEquals("数学学习圈", byObject.array.getJSONObject(0).getString("CircleName"));
        assertEquals("英语角", byArray.array.getJSONObject(0).getString("CircleName"));
        assertEquals(1, added.object.getInt("count"));
        assertEquals("ok", renamed.object.getString("message"));
    }

    /**
     * Polls until every given answer reports done; an error counts as done, so a failed request
     * does not block the wait.
     */
    static void waitForAll(final Answer... answers) throws Exception {
        waitFor("every answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Answer answer : answers) {
                    if (!answer.done()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * error is shared by both kinds of answer; each subclass adds the field for its own result
     * shape and counts itself done once either field is set.
     */
    abstract static class Answer {
        VolleyError error;

        abstract boolean done();
    }

    static class ObjectAnswer extends Answer implements JsonResponseListener {
        JSONObject object;

        @Override
        public void onSuccess(JSONObject response) {
            object = response;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        @Override
        boolean done() {
            return object != null || error != null;
        }
    }

    /**
     * Listens through JsonArrayListener, whose callbacks are onResponse and onErrorResponse rather
     * than the onSuccess and onError of the object listener.
     */
    static class ArrayAnswer extends Answer implements JsonArrayListener {
        JSONArray array;

        @Override
        public void onResponse(JSONArray response) {
            array = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        @Override
        boolean done() {
            return array != null || error != null;
        }
    }
}
