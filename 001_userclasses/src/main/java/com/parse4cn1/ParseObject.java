package com.parse4cn1;

import ca.weblite.codename1.json.JSONObject;

/**
 * One row of a Parse class, as the server sent it.
 */
public class ParseObject {

    private final JSONObject data;

    ParseObject(JSONObject data) {
        this.data = data;
    }

    /**
     * Null when the row has no such field or its value is not a string.
     */
    public String getString(String key) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : null;
    }
}
