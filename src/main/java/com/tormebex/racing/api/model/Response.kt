/*
 * Wraps a response whose whole payload sits under a single data field.
 */
package com.tormebex.racing.api.model

data class Response(val data: Data)
