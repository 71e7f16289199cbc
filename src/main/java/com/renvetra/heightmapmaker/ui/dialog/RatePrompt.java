/*
 * Decides when to ask the user to rate the app and shows that request. recordLaunch must run
 * first: it raises the stored launch count, stores the first-launch time once, and copies the
 * count, install time and decline flag into static fields, which are the only state promptIfDue
 * reads. A prompt is due unless the user declined, once the launch count reaches the limit or the
 * configured days have passed since install. The buttons open the store page, clear the counters
 * so counting starts over, or clear them and also record a decline.
 */
package com.renvetra.heightmapmaker.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renvetra.heightmapmaker.R;

import java.util.Date;

public class RatePrompt {

    public static class RateConfig {
        private int minDays;
        private int minLaunches;

        public RateConfig() {this(15, 15);}

        public RateConfig(int minDays, int minLaunches) {
            this.minDays = minDays;
            this.minLaunches = minLaunches;
        }
    }

    /**
     * These defaults hold until recordLaunch loads stored values; with installDate as now and
     * launchCount 0, isDue under the default config returns false.
     */
    private static Date installDate = new Date();
    private static int launchCount = 0;
    private static boolean declined = false;
    private static RateConfig config = new RateConfig();

    private static void clearPrefs(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("RateHeightmapMaker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("rd_install_date");
        editor.remove("rd_launch_times");
        editor.apply();
    }

    private static boolean isDue() {
        if (declined) {
            return false;
        }

        // The launch count alone is enough: with the default 15, the fifteenth recorded launch
        // makes the prompt due whatever the install age.
        if (launchCount >= config.minLaunches) {
            return true;
        }

        long diff = (new Date()).getTime() - installDate.getTime();

        // The first three factors multiply as int and only 1000L widens the product to long; for
        // 15 days that gives 1,296,000 seconds, then 1,296,000,000 ms.
        final long numMilliseconds = config.minDays * 24 * 60 * 60 * 1000L;

        return (diff >= numMilliseconds);
    }

    public static void recordLaunch(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("RateHeightmapMaker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // 0 marks a missing install date, so the first launch, or the first one after clearPrefs,
        // stores the current time and later launches keep it.
        if (sharedPref.getLong("rd_install_date", 0) == 0L) {
            editor.putLong("rd_install_date", (new Date()).getTime());
        }

        int count = sharedPref.getInt("rd_launch_times", 0);
        // Pre-increment stores the old count plus one; the first launch stores 1.
        editor.putInt("rd_launch_times", ++count);
        editor.apply();

        // Reading back right after apply works because SharedPreferences updates its in-memory
        // values at once, so these reads see what was just written.
        installDate = new Date(sharedPref.getLong("rd_install_date", 0));
        launchCount = sharedPref.getInt("rd_launch_times", 0);
        declined = sharedPref.getBoolean("rd_decline", false);
    }

    private static void saveDeclined(final Context context, boolean d) {
        SharedPreferences sharedPref = context.getSharedPreferences("RateHeightmapMaker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("rd_decline", d);
        editor.apply();
    }

    private static void showPrompt(final Context context) {
        final AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle(R.string.rate_dialog_title);
        ad.setMessage(R.string.rate_dialog_message);
        ad.setPositiveButton(R.string.rate_dialog_r, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                final String appPackageName = context.getPackageName();

                // Opens the store listing for this package; the user is then marked as declined,
                // so the prompt stops appearing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                context.startActivity(intent);

                RatePrompt.saveDeclined(context, true);
            }
        });
        ad.setNeutralButton(R.string.rate_dialog_l, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                // Clearing resets the launch count and install date, so the next recordLaunch
                // restarts both and the prompt waits a full interval again; the decline flag is
                // left as it is.
                RatePrompt.clearPrefs(context);
            }
        });
        ad.setNegativeButton(R.string.rate_dialog_n, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                RatePrompt.clearPrefs(context);
                // From the next recordLaunch on, the stored flag makes isDue return false.
                RatePrompt.saveDeclined(context, true);
            }
        });
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing the dialog without a button acts like the neutral choice: counters
                // are cleared and no decline is recorded.
                RatePrompt.clearPrefs(context);
            }
        });
        ad.create().show();
    }

    /**
     * Returns whether the prompt was shown, judged by the fields loaded in the last recordLaunch.
     */
    public static boolean promptIfDue(Context context) {
        if (RatePrompt.isDue()) {
            RatePrompt.showPrompt(context);
            return true;
        }
        return false;
    }
}
