/*
 * Wraps the platform FingerprintManager behind static helpers and a small crypto holder.
 * FingerprintApi takes manager, callback and crypto arguments as Object and casts them to the
 * platform types, so an argument of the wrong type fails with ClassCastException at the call.
 * CryptoHolder mirrors FingerprintManager.CryptoObject. wrapCryptoObject and unwrapCryptoObject
 * convert between the two in the same cipher, signature, mac order. FingerprintCallback uses the
 * wrap direction when authentication succeeds.
 */
package biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public final class FingerprintCompat {
    public final Context context;

    public FingerprintCompat(final Context context) {
        this.context = context;
    }

    /**
     * Each constructor sets one of the three fields and leaves the other two null, so a holder
     * carries at most one crypto primitive.
     */
    public static final class CryptoHolder {
        public final Cipher cipher;
        public final Mac mac;
        public final Signature signature;

        public CryptoHolder(final Mac mac) {
            this.cipher = null;
            this.signature = null;
            this.mac = mac;
        }

        public CryptoHolder(final Signature signature) {
            this.cipher = null;
            this.signature = signature;
            this.mac = null;
        }

        public CryptoHolder(final Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }
    }

    public static final class FingerprintApi {
        /**
         * Starts fingerprint authentication; crypto may be null for authentication without a
         * crypto object, and callback must be a FingerprintManager.AuthenticationCallback such as
         * FingerprintCallback.
         */
        public static void authenticate2(final Object manager, final Object crypto, final CancellationSignal cancellationSignal, final int flags, final Object callback, final Handler handler) {
            ((FingerprintManager)manager).authenticate((FingerprintManager.CryptoObject)crypto, cancellationSignal, flags, (FingerprintManager.AuthenticationCallback)callback, handler);
        }

        public static FingerprintManager.CryptoObject getCryptoObject2(final Object result) {
            return ((FingerprintManager.AuthenticationResult)result).getCryptoObject();
        }

        /**
         * Returns null when the device lacks the fingerprint system feature, so callers must
         * null-check before handing the result to the other helpers.
         */
        public static FingerprintManager getFingerprintManager(final Context context) {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager.hasSystemFeature("android.hardware.fingerprint")) {
                return context.getSystemService(FingerprintManager.class);
            }
            return null;
        }

        public static boolean hasEnrolledFingerprints2(final Object manager) {
            return ((FingerprintManager)manager).hasEnrolledFingerprints();
        }

        public static boolean isHardwareDetected2(final Object manager) {
            return ((FingerprintManager)manager).isHardwareDetected();
        }

        /**
         * Returns null for a null input or for a CryptoObject with no cipher, signature or mac;
         * otherwise it wraps the first non-null one in that order.
         */
        public static CryptoHolder wrapCryptoObject(final Object obj) {
            final FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject)obj;
            final CryptoHolder cryptoHolder = null;
            if (cryptoObject == null) {
                return null;
            }
            if (cryptoObject.getCipher() != null) {
                return new CryptoHolder(cryptoObject.getCipher());
            }
            if (cryptoObject.getSignature() != null) {
                return new CryptoHolder(cryptoObject.getSignature());
            }
            CryptoHolder wrappedHolder = cryptoHolder;
            if (cryptoObject.getMac() != null) {
                wrappedHolder = new CryptoHolder(cryptoObject.getMac());
            }
            return wrappedHolder;
        }

        /**
         * Inverse of wrapCryptoObject with the same priority; a null holder, or one whose fields
         * are all null, gives null.
         */
        public static FingerprintManager.CryptoObject unwrapCryptoObject(final CryptoHolder holder) {
            if (holder == null) {
                return null;
            }
            if (holder.cipher != null) {
                return new FingerprintManager.CryptoObject(holder.cipher);
            }
            if (holder.signature != null) {
                return new FingerprintManager.CryptoObject(holder.signature);
            }
            FingerprintManager.CryptoObject cryptoObject = null;
            if (holder.mac != null) {
                cryptoObject = new FingerprintManager.CryptoObject(holder.mac);
            }
            return cryptoObject;
        }
    }

    /**
     * Empty base type; FingerprintCallback stores its callback under this type.
     */
    public abstract static class BiometricCallback {
    }
}
