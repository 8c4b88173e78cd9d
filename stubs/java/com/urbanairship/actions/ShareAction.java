package com.urbanairship.actions;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Shares text.
 */
public class ShareAction extends Action {
}
