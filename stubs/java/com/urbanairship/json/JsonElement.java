package com.urbanairship.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A parsed JSON value (on Android's org.json); reading it as another type gives an empty value.
 */
public class JsonElement {

    private final Object value;

    JsonElement(Object value) {
        this.value = value;
    }

    public static JsonElement parseString(String text) throws JsonException {
        try {
            return new JsonElement(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Not JSON: " + text, e);
        }
    }

    /** The value as an object, or an empty one. */
    public JsonMap optMap() {
        return new JsonMap(value instanceof JSONObject ? (JSONObject) value : new JSONObject());
    }

    /** The value as a string, or null. */
    public String getString() {
        return getString(null);
    }

    /** The value as a string, or the default. */
    public String getString(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }
}
