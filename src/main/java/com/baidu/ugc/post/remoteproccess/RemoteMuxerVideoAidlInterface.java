/*
 * Defines the binder contract for running the muxer in another process: start from JSON, register
 * a RemoteMuxerListener callback, and interrupt. Clients get an implementation from
 * Stub.asInterface, which returns the local object when the binder lives in the same process and a
 * Proxy otherwise. Proxy packs each call into a Parcel headed by the interface token and blocks on
 * transact; Stub.onTransact checks that token, unpacks the arguments and calls the service's
 * implementation. Both sides rely on the same transaction codes and descriptor, so those must stay
 * in step.
 */
package com.baidu.ugc.post.remoteproccess;

import android.os.RemoteException;

public interface RemoteMuxerVideoAidlInterface extends android.os.IInterface {

    void startMuxer(String muxerDataJson) throws RemoteException;

    void registerCallback(RemoteMuxerListener callback) throws RemoteException;

    void interrupt() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements RemoteMuxerVideoAidlInterface {

        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact; a
         * mismatch makes the call fail.
         */
        private static final String DESCRIPTOR = "com.baidu.ugc.post.remoteproccess.RemoteMuxerVideoAidlInterface";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a RemoteMuxerVideoAidlInterface interface,
         * generating a proxy if needed.
         */
        public static RemoteMuxerVideoAidlInterface asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means caller and service share a process, so calls go
            // straight to the object without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteMuxerVideoAidlInterface) {
                return ((RemoteMuxerVideoAidlInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_startMuxer:
                    // enforceInterface rejects parcels whose token is not this descriptor before
                    // any argument is read.
                    data.enforceInterface(descriptor);
                    String muxerDataJson = data.readString();
                    this.startMuxer(muxerDataJson);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(descriptor);
                    // The callback arrives as a raw binder and is wrapped into a
                    // RemoteMuxerListener before being registered.
                    RemoteMuxerListener cb = RemoteMuxerListener.Stub
                            .asInterface(data.readStrongBinder());
                    this.registerCallback(cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_interrupt: {
                    data.enforceInterface(descriptor);
                    this.interrupt();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in the order the methods are declared;
         * Proxy and onTransact both use these constants, so renumbering one side alone breaks
         * calls.
         */
        static final int TRANSACTION_startMuxer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_interrupt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        private static class Proxy implements RemoteMuxerVideoAidlInterface {

            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the same descriptor that Proxy writes as the interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startMuxer(String muxerDataJson) throws RemoteException {
                // Parcels come from the framework pool and are recycled in finally, even when
                // transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(muxerDataJson);
                    // Flags 0 makes this a blocking call that waits for the reply; readException
                    // rethrows any exception the service wrote into it.
                    remote.transact(TRANSACTION_startMuxer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(RemoteMuxerListener callback)
                    throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder((callback != null ? callback.asBinder()
                            : null));
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void interrupt() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries no arguments besides the interface token.
                    remote.transact(TRANSACTION_interrupt, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
