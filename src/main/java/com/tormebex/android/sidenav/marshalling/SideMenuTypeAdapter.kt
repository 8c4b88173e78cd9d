/*
 * Wraps each side menu item in a JSON object holding its runtime class name and its serialized
 * fields, then unwraps it by loading that class and handing the fields back to Gson. Both
 * directions must agree on the "className" and "data" keys, and names that fail to load or are not
 * SideMenuItem types become JsonParseException.
 */
package com.tormebex.android.sidenav.marshalling

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.tormebex.menu.model.SideMenuItem
import java.lang.reflect.Type

/**
 * Writes the concrete class name next to the serialized data, so side menu items can be
 * read back as their own subclass.
 */
class SideMenuTypeAdapter : JsonSerializer<SideMenuItem>, JsonDeserializer<SideMenuItem> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SideMenuItem {
        val jsonObject = json as JsonObject
        val className = jsonObject.get("className")
        val data = jsonObject.get("data")
        // The stored class name picks the concrete type, so Gson rebuilds the subclass that
        // serialize wrote.
        return context.deserialize(data, typeForName(className))
    }

    override fun serialize(src: SideMenuItem, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("className", src.javaClass.name)
        // Passing the runtime class makes Gson write the subclass's own fields.
        jsonObject.add("data", context.serialize(src, src.javaClass))
        return jsonObject
    }

    private fun typeForName(typeElem: JsonElement): Class<*> {
        try {
            // Passing false loads the class without running its static initializers before the
            // type check.
            val type = Class.forName(typeElem.asString, false, SideMenuTypeAdapter::class.java.classLoader)
            if (!SideMenuItem::class.java.isAssignableFrom(type)) {
                throw JsonParseException("Not a side menu item type: " + typeElem.asString)
            }
            return type
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e)
        }
    }
}
