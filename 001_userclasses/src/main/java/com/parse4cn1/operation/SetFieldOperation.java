package com.parse4cn1.operation;

import com.parse4cn1.encode.IParseObjectEncodingStrategy;
import com.parse4cn1.encode.ParseEncoder;

/**
 * An operation where a key-value pair is associated with a ParseObject.
 */
public class SetFieldOperation implements ParseOperation {
    private Object value;

    /**
     * Creates a set operation
     */
    public SetFieldOperation(Object value) {
        this.value = value;
    }

    /**
     * Ignores the old value and the object; the stored value replaces it, null included.
     */
    public Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) {
        return value;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException {
        // Sends the encoded value itself, with no "__op" wrapper.
        return ParseEncoder.encode(value, objectEncoder);
    }
}
