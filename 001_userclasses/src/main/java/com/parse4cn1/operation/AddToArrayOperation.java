package com.parse4cn1.operation;

import ca.weblite.codename1.json.JSONException;
import ca.weblite.codename1.json.JSONObject;

import com.parse4cn1.encode.IParseObjectEncodingStrategy;
import com.parse4cn1.encode.ParseEncoder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An operation where a value should be added to the end of an array field.
 */
public class AddToArrayOperation implements ParseOperation {

    /**
     * A list keeps insertion order and duplicates, so objects are sent exactly as given.
     */
    protected final ArrayList<Object> objects = new ArrayList<>();

    /**
     * Constructs a new AddToArrayOperation with a set of objects.
     *
     * @param coll The objects to add to the array.
     */
    public AddToArrayOperation(Collection<?> coll) {
        // Copies the collection's current elements; later changes to that collection are not seen
        // here.
        objects.addAll(coll);
    }

    /**
     * Constructs a new AddToArrayOperation with a single object.
     *
     * @param o The object to add to the array.
     */
    public AddToArrayOperation(Object o) {
        objects.add(o);
    }

    public Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) {
        // The operation is not applied locally; the old value is kept.
        return oldValue;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException {
        JSONObject output = new JSONObject();
        try {
            output.put("__op", "Add");
            // Encodes as {"__op":"Add","objects":[...]}; related ParseObjects are written through
            // objectEncoder.
            output.put("objects", ParseEncoder.encode(objects, objectEncoder));
        } catch (JSONException ex) {
            // 107 is the error code reported for any JSON failure while building the op.
            throw new com.parse4cn1.ParseException(107,
                    "An error occurred while preparing request to server.",
                    ex);
        }
        return output;
    }
}
