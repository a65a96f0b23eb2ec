// Stand-in for ca.weblite.codename1.json.JSONArray (the CN1 port of org.json); no registry serves it.
// It hands every call on to org.json:json.
package ca.weblite.codename1.json;

public class JSONArray {

    final org.json.JSONArray delegate;

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    JSONArray(org.json.JSONArray delegate) {
        this.delegate = delegate;
    }

    public JSONArray put(Object value) {
        delegate.put(JSONObject.unwrap(value));
        return this;
    }

    public int length() {
        return delegate.length();
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        Object value = JSONObject.wrap(delegate.opt(index));
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
