/*
 * Splash screen that asks ModelPresenter to load data. Once the data comes back through accept, it
 * waits 1.5 seconds and then opens the main screen.
 */
package com.renvetra.heightmapmaker.ui.activities;

import android.os.Bundle;
import android.os.Handler;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.contract.ModelConsumer;
import com.renvetra.heightmapmaker.presenter.ModelPresenter;
import com.renvetra.heightmapmaker.model.HeightmapData;

public class SplashActivity extends BaseActivity implements ModelConsumer {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    new ModelPresenter(this).loadAndForward();
  }

  @Override
  public void accept(HeightmapData heightmapData) {
    new Handler().postDelayed(() -> {
      launchActivity(MainActivity.class);
      // Finishing takes the splash off the back stack, so Back from the main screen does not
      // return here.
      finish();
    }, 1500);
  }
}
