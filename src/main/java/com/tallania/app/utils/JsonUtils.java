/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * used from several threads.
 */
package com.tallania.app.utils;

import com.google.gson.Gson;

/**
 * JSON工具（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /** 把JSON字符串解析为对象 */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /** 把对象（bean、Map、数组、集合）转为JSON字符串 */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
