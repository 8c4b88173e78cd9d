/*
 * Pairs a browser app's display name, package name and version string.
 */
package core.util

data class BrowserAppInfo(val name: String, val packageName: String, val version: String)
