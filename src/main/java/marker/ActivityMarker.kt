package marker

/**
 * Marks a class as one of the app's screens (activities).
 */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
