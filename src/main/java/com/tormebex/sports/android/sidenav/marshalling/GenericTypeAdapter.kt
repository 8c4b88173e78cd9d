package com.tormebex.sports.android.sidenav.marshalling

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * This class takes in object of type T which is any object which you want to serialise to json and adds an attribute
 * containing the class name and adds an attribute called data which contains the serialised object
 */
class GenericTypeAdapter<T : Any> : JsonSerializer<T>, JsonDeserializer<T> {

    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        val resultObject = JsonObject()
        // Only the object itself is serialized here, for example {"className":"a.B","data":{...}}.
        val data = context.serialize(src)

        // The runtime class is stored, so deserialize can restore the concrete subclass rather
        // than the declared type.
        resultObject.addProperty(CLASS_NAME_KEY, src.javaClass.name)
        resultObject.add(DATA_KEY, data)

        return resultObject
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
        // Input that is not an object throws ClassCastException, and a missing className throws
        // NullPointerException.
        val jsonObject = json as JsonObject
        val className = jsonObject.get(CLASS_NAME_KEY)
        val jsonElement = jsonObject.get(DATA_KEY)
        val clazz = try {
            Class.forName(className!!.asString)
        } catch (e: ClassNotFoundException) {
            // Wrapped so that callers see an unknown class as a Gson parse error.
            throw JsonParseException(e)
        }

        // typeOfT is not used; the stored class name alone decides the result type.
        return context.deserialize(jsonElement, clazz)
    }

    companion object {
        const val CLASS_NAME_KEY = "className"
        const val DATA_KEY = "data"
    }
}
