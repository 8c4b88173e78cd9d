/*
 * Builds a TargetingOptionsModel from one JSON item. It uses the rule under options.rule, the
 * required id, an optional last_modified_at string, and a DefaultEvent that wraps any modules
 * under default_events.modules. A missing options, rule or id throws JSONException. Missing
 * default events yield an empty module list.
 */
package app.util2

import com.lorrovia.sdk.ixrarex.eventengine.TargetingOptionsModel
import eventengine.ModuleParser
import eventengine.events.DefaultEvent
import eventengine.rules.RuleParser
import java.util.UUID
import org.json.JSONObject

internal object TargetingOptionsParser {
    /**
     * Method that fetches the targeting options from json object
     */
    fun parseTargetingOptions(item: JSONObject): TargetingOptionsModel {
        val rulesJson = item.getJSONObject("options").getJSONObject("rule")
        val baseRule = RuleParser.parseRule(rulesJson)
        val creationTimestamp = if (item.has("last_modified_at")) item.getString("last_modified_at") else null
        val id = item.getString("id")

        val events = item.optJSONObject("default_events")?.optJSONArray("modules")?.let {
            ModuleParser.parseModules(it)
        } ?: emptyList()

        // Gets a fresh random UUID on every call, so parsing the same item twice gives different
        // event ids.
        val defaultEvent = DefaultEvent(
            UUID.randomUUID().toString(),
            events,
            null,
            null,
            null,
            null,
            null
        )

        return TargetingOptionsModel(baseRule, id, creationTimestamp, defaultEvent)
    }
}
