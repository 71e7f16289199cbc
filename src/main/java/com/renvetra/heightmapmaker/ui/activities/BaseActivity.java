/*
 * Base activity that plays a lifecycle transition when any subclass is created and when it
 * finishes. It also gives subclasses a connectivity check and a one-line way to start another
 * activity. Both animations come from getLifecycleConfig, so a subclass changes enter and exit
 * together by overriding that one method.
 */
package com.renvetra.heightmapmaker.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.util.transition.Transitions;

@SuppressWarnings("ConstantConditions")
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Shared Transitions presets, each built from four animation resources. closeTransition is
   * private but still reachable from the enclosing class.
   */
  protected abstract static class TransitionConfigs {

    /**
     * Fades in on enter and holds for the other animations.
     */
    public static final Transitions defaultTransition = new Transitions(android.R.anim.fade_in,
        R.anim.hold, R.anim.hold, R.anim.hold);

    public static final Transitions slideTransition = new Transitions(R.anim.slide_in_right,
        R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

    /**
     * Transition returned by default from {@link #getLifecycleConfig()}.
     */
    private static final Transitions closeTransition = new Transitions(R.anim.close_slide_in_left,
        R.anim.close_slide_out_right, R.anim.close_slide_in_right, R.anim.close_slide_out_left);
  }

  /**
   * Subclasses can override this method to use other transitions on create and finish.
   *
   * @return Lifecycle transition.
   */
  protected Transitions getLifecycleConfig() {
    return TransitionConfigs.closeTransition;
  }

  /**
   * Returns true only when an active network exists and is connected or connecting. With no active
   * network the NetworkInfo is null and the result is false.
   */
  protected boolean isNetworkConnected(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }

  public void launchActivity(Class target) {
    Intent intent = new Intent(BaseActivity.this, target);
    startActivity(intent);
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish, so a subclass that calls finish gets the exit animation without
    // extra code.
    getLifecycleConfig().exit.apply(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLifecycleConfig().enter.apply(this);
  }

}
