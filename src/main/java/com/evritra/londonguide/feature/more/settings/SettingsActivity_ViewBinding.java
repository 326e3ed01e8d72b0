/*
 * Connects SettingsActivity to its layout on top of the toolbar base binding: super binds first,
 * then two typed fields are set. Four section views get debounced click listeners that call the
 * activity's handlers. Each clickable section is held in a private field so unbind can detach its
 * listener. Unbind clears this class's state before delegating to super.unbind, and it may run
 * once: the nulled target makes a second call throw.
 */
package com.evritra.londonguide.feature.more.settings;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the views of SettingsActivity by id and hands their clicks to its handlers. Each lookup throws if the view is missing or of the wrong type.
 */
public final class SettingsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Each listener captures the target, so the activity stays referenced by its views until unbind
   * removes the listeners.
   */
  private SettingsActivity target;

  /**
   * This and the next three fields exist only so unbind can reach each clicked view and clear its
   * listener.
   */
  private View onNotificationPermissionsPressedView;

  private View onLocationPermissionsPressedView;

  private View onLowDataModePressedView;

  private View onResetOnboardingView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // This binding sets no listener on the switch itself. The low data mode click is bound on its
    // section view further down.
    target.lowDataModeSwitch = Utils.findRequiredViewAsType(source, R.id.lowDataModeSwitch, "field 'lowDataModeSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.settings_notification_permission_section, "method 'onNotificationPermissionsPressed'");
    onNotificationPermissionsPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationPermissionsPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_location_permission_section, "method 'onLocationPermissionsPressed'");
    onLocationPermissionsPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationPermissionsPressed$app_googlePlayStoreRelease();
      }
    });
    // The click target is the section that holds the switch, so a tap on that section reaches
    // onLowDataModePressed.
    view = Utils.findRequiredView(source, R.id.lowDataModeSwitchSection, "method 'onLowDataModePressed'");
    onLowDataModePressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLowDataModePressed$app_googlePlayStoreRelease();
      }
    });
    // A missing view under this id throws here, after the three earlier listeners are already
    // attached.
    view = Utils.findRequiredView(source, R.id.settings_reset_onboarding_section, "method 'onResetOnboarding'");
    onResetOnboardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetOnboarding$app_googlePlayStoreRelease();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target means bindings were already cleared. The throw keeps super.unbind from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.lowDataModeSwitch = null;
    // Listeners are removed because they capture the activity. Each field is then nulled so the
    // binding drops the view as well.
    onNotificationPermissionsPressedView.setOnClickListener(null);
    onNotificationPermissionsPressedView = null;
    onLocationPermissionsPressedView.setOnClickListener(null);
    onLocationPermissionsPressedView = null;
    onLowDataModePressedView.setOnClickListener(null);
    onLowDataModePressedView = null;
    onResetOnboardingView.setOnClickListener(null);
    onResetOnboardingView = null;
    // Runs after this class's own cleanup, so the base binding releases the toolbar views last.
    super.unbind();
  }
}
