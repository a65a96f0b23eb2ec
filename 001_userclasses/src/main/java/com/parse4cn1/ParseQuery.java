package com.parse4cn1;

import ca.weblite.codename1.json.JSONArray;
import ca.weblite.codename1.json.JSONException;
import ca.weblite.codename1.json.JSONObject;

import com.parse4cn1.command.ParseGetCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on all rows of one Parse class (no constraints).
 */
public class ParseQuery<T extends ParseObject> {

    private final String className;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    /**
     * Sends GET <server>/classes/<className> and waits for the answer, so it blocks the calling
     * thread (on the EDT through invokeAndBlock). One ParseObject per row of the answer's "results".
     */
    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        JSONObject answer = new ParseGetCommand("classes/" + className).perform();
        List<T> objects = new ArrayList<>();
        try {
            JSONArray results = answer.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                objects.add((T) new ParseObject(results.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            throw new ParseException(107, "The server answered without a list of results.", ex);
        }
        return objects;
    }
}
