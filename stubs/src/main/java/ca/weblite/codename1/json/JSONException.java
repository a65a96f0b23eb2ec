// Stand-in for ca.weblite.codename1.json.JSONException (the CN1 port of org.json); no registry serves it.
package ca.weblite.codename1.json;

/**
 * Checked, as in the library, so callers catch it around puts and parses.
 */
public class JSONException extends Exception {

    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
