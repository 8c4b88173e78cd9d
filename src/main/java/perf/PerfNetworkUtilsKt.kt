/*
 * Starts a cached-event builder from a trackable with one attribute, and sets a snapshot's time on
 * one metric before recording a builder.
 */
package perf

import analytics.CachedEvent
import analytics.StringTrackable
import com.google.firebase.perf.util.f_2
import kotlin.jvm.internal.Intrinsics
import metrics.MetricBuilder

fun createRequestBuilder(trackable: StringTrackable?, url: String, time: StringTrackable, attrKey: String, category: String): CachedEvent.CachedEventBuilder {
    Intrinsics.checkNotNullParameter(trackable, url)
    val builder = CachedEvent.CachedEventBuilder(time)
    // The new builder gets attrKey mapped to category.
    builder.addAttribute(attrKey, category)
    return builder
}

internal fun recordNetworkMetrics(
    snapshot: f_2,
    metric: MetricBuilder,
    metricBuilder: MetricBuilder
) {
    metric.setTime(snapshot.a())
    MetricRecorder.record(metricBuilder)
}
