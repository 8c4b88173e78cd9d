/*
 * A checked exception that wraps a ClassNotFoundException under a fixed message about launching an
 * activity.
 */
package com.tormebex.util.actions.launchers.exceptions;

public class InvalidActionException extends Exception {
    public InvalidActionException(ClassNotFoundException e) {
        super("Could not launch activity", e);
    }
}
