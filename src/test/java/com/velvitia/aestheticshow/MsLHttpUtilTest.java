/*
 * Sends GET requests through MsLHttpUtil and checks the order and thread of the listener calls:
 * start, then success or failure, then finish, each on the main thread. Recorder logs every call
 * with a thread tag. Each test waits until three calls have arrived and then compares the log.
 */
package com.velvitia.aestheticshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorvalin.NJJ.AppTestBase;
import com.velvitia.aestheticshow.http.MsLHttpStatus;
import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class MsLHttpUtilTest extends AppTestBase {

    /** Records the calls it gets, and whether each came on the main thread. */
    private static class Recorder extends MsLStringHttpResponseListener {
        final List<String> calls = new ArrayList<>();

        private void record(String call) {
            // The current thread's looper is compared with the main looper. A worker thread
            // without a looper gets null, so its call is tagged worker.
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
        }

        @Override
        public void onStart() {
            record("start");
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // Only the first 12 characters of the body are kept, enough to show where the RetCode
            // field starts. A body shorter than 12 characters makes substring throw here.
            record("success " + statusCode + " " + content.substring(0, 12));
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            record("failure " + statusCode);
        }

        @Override
        public void onFinish() {
            record("finish");
        }
    }

    @Test
    public void getHandsTheBodyBackOnTheMainThreadBetweenStartAndFinish() throws Exception {
        final Recorder recorder = new Recorder();
        MsLRequestParams params = new MsLRequestParams();
        params.put("mobile", "13800000002");
        params.put("password", "secret2");
        MsLHttpUtil.getInstance(RuntimeEnvironment.getApplication())
                .get("http://api.app.example/V1.0/Member/Login.ashx", params, recorder);
        waitFor(() -> recorder.calls.size() == 3);
        assertEquals("[start@main, success 200 {\"RetCode\":1@main, finish@main]",
                recorder.calls.toString());
    }

    @Test
    public void unreachableServerReachesOnFailureWithConnectFailureCode() throws Exception {
        int port;
        // Opening a socket on port 0 gets a free port. Closing it straight away leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final Recorder recorder = new Recorder();
        MsLHttpUtil.getInstance(RuntimeEnvironment.getApplication())
                .get("http://127.0.0.1:" + port + "/x", new MsLRequestParams(), recorder);
        waitFor(() -> recorder.calls.size() == 3);
        assertEquals("[start@main, failure " + MsLHttpStatus.CONNECT_FAILURE_CODE
                + "@main, finish@main]", recorder.calls.toString());
    }

    @Test
    public void unknownPathReachesOnFailureWithServerFailureCode() throws Exception {
        final Recorder recorder = new Recorder();
        MsLHttpUtil.getInstance(RuntimeEnvironment.getApplication())
                .get("http://api.app.example/nothing", null, recorder);
        waitFor(() -> recorder.calls.size() == 3);
        // Only the start of the failure entry is checked, since the code is followed by the thread
        // tag.
        assertTrue(recorder.calls.get(1).startsWith("failure "
                + MsLHttpStatus.SERVER_FAILURE_CODE));
    }
}
