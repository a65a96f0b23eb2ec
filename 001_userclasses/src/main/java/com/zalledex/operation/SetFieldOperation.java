package com.zalledex.operation;

import com.zalledex.encode.IParseObjectEncodingStrategy;
import com.zalledex.encode.ParseEncoder;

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
    public Object apply(Object oldValue, com.zalledex.ParseObject parseObject, String key) {
        return value;
    }

    public Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.zalledex.ParseException {
        // Sends the encoded value itself, with no "__op" wrapper.
        return ParseEncoder.encode(value, objectEncoder);
    }
}
