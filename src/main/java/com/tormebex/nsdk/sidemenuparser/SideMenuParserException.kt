/*
 * Wraps a parsing runtime failure in a fixed message and keeps the cause.
 */
package com.tormebex.nsdk.sidemenuparser

class SideMenuParserException(cause: RuntimeException) : RuntimeException("An error occurred during parsing operation", cause)
