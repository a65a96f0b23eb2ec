package com.parse4cn1.operation;

import com.parse4cn1.encode.IParseObjectEncodingStrategy;

/**
 * Operation on a key for a ParseObject.
 */
public interface ParseOperation {
    /**
     * Applies the operation to the previous value for the key.
     *
     * @return The result of performing the operation.
     * @throws com.parse4cn1.ParseException Thrown if an error occurs
     */
    Object apply(Object oldValue, com.parse4cn1.ParseObject parseObject, String key) throws com.parse4cn1.ParseException;

    /**
     * Converts the ParseOperation into a formatted structure that can be resolved by the Parse server.
     */
    Object encode(IParseObjectEncodingStrategy objectEncoder) throws com.parse4cn1.ParseException;
}
