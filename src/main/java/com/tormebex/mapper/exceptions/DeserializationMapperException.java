/*
 * Mapper error carrying a caller message and the Gson JsonParseException that caused it.
 */
package com.tormebex.mapper.exceptions;

import com.google.gson.JsonParseException;

public class DeserializationMapperException extends MapperException {
		public DeserializationMapperException(String message, JsonParseException cause) {
			super(message, cause);
		}
	}
