/*
 * Exercises HttpHelper's request paths end to end against StubServer, which setUp starts and
 * tearDown stops around each test. The helper call() wraps HttpHelper.request and idles until
 * either the data callback or the ApiException callback fires. The tests check host selection, a
 * presenter's tag list and edit round trip, errno mapping, requests driven by typed text, the
 * codes that force a logout, and a multipart upload.
 */
package com.baidu.eureka.network;


import android.widget.TextView;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.tag.TagPresenter;
import com.baidu.eureka.page.tag.TagView;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Calls made the way the app makes them (a presenter's RxRequestHelper.requestSafely, or
 * HttpHelper.request which it runs) against the stand-in server, reached through the debug host.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Before
    public void setUp() {
        // The first test expects getHost to return StubServer.baseUrl once this has run, so the
        // server must be up before any request.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Runs the request as RxRequestHelper does; returns the data, or sets error. */
    private static <T> T call(Observable<BaseModel<T>> observable, AtomicReference<ApiException> error) throws Exception {
        AtomicReference<T> data = new AtomicReference<>();
        HttpHelper.request(observable, data::set, error::set);
        // Success leaves error null and failure leaves data null, so this returns null when the
        // request fails.
        idleUntil(() -> data.get() != null || error.get() != null);
        return data.get();
    }

    private static <T> T call(Observable<BaseModel<T>> observable) throws Exception {
        AtomicReference<ApiException> error = new AtomicReference<>();
        T data = call(observable, error);
        // This one-argument form treats any error as a test failure before it returns the data.
        assertEquals(null, error.get());
        return data;
    }

    @Test
    public void debugHostIsHonouredOnlyInDebugBuilds() {
        assertEquals(StubServer.baseUrl(), HttpHelper.getHost());
        // With DEBUG off, getHost ignores the debug host and returns AppConfig.SERVER_HOST. The
        // finally block sets DEBUG back to true so the other tests still reach StubServer.
        AppConfig.DEBUG = false;
        try {
            assertEquals(AppConfig.SERVER_HOST, HttpHelper.getHost());
        } finally {
            AppConfig.DEBUG = true;
        }
    }

    @Test
    public void tagEditThroughThePresenterIsKeptAndReadBackParsed() throws Exception {
        AtomicReference<TagListV1> list = new AtomicReference<>();
        AtomicReference<TagEditV1> edit = new AtomicReference<>();
        AtomicReference<ErrorCode> code = new AtomicReference<>();
        // The anonymous view stores each response together with its ErrorCode, so the test can
        // wait on whichever reference a call fills.
        TagPresenter presenter = new TagPresenter(new TagView() {
            @Override
            public void onTagListResult(TagListV1 response, ErrorCode error) {
                list.set(response);
                code.set(error);
            }

            @Override
            public void onTagEditResult(TagEditV1 response, ErrorCode error) {
                edit.set(response);
                code.set(error);
            }
        });
        presenter.requestTagList(1);
        idleUntil(() -> list.get() != null);
        assertEquals(ErrorCode.SUCCESS, code.get());
        assertEquals("天文", list.get().selected.get(0).tag);
        // Before any edit the server returns two selected tags.
        assertEquals(2, list.get().selected.size());

        // Tags 11 and 12 are selected through a comma-separated id string, and the edit reports a
        // result of 0.
        presenter.requestTagEdit("11,12");
        idleUntil(() -> edit.get() != null);
        assertEquals(0, edit.get().result);

        // The reference is cleared so that the next wait sees only the new response and not the
        // one from the first list call.
        list.set(null);
        presenter.requestTagList(1);
        idleUntil(() -> list.get() != null);
        // The read-back shows the edit: tag 11 is now first, and five tags are listed under
        // others.
        assertEquals(11, list.get().selected.get(0).tagId);
        assertEquals("历史", list.get().selected.get(1).tag);
        assertEquals(5, list.get().others.size());

        // The code is reset so that the wait below ends only on the failed edit's code.
        code.set(null);
        presenter.requestTagEdit("11,999"); // no tag 999: PARAM_ERR, which the presenter reports as COMMON_ERR
        idleUntil(() -> code.get() != null);
        assertEquals(ErrorCode.COMMON_ERR, code.get());
    }

    @Test
    public void errnoReachesTheCallerAsApiException() throws Exception {
        AtomicReference<ApiException> error = new AtomicReference<>();
        // video 9003 belongs to another user
        assertEquals(null, call(HttpHelper.api().videoDeleteV1(9003), error));
        // The server's errno 1004 stays available through getErrorCode, while getLocalErrorCode
        // maps it to USER_NOT_ALLOW.
        assertEquals(ErrorCode.USER_NOT_ALLOW, error.get().getLocalErrorCode());
        assertEquals(1004, error.get().getErrorCode());

        error.set(null);
        // The server rejects an empty search text as PARAM_ERR.
        call(HttpHelper.api().lemmaListV1(""), error);
        assertEquals(ErrorCode.PARAM_ERR, error.get().getLocalErrorCode());
    }

    @Test
    public void typedTextRequestsAgainAfterAFailedRequest() throws Exception {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        AtomicReference<LemmaListV1> data = new AtomicReference<>();
        AtomicReference<ApiException> error = new AtomicReference<>();
        // This overload builds and sends a new request from the TextView's text each time the text
        // changes. The test shows that a failed request does not stop later ones.
        HttpHelper.request(tv, text -> HttpHelper.api().lemmaListV1(text.toString()), data::set, error::set);
        // failNext fails the next call to this path with the given errno, and the text set after
        // the error gets a normal answer.
        StubServer.failNext("/api/lemma/list", ErrorCode.PARAM_ERR.getErrorNo());
        tv.setText("银");
        idleUntil(() -> error.get() != null);
        assertEquals(ErrorCode.PARAM_ERR, error.get().getLocalErrorCode());

        tv.setText("银河");
        idleUntil(() -> data.get() != null);
        assertEquals(2, data.get().list.size());
    }

    @Test
    public void logoutCodesLogTheUserOut() throws Exception {
        // Each of these three codes must clear the login. The loop signs in again before every
        // round, so each code is checked on its own.
        for (ErrorCode code : new ErrorCode[]{ErrorCode.USER_NOT_LOGIN, ErrorCode.USER_NOT_BIND, ErrorCode.USER_NOT_VALIDATE}) {
            AccountManager.getInstance().loginWithUsername();
            assertTrue(AccountManager.getInstance().isLoggedIn());
            StubServer.failNext("/api/personal/index", code.getErrorNo());
            AtomicReference<ApiException> error = new AtomicReference<>();
            call(HttpHelper.api().personalV1(0), error);
            assertEquals(code, error.get().getLocalErrorCode());
            // The code's name is the assertion message, so a failure names the code that left the
            // user signed in.
            assertFalse(code.name(), AccountManager.getInstance().isLoggedIn());
        }
        // other codes keep the user signed in
        AccountManager.getInstance().loginWithUsername();
        StubServer.failNext("/api/personal/index", ErrorCode.PARAM_ERR.getErrorNo());
        call(HttpHelper.api().personalV1(0), new AtomicReference<>());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // Signs out so that the shared AccountManager does not carry a login into other tests.
        AccountManager.getInstance().logout();
    }

    @Test
    public void uploadedPictureIsServedBack() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "img.png", RequestBody.create(MediaType.parse("image/png"), png)).build();
        // The part named file is uploaded together with three numeric arguments, and the response
        // carries a URL that the server then serves.
        UploadPicV1 pic = call(HttpHelper.api().uploadPicV1(body, 0, 1, 2));
        assertNotNull(pic.picUrl);
        // A separate OkHttpClient fetches picUrl directly, and the returned bytes must match the
        // uploaded ones exactly.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(pic.picUrl).build()).execute().body().bytes();
        assertArrayEquals(png, served);
    }
}
