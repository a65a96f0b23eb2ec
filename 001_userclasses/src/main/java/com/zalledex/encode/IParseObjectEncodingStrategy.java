package com.zalledex.encode;

import ca.weblite.codename1.json.JSONObject;

/**
 * Decides how a ParseObject referenced from another value is written to JSON.
 */
public interface IParseObjectEncodingStrategy {
    public JSONObject encodeRelatedObject(com.zalledex.ParseObject object) throws com.zalledex.ParseException ;
}
