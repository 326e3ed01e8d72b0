/*
 * Looks up the message text view of a GenericDialogFragment in its layout and releases it on
 * unbind.
 */
package com.evritra.londonguide.core.dialogfragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

public final class GenericDialogFragment_ViewBinding implements Unbinder
{
    private GenericDialogFragment target;
    
    public GenericDialogFragment_ViewBinding(final GenericDialogFragment target, final View view) {
        this.target = target;
        target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final GenericDialogFragment target = this.target;
        if (target == null) {
            // A second unbind() throws because target was set to null by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.message = null;
    }
}
