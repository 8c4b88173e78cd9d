package com.urbanairship.json;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Thrown when text is not the JSON a reader expects.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
