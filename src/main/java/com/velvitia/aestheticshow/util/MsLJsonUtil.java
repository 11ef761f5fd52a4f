package com.velvitia.aestheticshow.util;

import com.google.gson.Gson;

/**
 * JSON to and from objects; the field names are the JSON names.
 */
public class MsLJsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
