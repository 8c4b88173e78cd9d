/*
 * Gson factory that gives every enum type an EnumJsonAdapter. Returning null for other types lets
 * Gson use its other factories.
 */
package com.tormebex.config.gson.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import enumjson.EnumJsonAdapter

class KnownEnumTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        var rawType: Class<*> = type.rawType
        if (Enum::class.java.isAssignableFrom(rawType) && rawType != Enum::class.java) {
            if (!rawType.isEnum) {
                // Constants with bodies are anonymous subclasses whose isEnum is false, and their
                // superclass is the declared enum.
                rawType = rawType.superclass!! // handle anonymous subclasses
            }

            @Suppress("UNCHECKED_CAST")
            return EnumJsonAdapter(rawType) as TypeAdapter<T>
        }
        return null
    }
}
