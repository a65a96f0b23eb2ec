/*
 * Marks a field for deletion. Applied locally, the key's value becomes null whatever it was
 * before. The encoded form for the server is a JSON object whose only entry is __op set to Delete.
 */
package com.parse4cn1.operation;

import ca.weblite.codename1.json.JSONException;
import ca.weblite.codename1.json.JSONObject;

import com.parse4cn1.encode.IParseObjectEncodingStrategy;

/**
 * An operation where a field should be deleted from the object.
 */
public class DeleteFieldOperation implements ParseOperation {

    public Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) {
        return null;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException {
        JSONObject output = new JSONObject();
        try {
            output.put("__op", "Delete");
        } catch (JSONException ex) {
            // A JSON put failure is rethrown as a ParseException with code 107, keeping the
            // original cause.
            throw new com.parse4cn1.ParseException(107,
                    "An error occurred while preparing request to server.",
                    ex);
        }
        return output;
    }
}
