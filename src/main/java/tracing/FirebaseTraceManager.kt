/*
 * Keeps one Firebase Performance trace per name in a map, so start and stop calls with the same
 * name act on the same Trace object. Attributes go only to the trace named ColdBootToHomePageTime,
 * and only once it has been started.
 */
package tracing

import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance
import measurement.PerformanceMeasurement

class FirebaseTraceManager : PerformanceMeasurement {
    private val firebase: FirebasePerformance = FirebasePerformance.getInstance()
    private val traces = mutableMapOf<String, Trace>()

    // Restarts an existing trace with cleared attributes, otherwise creates and starts a new one.
    override fun startTrace(trace: String) {
        traces[trace]?.let {
            it.getAttributes().clear()
            it.start()
        } ?: firebase.newTrace(trace).apply {
            this.start()
            traces[trace] = this
        }
    }

    override fun stopTrace(trace: String) {
        // Stopping a name that was never started does nothing; a stopped trace stays in the map
        // for later restarts.
        traces[trace]?.stop()
    }

    override fun putAttribute(attribute: Pair<String, String>) {
        traces["ColdBootToHomePageTime"]?.putAttribute(attribute.first, attribute.second)
    }
}
