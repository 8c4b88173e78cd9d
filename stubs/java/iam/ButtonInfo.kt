package iam

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * A message button: its id, label and the actions it runs (action name to value).
 */
class ButtonInfo(val id: String, val label: TextInfo, val actions: Map<String, Any?> = emptyMap())
