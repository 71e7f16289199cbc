/*
 * Preference screen that hands its content views, menus, title and lifecycle events to an
 * AppCompatDelegate, so a platform PreferenceActivity can show an AppCompat action bar. The
 * delegate is created on first use. Every override forwards to that same instance, so it sees the
 * whole lifecycle from onCreate to onDestroy.
 */
package com.renvetra.heightmapmaker.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
  private AppCompatDelegate delegate;

  /**
   * Created lazily with no callback. The field is only read here, so no caller ever sees it null.
   */
  private AppCompatDelegate getDelegate() {
    if (delegate == null) {
      delegate = AppCompatDelegate.create(this, null);
    }
    return delegate;
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {

    getDelegate().addContentView(view, layoutParams);
  }

  /**
   * May return null when the delegate has no action bar, so callers must check the result, as
   * OptionsScreen does.
   */
  public ActionBar getAppActionBar() {
    return getDelegate().getSupportActionBar();
  }

  @Override
  public MenuInflater getMenuInflater() {
    return getDelegate().getMenuInflater();
  }

  @Override
  public void invalidateOptionsMenu() {
    getDelegate().invalidateOptionsMenu();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The view factory and the delegate's onCreate must run before super.onCreate, so AppCompat
    // takes over inflation before any view is made.
    getDelegate().installViewFactory();
    getDelegate().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getDelegate().onDestroy();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getDelegate().onPostCreate(savedInstanceState);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    getDelegate().onPostResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    getDelegate().onStop();
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    getDelegate().setTitle(title);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Routed through the delegate, so the layout is placed inside the AppCompat decor that holds
    // the action bar.
    getDelegate().setContentView(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    getDelegate().setContentView(view, layoutParams);
  }
}
