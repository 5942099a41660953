/*
 * Bridges a RemoteMuxerVideo to a bound client. onBind builds a new muxer, makes this service its
 * listener, and returns a binder whose calls register the client's RemoteMuxerListener, start a
 * job from a JSON string, or interrupt it. Each muxer callback is forwarded to the registered
 * listener, and any RemoteException is only printed. A static instance is set on bind and cleared
 * on destroy.
 */
package com.baidu.ugc.post.remoteproccess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureListeners;
import com.baidu.ugc.storage.CachePaths;

public class RemoteMuxerVideoService extends Service implements CaptureListeners.CaptureListener {

    private static final String TAG = "RemoteMuxerVideoService";
    private RemoteMuxerListener listener;
    private ServiceBinder binder;
    private RemoteMuxerVideo muxer;

    /**
     * The start event is not forwarded to the client.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
        if(UgcSdk.isDEBUG()){
            Log.d("RemoteMuxerVideoService", "REMOTE PROCCESS progress" + progress);
        }
        if(listener != null) {
            try {
                listener.onProgress(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String path) {
        // Clearing the session id makes the next CachePaths.getSessionId call create a new
        // timestamp id, so later output goes to a new draft folder.
        CachePaths.setSessionId(null);
        if(listener != null) {
            try {
                listener.onComplete(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        if(listener != null) {
            try {
                listener.onError(errorCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancel and finish both reach the client as onAbort.
     */
    @Override
    public void onCancel() {
        if(listener != null) {
            try {
                listener.onAbort();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        if(UgcSdk.isDEBUG()) {
            Log.d(TAG, "REMOTE PROCCESS onMuxerAbord ");
        }
        if(listener != null) {
            try {
                listener.onAbort();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static final String EXTRA_AR_TYPE = "ar_type";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only the extra value 1 selects AR mode; a missing extra gives -1 and therefore false.
        boolean arType = intent.getIntExtra(EXTRA_AR_TYPE, -1) == 1;
        // Each bind replaces the muxer and the binder, while the listener from an earlier
        // registerCallback stays set until the next registration.
        muxer = new RemoteMuxerVideo();
        muxer.setListener(this);
        muxer.onBind(this, arType);
        binder = new ServiceBinder();
        instance = this;
        return binder;
    }

    private static RemoteMuxerVideoService instance;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public static RemoteMuxerVideoService getInstance() {
        return instance;
    }
    
    class ServiceBinder extends RemoteMuxerVideoAidlInterface.Stub {

        @Override
        public void registerCallback(RemoteMuxerListener callback) throws RemoteException {
            // Holds one listener; a later registration replaces the earlier one.
            listener = callback;
        }

        @Override
        public void startMuxer(String videoMuxerData) throws RemoteException {
            // Passes the JSON string to the muxer unchanged.
            muxer.startMuxer(videoMuxerData);
        }

        @Override
        public void interrupt() throws RemoteException {
            muxer.interruptMuxer();
        }
    }

}
