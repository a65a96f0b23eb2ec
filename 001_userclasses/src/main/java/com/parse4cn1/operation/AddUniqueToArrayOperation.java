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
 * An operation where a value should be added to the end of an array field unless it was already
 * present.
 */
public class AddUniqueToArrayOperation implements ParseOperation {

    /**
     * A HashSet drops equal values, so duplicates passed in are sent once; its iteration order,
     * not the order added, decides the sent array order.
     */
    protected Set<Object> objects = new HashSet<>();

    /**
     * Constructs a new AddUniqueToArrayOperation with a set of objects.
     *
     * @param coll The objects to add
     */
    public AddUniqueToArrayOperation(Collection<?> coll) {
        objects.addAll(coll);
    }

    /**
     * Constructs a new AddUniqueToArrayOperation with a single object.
     *
     * @param o The object to add
     */
    public AddUniqueToArrayOperation(Object o) {
        // A HashSet accepts null, so a null value is kept as one element.
        objects.add(o);
    }

    public Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) {
        // The operation is not applied locally; the old value is kept.
        return oldValue;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException {
        JSONObject output = new JSONObject();
        try {
            output.put("__op", "AddUnique");
            // The set is copied to a list because the encoder is given a list, as in
            // AddToArrayOperation.
            output.put("objects", ParseEncoder.encode(new ArrayList<>(objects), objectEncoder));
        } catch (JSONException ex) {
            throw new com.parse4cn1.ParseException(107,
                    "An error occurred while preparing request to server.",
                    ex);
        }
        return output;
    }
}
