/*
 * Checked exception that the deserialization and serialization mapper errors extend; it holds a
 * message and, optionally, a Gson parse failure as the cause.
 */
package com.tormebex.mapper.exceptions;

import com.google.gson.JsonParseException;

public class MapperException extends Exception {
  public MapperException(String message) {
    super(message);
  }

  public MapperException(String message, JsonParseException cause) {
    super(message, cause);
  }
}
