/*
 * Looks up the toolbar in an inflated layout, assigns it to a BaseToolbarActivity, and releases it
 * on unbind.
 */
package com.evritra.londonguide.core.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder
{
    private BaseToolbarActivity target;
    
    public BaseToolbarActivity_ViewBinding(final BaseToolbarActivity target, final View view) {
        this.target = target;
        // Butter Knife's required lookup fails when the id is missing or the view is not a
        // Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
    
    @Override
    public void unbind() {
        final BaseToolbarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() hit the check above and throw.
        this.target = null;
        target.toolbar = null;
    }
}
