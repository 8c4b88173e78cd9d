/*
 * Calls the bridge callback prefix with the quoted function name and the unquoted argument, so
 * name f and argument 1 give <prefix>('f', 1);.
 */
package javascript

import bridge.JavascriptBridge

class JavascriptFunctionCall(
    val functionName: String,
) : JavascriptCommand() {

    private val scriptTemplate: String = JavascriptBridge.current.callbackPrefix + "('%s', %s);"

    override fun formatScript(argument: String): String {
        return java.lang.String.format(scriptTemplate, functionName, argument)
    }

    override fun getScriptTemplate(): String {
        return scriptTemplate
    }
}
