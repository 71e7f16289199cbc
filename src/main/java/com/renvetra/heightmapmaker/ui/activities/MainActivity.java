/*
 * Main screen that collects heightmap settings, asks a presenter to generate an image, shows the
 * result and offers save, share, preview and an options screen. A generate tap builds a
 * GenerateRequest from the two spinners and three value controls. The presenter reports back
 * through showResult, showError, showMessage, showSaved, showShared and showSaveError, and each of
 * these hides the progress overlay. The advanced switch swaps the presenter between a
 * diamond-square and a fractal-noise source and saves the choice. Save and share check the storage
 * permission first and resume in onRequestPermissionsResult once it is granted.
 */
package com.renvetra.heightmapmaker.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.binding.ImageStripBinding;
import com.renvetra.heightmapmaker.binding.FabLayoutBinding;
import com.renvetra.heightmapmaker.binding.LoadingBinding;
import com.renvetra.heightmapmaker.binding.SettingsPanelBinding;
import com.renvetra.heightmapmaker.ui.dialog.SliderDialog;
import com.renvetra.heightmapmaker.ui.dialog.TextInputDialog;
import com.renvetra.heightmapmaker.ui.dialog.IntSliderDialog;
import com.renvetra.heightmapmaker.ui.dialog.RatePrompt;
import com.renvetra.heightmapmaker.sizes.HeightmapSizes;
import com.renvetra.heightmapmaker.ui.view.VarianceFloatView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntInputView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntView;
import com.renvetra.heightmapmaker.ui.view.ZoomImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.priviren.algopresenter.contract.ImagePresenter;
import com.priviren.algopresenter.contract.ImageView2;
import com.priviren.algopresenter.presenter.ImagePresenterImpl;
import com.priviren.algopresenter.model.GenerateRequest;
import com.priviren.algopresenter.model.GenerateResult;
import app.heightmap.config.SimpleNoiseParams;
import app.heightmap.source.DiamondSquareSource;
import app.heightmap.source.FractalNoiseSource;

import java.util.Locale;

@SuppressWarnings({"RedundantTypeArguments", "SameParameterValue"})
public class MainActivity extends BaseActivity implements ImageView2, View.OnClickListener {

  // Replaced whenever the advanced switch changes, so it must be read at call time rather than
  // kept elsewhere.
  private ImagePresenter presenter;
  private ImageStripBinding binding;

  private FloatingActionButton generateButton;
  private ShapeableImageView resultView;
  private ImageView placeholderView;
  private VarianceIntView intVarianceView;
  private VarianceIntInputView intVarianceInput;
  private RelativeLayout progressOverlay;
  private VarianceFloatView floatVarianceView;
  private Spinner sizeSpinner;
  private Spinner smoothingSpinner;

  // Overwritten from the size spinner on each generate tap before it is used, so the initial 512
  // is never sent.
  private int mapSize = 512;
  // Last non-null bitmap from showResult, used by the full-size preview.
  private Bitmap heightmapBitmap;
  // Null until loading finishes, and null again after the ad is dismissed or the activity pauses.
  // Every use checks for null first.
  @Nullable
  private InterstitialAd interstitialAd;

