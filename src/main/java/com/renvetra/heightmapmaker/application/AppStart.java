/*
 * Application class that prepares the process before any activity runs. Multidex is installed when
 * the base context is attached. Then onCreate makes a startup call built from two string
 * resources, initialises analytics and logs an app_open event, and initialises mobile ads, in that
 * order.
 */
package com.renvetra.heightmapmaker.application;

import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.util.analytics.Analytics;
import com.google.android.gms.ads.MobileAds;

public class AppStart extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c.b.c.a_2.d(
                c.b.c.b.b_2
                        .c(this.getString(R.string.startup_config_key))
                        .b(getString(R.string.startup_config_name))
                        .a()
        );

        Analytics.getInstance().init(this, true);
        // An empty bundle, so app_open is logged with no parameters.
        Bundle params = new Bundle();
        Analytics.getInstance().logEventWithBundle("app_open", params);

        MobileAds.initialize(this);
    }

}
