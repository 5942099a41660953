/*
 * Runs a video mux job in a bound Android service and relays its callbacks to a MuxerCallback.
 * startMuxing stores the job. If no binder is held, it starts and binds the service, and
 * MuxerServiceConnection sends the job once connected; otherwise the job is sent at once.
 * sendMuxerData turns the job into JSON and passes it along with the ListenerStub, whose methods
 * clear the running flag on complete, error or abort and then forward to the callback. The running
 * flag, muxerData and remote are shared with MuxerServiceConnection.
 */
package com.baidu.ugc.post.remoteproccess;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.baidu.ugc.Application;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.encode.EncodeError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RemoteMuxerClient {
    private MuxerCallback callback;
    /**
     * True from the send until complete, error or abort arrives, or until cancelMuxing runs; while
     * it is true, sendMuxerData does nothing.
     */
    boolean running = false;
    RemoteMuxerVideoAidlInterface remote;
    private ServiceConnection connection = new MuxerServiceConnection(this);
    private ListenerStub listener = new ListenerStub();
    VideoMuxerData muxerData;

    /**
     * Both shown callers reach here only with remote already set.
     */
    final void sendMuxerData() {
        if(muxerData != null) {
            if(!running) {
                GsonBuilder gb = new GsonBuilder();
                gb.h();
                Gson gson = gb.create();
                String json = gson.toJson(muxerData);
                try {
                    // Set before the remote calls so that a second send during the job is skipped;
                    // reset in the catch so that a failed send does not block later ones.
                    running = true;
                    // The listener is registered before startMuxer, so the service holds it before
                    // the job begins.
                    remote.registerCallback(listener);
                    remote.startMuxer(json);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    running = false;
                    if(callback != null) {
                        callback.onError(String.valueOf(e));
                    }
                }
            }
        } else {
            // A missing job is reported through onComplete with an EncodeError whose flag is set,
            // not through onError.
            if(callback != null) {
                EncodeError error = new EncodeError();
                error.code = 7;
                error.flag = true;
                error.type = "error_mixtrue";
                error.message = "开始预处理合成视频,合成信息丢失 mVideoMuxerData: " + muxerData;
                callback.onComplete(error);
            }
        }
    }

    private void startService2() {
        Intent intent = new Intent("com.baidu.ugc.post.remoteproccess.RemoteMuxerVideoService");
        intent.setPackage(Application.getContext().getPackageName());
        Application.getContext().startService(intent);
    }

    private void unbindService2() {
        if(remote != null) {
            Application.getContext().unbindService(connection);
        }
    }

    private void bindService2() {
        // Explicit binding passes the AR type; the service reads it back and treats only the value
        // 1 as true.
        Intent intent = new Intent(UgcSdk.getInstance().getContext(), RemoteMuxerVideoService.class);
        int arType = AppConfig.getArType();
        intent.putExtra(RemoteMuxerVideoService.EXTRA_AR_TYPE, arType);
        UgcSdk.getInstance().getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    public interface MuxerCallback {
        void onProgress(int progress);
        void onComplete(EncodeError error);
        void onError(String error);
        void onStart();
        void onAbort();
    }

    public ListenerStub getListener() {
        return listener;
    }

    public void setCallback(MuxerCallback callback) {
        this.callback = callback;
    }

     public void startMuxing(VideoMuxerData videoMuxerData) {
        if(videoMuxerData == null) {
            return;
        }
        muxerData = videoMuxerData;
        // Without a binder the job is kept in muxerData and sent by MuxerServiceConnection once
        // the service connects.
        if(remote == null) {
            startService2();
            bindService2();
        } else {
            sendMuxerData();
        }
    }

    public void cancelMuxing() {
        // Cleared at once, so a new startMuxing can send before the service's abort callback
        // arrives.
        running = false;
        if (remote != null) {
            try {
                remote.interrupt();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public class ListenerStub extends RemoteMuxerListener.Stub {
        @Override
        public void onProgress(int progress) throws RemoteException {
            if(callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void onComplete(String result) throws RemoteException {
            running = false;
            if(callback != null) {
                Gson gson = new Gson();
                // The result string is parsed as JSON into an EncodeError before it reaches the
                // callback.
                EncodeError error = gson.fromJson(result, EncodeError.class);
                callback.onComplete(error);
            }
        }

        @Override
        public void onError(String errorCode) throws RemoteException {
            running = false;
            if(callback != null) {
                callback.onError(errorCode);
            }
        }

        @Override
        public void onStart() throws RemoteException {
            if(callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onAbort() throws RemoteException {
            running = false;
            if(callback != null) {
                callback.onAbort();
            }
        }

    }
}
