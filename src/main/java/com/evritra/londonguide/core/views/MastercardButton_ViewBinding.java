/*
 * Finds the Mastercard offer container, its title and its description under a source view and
 * stores them on the button; unbind empties all three once. Each lookup throws, naming its field,
 * when the id is absent or the view is of another type.
 */
package com.evritra.londonguide.core.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds the offer views of view_mastercard_button.
 */
public class MastercardButton_ViewBinding implements Unbinder {
    private MastercardButton target;

    /**
     * With the button as its own source, the lookups search the button's inflated children, so the
     * layout must be inflated before this runs.
     */
    public MastercardButton_ViewBinding(MastercardButton target) {
        this(target, target);
    }

    public MastercardButton_ViewBinding(MastercardButton target, View source) {
        this.target = target;
        target.offerMastercard = Utils.findRequiredViewAsType(source, R.id.offer_mastercard, "field 'offerMastercard'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        MastercardButton target = this.target;
        // The target is null only after an earlier unbind, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.offerMastercard = null;
        target.title = null;
        target.description = null;
    }
}
