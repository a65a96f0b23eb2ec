package com.parse4cn1.operation;

import ca.weblite.codename1.json.JSONException;
import ca.weblite.codename1.json.JSONObject;

import com.parse4cn1.encode.IParseObjectEncodingStrategy;
import com.parse4cn1.encode.ParseEncoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * An operation where a value should be removed from an array field if it was present.
 */
public class RemoveFromArrayOperation implements ParseOperation {

    /**
     * Equal values collapse to one entry, and the sent list follows the set's iteration order
     * rather than the order added.
     */
    protected Set<Object> objects = new HashSet<>();

    /**
     * Constructs a new RemoveFromArrayOperation with values that should be removed from the array.
     *
     * @param coll The values to remove
     */
    public RemoveFromArrayOperation(Collection<?> coll) {
        objects.addAll(coll);
    }

    /**
     * Constructs a new RemoveFromArrayOperation with a value that should be removed from the array.
     *
     * @param o The value to remove
     */
    public RemoveFromArrayOperation(Object o) {
        objects.add(o);
    }

    /**
     * The local array keeps the values to remove until the server applies the op.
     */
    public Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) {
        // The operation is not applied locally; the old value is kept.
        return oldValue;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException {
        JSONObject output = new JSONObject();
        try {
            output.put("__op", "Remove");
            // Encodes as {"__op":"Remove","objects":[...]}, copied from the set into a list first.
            output.put("objects", ParseEncoder.encode(new ArrayList<>(objects), objectEncoder));
        } catch (JSONException ex) {
            throw new com.parse4cn1.ParseException(107,
                    "An error occurred while preparing request to server.",
                    ex);
        }
        return output;
    }
}
