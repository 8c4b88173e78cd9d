/*
 * Matches a UriDefinition against a Uri by host alone. Its companion holds static helpers for Java
 * callers: shared empty arrays, binary searches over a sorted prefix of an int or long array, a
 * CSS descendant selector, an rgba string built from a packed color, a parallel-array lookup, and
 * a read of the google_app_id string resource.
 */
package deeplink

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import checks.Checks
import config.UriDefinition
import matcher.Matcher
import res.ResourcePackages
import text.Formats

class HostUriMatcher : Matcher<UriDefinition, Uri> {
    /**
     * Scheme, path and query play no part in the match.
     */
    override fun matches(uriDefinition: UriDefinition, uri: Uri): Boolean =
        uri.host == uriDefinition.host

    companion object {
        @JvmField
        var cachedValue: Boolean? = null

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Binary search over the first [size] entries; returns the index or the inverted insertion point
         */
        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // The unsigned shift halves the sum correctly even when low + high overflows Int,
                // where a signed division would give a negative index.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue <= value) {
                    return mid
                } else {
                    high = mid - 1
                }
            }
            // On a miss, inv gives -(insertion point) - 1, which is always negative. For example,
            // searching 5 in [1,3,7] with size 3 ends with low 2 and returns -3.
            return low.inv()
        }

        /**
         * Binary search over the first [size] entries; returns the index or the inverted insertion point
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue <= value) {
                    return mid
                } else {
                    high = mid - 1
                }
            }
            return low.inv()
        }

        /**
         * Selector for elements of the class and all their descendants
         */
        @JvmStatic
        fun descendantClassSelector(className: String): String = ".$className,.$className *"

        /**
         * The alpha byte is divided by 255 and printed with three decimals. For 0x80FF0000 the
         * arguments are 255, 0, 0 and 128/255, which prints as 0.502.
         */
        @JvmStatic
        fun toRgba(color: Int): String =
            Formats.format(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )

        /**
         * Returns the value paired with [key] in the parallel arrays, or null
         */
        @JvmStatic
        fun lookup(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Only indices that exist in both arrays are compared, so a keys array longer than
            // values never reads past the end of values.
            val count = minOf(keys.size, values.size)
            for (i in 0 until count) {
                val candidate = keys[i]
                // A null key matches a null entry and any other key uses string equality. With
                // duplicate keys, the first match wins.
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun googleAppId(context: Context, packageName: String?): String? {
            Checks.checkNotNull(context)
            val resources = context.resources
            // getIdentifier returns 0 when no such string resource exists, and the check below
            // then returns null.
            val identifier = resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(packageName)) ResourcePackages.defaultPackage(context) else packageName
            )
            if (identifier != 0) {
                try {
                    return resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    // Missing resource is treated as not configured
                }
            }
            return null
        }
    }
}
