package iam

import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Runs a message's actions through the shared action registry.
 */
object MessageActionsHelper {
    fun applyActions(actions: Map<String, Any?>, metadata: android.os.Bundle?) {
        actions.forEach { (name, value) ->
            UAirship.shared().actionRegistry.run(name, ActionArguments(value, metadata))
        }
    }
}
