/*
 * Tests a parsed URI against a configured URI definition, checking scheme, host, path and query in
 * that order and failing at the first mismatch; a null scheme in the definition accepts any
 * scheme.
 */
package intercept2;

import android.net.Uri;

import app.config3.UriDefinition;

import strings.StringUtils;

import java.util.Map;
import java.util.Objects;

import matcher.Matcher;

public final class UrlPatternMatcher implements Matcher<UriDefinition, Uri> {

  @Override
  public boolean matches(UriDefinition candidate, Uri testPattern) {

    // Scheme
    if (candidate.getScheme() != null && !(Objects.equals(testPattern.getScheme(), candidate.getScheme()))) {
      return false;
    }

    // Host or wildcard host
    boolean isPartialHostMatching = false;
    // On a host mismatch the definition host is used as a regular expression over the whole test
    // host, e.g. pattern "a.*" matches host "abc" but not "xabc"; an empty test host never
    // matches.
    if (!Objects.equals(testPattern.getHost(), candidate.getHost())) {
      if (StringUtils.isNotEmpty(testPattern.getHost())) {
        isPartialHostMatching = testPattern.getHost().matches(candidate.getHost());
      }
      if (!isPartialHostMatching) {
        return false;
      }
    }

    // Path or wildcard path
    boolean isPartialPathMatching = false;
    if (!Objects.equals(testPattern.getPath(), candidate.getPath())) {
      if (candidate.getPath() != null) {
        int pathWildcardPosition = candidate.getPath().indexOf("*");
        if (pathWildcardPosition != -1) {
          isPartialPathMatching =
              testPattern.getPath().startsWith(candidate.getPath().substring(0, pathWildcardPosition));
        }
      }
      if (!isPartialPathMatching) {
        return false;
      }
    }

    // Query
    for (Map.Entry<String, String> entry : candidate.getQuery().entrySet()) {
      final String value = entry.getValue();
      // Each listed key must be present with an equal value unless the definition value is "*",
      // which also accepts a missing parameter; extra parameters in the test URI are ignored.
      final boolean is =
          Objects.equals(testPattern.getQueryParameter(entry.getKey()), value) || "*".equals(value);
      if (!is) {
        return false;
      }
    }

    return true;
  }
}
