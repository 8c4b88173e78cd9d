/*
 * Matches the language code of the device's first system locale against the configured string, for
 * attribute evaluations only, then combines the result with the rule. The locale is read on each
 * call, so a change of system language applies from the next evaluation.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules

import engine.Condition
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.AttributeEvaluation
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.evaluation.Evaluation

/**
 * Evaluates if the language of the first system locale matches the configured one.
 */
internal class UserLanguageModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
) : Condition {
    override val extras: Map<String, String>
        get() = mapOf()
    override val type: ModuleType
        get() = ModuleType.USER_LANGUAGE
    override suspend fun evaluate(evaluation: Evaluation): EvaluationResult {
        val matches = if (evaluation is AttributeEvaluation) {
            // Resources.getSystem() reflects the system configuration, not a locale set on the
            // app's own resources. Locale.language is the bare lowercase code, so "en" matches
            // while "en-US" or "EN" does not.
            val language = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].language
            language == value
        } else {
            false
        }
        return evaluation.combine(matches, rule.withDefault(Rule.AND))!!
    }
}
