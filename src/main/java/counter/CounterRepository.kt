package counter

/** A stored count with a limit: how often something was shown. */
interface CounterRepository {
    fun isUnderLimit(): Boolean

    fun increment()
}
