package com.zenvivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the native game, which is not rebuilt: the start. It launches AdActivity, makes the
 * calls named in the system property "calls" from its own thread, as the game does, and prints
 * what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeGame {
    AdActivity m_Activity;

    @Test
    public void play() throws Exception {
        m_Activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        Show("launch");
        for (String name : System.getProperty("calls", "").split(",")) {
            String call = name.trim();
            if (call.isEmpty())
                continue;
            Thread game = new Thread(() -> {
                try {
                    AdActivity.class.getMethod(call).invoke(m_Activity);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            game.start();
            game.join();
            Show(call);
        }
    }

    void Show(String after) {
        // Long enough for pending ad loads to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String popup = "none";
        if (m_Activity.popUp != null && m_Activity.popUp.isShowing()) {
            ViewGroup content = (ViewGroup) m_Activity.popUp.getContentView();
            View banner = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            int gravity = ((WindowManager.LayoutParams) content.getRootView().getLayoutParams()).gravity;
            popup = m_Activity.popUp.getWidth() + "x" + m_Activity.popUp.getHeight()
                    + ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? " at the bottom, " : " elsewhere, ")
                    + (banner instanceof ViewGroup
                    && ((ViewGroup) banner).getChildCount() > 0 ? "holding the banner's ad" : "empty");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        String interstitial = dialog != null && dialog.isShowing() ? "showing" : "none";
        System.out.println("after " + after + ": banner popup " + popup + "; interstitial "
                + interstitial);
        Intent started;
        while ((started = shadowOf(m_Activity).getNextStartedActivity()) != null)
            System.out.println("    started activity: " + started.getData());
    }
}
