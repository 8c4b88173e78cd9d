/*
 * Abstract hook that maps a peer's certificate chain and a hostname to a non-null certificate
 * list, and may throw SSLPeerUnverifiedException.
 */
package app.certs;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.jetbrains.annotations.NotNull;

public abstract class CertificateChainCleaner {
    @NotNull
    public abstract List<Certificate> clean(@NotNull List<? extends Certificate> chain, @NotNull String hostname) throws SSLPeerUnverifiedException;

}
