package com.renvetra.heightmapmaker.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * PreferenceActivity that forwards content and lifecycle calls to an AppCompatDelegate, so
 * AppCompat's action bar and menu inflater are available.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
  private AppCompatDelegate delegate;

  /**
   * The delegate is created on first use, whichever override calls first, with a null callback.
   */
  private AppCompatDelegate getDelegate() {
    if (delegate == null) {
      delegate = AppCompatDelegate.create(this, null);
    }
    return delegate;
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {

    getDelegate().d(view, layoutParams);
  }

  public ActionBar getAppActionBar() {
    return getDelegate().m();
  }

  @Override
  public MenuInflater getMenuInflater() {
    return getDelegate().l();
  }

  @Override
  public void invalidateOptionsMenu() {
    getDelegate().o();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The delegate is prepared before super.onCreate, the order AppCompat uses for its own
    // activities.
    getDelegate().n();
    getDelegate().q(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // The delegate is torn down only after the framework has finished destroying the activity.
    super.onDestroy();
    getDelegate().r();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getDelegate().s(savedInstanceState);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    getDelegate().t();
  }

  @Override
  protected void onStop() {
    super.onStop();
    getDelegate().w();
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    getDelegate().setTitle(title);
  }

  @Override
  public void setContentView(int layoutResID) {
    getDelegate().A(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    getDelegate().C(view, layoutParams);
  }
}
