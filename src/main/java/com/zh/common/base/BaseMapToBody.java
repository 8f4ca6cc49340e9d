package com.zh.common.base;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON body of the calls that take a @Body: the map becomes one JSON object, each
 * value keeping its own type (an Integer is written as a number, a String as a string, a Boolean
 * as true/false). Null values are left out.
 */
public class BaseMapToBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody convertMapToBody(Map<String, Object> map) {
        return RequestBody.create(JSON, GSON.toJson(map));
    }
}
