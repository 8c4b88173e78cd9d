package config.update

/**
 * Marks the app's config updater, which ConfigUpdateListenerImpl starts on foreground.
 */
interface ExternalEvent
