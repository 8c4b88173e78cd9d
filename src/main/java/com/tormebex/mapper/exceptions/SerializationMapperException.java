/*
 * Mapper error built either from a caller's message alone or from a Gson parse failure, which gets
 * a fixed failure message.
 */
package com.tormebex.mapper.exceptions;

import com.google.gson.JsonParseException;

public class SerializationMapperException extends MapperException {
    public SerializationMapperException(String message) {
      super(message);
    }

    public SerializationMapperException(JsonParseException cause) {
      super("Failure serializing object", cause);
    }
  }
