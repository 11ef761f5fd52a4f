package com.lorvalin.NJJ;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvalin.NJJ.global.AppApplication;
import com.lorvalin.NJJ.bean.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/** Runs each test against a fresh copy of the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        backend.reset();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Logs member 101 in, the way LoginActivity keeps a member. */
    protected static User logIn() {
        User user = new User();
        user.setMemberId(101);
        user.setName("张三");
        user.setIsEngineer(1);
        user.setMobile("13800000001");
        user.setPassword("secret1");
        user.setLoginUser(true);
        AppApplication.getInstance().updateLoginParams(user);
        return user;
    }
}
