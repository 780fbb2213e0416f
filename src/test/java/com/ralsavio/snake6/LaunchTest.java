/*
 * Checks what launching AppActivity sets up: a fullscreen window that extends into the cutout, an
 * immersive GL view with a fixed EGL config, two hidden ad views with a banner sized to the
 * screen, and one start line per ad network. Other tests cover immersive mode after focus returns,
 * native calls queued onto the GL thread, tip toasts, and postMessage on bad JSON.
 */
package com.ralsavio.snake6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Launch, immersive mode, tips, analytics messages, and the native calls on the GL thread. */
public class LaunchTest extends GameTest {

    /**
     * The flags that the GL view is expected to carry whenever the window has focus.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private int bannerWidth() {
        AdView banner = adViews().get(0);
        // Offers at most 1080 px of width, the width of both screens tested; a FULL_WIDTH AdSize
        // takes all of it, and any other size takes its dp width times the density.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        return banner.getMeasuredWidth();
    }

    @Test
    @Config(qualifiers = "w392dp-h851dp-port-440dpi")
    public void launchLaysOutTheGameUnderHiddenAdsAndStartsTheNetworks() {
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        assertNotEquals(0, window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);

        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        assertEquals(activity, glView.getContext());
        assertEquals(IMMERSIVE, glView.getSystemUiVisibility());
        // The bit sizes are read by field name in the order of names, so the expected array means
        // red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8.
        Object chooser = ReflectionHelpers.getField(glView, "mEGLConfigChooser");
        int[] sizes = new int[6];
        String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        for (int i = 0; i < names.length; i++) {
            sizes[i] = ReflectionHelpers.<Integer>getField(chooser, names[i]);
        }
        assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(sizes));

        assertEquals(2, adViews().size());
        for (AdView adView : adViews()) {
            assertEquals(View.GONE, adView.getVisibility());
        }
        // A 1080x2340 screen is over 2:1 and over 720 dp high: the fixed 320 dp BANNER.
        assertEquals(Math.round(320 * 2.75f), bannerWidth());

        assertEquals(1, logged(TAG, "createAndLoadInterstitialAd onAdLoaded"));
        assertEquals(1, logged(TAG, "video onAdLoaded"));
        assertEquals(1, logged(TAG, "onInitializationComplete: "));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void aSixteenByNineScreenGetsTheFullWidthSmartBanner() {
        // 360 by 640 dp is 16:9; at xxhdpi the density is 3, and the banner takes the full 1080 px
        // offered.
        assertEquals(1080, bannerWidth());
    }

    @Test
    public void regainedFocusHidesTheSystemBarsAgain() {
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        // The flags are cleared first so that IMMERSIVE can only come back from the focus change;
        // losing focus must leave them at 0.
        glView.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(false);
        assertEquals(0, glView.getSystemUiVisibility());
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, glView.getSystemUiVisibility());
    }

    @Test
    public void nativeCallsRunOnTheGLThread() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Holds the GL thread so that anything queued behind this event waits.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        activity.nativeUpdateInterAdsTime();
        // Nothing has been logged yet, so the native call was queued behind the held event rather
        // than made on the test thread.
        assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").isEmpty());
        release.countDown();
        assertEquals(List.of("-1"), nativeValues());
    }

    @Test
    public void showTipsToastsTheMessage() {
        AppActivity.showTips("Level 3 unlocked");
        assertEquals("Level 3 unlocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postMessageReadsValidJsonAndOnlyLogsInvalidJson() throws Exception {
        // postMessage is private and static, so it is opened by reflection and invoked with a null
        // receiver.
        Method postMessage = AppActivity.class.getDeclaredMethod("postMessage", String.class, String.class);
        postMessage.setAccessible(true);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.err with auto-flush; the finally block restores it before the last
        // assert reads the buffer.
        System.setErr(new PrintStream(printed, true));
        try {
            postMessage.invoke(null, "level_end", "{\"level\": 3, \"stats\": {\"time\": 42}}");
            assertEquals("", printed.toString());
            // This call must not throw, because invoke would rethrow a JSONException wrapped and
            // fail the test; the exception is expected to be caught and printed.
            postMessage.invoke(null, "level_end", "{not json");
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("org.json.JSONException"));
    }
}
