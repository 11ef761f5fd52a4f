/*
 * Tests the settings screen and what it opens. A 1536-byte file written to the cache directory
 * first makes the size label predictable; clear cache asks in a dialog, where cancel keeps the
 * size and ok deletes the file and shows 0B. The brightness toggle shows or hides a slider ranging
 * to 255, about opens AboutActivity, and logout clears the global user and the name on an already
 * running me tab.
 */
package com.lorvalin.NJJ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.global.AppApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MoreActivityTest extends AppTestBase {

    @Test
    public void settingsShowVersionCacheSizeAndBrightnessSlider() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 bytes / 1024 = 1.5, shown as 1.5KB, which holds only while this is the cache
            // directory's sole content.
            out.write(new byte[1536]);
        }
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) more.findViewById(R.id.tv_version)).getText().toString());
        TextView size = (TextView) more.findViewById(R.id.tv_cache_size);
        assertEquals("1.5KB", size.getText().toString());

        View slider = more.findViewById(R.id.layout_night_mode);
        assertEquals(View.GONE, slider.getVisibility());
        ((ToggleButton) more.findViewById(R.id.tgbtn_lightness_ctrl)).setChecked(true);
        // Checking the toggle shows the slider and unchecking hides it again, with no other step
        // between.
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(255, ((SeekBar) more.findViewById(R.id.seekBar_light)).getMax());
        ((ToggleButton) more.findViewById(R.id.tgbtn_lightness_ctrl)).setChecked(false);
        assertEquals(View.GONE, slider.getVisibility());

        more.findViewById(R.id.layout_clear_cache).performClick();
        // Idling runs posted main-thread work so the dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cancelled.isShowing());
        // Cancel must leave both the file and the label untouched.
        assertEquals("1.5KB", size.getText().toString());

        more.findViewById(R.id.layout_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After ok the label is recomputed to 0B and the file is gone.
        assertEquals("0B", size.getText().toString());
        assertTrue(!cached.exists());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aboutOpensFromSettingsShowsVersionAndBackCloses() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_about).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The about screen writes the version with a lowercase v, unlike the settings screen.
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        // The title bar's logo acts as back and finishes the screen.
        about.getTitleBar().getLogoView().performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutInSettingsLogsOutAndClearsTheMeTab() throws Exception {
        logIn();
        // logIn runs first so the freshly built main activity's me tab starts with the member's
        // name.
        MainActivity main = openTab("我的");
        TextView name = (TextView) main.findViewById(R.id.txt_user_name);
        assertEquals("张三", name.getText().toString());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.btn_logout).performClick();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertFalse(AppApplication.getInstance().mUser.isLoginUser());
        // The name view belongs to the other, still running activity, so logout must reach views
        // beyond the settings screen.
        assertEquals("", name.getText().toString());
    }
}
