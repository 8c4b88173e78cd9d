/*
 * Checks a postcode against a configured regex that must match the whole string; an empty pattern
 * accepts every postcode.
 */
package app.postcode

class PostcodeValidator(
    postcodeRawRegex: String
) : PostcodeChecker {

    private val postcodeRegex = postcodeRawRegex

    override fun isValid(postcode: String): Boolean =
        if (postcodeRegex.isNotEmpty()) {
            postcodeRegex
                .toRegex()
                .matches(postcode)
        } else true

}
