package com.urbanairship.actions;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * An action that takes a text value (a URL, a deep link, text to share).
 */
public abstract class Action {

    /** Accepts arguments whose value is a non-empty string. */
    public boolean acceptsArguments(ActionArguments arguments) {
        Object value = arguments.getValue();
        return value instanceof String && !((String) value).isEmpty();
    }

    /** Does what the action is for with the accepted arguments. */
    public abstract void perform(ActionArguments arguments);
}
