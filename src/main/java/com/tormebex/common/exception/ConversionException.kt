/*
 * Exception for conversion failures that carries only a message, which may be null.
 */
package com.tormebex.common.exception

class ConversionException(message: String?) : Exception(message)
