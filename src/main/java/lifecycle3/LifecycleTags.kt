package lifecycle3

object LifecycleTags {
    /**
     * Class simple name, resolved once when the object is first accessed.
     */
    private val simpleName = AppLifecycleObserver::class.java.simpleName
}
