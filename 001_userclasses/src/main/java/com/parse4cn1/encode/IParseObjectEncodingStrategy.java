/*
 * Encodes a related ParseObject as JSON, reporting failures as ParseException.
 */
package com.parse4cn1.encode;

import ca.weblite.codename1.json.JSONObject;

public interface IParseObjectEncodingStrategy {
    public JSONObject encodeRelatedObject(com.parse4cn1.ParseObject object) throws com.parse4cn1.ParseException ;
}
