package com.urbanairship.actions;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Opens a deep link.
 */
public class DeepLinkAction extends Action {
}