  // Shows the loaded ad once. The dismiss callback drops the reference, so later results show no
  // ad, because only onCreate loads one.
  private void showInterstitialAd() {
    if (interstitialAd != null) {
      interstitialAd.show(this);
      interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          interstitialAd = null;
        }
      });
    }
  }

  // Request code 1 must match the save case in onRequestPermissionsResult. When the platform says
  // a rationale is due, the user only gets a snackbar and no request is made. Otherwise the system
  // dialog appears and the save resumes from the callback.
  private void saveWithPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      boolean show_rationale = ActivityCompat
          .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (show_rationale) {
        showSnackbar(getString(R.string.save_permission_denied));

      } else {
        ActivityCompat
            .requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
      }
    } else {
      progressOverlay.setVisibility(View.VISIBLE);
      presenter.save();
    }
  }

  // The listener is attached before the saved state is applied. Restoring a saved true therefore
  // runs onAdvancedToggled, which brings back the right panel and the fractal presenter. This
  // method and onAdvancedToggled share the MsgPrefs file and the PREF_ADVANCED_ON key.
  private void bindAdvancedToggle(SettingsPanelBinding settings) {
    final SharedPreferences prefs = getSharedPreferences("MsgPrefs", Context.MODE_PRIVATE);
    settings.toggleSwitch.setOnCheckedChangeListener((button, isChecked) -> {
      onAdvancedToggled(settings, prefs, button, isChecked);
    });

    boolean advanced_on = prefs.getBoolean("PREF_ADVANCED_ON", false);
    settings.toggleSwitch.setChecked(advanced_on);
  }

  private void bindVarianceButtons(SettingsPanelBinding settings) {
    intVarianceView = settings.intControl;
    // onOctavesClicked edits this control's value in the range 1 to 16. The map size itself comes
    // from sizeSpinner.
    intVarianceView.setOnClickListener(this::onOctavesClicked);

    floatVarianceView = settings.floatControl;
    floatVarianceView.setOnClickListener(this::onFloatVarianceClicked);

    intVarianceInput = settings.intInputControl;
    intVarianceInput.setOnClickListener(this::onIntVarianceClicked);
  }

  @SuppressWarnings("ConstantConditions")
  private void setupSpinners() {
    ArrayAdapter<CharSequence> smoothStyles = ArrayAdapter
        .createFromResource(this, R.array.smoothing_styles, android.R.layout.simple_spinner_item);
    smoothStyles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // The adapter lists SIZES in order, so a spinner position is also an index into SIZES, which
    // onGenerateClicked relies on.
    Integer[] sizes = HeightmapSizes.SIZES;
    ArrayAdapter<Integer> mapSizes = new ArrayAdapter<Integer>(this,
        android.R.layout.simple_spinner_item, sizes);
    mapSizes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // The smoothing spinner's position is sent as-is in GenerateRequest, so the order of
    // R.array.smoothing_styles decides what each request means.
    smoothingSpinner.setAdapter(smoothStyles);
    sizeSpinner.setAdapter(mapSizes);
    // Position 5 is the default. Any later position triggers showOneTimeNotice; position 5 and
    // earlier pass silently.
    sizeSpinner.setSelection(5);
    sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int
          position, long id) {
        if (position > 5) {
          showOneTimeNotice();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  // Same flow as saveWithPermission, but with request code 2, which must match the share case in
  // onRequestPermissionsResult.
  private void shareWithPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      boolean show_rationale = ActivityCompat
          .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (show_rationale) {
        showSnackbar(getString(R.string.share_permission_denied));

      } else {
        ActivityCompat
            .requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2);
      }
    } else {
      progressOverlay.setVisibility(View.VISIBLE);
      presenter.share();
    }
  }

  // Does nothing for a null bitmap, such as before any successful generation.
  private void showPreview(Bitmap bitmap) {
    if (bitmap != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
      builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
      });
      final AlertDialog dialog = builder.create();
      dialog.setView(LayoutInflater.from(this).inflate(R.layout.zoomable_view, null));
      // Sizing happens in the show listener, after the dialog has installed the inflated layout.
      // The height keeps the bitmap's aspect ratio at the view's current width: a 600 px wide view
      // showing a 512 x 256 bitmap gets 600 * 256 / 512 = 300 px.
      dialog.setOnShowListener(dialogInterface -> {
        final ZoomImageView previewImageView = dialog
            .findViewById(R.id.shape_image_dialog);
        if (previewImageView != null) {
          float width = previewImageView.getWidth();
          float height = width * bitmap.getHeight() / bitmap.getWidth();
          previewImageView
              .setLayoutParams(new LinearLayout.LayoutParams(Math.round(width), Math.round(height)));
          previewImageView.setImageBitmap(bitmap);
        }
      });
      dialog.show();
    }
  }

  /**
   * Shows a notice for sizes above the default one, unless the user chose not to see it again.
   */
  private void showOneTimeNotice() {
    // Any stored value other than CHECKED shows the dialog, including the NOT default when nothing
    // is stored yet.
    final String DONT_SHOW_AGAIN = "dontshow";
    final SharedPreferences prefs = getSharedPreferences("MsgPrefs", Context.MODE_PRIVATE);
    String skipMessage = prefs.getString(DONT_SHOW_AGAIN, "NOT");
    if (!skipMessage.equals("CHECKED")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
      LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
      @SuppressLint("InflateParams") final View checkboxLayout = inflater
          .inflate(R.layout.checkbox, null);
      @SuppressLint("UseCheckBox") final CheckBox checkBox = checkboxLayout
          .findViewById(R.id.skip);
      builder.setView(checkboxLayout);
      builder.setTitle(R.string.compatibility_warning_title);
      builder.setMessage(R.string.compatibility_warning);
      // Only the OK button writes the choice. Leaving the box unchecked writes NOT, and closing
      // the dialog any other way writes nothing, so in both cases the notice appears next time.
      builder.setPositiveButton(getString(R.string.ok_understood), (dialog, which) -> {
        String checkBoxResult = "NOT";

        if (checkBox.isChecked()) {
          checkBoxResult = "CHECKED";
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DONT_SHOW_AGAIN, checkBoxResult);
        editor.apply();
      });

      builder.show();
    }
  }

  // Uses the generate button as the anchor view, so generateButton must be assigned before any
  // message is shown.
  private void showSnackbar(String message) {
    Snackbar.make(generateButton, message, Snackbar.LENGTH_SHORT)
        .show();
  }

  // Called only from onCreate. The load callback stores the ad for showInterstitialAd, and a
  // failed load leaves the field null.
  private void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
        new InterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(@NonNull InterstitialAd iad) {
            interstitialAd = iad;
          }
        });
  }

  private void onPreviewClicked(View view) {
    showPreview(heightmapBitmap);
  }

  private void onGenerateClicked(View view) {
    Integer[] sizes = HeightmapSizes.SIZES;
    // The spinner position indexes SIZES directly. The button stays disabled until showResult,
    // showError or showMessage turns it back on.
    mapSize = sizes[sizeSpinner.getSelectedItemPosition()];
    progressOverlay.setVisibility(View.VISIBLE);
    generateButton.setEnabled(false);
    // SimpleNoiseParams gets the 1 to 16 slider value, the float slider value and the typed whole
    // number, in that order.
    presenter.generate(new GenerateRequest(
        mapSize,
        smoothingSpinner.getSelectedItemPosition(),
        new SimpleNoiseParams(
            intVarianceView.getValue(),
            floatVarianceView.getValue(),
            intVarianceInput.getValue()
        )
    ));
  }

  private void onAdvancedToggled(
      SettingsPanelBinding settings,
      SharedPreferences prefs,
      CompoundButton buttonView,
      boolean isChecked) {

    settings.rightContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    // Each toggle builds a new presenter with the matching source: fractal noise when checked,
    // diamond-square otherwise. Later generate, save and share calls go to the new one.
    presenter = isChecked
        ? new ImagePresenterImpl(this, new FractalNoiseSource())
        : new ImagePresenterImpl(this, new DiamondSquareSource());
    prefs.edit()
        .putBoolean("PREF_ADVANCED_ON", isChecked)
        .apply();
  }

  // Opens with the control's current value and writes the chosen value straight back through
  // intVarianceView.setValue.
  private void onOctavesClicked(View view) {
    new IntSliderDialog(1, 16)
        .show(this, intVarianceView.getTitle(), intVarianceView.getValue(),
            intVarianceView::setValue);
  }

  // Rounds to five decimals by formatting and then parsing: 0.123456789 becomes "0.12346" and then
  // 0.12346. In a locale whose decimal mark is a comma the parse throws, and the unrounded value
  // is kept.
  private void onFloatVarianceChanged(float value) {
    float floatValue = value;
    try {
      String floatString = String.format(Locale.getDefault(), "%.5f", value);
      floatValue = Float.parseFloat(floatString);
    } catch (Exception e) {
      e.printStackTrace();
    }

    floatVarianceView.setValue(floatValue);
  }

  private void onFloatVarianceClicked(View view) {
    new SliderDialog()
        .show(this, floatVarianceView.getTitle(), floatVarianceView.getValue(),
            this::onFloatVarianceChanged);
  }

  // The typed value arrives as a long and is stored unchanged.
  private void onIntVarianceChanged(long value) {
    intVarianceInput.setValue(value);
  }

  private void onIntVarianceClicked(View view) {
    new TextInputDialog()
        .show(this, intVarianceInput.getTitle(), intVarianceInput.getValue(),
            this::onIntVarianceChanged);
  }

  // Public pass-through to showSnackbar. It leaves the overlay and the generate button as they
  // are.
  public void showMessage2(String s) {
    showSnackbar(s);
  }

  // Re-enables generating and hides the overlay. The throwable itself is not shown, only a generic
  // message.
  @Override
  public void showError(Throwable throwable) {
    generateButton.setEnabled(true);
    progressOverlay.setVisibility(View.GONE);
    showMessage2(getString(R.string.unknown_error_occurred));
  }

  // A null bitmap resets the screen to the placeholder and hides the save and share buttons. A
  // bitmap replaces heightmapBitmap, reveals those buttons and shows the ad if one is loaded.
  @Override
  public void showResult(GenerateResult result) {
    generateButton.setEnabled(true);
    progressOverlay.setVisibility(View.GONE);

    if (result.getBitmap() != null) {
      heightmapBitmap = result.getBitmap();
      placeholderView.setVisibility(View.GONE);
      resultView.setVisibility(View.VISIBLE);
      resultView.setImageBitmap(heightmapBitmap);
      binding.secondImage.setVisibility(View.VISIBLE);
      binding.thirdImage.setVisibility(View.VISIBLE);
      showInterstitialAd();
    } else {
      resultView.setVisibility(View.GONE);
      placeholderView.setVisibility(View.VISIBLE);
      binding.secondImage.setVisibility(View.GONE);
      binding.thirdImage.setVisibility(View.GONE);
    }
  }

  @Override
  public Context getContext() {
    return MainActivity.this;
  }

  // Handles the three strip buttons wired in onCreate: options screen, save and share. Other ids
  // are ignored.
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.first_image) {
      launchActivity(OptionsScreen.class);
    } else if (id == R.id.second_image) {
      saveWithPermission();
    } else if (id == R.id.third_image) {
      shareWithPermission();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All bindings come from one inflated FAB layout. Settings and loading are bound on its root,
    // and the image strip on the settings root.
    FabLayoutBinding fabLayout = FabLayoutBinding.inflate(getLayoutInflater());
    SettingsPanelBinding settings = SettingsPanelBinding.bind(fabLayout.getRootView());
    LoadingBinding loadingView = LoadingBinding.bind(fabLayout.getRootView());
    binding = ImageStripBinding.bind(settings.getRootView());
    setContentView(fabLayout.getRootView());

    // Diamond-square is the starting source. This must be set before bindAdvancedToggle, which may
    // replace it with the fractal presenter when the saved switch state is on.
    presenter = new ImagePresenterImpl(this, new DiamondSquareSource());
    placeholderView = settings.previewImage;
    resultView = settings.shapeImage;
    sizeSpinner = settings.firstSpinner;
    smoothingSpinner = settings.secondSpinner;
    progressOverlay = loadingView.container;

    // setupSpinners needs sizeSpinner and smoothingSpinner assigned above.
    setupSpinners();
    bindVarianceButtons(settings);
    bindAdvancedToggle(settings);

    binding.secondImage.setOnClickListener(this);
    binding.thirdImage.setOnClickListener(this);
    binding.firstImage.setOnClickListener(this);

    resultView.setOnClickListener(this::onPreviewClicked);
    generateButton = fabLayout.fab;
    generateButton.setOnClickListener(this::onGenerateClicked);

    loadInterstitialAd();
  }

  // Drops any loaded ad and its callback, so no ad shows after a pause, and no new one is
  // requested until the activity is created again.
  @Override
  protected void onPause() {
    super.onPause();
    if (interstitialAd != null) {
      interstitialAd.setFullScreenContentCallback(null);
      interstitialAd = null;
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {

    super.onRequestPermissionsResult(requestCode,
        permissions, grantResults);

    final String MSG;

    // Codes 1 and 2 come from saveWithPermission and shareWithPermission. A grant starts the
    // pending action and returns. A denial, including an empty result array, falls through to the
    // snackbar, and any other code does nothing.
    switch (requestCode) {
      case 1: // save
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission Granted
          progressOverlay.setVisibility(View.VISIBLE);
          presenter.save();
          return;
        } else {
          // Permission Denied
          MSG = getString(R.string.save_permission_denied);
        }
        break;

      case 2: // share
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission Granted
          progressOverlay.setVisibility(View.VISIBLE);
          presenter.share();
          return;
        } else {
          // Permission denied
          MSG = getString(R.string.share_permission_denied);
        }
        break;

      default:
        // Unhandled permission
        return;
    }
    // Snackbar with a permission message
    // when permission is denied
    showSnackbar(MSG);
  }

  // Every start counts a launch for RatePrompt, but the prompt is only considered when
  // isNetworkConnected reports a connection.
  @Override
  protected void onStart() {
    super.onStart();
    RatePrompt.recordLaunch(this);
    if (isNetworkConnected(this)) {
      RatePrompt.promptIfDue(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs on whichever presenter is current when the screen is destroyed.
    if (presenter != null) {
      presenter.release();
    }
  }

  // Puts the screen back to its empty state. The message text is not shown: a non-null message
  // selects the initialization error string, and null selects the initializing string.
  @Override
  public void showMessage(String message) {
    generateButton.setEnabled(true);
    progressOverlay.setVisibility(View.GONE);
    resultView.setVisibility(View.GONE);
    placeholderView.setVisibility(View.VISIBLE);
    binding.secondImage.setVisibility(View.GONE);
    binding.thirdImage.setVisibility(View.GONE);

    final String MSG = getString(message != null
        ? R.string.initializing_algos_error
        : R.string.initializing_algos);
    showSnackbar(MSG);
  }

  // Only hides the overlay and confirms; the uri is not used.
  @Override
  public void showShared(Uri uri) {
    progressOverlay.setVisibility(View.GONE);
    showMessage2(getString(R.string.shared_done));
  }

  @Override
  public void showSaveError(Throwable throwable) {
    progressOverlay.setVisibility(View.GONE);
    showSnackbar(getString(R.string.save_error));
  }

  // A non-null uri opens a share chooser for it as a PNG stream, and null is reported as a save
  // error. The overlay is hidden in both cases.
  @Override
  public void showSaved(Uri uri) {
    if (uri != null) {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
      shareIntent.setType("image/png");
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    } else {
      showSnackbar(getString(R.string.save_error));
    }

    progressOverlay.setVisibility(View.GONE);
  }


}
