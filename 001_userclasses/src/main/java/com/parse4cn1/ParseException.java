package com.parse4cn1;

/**
 * A failed Parse request or a value that could not be prepared for one; code is the Parse error
 * code (100 the server could not be reached or answered with an error, 107 bad JSON, 111 a value
 * of a type that cannot be sent).
 */
public class ParseException extends Exception {

    private final int code;

    public ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
