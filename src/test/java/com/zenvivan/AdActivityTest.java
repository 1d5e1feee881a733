/*
 * Robolectric tests that drive AdActivity through launch, the bottom banner popup, interstitials,
 * the fallback to one AirpushAd when loads fail, focus-driven reloads, lifecycle forwarding to the
 * banner, and store-page intents. Each test launches its own activity through the controller
 * field, then moves main-looper time forward with idle() so that pending ad loads report. Calls
 * made before idle() therefore meet ads that have not loaded yet. Tests read the activity's
 * manager slots directly to see which ad class is active.
 */
package com.zenvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own controller; later
     * pause/stop/destroy calls act on the same activity that launch() returned.
     */
    ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class);

    AdActivity launch() {
        // setup() runs create, start, postCreate, resume and visible in order, so the returned
        // activity is already resumed.
        return controller.setup().get();
    }

    static void idle() {
        // Runs main-looper tasks, delayed ones included, that fall due within the next two seconds
        // of looper time, so ad loads requested earlier report before the following asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void takeNetworkAway() {
        // A null active network makes connectivity checks report no connection, so every ad load
        // requested after this fails.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    static AdmobBanner admobBanner(AdActivity activity) {
        // The cast throws ClassCastException once the banner slot has fallen back to AirpushAd, so
        // only call this while Admob serves the banner.
        return (AdmobBanner) activity.manager.m_BannerAd;
    }

    @Test
    public void launchKeepsScreenOnAndLoadsAdmobAds() {
        AdActivity activity = launch();
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        idle();
        assertSame(admobBanner(activity).m_AdView, activity.banner);
        assertTrue(((AdmobInterstitial) activity.manager.m_InterstitialAd).m_Loaded);
    }

    static void assertPopupHoldsBanner(AdActivity activity) {
        assertTrue(activity.popUp.isShowing());
        assertEquals(320, activity.popUp.getWidth());
        assertEquals(50, activity.popUp.getHeight());
        WindowManager.LayoutParams window = (WindowManager.LayoutParams)
                activity.popUp.getContentView().getRootView().getLayoutParams();
        // Only the vertical bits are compared, so any horizontal gravity the popup also sets does
        // not affect the check.
        assertEquals(Gravity.BOTTOM, window.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        // Exactly one child means the banner view is never added twice, whichever order the popup
        // and the load come in.
        assertEquals(1, activity.layout.getChildCount());
        assertSame(admobBanner(activity).m_AdView, activity.layout.getChildAt(0));
    }

    @Test
    public void popupHoldsBannerLoadedBeforeIt() {
        AdActivity activity = launch();
        idle();
        activity.showAdPopup();
        assertPopupHoldsBanner(activity);
    }

    @Test
    public void popupHoldsBannerLoadedAfterIt() {
        AdActivity activity = launch();
        activity.showAdPopup();
        // The banner has not loaded yet, so the popup starts empty; the banner must be placed into
        // it once the load reports.
        assertEquals(0, activity.layout.getChildCount());
        idle();
        assertPopupHoldsBanner(activity);
    }

    @Test
    public void quickPopupCallsFromTheGameThreadGiveOnePopup() throws InterruptedException {
        AdActivity activity = launch();
        idle();
        // Both calls come from a thread other than the main one, as a game thread's would, and
        // must still end in a single popup holding the banner once.
        Thread game = new Thread(() -> {
            activity.showAdPopup();
            activity.showAdPopup();
        });
        game.start();
        game.join();
        idle();
        assertPopupHoldsBanner(activity);
    }

    @Test
    public void bannerReloadedAfterItsAdClosesIsNotAddedTwice() {
        AdActivity activity = launch();
        activity.showAdPopup();
        idle();
        // Tapping the loaded ad opens it full screen, and dismissing that dialog reports the ad
        // closed; the banner that loads afterwards must replace the old one, not sit beside it.
        admobBanner(activity).m_AdView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertPopupHoldsBanner(activity);
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndAsksForTheNext() {
        AdActivity activity = launch();
        activity.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        activity.showInterstitial();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        // The shown ad is used up and its replacement has not loaded yet, so this call opens no
        // new dialog.
        activity.showInterstitial();
        assertSame(first, ShadowDialog.getLatestDialog());
        idle();
        activity.showInterstitial();
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadsSwitchBothSlotsToOneAirpushAd() {
        // The network is gone before launch, so the first banner and interstitial loads both fail.
        takeNetworkAway();
        AdActivity activity = launch();
        idle();
        assertTrue(activity.manager.m_BannerAd instanceof AirpushAd);
        assertSame(activity.manager.m_BannerAd, activity.manager.m_InterstitialAd);
        activity.showAdPopup();
        // With only the fallback ad in place, each of these calls must return without throwing.
        activity.showInterstitial();
        activity.gainFocus();
        activity.gainFocus();
        idle();
        controller.pause().stop().destroy();
        assertNull(activity.banner);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyLaterFocusGainsReloadTheInterstitial() {
        AdActivity activity = launch();
        idle();
        // The first loads have already succeeded, so any reload from here on fails.
        takeNetworkAway();
        // A focus gain with no focus loss before it does not reload, so the Admob interstitial
        // stays in place.
        activity.gainFocus();
        idle();
        assertTrue(activity.manager.m_InterstitialAd instanceof AdmobInterstitial);
        activity.lostFocus();
        activity.gainFocus();
        idle();
        assertTrue(activity.manager.m_InterstitialAd instanceof AirpushAd);
    }

    @Test
    public void lifecycleReachesTheActiveBanner() {
        AdActivity activity = launch();
        AdmobBanner banner = admobBanner(activity);
        // The pause arrives before the load reports, so the finished load is held until resume.
        controller.pause();
        idle();
        // A paused banner holds its finished load.
        assertTrue(banner.m_First);
        controller.resume();
        assertFalse(banner.m_First);
        assertEquals(1, banner.m_AdView.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(0, banner.m_AdView.getChildCount());
    }

    @Test
    public void publisherPageOpensTheStoreSearch() {
        AdActivity activity = launch();
        activity.openPublisherPage();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Example Studio", intent.getDataString());

        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves; this test passes only if openPublisherPage does not let that
        // escape and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.openPublisherPage();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratePageOpensStoreThenWebThenReportsFailure() {
        String store = "market://details?id=com.bravevio.nickatzootopgames";
        String web = "https://play.google.com/store/apps/details?id=com.bravevio.nickatzootopgames";
        AdActivity activity = launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing resolves either the store or the web address, so the method reports false.
        assertFalse(activity.openRatePage());

        acceptView(web);
        assertTrue(activity.openRatePage());
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // The web address still resolves, so getting the store address shows that the store is
        // tried before the web.
        acceptView(store);
        assertTrue(activity.openRatePage());
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    static void acceptView(String uri) {
        // Registers a viewer for a VIEW intent with exactly this URI, so only that address
        // resolves under activity checking.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "viewer";
        app.activityInfo.name = "viewer.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
    }
}
