/*
 * Builds the privacy policy screen in code, without a layout file: the policy string in a padded
 * TextView, wrapped in a ScrollView so that long text can scroll.
 */
package com.renvetra.heightmapmaker.ui.activities.privacy;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.ui.activities.BaseActivity;

/**
 * Shows the privacy policy text.
 */
public class PrivacyActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView policy = new TextView(this);
    policy.setText(R.string.privacy_policy);
    // Converts 16 dp to pixels, so a density of 2.0 gives 32 px and a density of 1.5 gives 24 px.
    int padding = Math.round(16 * getResources().getDisplayMetrics().density);
    policy.setPadding(padding, padding, padding, padding);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(policy);
    setContentView(scroll);
  }
}
