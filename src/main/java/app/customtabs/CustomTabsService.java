/*
 * Binder interface for a custom tabs service, with a client-side Proxy. The proxy turns each call
 * into a Parcel, sends it through the remote IBinder under a fixed transaction code and reads a
 * boolean back. Both calls write the same interface token first, so the receiving side can check
 * the descriptor before it reads arguments. Request and reply parcels are taken from the pool and
 * returned to it in finally blocks, even when the call throws.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import session.SessionCallback;

public interface CustomTabsService extends IInterface {
    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean warmup() throws RemoteException;

    public abstract static class Stub extends Binder implements CustomTabsService {
        public static final int defaultFlags;

        static {
            defaultFlags = 0;
        }

        public static final class Proxy implements CustomTabsService {
            /**
             * Binder of the remote side; every call is forwarded through it, and asBinder returns
             * it.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final boolean newSession(SessionCallback callback) throws RemoteException {
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                boolean flags;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(callback);

                    flags = false;

                    if (!this.remote.transact(3, data, reply, 0)) {
                        int ignored = Stub.defaultFlags;
                    }

                    reply.readException();
                    flags = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();

                }

                return flags;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean warmup() throws RemoteException {
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);

                    result = false;

                    int transactFlags = 0;
                    if (!this.remote.transact(2, data, reply, transactFlags)) {
                        int ignored = Stub.defaultFlags;
                    }

                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();

                }

                return result;
            }
        }
    }
}
