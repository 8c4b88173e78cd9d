/*
 * Accepts a config only when every wrapped matcher accepts it; with no matchers it always matches.
 */
package validation

import com.tormebex.config.model.AppVersionConfig

class CompositeValidator(private vararg val validators: VersionMatcher) : VersionMatcher {
    override fun matches(smartUpdate: AppVersionConfig): Boolean {
        return validators.all { it.matches(smartUpdate) }
    }
}
