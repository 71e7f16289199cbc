/*
 * Robolectric tests of OptionsScreen's preference entries. Each test taps entries on the screen in
 * the field `options`. It then pops the intents the screen started from the shadow's queue and
 * reads the latest toast. `handle` registers a resolvable activity for an intent before a tap,
 * which steers the screen onto its other branch. Analytics events are counted through the static
 * list in ShadowFirebaseAnalytics.
 */
package com.renvetra.heightmapmaker.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.ui.activities.privacy.PrivacyActivity;
import com.renvetra.heightmapmaker.util.analytics.ShadowFirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class)
public class OptionsScreenTest {

    /**
     * JUnit makes a new test instance per test method, so every test gets its own screen, built
     * and driven by setup() through its lifecycle up to resumed and visible.
     */
    private final OptionsScreen options = Robolectric.buildActivity(OptionsScreen.class).setup().get();

    @Test
    public void optionsIconOpensTheScreenWhoseUpGoesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the main screen's first_image is expected to start OptionsScreen, read back
        // from the main activity's started-intent queue.
        main.findViewById(R.id.first_image).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionsScreen.class.getName(), opened.getComponent().getClassName());

        // Building from the started intent gives the screen exactly the extras the main activity
        // sent.
        OptionsScreen screen = Robolectric.buildActivity(OptionsScreen.class, opened).setup().get();
        // Display options is a bit mask, so the up flag is tested by AND-ing rather than by
        // equality.
        assertTrue((screen.getAppActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Version 2.0.0", screen.findPreference("versionPref").getSummary());
        // Passing the home item id is expected to be consumed (true) and to finish the screen, as
        // the next check shows.
        assertTrue(screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
        // NavUtils resolves the parent from the activity's manifest declaration, which must name
        // MainActivity.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
    }

    @Test
    public void rateAndOtherAppsTryTheMarketThenTheWebThenToast() {
        // With default settings Robolectric records a started intent even when nothing can handle
        // it, so the market link is what gets recorded.
        tap("rateApp");
        assertEquals(Uri.parse("market://details?id=com.renvetra.heightmapmaker"), started().getData());
        tap("otherApps");
        assertEquals("market", started().getScheme());

        // From here, starting an intent that no registered activity resolves throws, so the screen
        // has to fall back.
        shadowOf(options.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renvetra.heightmapmaker"));
        // Only the rate page URL gets a handler, so rateApp falls back to the web while otherApps
        // finds no handler for either form.
        handle(web);
        tap("rateApp");
        assertEquals(web.getData(), started().getData());

        tap("otherApps");
        // Nothing is started when both attempts fail; the Play Store error toast is shown instead.
        assertNull(shadowOf(options).getNextStartedActivity());
        assertEquals(options.getString(R.string.message_playstore_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppChecksPlayServicesAndInvitesOnceContactsAreGranted() {
        tap("shareApp");
        // In this test environment the Play-services check fails, so shareApp only toasts.
        assertEquals(options.getString(R.string.message_google_playservices_error), ShadowToast.getTextOfLatestToast());

        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // Both calls use the same request code and only differ in the grant result: denied toasts,
        // granted starts the invite.
        options.onRequestPermissionsResult(5, contacts, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(options.getString(R.string.read_contacts_permission_denied), ShadowToast.getTextOfLatestToast());
        options.onRequestPermissionsResult(5, contacts, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent invite = started();
        // Matching on the extras' string form checks that the message and title are present
        // without naming their keys.
        assertTrue(invite.getExtras().toString().contains(options.getString(R.string.message)));
        assertTrue(invite.getExtras().toString().contains(options.getString(R.string.dialog_title)));
        assertEquals(Uri.parse("android.resource://com.renvetra.heightmapmaker/" + R.mipmap.play_store_512), invite.getData());
    }

    @Test
    public void withoutANetworkOnlyTheLocalEntriesWork() {
        shadowOf((ConnectivityManager) options.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String key : new String[] {"rateApp", "otherApps", "shareApp"}) {
            // Reset so the toast read below can only come from this key's tap.
            ShadowToast.reset();
            tap(key);
            assertEquals(options.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(options).getNextStartedActivity());
        }
        // The legal and privacy entries open local activities, so they still start with no
        // network.
        tap("legalPref");
        assertEquals(LibsActivity.class.getName(), started().getComponent().getClassName());
        tap("privacyPref");
        assertEquals(PrivacyActivity.class.getName(), started().getComponent().getClassName());
        tap("feedbackPref");
        // Feedback gives the mail-app error here because no mail handler is registered, not
        // because the network is off.
        assertEquals(options.getString(R.string.message_install_email_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legalOpensTheLibrariesTitledWithTheAppName() {
        tap("legalPref");
        Intent legal = started();
        assertEquals(LibsActivity.class.getName(), legal.getComponent().getClassName());
        Activity libraries = Robolectric.buildActivity(LibsActivity.class, legal).setup().get();
        assertEquals(options.getString(R.string.app_name), libraries.getTitle().toString());
    }

    @Test
    public void privacyShowsThePolicy() {
        tap("privacyPref");
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, started()).setup().get();
        // The policy is found by position: the content's first child is a ScrollView whose first
        // child is the TextView.
        ScrollView page = (ScrollView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) page.getChildAt(0);
        assertEquals(options.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void feedbackMailsTheVersionsOrAsksForAMailApp() {
        // The event list is static and outlives earlier tests, so it is cleared before counting.
        ShadowFirebaseAnalytics.events.clear();
        tap("feedbackPref");
        assertEquals(options.getString(R.string.message_install_email_error), ShadowToast.getTextOfLatestToast());
        // The feedback event is logged even when no mail app exists, so the count is 1 after the
        // failed tap.
        assertEquals(1, ShadowFirebaseAnalytics.events.stream().filter("OPTIONS_FEEDBACK"::equals).count());

        // Registering a handler for ACTION_SEND with type text/email makes a mail app resolve, so
        // the second tap opens a chooser.
        handle(new Intent(Intent.ACTION_SEND).setType("text/email"));
        tap("feedbackPref");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {options.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(options.getString(R.string.subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains(Build.VERSION.RELEASE) && body.contains("2.0.0"));
        // The second tap logs again, making 2.
        assertEquals(2, ShadowFirebaseAnalytics.events.stream().filter("OPTIONS_FEEDBACK"::equals).count());
    }

    private void tap(String key) {
        // Calls the click handler directly, bypassing views, so a key missing from the screen
        // passes null.
        options.onPreferenceClick(options.findPreference(key));
    }

    private Intent started() {
        // Pops one intent per call, returning null once the queue is empty, so each call consumes
        // what the previous tap started.
        return shadowOf(options).getNextStartedActivity();
    }

    private void handle(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "Handler";
        // Adds the fake handler to the shadow package manager, so queries and starts for this
        // intent resolve to it.
        shadowOf(options.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }
}
