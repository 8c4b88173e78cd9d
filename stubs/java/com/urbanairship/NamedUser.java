package com.urbanairship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The named user the app identifies with, kept in memory only.
 */
public class NamedUser {

    private String id;

    /** Identifies as the given named user. */
    public void identify(String id) {
        this.id = id;
    }
}
