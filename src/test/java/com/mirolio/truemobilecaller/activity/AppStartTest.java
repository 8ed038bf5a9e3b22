/*
 * Drives the app's first screens in order: the intro, the splash, the home menu's permission
 * request and buttons, and an ad slot. Each test builds the activity, clicks its views and checks
 * the intents, preferences, window state or child views that result.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.view.View;

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
import com.mirolio.truemobilecaller.Pref.AppPreferances;
import com.mirolio.truemobilecaller.R;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The first click moves to the second intro page: the label becomes "Start" and the image
     * changes. The second click leaves for the splash.
     */
    @Test
    public void firstLaunchShowsTheIntroThenTheSplashAndLaterLaunchesSkipIt() {
        AppIntro intro = Robolectric.buildActivity(AppIntro.class).setup().get();
        Button next = intro.findViewById(R.id.btnNext);
        next.performClick();
        assertEquals("Start", next.getText().toString());
        assertEquals(R.drawable.introtwo, shadowOf(((ImageView) intro.findViewById(R.id.mainImage)).getDrawable()).getCreatedFromResId());
        next.performClick();
        assertEquals(AdvtActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // After the intro, the first-time preference holds the string "TRUE".
        assertEquals("TRUE", new AppPreferances(intro).getIsFirstTimeLoading());

        // Preferences persist within the test, so a second intro goes straight to the splash and
        // finishes.
        AppIntro later = Robolectric.buildActivity(AppIntro.class).setup().get();
        assertEquals(AdvtActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void theSplashEndsInTheHomeMenuOfflineAndOnline() {
        // Runs the same checks with Connectivity set to offline, then online. The splash must
        // reach the home menu either way.
        for (boolean online : new boolean[] {false, true}) {
            Connectivity.set(online);
            AdvtActivity splash = Robolectric.buildActivity(AdvtActivity.class).setup().get();
            // Advances the main looper clock by one second, running anything posted with a delay
            // up to then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void homeMenuAsksForPermissionsAndSendsItsIntents() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The home menu requests permissions with code 11, and phone state is among them.
        assertEquals(11, shadowOf(home).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Discards the first started intent, so the button intents below are read in order.
        shadowOf(home).getNextStartedActivity(); // the overlay permission page

        home.findViewById(R.id.imageView1).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mirolio.truemobilecaller", rate.getDataString());
        home.findViewById(R.id.imageView3).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a send intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The first click finds no failure, so the store-app search URI is what starts.
        home.findViewById(R.id.m).performClick();
        assertEquals("market://search?q=pub:Sample+Apps+Studio", shadowOf(home).getNextStartedActivity().getDataString());
        // Only the web form of the search is given a resolving activity.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Apps+Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that nothing resolves throws. The store URI now
        // fails, so the second click must fall back to the web URL.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.m).performClick();
        assertEquals("with no store app", web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());

        // The tiles button opens the tiles menu and finishes the home menu.
        home.findViewById(R.id.imageView2).performClick();
        assertEquals(TilesActivityCopy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void adSlotsEndWithTheStartAppBannerAndTheirNativeFallback() {
        // Online, so the screen requests its ads.
        Connectivity.set(true);
        NumberLocatorFragment screen = Robolectric.buildActivity(NumberLocatorFragment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout banner = screen.findViewById(R.id.adViewContainer);
        // After the looper is idle, the banner container holds exactly one child, a StartApp
        // Banner.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_square).getVisibility());

        // A standalone slot with a placeholder child shows what the native chain clears.
        FrameLayout slot = new FrameLayout(screen);
        slot.addView(new View(screen));
        AllNativeAds.FaceBookNativeAd(screen, slot);
        // Still one child right after the call, because the Facebook load is asynchronous.
        assertEquals(1, slot.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the Facebook error and the failed AdMob load have run. removeAllViews took
        // out the placeholder as well.
        assertEquals("the AdMob fallback failed and cleared the slot", 0, slot.getChildCount());
    }
}
