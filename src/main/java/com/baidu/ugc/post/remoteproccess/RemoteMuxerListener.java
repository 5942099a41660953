/*
 * Defines the callback interface a muxing service uses to report progress, start, completion,
 * error and abort, with the Binder plumbing that carries those calls. Stub is the receiving side:
 * it unpacks each incoming Parcel by transaction code and calls the matching abstract method.
 * Proxy is the sending side: it writes the interface token and arguments into a Parcel and makes a
 * blocking transact call. asInterface picks between the local object and a Proxy. Both sides must
 * agree on the descriptor and the five transaction codes.
 */
package com.baidu.ugc.post.remoteproccess;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteMuxerListener extends IInterface {

    public static abstract class Stub extends Binder implements RemoteMuxerListener {

        private static final String DESCRIPTOR = "com.baidu.ugc.post.remoteproccess.RemoteMuxerListener";

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface find this object when the binder
            // is used inside its own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteMuxerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the local Stub is returned and calls skip Parcel marshalling;
            // otherwise a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof RemoteMuxerListener)) {
                return (RemoteMuxerListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries from the framework without checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onError:
                    // Throws when the interface token written by the sender does not match
                    // DESCRIPTOR, so arguments are read only from Parcels carrying this
                    // interface's token.
                    data.enforceInterface(DESCRIPTOR);
                    String errorCode = data.readString();
                    this.onError(errorCode);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    int prog = data.readInt();
                    this.onProgress(prog);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAbort:
                    data.enforceInterface(DESCRIPTOR);
                    this.onAbort();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    this.onComplete(path);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    reply.writeNoException();
                    return true;
            }

            // Codes outside one to five fall through to the Binder default handling.
            return super.onTransact(code, data, reply, flags);

        }

        /**
         * These values must match between Proxy and onTransact; for example, the Proxy writes code
         * 2 for onProgress, and onTransact reads one int for that code.
         */
        static final int TRANSACTION_onError = 1;
        static final int TRANSACTION_onProgress = 2;
        static final int TRANSACTION_onAbort = 3;
        static final int TRANSACTION_onComplete = 4;
        static final int TRANSACTION_onStart = 5;

        private static class Proxy implements RemoteMuxerListener {

            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progress);
                    // Flag 0 makes the call synchronous: the calling thread waits until the
                    // receiver's onProgress returns.
                    remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply; after a
                    // normal return it reads only the no-exception marker.
                    reply.readException();
                } finally {
                    // Recycled in finally, so both Parcels return to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(code);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, and onTransact reads none for this code.
                    remote.transact(TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAbort() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onAbort, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Progress is passed through as an int, with no range check on either side.
     */
    public void onProgress(int progress) throws RemoteException;

    /**
     * The single string is passed unchanged; the client side parses it as JSON.
     */
    public void onComplete(String path) throws RemoteException;

    public void onError(String code) throws RemoteException;

    public void onStart() throws RemoteException;

    public void onAbort() throws RemoteException;


}
