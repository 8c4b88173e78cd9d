/*
 * Stores one primitive value under a single SharedPreferences key. On read, the type of the
 * default value picks the typed getter; on write, the runtime type of the data picks the setter.
 * Only Boolean, String, Int, Float and Long are handled, and other types come back as Try.Failure.
 * get hides every failure behind the default value.
 */
package app.storage

import android.content.SharedPreferences
import app.result.Try
import com.tormebex.repo.ValueRepository
import com.tormebex.repo.ObservableRepository

public class PrimitivesPreferenceRepository<T : Any>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T)
  : ObservableRepository<T>, ValueRepository<T> {

  override fun retrieve(): Try<T> =
      try {
        // A getter throws ClassCastException if the key holds a different type, and the catch
        // below turns that into a Failure.
        @Suppress("UNCHECKED_CAST")
        val str = when (defaultValue) {
          is Boolean -> preferences.getBoolean(key, defaultValue)
          is String -> preferences.getString(key, defaultValue)
          is Int -> preferences.getInt(key, defaultValue)
          is Float -> preferences.getFloat(key, defaultValue)
          is Long -> preferences.getLong(key, defaultValue)
          else -> throw IllegalArgumentException("Can not read unsupported type ${defaultValue.javaClass}")
        } as T
        Try.Success(str)
      } catch (t: Throwable) {
        Try.Failure(t)
      }

  /**
   * For example, a String stored under a key whose default is an Int makes retrieve fail, so this
   * returns the default.
   */
  override fun get(): T =
      when (val result = retrieve()) {
        is Try.Failure -> defaultValue
        is Try.Success -> result.value
      }

  override fun clear() {
    preferences.edit().remove(key).apply()
  }

  /**
   * A value of any type under the key counts as non-empty, even one that retrieve cannot read.
   */
  override fun isEmpty(): Boolean =
      !preferences.contains(key)

  override fun store(data: T): Try<Unit> {
    val editor = preferences.edit()
    when (data) {
      is Boolean -> editor.putBoolean(key, data)
      is String -> editor.putString(key, data)
      is Int -> editor.putInt(key, data)
      is Float -> editor.putFloat(key, data)
      is Long -> editor.putLong(key, data)
      else -> return Try.Failure(IllegalArgumentException("Can not store unsupported type ${data.javaClass}"))
    }
    // apply writes asynchronously, so Success means the edit was committed in memory and queued,
    // not that it reached disk.
    editor.apply()
    return Try.Success(Unit)
  }
}
