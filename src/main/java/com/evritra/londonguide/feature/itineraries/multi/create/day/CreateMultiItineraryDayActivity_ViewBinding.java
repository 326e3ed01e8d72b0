package com.evritra.londonguide.feature.itineraries.multi.create.day;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.internal.Utils;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

import com.evritra.londonguide.R;

/**
 * Binds CreateMultiItineraryDayActivity: each lookup throws, naming the field, when its id is missing or the view has another type.
 * The toolbar is bound by BaseToolbarActivity_ViewBinding first.
 */
public class CreateMultiItineraryDayActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CreateMultiItineraryDayActivity target;

    public CreateMultiItineraryDayActivity_ViewBinding(final CreateMultiItineraryDayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois, "field 'poisRecyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateMultiItineraryDayActivity target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.poisRecyclerView = null;
        target.empty = null;
        super.unbind();
    }
}
