package com.parse4cn1.encode;

import ca.weblite.codename1.json.JSONArray;
import ca.weblite.codename1.json.JSONObject;

import com.parse4cn1.ParseException;
import com.parse4cn1.ParseObject;

import java.util.Collection;

/**
 * Turns a field value into what is sent to the server as JSON.
 */
public class ParseEncoder {

    /**
     * ParseObjects are written by objectEncoder, collections become arrays of encoded items;
     * strings, numbers, booleans, JSON values and null are sent as they are. Any other type is a
     * ParseException (111).
     */
    public static Object encode(Object value, IParseObjectEncodingStrategy objectEncoder) throws ParseException {
        if (value instanceof ParseObject) {
            return objectEncoder.encodeRelatedObject((ParseObject) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(encode(item, objectEncoder));
            }
            return array;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        throw new ParseException(111, "A value of type " + value.getClass().getName() + " cannot be sent.", null);
    }
}
