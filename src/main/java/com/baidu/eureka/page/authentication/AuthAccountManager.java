/*
 * Process-wide singleton that caches the celebrity profile and a protocol token, and sends the
 * requests of the authentication flow. Each public method hands off to the inner AuthRequester,
 * which wraps the API call in requestSafely and answers through an AuthResultCallback. That answer
 * is the parsed response, null, or for some calls the Throwable itself. The cached profile
 * supplies the tk parameter for most requests, so a request sent before any profile is cached
 * carries an empty tk. verifyWithCallback stores the token that submitAuth sends when dataSource
 * is 11, so verification has to run first on that path, and reset drops both cached values.
 */
package com.baidu.eureka.page.authentication;

import android.content.Context;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.conf.AuthKey;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthAccountManager {

    private static final String TAG = "AuthAccountManager";

    /**
     * Created lazily by getInstance; reset clears the cached data but keeps this object.
     */
    private static AuthAccountManager instance;

    /**
     * Static, so one value serves the whole process; uploadFile and uploadBytes send it unchanged
     * with every picture upload, together with uploadPicSource.
     */
    private static int uploadPicType;

    private static int uploadPicSource;

    /**
     * Cached profile: while it is non-null, loadCelebrityInfo returns it without a request unless
     * forced, and its tk goes out with most requests.
     */
    CelebrityInfoV2 celebrityInfo;

    /**
     * Code from the last verifyWithCallback call, kept until reset; submitAuth sends it only when
     * dataSource is 11.
     */
    private String protocolToken;

    /**
     * Must stay declared above requester: field initializers run in textual order, so moving it
     * below would pass AuthRequester a null listener.
     */
    private CelebrityInfoCallback infoListener = new CelebrityInfoCallback(this);

    /**
     * Inner-class instance bound to this manager, so its requests read this manager's
     * celebrityInfo and the static upload fields.
     */
    AuthRequester requester = new AuthRequester(infoListener);

    private AuthAccountManager() {
    }

    private void fetchCelebrityInfo(AuthResultCallback callback) {
        requester.requestCelebrityInfo(callback);
    }

    /**
     * Synchronized so two threads calling at once cannot create two managers.
     */
    public static synchronized AuthAccountManager getInstance() {
        if(instance == null) {
            instance = new AuthAccountManager();
        }
        return instance;
    }

    /**
     * After this call the next getCelebrityInfo fetches again, and requests send an empty tk until
     * a profile is cached again.
     */
    public void reset() {
        celebrityInfo = null;
        protocolToken = null;
    }

    public void getCelebrityInfo(AuthResultCallback callback) {
        loadCelebrityInfo(callback, false);
    }

    /**
     * With a cached profile and forceUpdate false, the callback runs at once on the caller's
     * thread. Otherwise the answer arrives asynchronously after a fetch, so callers must not
     * assume either timing; forceUpdate true always fetches.
     */
    public void loadCelebrityInfo(AuthResultCallback callback, boolean forceUpdate) {
        if(celebrityInfo != null && !forceUpdate) {
            callback.onResult(celebrityInfo);
        } else {
            // The caller's callback is wrapped in ResultCallback together with this manager rather
            // than passed straight to the requester.
            fetchCelebrityInfo(new ResultCallback(this, callback));
        }
    }

    public void fetchUserProtocol(AuthResultCallback callback) {
        requester.requestUserProtocol(callback);
    }

    public void verifyWithCallback(String code, final AuthResultCallback callback) {
        // Stored before the request goes out, so the token stays available to submitAuth even when
        // this verification fails.
        protocolToken = code;
        requester.requestAuthCallback(protocolToken, callback);
    }

    public void submitAuth(int type, String name, int identityType,
            int dataSource, String desFilePath, final AuthResultCallback callback) {
        // Only dataSource 11 carries the stored token. For example, dataSource 12 sends "", while
        // 11 before any verifyWithCallback sends the null field.
        String token = 11 == dataSource ? protocolToken : "";
        requester.requestAuthSubmit(type, name, identityType, dataSource, token, desFilePath, callback);
    }

    public void uploadImage(Context context, String imageUri, boolean isCover, final AuthResultCallback callback) {
        // The emission runs on an io scheduler thread; because of observeOn, the flatMap function
        // and the final consumer run on the main thread.
        Observable
                .create(new StringEmitter(this, imageUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ImageCompressFunction(this, context))
                .subscribe(new FileConsumer(this, isCover, callback));
    }

    public void uploadPicture(Context context, final byte[] encodedImage, final AuthResultCallback callback) {
        // With null bytes no request is made and the callback, if given, gets null at once; a null
        // callback is tolerated here and in uploadBytes.
        if (encodedImage != null) {
            requester.uploadBytes(encodedImage, callback);
        } else {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    public void editProtocol(String name, String desc, long time, String code,
            final AuthResultCallback callback) {
        requester.requestEditProtocol(name, desc, time, code, callback);
    }

    public void changeIdentity(String source, String url, final AuthResultCallback callback) {
        requester.requestIdentityChange(source, url, callback);
    }

    /**
     * Listener that takes a profile together with an ErrorCode, so it can be told of failures as
     * well as results.
     */
    public interface CelebrityInfoListener extends ActivityCallback {
        void onCelebrityInfo(CelebrityInfoV2 info, ErrorCode errorCode);
    }

    /**
     * Untyped result: depending on the call, receivers get a response object, null, or a
     * Throwable, and must check the type with instanceof before using it.
     */
    public interface AuthResultCallback {
        void onResult(Object t);
    }

    public class AuthRequester extends RxRequestHelper {

        private CelebrityInfoCallback callback;

        public AuthRequester(CelebrityInfoCallback infoCallback) {
            this.callback = infoCallback;
        }

        /**
         * The manager's listener is told first and the caller's callback second; an empty response
         * and an error both end as COMMON_ERR for the listener and null for the callback.
         */
        public void requestCelebrityInfo(AuthResultCallback innerCallback) {
            requestSafely(HttpHelper.api().celebrityInfoV2(), result -> {
                if (result != null) {
                    callback.onCelebrityInfo(result, ErrorCode.SUCCESS);
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    callback.onCelebrityInfo(null, ErrorCode.COMMON_ERR);
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                callback.onCelebrityInfo(null, ErrorCode.COMMON_ERR);
                if (innerCallback != null) {
                    innerCallback.onResult(null);
                }
            });
        }

        public void requestUserProtocol(AuthResultCallback innerCallback) {
            // No cached profile means an empty tk rather than a failed request.
            String tk = celebrityInfo != null ? celebrityInfo.tk : "";
            requestSafely(HttpHelper.api().authUserProtocolV1(1, tk), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                // Unlike requestCelebrityInfo and the uploads, a failure reaches the callback as
                // the Throwable itself, so callers can tell a failure from an empty (null)
                // response.
                if (innerCallback != null) {
                    innerCallback.onResult(throwable);
                }
            });

        }

        public void requestAuthCallback(String code, AuthResultCallback innerCallback) {
            String tk = celebrityInfo != null ? celebrityInfo.tk : "";
            // Sends the fixed app id, platform "android", the verification code, the constant 1
            // and tk.
            requestSafely(HttpHelper.api().authCallbackV1(AuthKey.appId,"android", code, 1, tk), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(throwable);
                }
            });
        }

        public void requestAuthSubmit(int type, String name, int identityType,
                int dataSource, String protocol, String desFilePath, AuthResultCallback innerCallback) {
            String tk = celebrityInfo != null ? celebrityInfo.tk : "";
            requestSafely(HttpHelper.api().authSubmitV1(type, name, identityType, dataSource, protocol, desFilePath, tk), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(throwable);
                }
            });
        }

        /**
         * Builds a form-type multipart body with a single "file" part named after the file and
         * labelled image/png. The cover flag is sent as 1 or 0; errors and empty responses both
         * give the callback null.
         */
        public void uploadFile(File desFile, boolean isCoverPhoto, AuthResultCallback innerCallback) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/png"), desFile);
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.addFormDataPart("file", desFile.getName(), requestFile);
            multipartBuilder.setType(MultipartBody.FORM);
            requestSafely(HttpHelper.api()
                    .uploadPicV1(multipartBuilder.build(), isCoverPhoto ? 1 : 0, uploadPicType, uploadPicSource), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(null);
                }
            });
        }

        /**
         * Same request shape as uploadFile, but the part is named "img.jpg" and the cover flag is
         * always 0.
         */
        public void uploadBytes(final byte[] encodedImage, AuthResultCallback innerCallback) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("image/png"), encodedImage);
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.addFormDataPart("file", "img.jpg", requestBody);
            multipartBuilder.setType(MultipartBody.FORM);
            requestSafely(HttpHelper.api()
                    .uploadPicV1(multipartBuilder.build(), 0, uploadPicType, uploadPicSource), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(null);
                }
            });
        }

        public void requestEditProtocol(String name, String desc, long time, String code, AuthResultCallback innerCallback) {
            String tk = celebrityInfo != null ? celebrityInfo.tk : "";
            // The API takes code before time, the reverse of this method's parameter order.
            requestSafely(HttpHelper.api().authEditProtocolV1(name, desc, code, time, tk), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(throwable);
                }
            });

        }

        public void requestIdentityChange(String source, String url, AuthResultCallback innerCallback) {
            String tk = celebrityInfo != null ? celebrityInfo.tk : "";
            requestSafely(HttpHelper.api().authIdentityChangeV1(source, url, tk), result -> {
                if (result != null) {
                    if (innerCallback != null) {
                        innerCallback.onResult(result);
                    }
                } else {
                    if (innerCallback != null) {
                        innerCallback.onResult(null);
                    }
                }
            }, throwable -> {
                if (innerCallback != null) {
                    innerCallback.onResult(throwable);
                }
            });
        }
    }
}
