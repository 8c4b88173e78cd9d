/*
 * Decides whether today's date stands in the configured relation to a fixed dd/MM/yyyy date, for
 * date evaluations only. The date is parsed again on each call. The three-way result goes to the
 * evaluation's compare, with EQUAL as the fallback comparison, and the boolean from compare is
 * combined with the rule.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules

import engine.Condition
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ComparisonResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.DateEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Compares the current date with the configured one (format dd/MM/yyyy).
 * The comparison result describes the current date relative to the configured one.
 */
internal class DateModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
) : Condition {
    override val extras: Map<String, String>
        get() = mapOf()
    override val type: ModuleType
        get() = ModuleType.DATE
    override suspend fun evaluate(evaluation: Evaluation): EvaluationResult {
        val matches = if (evaluation is DateEvaluation) {
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
            // LocalDate.parse throws a DateTimeParseException when value does not match the
            // pattern, for example when the day is written with one digit.
            val date = LocalDate.parse(value, formatter)
            // Today comes from the system default time zone, so the day boundary follows the
            // device clock.
            val today = LocalDate.now()
            val result = when {
                date.isEqual(today) -> ComparisonResult.EQUAL
                // The result describes today relative to the configured date: a configured date of
                // tomorrow gives LOWER, and one of yesterday gives GREATER.
                date.isAfter(today) -> ComparisonResult.LOWER
                else -> ComparisonResult.GREATER
            }
            evaluation.compare(result, comparison.withDefault(Comparison.EQUAL))
        } else {
            false
        }
        return evaluation.combine(matches, rule.withDefault(Rule.AND))!!
    }
}
