// Stand-in for ca.weblite.codename1.json.JSONObject (the CN1 port of org.json); no registry serves it.
// It hands every call on to org.json:json.
package ca.weblite.codename1.json;

import java.util.Iterator;

public class JSONObject {

    final org.json.JSONObject delegate;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    public JSONObject(String source) throws JSONException {
        try {
            delegate = new org.json.JSONObject(source);
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    JSONObject(org.json.JSONObject delegate) {
        this.delegate = delegate;
    }

    public JSONObject put(String key, Object value) throws JSONException {
        try {
            delegate.put(key, unwrap(value));
        } catch (RuntimeException ex) {
            throw new JSONException(ex);
        }
        return this;
    }

    /**
     * Returns null when the key is absent; JSON objects and arrays come back as this package's
     * types.
     */
    public Object opt(String key) {
        // In the library opt hands back the stored nested object itself; this stub builds a new
        // wrapper on each call, so two calls give different instances over the same data.
        return wrap(delegate.opt(key));
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        Object value = opt(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONArray.");
    }

    public Iterator<String> keys() {
        return delegate.keys();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).delegate;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).delegate;
        }
        return value;
    }
}
