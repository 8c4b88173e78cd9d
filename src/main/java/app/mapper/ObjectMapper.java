package app.mapper;

import com.tormebex.mapper.exceptions.DeserializationMapperException;
import com.tormebex.mapper.exceptions.SerializationMapperException;

import java.io.FileInputStream;

/**
 * Argument order differs between the calls: deserialize takes the class first, deserializeStream
 * takes the stream first.
 */
public interface ObjectMapper {
    Object deserialize(Class cls, String str) throws DeserializationMapperException;

    Object deserializeStream(FileInputStream fileInputStream, Class cls) throws DeserializationMapperException;

    String serialize(Object obj) throws SerializationMapperException;
}
