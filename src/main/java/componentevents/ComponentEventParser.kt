package componentevents

import app.diff.ChangeChecker
import java.util.HashMap

/** A round of component events is complete once every measured component has loaded and is ready. */
class ComponentEventParser : ChangeChecker {
    override fun hasChanges(filter: Set<*>, current: HashMap<*, *>, destination: HashMap<*, *>): Boolean =
        filter.all { current.containsKey(it) && destination.containsKey(it) }
}
