package com.urbanairship.json;

import org.json.JSONObject;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A JSON object's members.
 */
public class JsonMap {

    private final JSONObject object;

    JsonMap(JSONObject object) {
        this.object = object;
    }

    /** The given entries as a JSON object. */
    public JsonMap(java.util.Map<String, ?> entries) {
        this(new JSONObject(entries));
    }

    /** The member with the given name, or null when absent. */
    public JsonElement get(String key) {
        return object.has(key) ? new JsonElement(object.opt(key)) : null;
    }

    /** The member with the given name; an absent one reads as an empty value. */
    public JsonElement opt(String key) {
        return new JsonElement(object.opt(key));
    }
}
