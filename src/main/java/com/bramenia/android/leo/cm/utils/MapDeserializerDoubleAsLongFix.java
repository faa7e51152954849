/*
 * A Gson deserializer that turns any JSON tree into plain Java values. Objects become
 * LinkedTreeMaps that keep key order, arrays become ArrayLists, and primitives become Boolean,
 * String, Long or Double. deserialize hands the whole tree to the recursive convertElement and
 * casts the result to a map.
 */
package com.bramenia.android.leo.cm.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将数字类型转换为正确的类型：整形按照Long类型处理，浮点型按照Double类型处理
 *
 */
public class MapDeserializerDoubleAsLongFix implements JsonDeserializer<Map<String, Object>> {
    /**
     * Recurses through nested arrays and objects; JSON null and any other unmatched element become
     * null.
     */
    @SuppressWarnings("unchecked")
    public Object convertElement(JsonElement element) {
        if (element.isJsonArray()) {
            List list = new ArrayList();
            JsonArray elements = element.getAsJsonArray();
            for (JsonElement jsonElement : elements) {
                list.add(convertElement(jsonElement));
            }
            return list;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedTreeMap<>();
            JsonObject jsonObject = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                map.put(entry.getKey(), convertElement(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                return jsonPrimitive.getAsBoolean();
            }
            if (jsonPrimitive.isString()) {
                return jsonPrimitive.getAsString();
            }
            if (jsonPrimitive.isNumber()) {
                Number number = jsonPrimitive.getAsNumber();
                double value = number.doubleValue();
                double ceil = Math.ceil(value);
                // Whole numbers in long range become Long. 3.0 has a ceil of 3.0, equal to itself
                // and to its longValue 3, so Long 3 is returned. 2.5 has a ceil of 3.0, so Double
                // 2.5 is returned. A whole value beyond long range can equal no long, so it stays
                // Double.
                if (ceil == value && ceil == number.longValue()) {
                    return number.longValue();
                }
                return number.doubleValue();
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A top-level array or primitive fails this cast with ClassCastException.
        return (Map<String, Object>) convertElement(json);
    }
}
