package locator

import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide services by type. The application registers the ones it provides; a type that
 * nobody registered gets an implementation that does nothing, so a listener taken from here
 * before the real one is set is safe to call.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    operator fun <T : Any> get(type: Class<T>): T =
        type.cast(services.getOrPut(type) { doNothing(type) })

    private fun doNothing(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "no ${type.simpleName}"
                else -> when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE, java.lang.Short.TYPE, java.lang.Byte.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    java.lang.Double.TYPE -> 0.0
                    java.lang.Character.TYPE -> '\u0000'
                    else -> null
                }
            }
        }
}
