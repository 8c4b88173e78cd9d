/*
 * Looks up a trusted root for an X.509 certificate; the result may be null, so callers must handle
 * that case.
 */
package app.certs;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrustRootFinder {
    @Nullable
    X509Certificate findTrustedRoot(@NotNull X509Certificate x509Certificate);

}
