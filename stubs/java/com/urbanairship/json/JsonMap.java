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

    /** The member with the given name; an absent one reads as an empty value. */
    public JsonElement opt(String key) {
        return new JsonElement(object.opt(key));
    }
}
