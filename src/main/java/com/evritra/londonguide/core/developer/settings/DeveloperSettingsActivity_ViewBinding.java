/*
 * Adds the developer settings views on top of the toolbar binding: a server spinner and a
 * preview-content checkbox. Each spinner selection is forwarded to the activity as a position.
 */
package com.evritra.londonguide.core.developer.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

public final class DeveloperSettingsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding
{
    private DeveloperSettingsActivity target;
    private View serverView;
    
    public DeveloperSettingsActivity_ViewBinding(final DeveloperSettingsActivity target, final View view) {
        // The superclass binds the toolbar before this class binds its own views.
        super(target, view);
        this.target = target;
        final View server = Utils.findRequiredView(view, R.id.developer_settings_server_spinner, "field 'server' and method 'onServerSelected$app_googlePlayStoreRelease'");
        target.server = Utils.castView(server, R.id.developer_settings_server_spinner, "field 'server'", Spinner.class);
        // The spinner is kept here so unbind() can remove the selection listener it sets below.
        this.serverView = server;
        ((AdapterView)server).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                // n is the position of the selected spinner item, and it is passed on unchanged.
                target.onServerSelected$app_googlePlayStoreRelease(n);
            }
            
            // A cleared selection is ignored, so the activity only hears about actual selections.
            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
        target.previewContent = Utils.findRequiredViewAsType(view, R.id.developer_settings_preview_content_checkbox, "field 'previewContent'", CheckBox.class);
    }
    
    @Override
    public void unbind() {
        final DeveloperSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This check runs first, so a repeat unbind throws before the superclass's own check is
        // reached.
        this.target = null;
        target.server = null;
        target.previewContent = null;
        ((AdapterView)this.serverView).setOnItemSelectedListener((AdapterView.OnItemSelectedListener)null);
        this.serverView = null;
        // The superclass is unbound last, which clears the toolbar field and its own target
        // reference.
        super.unbind();
    }
}
