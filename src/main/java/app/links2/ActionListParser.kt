/*
 * Parses a side-menu item's "actions" entry, a JSON array of strings, and turns each string into
 * an ExposedAction through the action resolver. A missing entry gives an empty list. A failed
 * deserialization is logged as a warning and also gives an empty list.
 */
package app.links2

import app.mapper.ObjectMapper
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import java.util.logging.Level
import java.util.logging.Logger
import json.JsonMapper
import solmevio.UrlActionResolver
import menu.SideMenuItem

class ActionListParser(
    mapper: JsonMapper,
    actionConverter: UrlActionResolver
) :
    Converter<SideMenuItem, List<ExposedAction>> {

    private val mapper: ObjectMapper = mapper
    private val actionConverter: Converter<String, ExposedAction> = actionConverter

    override fun convert(from: SideMenuItem): List<ExposedAction> {

        val rawList = from.data[ACTION_KEY] as String?

        val actionList: List<ExposedAction> = rawList?.let {
            try {
                val actionArray = mapper.deserialize(Array<String>::class.java, it)
                // Any string the converter maps to null is dropped by filterNotNull, so the list
                // can be shorter than the array.
                actionArray.flatMap { action ->
                    listOf(actionConverter.convert(action))
                }.filterNotNull()
            } catch (exception: DeserializationMapperException) {
                Logger.getAnonymousLogger().log(Level.WARNING, "Object deserialization failed", exception)
                emptyList()
            }
        }.orEmpty()

        return actionList
    }

    companion object {
        private const val ACTION_KEY = "actions"
    }
}
