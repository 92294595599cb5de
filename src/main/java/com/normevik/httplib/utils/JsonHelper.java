/*
 * Thin Gson helpers that serialize any object, parse JSON into a given class or into a typed list,
 * and serialize while dropping fields by name. Each call builds a fresh Gson, so no configuration
 * carries over between calls.
 */
package com.normevik.httplib.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonHelper {

    public static String toJsonString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T> T transToObject(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static <T>  ArrayList<T> jsonToArrayList(String json,Class<T> classOfT) {
        // The array is first read as JsonObject elements because T is erased at runtime; each
        // element is then converted with classOfT.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        ArrayList<JsonObject> jsonObjects = null;
        try {
            jsonObjects = new Gson().fromJson(json, type);
        } catch(Exception e) {
            jsonObjects = new ArrayList<>();
        }
        // Gson 对空内容返回 null
        if (jsonObjects == null) {
            jsonObjects = new ArrayList<>();
        }

        ArrayList<T> arrayList = new ArrayList<>();

        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject,classOfT));
        }

        return arrayList;
    }

    /**
     * 转换成json，并且屏蔽某些字段.
     * @param noShowFieldNames fields
     */
    public static String toJsonStrField(String[] noShowFieldNames, Object object) {
        // Fields are excluded by simple name in every class, so a name such as id is dropped from
        // nested objects too.
        SetterExclusionStrategy strategy = new SetterExclusionStrategy(noShowFieldNames);
        Gson gson = new GsonBuilder().setExclusionStrategies(strategy).create();
        return gson.toJson(object);
    }

    private static class SetterExclusionStrategy implements ExclusionStrategy {
        private String[] fields;

        public SetterExclusionStrategy(String[] fields) {
            this.fields = fields;
        }
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Boolean detele = false;
            // A null array skips nothing, so the output matches toJsonString.
            if (fields != null) {
                for (String field : fields) {
                    if (f.getName().equals(field)) {
                        detele = true;
                        break;
                    }
                }
            }
            return detele;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
