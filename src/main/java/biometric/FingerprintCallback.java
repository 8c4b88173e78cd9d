/*
 * Adapts platform FingerprintManager authentication events to the androidx.biometric callback
 * passed in at construction. Each override casts the stored callback back to that concrete type
 * and forwards the event through its inner members. Errors and failures pass straight through.
 * Help text reaches a model held through a java.lang.ref.Reference, and only while it still
 * exists. On success, the platform crypto object is converted via FingerprintCompat before
 * delivery.
 */
package biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.d0_2;
import androidx.biometric.e0_2;
import androidx.biometric.h0_2;
import androidx.lifecycle.u_2;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintCompat.BiometricCallback authCallback;

    public FingerprintCallback(final androidx.biometric.a_2 callback) {
        super();
        this.authCallback = callback;
    }

    @Override
    public void onAuthenticationError(final int n, final CharSequence charSequence) {
        ((androidx.biometric.a_2)this.authCallback).a.c.a(n, charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        ((androidx.biometric.a_2)this.authCallback).a.c.b();
    }

    @Override
    public void onAuthenticationHelp(final int i, final CharSequence charSequence) {
        // The model sits behind a Reference that may have been cleared; when get returns null the
        // help message is dropped without any error.
        final Reference reference = ((h0_2.a_2)((androidx.biometric.a_2)this.authCallback).a.c).a;
        if (reference.get() != null) {
            final h0_2 model = (h0_2) reference.get();
            if (model.t == null) {
                model.t = new u_2<>();
            }
            h0_2.l(model.t, charSequence);
        }
    }

    @Override
    public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult authenticationResult) {
        // Copies the platform crypto object from the result into a CryptoHolder, which is null
        // when authentication ran without crypto.
        final FingerprintCompat.CryptoHolder wrapCryptoObject = FingerprintCompat.FingerprintApi.wrapCryptoObject(FingerprintCompat.FingerprintApi.getCryptoObject2(authenticationResult));
        final androidx.biometric.a_2 callback = (androidx.biometric.a_2)this.authCallback;
        e0_2 cryptoObject = null;
        // Same priority as FingerprintCompat: cipher first, then signature, then mac; the first
        // non-null one becomes the e0_2 and the others are ignored.
        resolveCrypto: {
            if (wrapCryptoObject != null) {
                if (wrapCryptoObject.cipher != null) {
                    final Cipher cipher = wrapCryptoObject.cipher;
                    cryptoObject = new e0_2(cipher);
                    break resolveCrypto;
                }
                if (wrapCryptoObject.signature != null) {
                    final Signature signature = wrapCryptoObject.signature;
                    cryptoObject = new e0_2(signature);
                    break resolveCrypto;
                }
                if (wrapCryptoObject.mac != null) {
                    final Mac mac = wrapCryptoObject.mac;
                    cryptoObject = new e0_2(mac);
                    break resolveCrypto;
                }
            }
            // Reached when there is no holder or all three of its fields are null, so success is
            // still reported, just without a crypto object.
            cryptoObject = null;
        }
        callback.a.c.c(new d0_2(cryptoObject, 2));
    }
}
