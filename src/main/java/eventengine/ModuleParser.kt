/*
 * Turns a JSON array of condition objects into Condition modules, one per element and in array
 * order. For each element, the type, comparison and rule strings are matched against enum codes.
 * The type then selects which module to build from the value field plus extra fields such as key,
 * timeZone or unit.
 */
package eventengine

import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.FirstLaunchModule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.OccurrenceModule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.TargetingModule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.TimeSpentModule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.a_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.b_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.c_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.d_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.e_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.f_2
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.SystemEvent
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.TimeUnit
import conditions.Condition
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import variables.CustomVariableInfo
import java.util.TimeZone

@Throws(JSONException::class)
fun parseModules(jsonArray: JSONArray): ArrayList<Condition> {
    val conditionsList = ArrayList<Condition>()
    for (index in 0 until jsonArray.length()) {
        val conditionObject: JSONObject = jsonArray.getJSONObject(index)
        // first throws NoSuchElementException when no code matches, so one unknown type aborts the
        // whole parse.
        val type =
            ModuleType.values().first { it.e() == conditionObject.optString("type") }
        val value = conditionObject.optString("value")
        // Comparison and rule fail the same way as type when their strings match no enum code.
        val comparison =
            Comparison.values().first { it.h() == conditionObject.optString("comparison") }
        val rule = Rule.values().first { it.h() == conditionObject.optString("rule") }
        val condition = when (type) {
            ModuleType.SYSTEM_EVENT -> {
                val systemEvent = SystemEvent.values().first { it.e() == value }
                d_2(systemEvent, comparison, rule)
            }
            ModuleType.APP_VERSION -> a_2(value, comparison, rule)
            ModuleType.CUSTOM_VARIABLE -> {
                val key = conditionObject.optString("key")
                val info = CustomVariableInfo(key, value)
                b_2(info, comparison, rule)
            }
            ModuleType.DATE -> c_2(value, comparison, rule)
            // toBoolean gives true only for "true" in any letter case, so any other value becomes
            // false; the element index is passed on to this and the next two modules.
            ModuleType.FIRST_LAUNCH -> FirstLaunchModule(value.toBoolean(), comparison, rule, index)
            // toInt, and toLong below, throw NumberFormatException when the value is not a whole
            // number.
            ModuleType.OCCURRENCE -> OccurrenceModule(value.toInt(), comparison, rule, index)
            ModuleType.TARGETING -> TargetingModule(value.toInt(), comparison, rule, index)
            ModuleType.TIME -> {
                // An unrecognised time zone ID falls back to GMT rather than failing the parse.
                val timeZone = TimeZone.getTimeZone(conditionObject.optString("timeZone"))
                e_2(value, comparison, rule, timeZone)
            }
            ModuleType.TIME_SPENT -> {
                val unit = conditionObject.optString("unit")
                val timeSpent = value.toLong()
                val timeUnit = TimeUnit.values().first { it.e() == unit }
                TimeSpentModule(timeSpent, comparison, rule, timeUnit)
            }
            ModuleType.USER_LANGUAGE -> f_2(value, comparison, rule)
            else -> ModuleType.NONE
        }
        conditionsList.add(condition as Condition)
    }
    return conditionsList
}
