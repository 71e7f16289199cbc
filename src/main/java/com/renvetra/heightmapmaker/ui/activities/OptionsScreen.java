/*
 * Options screen built from a preference XML, where each clickable entry is routed by its key
 * through onPreferenceClick. Rating, other-apps and invite entries need a network. The first two
 * open a store page through a market link with a web fallback; the invite first checks Play
 * services and the contacts permission. Legal, privacy and feedback entries work whatever the
 * network state. A contacts permission request resumes in onRequestPermissionsResult.
 */
package com.renvetra.heightmapmaker.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.util.analytics.Analytics;
import com.renvetra.heightmapmaker.ui.activities.privacy.PrivacyActivity;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.List;

@SuppressWarnings("deprecation")
public class OptionsScreen extends DelegatingPreferenceActivity implements
    Preference.OnPreferenceClickListener {

  /**
   * Body for the feedback email: the OS release, then the app name and version string, then three
   * newlines.
   */
  private String buildAppInfo() {
    String version = "2.0.0";
    return getString(R.string.message_app_version_prefix) + " " + Build.VERSION.RELEASE + "\n"
        + getString(R.string.app_name) + " " +
        version + "\n\n\n";
  }

  /**
   * Counts any active network as available without checking that it is connected. OptionsScreen
   * does not extend BaseActivity, so it keeps its own check.
   */
  private boolean isNetworkAvailable() {
    final ConnectivityManager cm =
        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null;
  }

  private void trackEvent(String name) {
    Analytics analytics = Analytics.getInstance();
    analytics.logEvent(name);
  }

  private void enableHomeUp() {
    final ActionBar actionBar = getAppActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Starts the invite with request code 0. onActivityResult only passes results on to super, so
   * the outcome is not acted on here.
   */
  private void startInviteIntent() {
    Uri image = Uri.parse("android.resource://com.renvetra.heightmapmaker/"
        + R.mipmap.play_store_512);
    Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.dialog_title))
        .setMessage(getString(R.string.message))
        .setCustomImage(image)
        .build();

    startActivityForResult(intent, 0);
  }

  /**
   * Returns false instead of throwing when no app handles the intent, which lets callers try a
   * fallback.
   */
  private boolean tryStartActivity(Intent intent) {
    try {
      startActivity(intent);
      return true;

    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }

    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableHomeUp();
    addPreferencesFromResource(R.xml.options_pref);

    // Each key must exist in R.xml.options_pref, because findPreference returns null for an
    // unknown key and the next call would fail. The keys must also match the strings compared in
    // onPreferenceClick.
    Preference rateApp = findPreference("rateApp");
    rateApp.setOnPreferenceClickListener(this);
    Preference showOtherApps = findPreference("otherApps");
    showOtherApps.setOnPreferenceClickListener(this);
    Preference share = findPreference("shareApp");
    share.setOnPreferenceClickListener(this);
    Preference showLegalInfo = findPreference("legalPref");
    showLegalInfo.setOnPreferenceClickListener(this);
    Preference showPrivacyPolicy = findPreference("privacyPref");
    showPrivacyPolicy.setOnPreferenceClickListener(this);
    Preference showFeedback = findPreference("feedbackPref");
    showFeedback.setOnPreferenceClickListener(this);
    // The version entry gets only a summary and no click listener.
    Preference appVersion = findPreference("versionPref");
    appVersion.setSummary(getString(R.string.app_version, "2.0.0"));
  }

  /**
   * Up goes to super first. NavUtils navigates to the parent only if nothing there handled it, and
   * Up is always reported as handled.
   */
  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    int id = item.getItemId();
    boolean handled = super.onMenuItemSelected(featureId, item);
    if (id == android.R.id.home) {
      if (!handled) {
        NavUtils.navigateUpFromSameTask(this);
      }
      return true;
    }
    return handled;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    Toast toast;

    // Offline, the toast appears whatever the key, and the key checks below still run.
    if (isNetworkAvailable()) {
      // Tries the store app's market link first, then the same page over https. A toast appears
      // only when neither can be opened.
      if (preference.getKey().equals("rateApp")) {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!tryStartActivity(intent)) {
          Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id="
              + this.getPackageName());
          Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
          if (!tryStartActivity(intent2)) {
            toast = Toast.makeText(this, R.string.message_playstore_error,
                Toast.LENGTH_SHORT);
            toast.show();
          }
        }
      } else if (preference.getKey().equals("otherApps")) {
        Uri uri = Uri.parse("market://search?q=pub:ExampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!tryStartActivity(intent)) {
          Uri uri2 = Uri.parse("http://play.google.com/store/search?q=pub:ExampleStudio");
          Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);

          if (!tryStartActivity(intent2)) {
            toast = Toast
                .makeText(this, R.string.message_playstore_error, Toast.LENGTH_SHORT);
            toast.show();
          }
        }
      } else if (preference.getKey().equals("shareApp")) {
        // Invites need Play services and the contacts permission. Request code 5 must match
        // onRequestPermissionsResult. When a rationale is due, the user only gets a toast and no
        // request is made.
        int isGooglePlayAvailable = GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(this);

        if (isGooglePlayAvailable != ConnectionResult.SUCCESS) {
          toast = Toast.makeText(this, R.string.message_google_playservices_error,
              Toast.LENGTH_SHORT);
          toast.show();

        } else {
          boolean has_permission = ContextCompat
              .checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
              == PackageManager.PERMISSION_GRANTED;
          if (!has_permission) {
            boolean show_rationale = ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
            if (show_rationale) {
              toast = Toast.makeText(this, R.string.read_contacts_permission_denied,
                  Toast.LENGTH_LONG);
              toast.show();
            } else {
              ActivityCompat
                  .requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                      5);
            }
          } else {
            startInviteIntent();
          }
        }

      }
    } else {
      toast = Toast.makeText(this, R.string.no_internet_error, Toast.LENGTH_SHORT);
      toast.show();
    }
    // legal, privacy and feedback entries work without a connection
    if (preference.getKey().equals("legalPref")) {
      // Opens the library list screen with the about icon and version shown and license text
      // hidden.
      new LibsBuilder()
          .withAboutIconShown(true)
          .withActivityTitle(getString(R.string.app_name)).withAboutVersionShown(true)
          .withLicenseShown(false)
          .withAboutDescription(getString(R.string.message_settings_version_info))
          .start(OptionsScreen.this);
    } else if (preference.getKey().equals("privacyPref")) {
      Intent doc = new Intent(OptionsScreen.this, PrivacyActivity.class);
      startActivity(doc);
      // Replaces the default animation for opening the privacy screen with a fade.
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } else if (preference.getKey().equals("feedbackPref")) {
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.setType("text/email");
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
      emailIntent.putExtra(Intent.EXTRA_TEXT, buildAppInfo());
      final PackageManager mPackageManger = getPackageManager();
      List<ResolveInfo> mAppList = mPackageManger.queryIntentActivities(
          emailIntent, 0);
      // The chooser opens only if at least one activity accepts the email intent; otherwise a
      // toast is shown. The event is logged either way.
      if (mAppList.size() > 0) {
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_using)));
      } else {
        Toast.makeText(this, R.string.message_install_email_error,
            Toast.LENGTH_SHORT)
            .show();
      }
      trackEvent("OPTIONS_FEEDBACK");
    }
    // Returning false leaves the click to the default preference handling as well.
    return false;
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode,
        permissions, grantResults);

    // Only code 5 is handled: a grant opens the invite, and a denial or empty result shows the
    // toast.
    switch (requestCode) {
      case 5: // share
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission Granted
          startInviteIntent();
        } else {
          // Permission denied
          Toast.makeText(this, R.string.read_contacts_permission_denied, Toast.LENGTH_LONG)
              .show();
        }
        break;
    }

  }

}
