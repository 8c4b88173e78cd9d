package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules

import engine.Condition
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.SystemEvent
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.FrequencyEvaluation

/**
 * Evaluates if the [SystemEvent] of the evaluation matches the configured one.
 */
internal class SystemEventModule(
    override val value: SystemEvent,
    override val comparison: Comparison,
    override val rule: Rule
) : Condition {
    override val extras: Map<String, String>
        get() = mapOf()
    override val type: ModuleType
        get() = ModuleType.SYSTEM_EVENT
    override suspend fun evaluate(evaluation: Evaluation): EvaluationResult {
        val matches = if (evaluation is FrequencyEvaluation) {
            val values = evaluation.data.values
            // The stored value is used only when it is a SystemEvent. A missing entry, or one of
            // another type, yields no event and does not match.
            val event = if (values.containsKey("systemEvent") && values["systemEvent"] is SystemEvent) {
                values["systemEvent"] as SystemEvent
            } else {
                // No SystemEvent is stored
                null
            }
            // This is plain equality with the configured event; there is no ordering.
            event == value
        } else {
            // Evaluations that are not FrequencyEvaluation never read values and never match.
            false
        }

        return evaluation.combine(matches, rule.withDefault(Rule.AND))!!
    }
}
