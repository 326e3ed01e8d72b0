/*
 * Runs when a day row holder is bound: its constructor fills the holder's four view fields from
 * the inflated row, and unbind later sets them back to null and forgets the holder.
 */
package com.evritra.londonguide.feature.itineraries.save.itinerary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritra.londonguide.R;

/**
 * Binds ItineraryHolder: each lookup throws, naming the field, when its id is missing or the view has another type.
 */
public class SaveToItineraryDaysAdapter$ItineraryHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; that null is what makes a repeat unbind
     * throw.
     */
    private SaveToItineraryDaysAdapter.ItineraryHolder target;

    public SaveToItineraryDaysAdapter$ItineraryHolder_ViewBinding(final SaveToItineraryDaysAdapter.ItineraryHolder target, View source) {
        this.target = target;
        // The layout id card_view differs from the field name cardView; the quoted text names the
        // field in the exception.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SaveToItineraryDaysAdapter.ItineraryHolder target = this.target;
        // Bindings can be cleared only once: a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The holder's fields are Kotlin lateinit, so reading any of them after this throws
        // instead of giving null.
        target.cardView = null;
        target.title = null;
        target.subtitle = null;
        target.checkbox = null;
    }
}
