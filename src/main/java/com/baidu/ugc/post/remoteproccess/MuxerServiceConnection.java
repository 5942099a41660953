package com.baidu.ugc.post.remoteproccess;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Feeds binder connect and disconnect events into RemoteMuxerClient.
 */
class MuxerServiceConnection implements ServiceConnection{
    final RemoteMuxerClient client;

    MuxerServiceConnection(RemoteMuxerClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        client.remote = RemoteMuxerVideoAidlInterface.Stub.asInterface(iBinder);
        // Data that startMuxing stored before the bind completed is sent as soon as the connection
        // arrives.
        if(client.muxerData != null) {
            client.sendMuxerData();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // With remote cleared, the next startMuxing starts and binds the service again. A job
        // that was running ended with the service: it is reported as aborted, which also clears
        // the running flag, so it no longer blocks the next send.
        client.remote = null;
        if (client.running) {
            try {
                client.getListener().onAbort();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
