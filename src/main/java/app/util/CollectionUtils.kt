/*
 * Small helpers for first and last elements, removal by range with a predicate, and formatting
 * epoch milliseconds as ISO offset date-time text.
 */
package app.util

import com.google.common.collect.AbstractIterator
import com.google.common.collect.s
import com.google.common.collect.t_2
import predicate.Predicate
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.NoSuchElementException

object CollectionUtils {

    fun <T> firstOrDefault(source: t_2<T>, default: T): T {
        val iterator: AbstractIterator<T> = s(source)
        // Returns the first element the iterator yields, or default when it yields none.
        return if (iterator.hasNext()) iterator.next() else default
    }

    fun <T> last(iterable: Iterable<T>): T {
        // Lists are read by index in constant time; other iterables are walked to the end.
        if (iterable is List<T>) {
            if (iterable.isEmpty()) {
                throw NoSuchElementException()
            }
            return iterable[iterable.size - 1]
        }
        val iterator = iterable.iterator()
        var element: T
        do {
            // On an empty iterable the first next() throws NoSuchElementException, the same
            // outcome as the empty-list branch.
            element = iterator.next()
        } while (iterator.hasNext())
        return element
    }

    fun <T> lastOrNull(list: ArrayList<T>): T? {
        if (list.isEmpty()) {
            return null
        }
        return list[list.size - 1]
    }

    // Removes the elements after index `to` that match the predicate, then every element in [from, to).
    fun <T : Any> removeIfInRange(list: MutableList<T>, predicate: Predicate<T?>, from: Int, to: Int) {
        // Goes from the end downward so each removal leaves lower indices valid; the element at
        // index `to` is never checked.
        for (i in list.size - 1 downTo to + 1) {
            if (predicate.apply(list[i])) {
                list.removeAt(i)
            }
        }
        // Runs after the tail pass, which only touched indices above `to`, so from..to-1 still
        // address the original items. Example: [a,b,c,d,e], from=1, to=3 tests e, then removes c
        // and b, keeping d.
        for (i in to - 1 downTo from) {
            list.removeAt(i)
        }
    }

    /**
     * Uses the system zone's offset at call time for every timestamp, whatever offset applied at
     * that instant.
     */
    fun Long.toStringIsoOffset(): String = Instant.ofEpochMilli(this)
        .atOffset(OffsetDateTime.now().offset)
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

}
