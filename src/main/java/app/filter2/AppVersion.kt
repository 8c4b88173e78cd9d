/*
 * Models a four-part version number (major, minor, build, revision) that is checked at
 * construction, ordered part by part and printed as dotted text. The constructor checks reject any
 * negative part. `compareTo`, `equals` and `hashCode` all work over the same four fields in the
 * same order, so two versions compare as 0 exactly when they are equal. `ZERO` gives callers one
 * shared all-zero instance to compare against.
 */
package app.filter2

class AppVersion(val major: Int, val minor: Int, val build: Int, val revision: Int) {

    constructor() : this(1, 0, 0, 0)

    /**
     * Runs for both constructors, so every instance has non-negative parts; this keeps the
     * subtractions in `compareTo` within Int range.
     */
    init {
        if (major < 0) {
            throw IllegalArgumentException("Major must be equal or greater than zero")
        }
        if (minor < 0) {
            throw IllegalArgumentException("Minor must be equal or greater than zero")
        }
        if (build < 0) {
            throw IllegalArgumentException("Build must be equal or greater than zero")
        }
        if (revision < 0) {
            throw IllegalArgumentException("Revision must be equal or greater than zero")
        }
    }

    operator fun compareTo(other: AppVersion): Int {
        val version = major
        val otherVersion = other.major
        if (version != otherVersion) {
            return version - otherVersion
        }
        val userVersion = minor
        val otherUserVersion = other.minor
        if (userVersion != otherUserVersion) {
            return userVersion - otherUserVersion
        }
        val buildVersion = build
        val otherBuildVersion = other.build
        if (buildVersion != otherBuildVersion) {
            return buildVersion - otherBuildVersion
        }
        val revisionVersion = revision
        val otherRevisionVersion = other.revision
        return if (revisionVersion != otherRevisionVersion) {
            revisionVersion - otherRevisionVersion
        } else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppVersion) return false

        if (major != other.major) return false

        if (minor != other.minor) return false

        if (build != other.build) return false

        if (revision != other.revision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major.hashCode()
        result = 31 * result + minor
        result = 31 * result + build
        result = 31 * result + revision.hashCode()
        return result
    }

    override fun toString(): String {
        return "$major.$minor.$build.$revision"
    }

    companion object {
        val ZERO = AppVersion(0, 0, 0, 0)
    }
}
