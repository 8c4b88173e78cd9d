/*
 * Checks whether a custom-variable evaluation maps the configured key to exactly the configured
 * value, then passes that boolean and the rule to the evaluation's combine. Any other kind of
 * evaluation yields false but is still combined, so the rule still applies.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules

import engine.Condition
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.CustomVariableEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation
import model.CustomVariableInfo

/**
 * Evaluates if the custom variables of the evaluation contain the configured key with the configured value.
 */
internal class CustomVariableModule(
    override val value: CustomVariableInfo,
    override val comparison: Comparison,
    override val rule: Rule,
) : Condition {
    /**
     * Only the key is exposed here; the expected value is not part of extras.
     */
    override val extras: Map<String, String>
        get() = mapOf("key" to value.key)
    override val type: ModuleType
        get() = ModuleType.CUSTOM_VARIABLE
    override suspend fun evaluate(evaluation: Evaluation): EvaluationResult {
        val matches = evaluation is CustomVariableEvaluation &&
            evaluation.data.customVariables.run {
                // containsKey keeps an absent key from matching a configured null value, since a
                // missing entry also reads as null.
                containsKey(value.key) && this[value.key] == value.value
            }
        return evaluation.combine(matches, rule.withDefault(Rule.AND))!!
    }
}
