package com.zalledex.operation;

import com.zalledex.encode.IParseObjectEncodingStrategy;

/**
 * Operation on a key for a ParseObject.
 */
public interface ParseOperation {
    /**
     * Applies the operation to the previous value for the key.
     *
     * @return The result of performing the operation.
     * @throws com.zalledex.ParseException Thrown if an error occurs
     */
    Object apply(Object oldValue, com.zalledex.ParseObject parseObject, String key) throws com.zalledex.ParseException;

    /**
     * Converts the ParseOperation into a formatted structure that can be resolved by the Parse server.
     */
    Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.zalledex.ParseException;
}
