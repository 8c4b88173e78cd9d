/*
 * Keeps one value of T in a single private app file, converting it with the given serializer. Each
 * operation catches its own exceptions and returns them as Try.Failure instead of throwing.
 * retrieve also treats a null deserialization result as a failure. isEmpty only checks that the
 * file opens, not that it holds a readable value.
 */
package app.storage

import android.app.Application
import android.content.Context
import app.result.Try
import com.tormebex.repo.StoreRepository
import serialization2.MappedFileSerializer

public class FileRepository<T : Any>(
    private val context: Application,
    private val filename: String,
    private val repoProcessor: MappedFileSerializer<T>) : StoreRepository<T> {

  override fun retrieve(): Try<T> =
      try {
        val value = context.openFileInput(filename).use { input ->
          repoProcessor.deserialize(input)
        }
        if (value == null) Try.Failure(NullPointerException()) else Try.Success(value)
      } catch (e: Exception) {
        Try.Failure(e)
      }

  override fun clear() {
    context.deleteFile(filename)
  }

  // Empty when the file cannot be opened.
  override fun isEmpty(): Boolean =
      try {
        Try.Success(context.openFileInput(filename).apply { close() })
      } catch (e: Throwable) {
        Try.Failure(e)
      }.isFailure()

  override fun store(data: T): Try<Unit> =
      try {
        // MODE_PRIVATE overwrites any earlier content rather than appending to it.
        context.openFileOutput(filename, Context.MODE_PRIVATE).use {
          val serialized = repoProcessor.serialize(data)
          it.write(serialized.toByteArray())
          it.flush()
        }
        Try.Success(Unit)
      } catch (e: Throwable) {
        Try.Failure(e)
      }
}
