/*
 * Converts enum constants to and from JSON strings for Gson, using a constant's SerializedName
 * value when it has one and its name otherwise. The init block fills two maps once per class:
 * nameToConstant for reading, which also accepts alternate names, and constantToName for writing,
 * which keeps only the primary name.
 */
package enumjson

import com.google.gson.TypeAdapter
import com.tormebex.mapper.exceptions.SerializationMapperException

import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EnumJsonAdapter<T>(classOfT: Class<T>) : TypeAdapter<T>() {

    private val nameToConstant: MutableMap<String, T> = HashMap()
    private val constantToName: MutableMap<T, String> = HashMap()

    init {
        try {
            // Serialized names come from the annotation when present, alternates are accepted on read only
            val enumConstants = classOfT.enumConstants
            // A class with no enum constants leaves both maps empty, so every read throws.
            if (enumConstants != null) {
                for (constant in enumConstants) {
                    var name = (constant as Enum<*>).name
                    val annotation =
                        classOfT.getField(name).getAnnotation(SerializedName::class.java)
                    if (annotation != null) {
                        name = annotation.value
                        for (alternate in annotation.alternate) {
                            nameToConstant[alternate] = constant
                        }
                    }
                    nameToConstant[name] = constant
                    constantToName[constant] = name
                }
            }
        } catch (e: NoSuchFieldException) {
            throw AssertionError(e)
        }
    }

    override fun read(jsonReader: JsonReader): T {
        val jsonKey = jsonReader.nextString()
        return nameToConstant[jsonKey]
            ?: throw SerializationMapperException("No match for $jsonKey")
    }

    override fun write(out: JsonWriter, value: T?) {
        // A null value has no entry, so null is passed on, and JsonWriter writes it as JSON null.
        out.value(constantToName[value])
    }
}
