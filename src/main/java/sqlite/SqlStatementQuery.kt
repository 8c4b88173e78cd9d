/*
 * Holds a fixed SQL string and returns it from getQuery. bindTo passes null to
 * ArgumentBinder.bindArgs, so nothing is ever bound for this program. bindArgs maps each value to
 * a typed bind call on the statement.
 */
package sqlite

import android.annotation.SuppressLint

/**
 * Query program with a fixed SQL string and no bind arguments.
 */
class SqlStatementQuery(private val query: String) : SqlProgram {

    override fun getQuery(): String {
        return query
    }

    override fun bindTo(statement: SqliteStatement) {
        // A null array makes bindArgs return at once, which leaves every placeholder unbound.
        ArgumentBinder.bindArgs(statement, null)
    }

    object ArgumentBinder {

        /**
         * Bind the given arguments to the given SqliteStatement, using 1-based indices.
         */
        @JvmStatic
        @SuppressLint("SyntheticAccessor")
        fun bindArgs(statement: SqliteStatement, args: Array<Any?>?) {
            // A null array and an empty array both bind nothing.
            args ?: return
            // index is incremented before each bind, so the first value lands at 1. For example,
            // arrayOf("a", null, 3) binds the string at 1, null at 2 and 3L at 3.
            var index = 0
            args.forEach { arg ->
                ++index
                // null is checked first. Float widens to Double, Boolean becomes 1 or 0, and Int,
                // Short and Byte widen to Long. Any other type throws IllegalArgumentException
                // after the earlier values are already bound.
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Double -> statement.bindDouble(index, arg)
                    is Float -> statement.bindDouble(index, arg.toDouble())
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }
    }
}
