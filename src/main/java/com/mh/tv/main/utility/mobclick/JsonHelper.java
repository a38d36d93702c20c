/*
 * Converts between JSON strings and plain Java collections for the event cache. toJson2 and
 * toJson3 serialize a map or a collection with a default Gson. fromJson2 parses a JSON object into
 * a map through MapDeserializer, which turns the tree into Lists, LinkedTreeMaps, Booleans,
 * Strings, Longs and Doubles.
 */
package com.mh.tv.main.utility.mobclick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonHelper {

    /**
     * Only the elements are written, as a JSON array; uploadLog uses this to send the event map's
     * values without their keys.
     */
    public static <E> String toJson3(Collection<E> collection) {
        Gson gson = new Gson();
        return gson.toJson(collection);
    }

    public static <K, T> String toJson2(Map<K, T> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Never returns null. Input that parses to null, or any exception during parsing, yields an
     * empty HashMap; the exception is only printed.
     */
    public static <K, T> Map<K, T> fromJson2(String jsonString) {
        Map<K, T> map = new HashMap<>();
        try {
            GsonBuilder builder = new GsonBuilder();
            // The adapter is registered under the same TypeToken form that the fromJson call below
            // asks for, so Gson routes the whole document through MapDeserializer.
            builder.registerTypeAdapter(new TypeToken<Map<K, T>>() {
            }.getType(), new MapDeserializer());
            Gson gson = builder.create();
            map = gson.fromJson(jsonString, new TypeToken<Map<K, T>>() {
            }.getType());
            if (map == null) {
                map = new HashMap<>();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return map;
    }

    public static class MapDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeMap(json, typeOfT, context);
        }

        public Map<String, Object> deserializeMap(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A top-level JSON array makes this cast throw ClassCastException, which fromJson2
            // catches and turns into an empty map.
            return (Map<String, Object>) toJavaObject(json);
        }

        public Object toJavaObject(JsonElement json) {
            if (json.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                JsonArray array = json.getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(toJavaObject(element));
                }
                return list;
            } else if (json.isJsonObject()) {
                // LinkedTreeMap keeps the JSON key order; nested objects and arrays are converted
                // recursively.
                Map<String, Object> map = new LinkedTreeMap<>();
                JsonObject obj = json.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    map.put(entry.getKey(), toJavaObject(entry.getValue()));
                }
                return map;
            } else if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    return primitive.getAsBoolean();
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else if (primitive.isNumber()) {
                    Number num = primitive.getAsNumber();
                    // A number is returned as Long when its value equals its long value. For
                    // example, 3.0 gives 3L, while 2.5 against 2 (or -2.5 against -2) stays a
                    // Double.
                    if (num.doubleValue() == num.longValue())
                        return num.longValue();
                    else
                        return num.doubleValue();
                }
            }
            // JSON null, and any primitive that is not a boolean, string or number, comes back as
            // null.
            return null;
        }

    }
}
