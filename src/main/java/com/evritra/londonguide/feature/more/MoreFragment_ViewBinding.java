/*
 * Connects MoreFragment to its layout: one view is stored in a fragment field, and seven views get
 * debounced click listeners that call the fragment's matching handlers. Each clickable view is
 * also kept in a private field so unbind can detach its listener; the fragment only sees the
 * container field. The constructor must run before unbind. Unbind may run only once, since it
 * nulls the target and a second call throws.
 */
package com.evritra.londonguide.feature.more;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;

/**
 * Binds the views of MoreFragment by id and hands their clicks to its handlers. Each lookup throws if the view is missing or of the wrong type.
 */
public final class MoreFragment_ViewBinding implements Unbinder {
  /**
   * The constructor's listeners also capture the target, so they keep the fragment reachable from
   * its views until unbind removes them.
   */
  private MoreFragment target;

  /**
   * Kept only so unbind can reach this view and remove its click listener. The six fields below
   * follow the same pattern.
   */
  private View onAboutUsPressedView;

  private View onDeveloperSettingsPressedView;

  private View onFaqPressedView;

  private View onLicensesPressedView;

  private View onRateTheAppPressedView;

  private View onSettingsPressedView;

  private View onTermsAndConditionsPressedView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // Bound as a plain View, so any view type under this id is accepted and no cast check is done.
    target.developerSettingsContainer = Utils.findRequiredView(source, R.id.developer_section_fragment_more, "field 'developerSettingsContainer'");
    view = Utils.findRequiredView(source, R.id.about_us_fragment_more, "method 'onAboutUsPressed'");
    onAboutUsPressedView = view;
    // DebouncingOnClickListener passes the click on to doClick only when it is not a rapid repeat,
    // so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handlers are called under names carrying the $app_googlePlayStoreRelease suffix.
        // Renaming a handler in the fragment breaks this call.
        target.onAboutUsPressed$app_googlePlayStoreRelease();
      }
    });
    // The description names the handler, so a missing view under this id fails with a message
    // naming onDeveloperSettingsPressed.
    view = Utils.findRequiredView(source, R.id.developer_settings_fragment_more, "method 'onDeveloperSettingsPressed'");
    onDeveloperSettingsPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeveloperSettingsPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_fragment_more, "method 'onFaqPressed'");
    onFaqPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaqPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.licenses_fragment_more, "method 'onLicensesPressed'");
    onLicensesPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLicensesPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_fragment_more, "method 'onRateTheAppPressed'");
    onRateTheAppPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateTheAppPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_fragment_more, "method 'onSettingsPressed'");
    onSettingsPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsPressed$app_googlePlayStoreRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_fragment_more, "method 'onTermsAndConditionsPressed'");
    onTermsAndConditionsPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsAndConditionsPressed$app_googlePlayStoreRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind finds the target null and throws before it reaches the listener fields,
    // which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.developerSettingsContainer = null;
    // Each listener captures the fragment, so it is removed first. The view field is then nulled
    // so the binding also holds no views.
    onAboutUsPressedView.setOnClickListener(null);
    onAboutUsPressedView = null;
    onDeveloperSettingsPressedView.setOnClickListener(null);
    onDeveloperSettingsPressedView = null;
    onFaqPressedView.setOnClickListener(null);
    onFaqPressedView = null;
    onLicensesPressedView.setOnClickListener(null);
    onLicensesPressedView = null;
    onRateTheAppPressedView.setOnClickListener(null);
    onRateTheAppPressedView = null;
    onSettingsPressedView.setOnClickListener(null);
    onSettingsPressedView = null;
    onTermsAndConditionsPressedView.setOnClickListener(null);
    onTermsAndConditionsPressedView = null;
  }
}
