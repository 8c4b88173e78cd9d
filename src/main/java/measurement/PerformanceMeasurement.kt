package measurement

/**
 * Named timing traces (start, stop) with attributes, sent to the performance monitoring service.
 */
interface PerformanceMeasurement {
    fun startTrace(trace: String)

    fun stopTrace(trace: String)

    fun putAttribute(attribute: Pair<String, String>)
}
