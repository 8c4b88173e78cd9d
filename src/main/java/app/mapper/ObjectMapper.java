/*
 * Declares a contract for turning objects into strings and back, reading from either a string or
 * an open file stream. Failures are reported as checked mapper exceptions.
 */
package app.mapper;

import com.tormebex.mapper.exceptions.DeserializationMapperException;
import com.tormebex.mapper.exceptions.SerializationMapperException;

import java.io.FileInputStream;

/**
 * The two read methods take their arguments in opposite orders: class then string, but stream then
 * class.
 */
public interface ObjectMapper {
    <T> T deserialize(Class<T> cls, String str) throws DeserializationMapperException;

    <T> T deserializeStream(FileInputStream fileInputStream, Class<T> cls) throws DeserializationMapperException;

    String serialize(Object obj) throws SerializationMapperException;
}
