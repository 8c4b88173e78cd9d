package com.urbanairship.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Actions by name; each registered action is found under every name given for it.
 */
public class ActionRegistry {

    private final Map<String, Action> actions = new HashMap<>();

    public synchronized void registerAction(Action action, String... names) {
        for (String name : names) {
            actions.put(name, action);
        }
    }

    /** Runs the action registered under the name when it accepts the arguments; false otherwise. */
    public boolean run(String name, ActionArguments arguments) {
        Action action;
        synchronized (this) {
            action = actions.get(name);
        }
        if (action == null || !action.acceptsArguments(arguments)) {
            return false;
        }
        action.perform(arguments);
        return true;
    }
}
