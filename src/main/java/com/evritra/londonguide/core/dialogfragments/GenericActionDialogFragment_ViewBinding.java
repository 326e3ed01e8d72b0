/*
 * Looks up the title and message text views of a GenericActionDialogFragment in its layout and
 * releases them on unbind.
 */
package com.evritra.londonguide.core.dialogfragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

public final class GenericActionDialogFragment_ViewBinding implements Unbinder
{
    private GenericActionDialogFragment target;
    
    public GenericActionDialogFragment_ViewBinding(final GenericActionDialogFragment target, final View view) {
        this.target = target;
        // Both lookups are required, so a layout missing either id or holding a non-TextView there
        // fails at bind time.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final GenericActionDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.message = null;
    }
}
