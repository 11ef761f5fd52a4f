/*
 * Checks the app's helper classes directly, outside any screen: price and date formatting, cache
 * expiry in ACache, cache size and clearing, parsing of JSON results, a login kept across
 * application starts, screen size, SDK16.postOnAnimation, clamping in VerticalProgressBar and
 * drawing in SecondProgressView. Each test stands alone. The context field is the Robolectric
 * application of the test being run.
 */
package com.velvitia.aestheticshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.bean.UserResult;
import com.lorvalin.NJJ.custom.ScaleView.SDK16;
import com.lorvalin.NJJ.global.AppApplication;
import com.msl.cache.ACache;
import com.msl.view.progress.VerticalProgressBar;
import com.velvitia.aestheticshow.json.WeiXinResult;
import com.velvitia.aestheticshow.util.CacheUtils;
import com.velvitia.aestheticshow.util.CommonDateUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.NumberUtils;
import com.velvitia.aestheticshow.util.ScreenUtils;
import com.velvitia.aestheticshow.view.SecondProgressView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class HelperRulesTest extends AppTestBase {

    /**
     * JUnit builds a new instance for each test, so this is read once per test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void priceHasTheYuanSignAndTwoDecimals() {
        // Two decimals are always shown, so 1234.5 becomes 1234.50. A negative value keeps its
        // minus sign after the yuan sign.
        assertEquals("￥1234.50", NumberUtils.formatPrice(1234.5));
        assertEquals("￥0.00", NumberUtils.formatPrice(0));
        assertEquals("￥-3.10", NumberUtils.formatPrice(-3.1));
    }

    @Test
    public void monthAndYearComeFromTheDateText() {
        // Month and year are read from a date-time text like this one. The month comes back
        // counted from 1, so March gives 3.
        assertEquals(3, CommonDateUtil.getFormatDetaMonth("2026-03-05 10:00:00"));
        assertEquals(2026, CommonDateUtil.getFormatDetaYer("2026-03-05 10:00:00"));
        // The text from getStringDate must parse back, giving the current year.
        String now = CommonDateUtil.getStringDate();
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR),
                CommonDateUtil.getFormatDetaYer(now));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aTextThatIsNoDateIsRefused() {
        // A text that holds no date throws IllegalArgumentException rather than giving a default
        // month.
        CommonDateUtil.getFormatDetaMonth("March");
    }

    @Test
    public void aCachedArrayIsGoneOnceItsSecondsHavePassed() throws Exception {
        ACache cache = ACache.get(context);
        // The third argument is a lifetime in seconds: one second for the first array and two
        // hours for the second.
        cache.put("shwo7", new JSONArray().put("a"), 1);
        cache.put("shwo8", new JSONArray().put("b"), 7200);
        assertEquals("[\"a\"]", cache.getAsJSONArray("shwo7").toString());
        // Sleeping 1.1 s passes the one-second lifetime, so the next read of that key gives null.
        Thread.sleep(1100);
        assertNull(cache.getAsJSONArray("shwo7"));
        // Reading through a new ACache.get call still finds the two-hour array.
        assertEquals("[\"b\"]", ACache.get(context).getAsJSONArray("shwo8").toString());
        // A key that was never stored also gives null.
        assertNull(cache.getAsJSONArray("never"));
    }

    @Test
    public void cacheSizeCountsBothCacheFoldersUntilCleared() throws Exception {
        File nested = new File(context.getCacheDir(), "a/b");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "big.bin"))) {
            // The two files total 1258291 bytes: 1258291 - 1024 in the nested internal file plus
            // 1024 in the external one. At 1048576 bytes per MB that is 1.2 MB.
            out.write(new byte[1258291 - 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getExternalCacheDir(), "x"))) {
            out.write(new byte[1024]);
        }
        // The size includes files in nested folders of both cache directories and is shown with
        // one decimal.
        assertEquals("1.2MB", CacheUtils.getCacheSize(context));
        CacheUtils.clearAllCache(context);
        // Clearing empties both folders, giving 0B, but the internal cache folder itself remains.
        assertEquals("0B", CacheUtils.getCacheSize(context));
        assertTrue(context.getCacheDir().exists());
    }

    @Test
    public void resultsAreParsedFromTheirJson() {
        NJJResult failed = new NJJResult("{\"RetCode\":-1,\"RetMsg\":\"手机号或密码错误\"}");
        // RetCode -1 maps to RESULT_ERROR, and the message is kept as given.
        assertEquals(NJJResult.RESULT_ERROR, failed.getRetCode());
        assertEquals("手机号或密码错误", failed.getRetMsg());
        // fromJson maps the nested Body object onto the result's body, including its numeric and
        // text fields.
        UserResult user = MsLJsonUtil.fromJson(
                "{\"RetCode\":1,\"Body\":{\"MemberId\":7,\"Name\":\"王五\"}}", UserResult.class);
        assertEquals(7, user.getBody().getMemberId());
        assertEquals("王五", user.getBody().getName());

        // WeiXinResult reads lower-case keys and also carries error_code.
        WeiXinResult wx = new WeiXinResult("{\"retCode\":-1,\"msg\":\"bad\",\"error_code\":40001}");
        assertEquals(WeiXinResult.RESULT_ERROR, wx.getretCode());
        assertEquals("bad", wx.getmsg());
        assertEquals(40001, wx.getError_code());
        // Round trip: a result built with a null third argument, turned into JSON and parsed back,
        // reports error code 0.
        assertEquals(0, new WeiXinResult(new WeiXinResult(0, "ok", null).toJson()).getError_code());
    }

    /** A new start of the application on this device. */
    private AppApplication restart() {
        AppApplication app = new AppApplication();
        // attachBaseContext is protected in ContextWrapper, so reflection attaches the running
        // application's base context. onCreate then loads whatever the application keeps on the
        // device.
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, app,
                "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context.class,
                        ((Application) context).getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void aLoggedInUserLastsAcrossStartsUntilLoggedOut() {
        logIn();
        AppApplication restarted = restart();
        // The new application instance still sees the user who logged in before it was created.
        assertTrue(restarted.mUser.isLoginUser());
        assertEquals("张三", restarted.mUser.getName());
        restarted.clearLoginParams();
        // After clearLoginParams, a further start finds no logged-in user, and the city name is at
        // its default.
        AppApplication again = restart();
        assertTrue(!again.mUser.isLoginUser());
        assertEquals("北京", again.cityName);
    }

    @Test
    public void screenSizeFollowsTheDisplay() {
        assertEquals(context.getResources().getDisplayMetrics().widthPixels,
                ScreenUtils.getScreenWidth(context));
        assertEquals(context.getResources().getDisplayMetrics().heightPixels,
                ScreenUtils.getScreenHeight(context));
    }

    @Test
    public void postOnAnimationRunsTheTaskOnTheNextFrame() {
        final AtomicBoolean ran = new AtomicBoolean();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class)
                .setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        SDK16.postOnAnimation(view, () -> ran.set(true));
        // The task must not run at once.
        assertTrue(!ran.get());
        // Advancing the main looper by 50 ms covers the next frame, so the task has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(ran.get());
    }

    @Test
    public void budgetBarTakesProgressFromAWorkerThreadWithinZeroToHundred() throws Exception {
        final VerticalProgressBar bar = new VerticalProgressBar(context);
        // setProgress is called off the main thread, and join waits until it has finished.
        Thread worker = new Thread(() -> bar.setProgress(140));
        worker.start();
        worker.join();
        // 140 is clamped down to 100, and below -5 is clamped up to 0.
        assertEquals(100, bar.getProgress());
        bar.setProgress(-5);
        assertEquals(0, bar.getProgress());
    }

    /**
     * Native graphics mode makes drawing into the bitmap produce real pixels that can be read
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secondProgressViewFillsItsBoxFromTheBottom() {
        // Built from a layout, and in code with only a context.
        for (SecondProgressView view : new SecondProgressView[] { new SecondProgressView(context,
                Robolectric.buildAttributeSet().build()), new SecondProgressView(context) }) {
            // At 50 of 100, the fill covers the bottom half of the 500 px box. Pixel row 430 lies
            // inside it and row 100 lies above it.
            view.setProgress(50);
            // measure and layout give the view its 500x500 size before it is drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 500, 500);
            Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            assertEquals(Color.BLUE, bitmap.getPixel(100, 430));
            assertTrue(bitmap.getPixel(100, 100) != Color.BLUE);
        }
    }
}
