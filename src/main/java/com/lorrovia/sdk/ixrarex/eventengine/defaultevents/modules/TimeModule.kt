/*
 * Decides whether the current time of day stands in the configured relation to a fixed HH:mm time,
 * for exposure evaluations only. The two-way result goes to the evaluation's compare, with
 * GREATER_THAN as the fallback, and the boolean from compare is combined with the rule. An EQUAL
 * result is never produced.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules

import engine.Condition
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ComparisonResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.ExposureEvaluation
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Compares the current time with the configured one (format HH:mm).
 * The comparison result is GREATER when the current time comes after the configured one, else LOWER.
 */
internal class TimeModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
    private val timeZone: TimeZone
) : Condition {
    /**
     * timeZone only supplies this display name; the current time below comes from the system
     * default zone.
     */
    override val extras: Map<String, String>
        get() = mapOf("timezone" to timeZone.displayName)
    override val type: ModuleType
        get() = ModuleType.TIME
    override suspend fun evaluate(evaluation: Evaluation): EvaluationResult {
        val matches = if (evaluation is ExposureEvaluation) {
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            // HH:mm needs two-digit 24-hour values, so "9:30" throws instead of parsing.
            val time = LocalTime.parse(value, formatter)
            val now = LocalTime.now()
            // now carries seconds while the parsed time has none. Against a configured 09:30, a
            // current time of 09:30:15 gives GREATER, and only 09:30:00.000 or earlier gives
            // LOWER.
            val result = if (now.isAfter(time)) ComparisonResult.GREATER else ComparisonResult.LOWER
            evaluation.compare(result, comparison.withDefault(Comparison.GREATER_THAN))
        } else {
            false
        }
        return evaluation.combine(matches, rule.withDefault(Rule.AND))!!
    }
}
