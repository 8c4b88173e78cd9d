package screens

/**
 * Marks an activity as a screen whose views are tracked.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenTracking
