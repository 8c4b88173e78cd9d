/*
 * Thrown by the user deserializer whenever Gson reports a JSON parse error.
 */
package com.tormebex.oauth2.networking.deserializer

class UserParseException: Exception()
