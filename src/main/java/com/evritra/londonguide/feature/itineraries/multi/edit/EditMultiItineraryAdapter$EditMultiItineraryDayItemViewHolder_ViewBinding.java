/*
 * Fills five view fields of one day row's holder from its item view and clears them again on
 * unbind. It implements Unbinder directly with no parent binding, so nothing runs before the
 * lookups or after the clearing. The lookups run at construction, so an item layout missing any of
 * the ids fails then.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds EditMultiItineraryDayItemViewHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class EditMultiItineraryAdapter$EditMultiItineraryDayItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check there reads it to refuse a second call.
     */
    private EditMultiItineraryAdapter.EditMultiItineraryDayItemViewHolder target;

    public EditMultiItineraryAdapter$EditMultiItineraryDayItemViewHolder_ViewBinding(final EditMultiItineraryAdapter.EditMultiItineraryDayItemViewHolder target, View source) {
        this.target = target;
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        // Looked up without a type check, so a view of any kind with this id is accepted.
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.deleteDay = Utils.findRequiredViewAsType(source, R.id.delete_day, "field 'deleteDay'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EditMultiItineraryAdapter.EditMultiItineraryDayItemViewHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cardView = null;
        target.content = null;
        target.deleteDay = null;
        target.title = null;
        // No parent unbind follows, unlike the activity binding.
        target.subtitle = null;
    }
}
