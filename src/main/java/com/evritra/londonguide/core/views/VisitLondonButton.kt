/*
 * Builds a vertical button by inflating a layout into itself, then keeps the title and subtitle
 * views privately and the offer views in overridable properties. Callers style it either from
 * resources with applyButtonStyle or from colour strings with applyButtonColours, set the
 * subtitle, and show or hide the offer with setOffer and applyOfferColours. The offer members use
 * safe calls throughout, so a layout without offer views leaves them null and those calls do
 * nothing.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.models.network.Offer

/**
 * A call-to-action button: a label on a coloured background, an optional subtitle and an optional
 * offer beneath. Subclasses bring their own layout through layoutResourceId and their own offer
 * views.
 */
open class VisitLondonButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Read during init, so an override changes which layout gets inflated; the override must not
     * depend on the subclass's own state, which is not yet set then.
     */
    open val layoutResourceId: Int
        get() = R.layout.view_visit_london_button

    /**
     * Stay null when the inflated layout has no view with the matching id.
     */
    open var offerTitleView: TextView? = null
    open var offerDescriptionView: TextView? = null
    open var offerView: LinearLayout? = null

    private val titleView: TextView
    private val subtitleView: TextView

    init {
        orientation = VERTICAL
        // Attaching to this view means every following findViewById searches the inflated
        // children.
        LayoutInflater.from(context).inflate(layoutResourceId, this, true)
        // Must follow the inflation: ButterKnife.bind runs the binding for the runtime class, such
        // as MastercardButton_ViewBinding, whose required lookups throw if the views are not yet
        // there.
        ButterKnife.bind(this)
        // The double bang makes a layout without button_title or button_subtitle fail here with a
        // NullPointerException.
        titleView = findViewById<TextView>(R.id.button_title)!!
        subtitleView = findViewById<TextView>(R.id.button_subtitle)!!
        // These three may be missing from a layout, so they are nullable instead of asserted.
        offerTitleView = findViewById(R.id.offer_title)
        offerDescriptionView = findViewById(R.id.offer_description)
        offerView = findViewById(R.id.offer)
    }

    /**
     * The text colour is a resource id resolved through ContextCompat, while the subtitle colour
     * is already a packed ARGB int used as is.
     */
    fun applyButtonStyle(@DrawableRes background: Int, text: String?, @ColorRes textColour: Int, @ColorInt subtitleColour: Int) {
        setBackgroundResource(background)
        titleView.text = text
        titleView.setTextColor(ContextCompat.getColor(context, textColour))
        subtitleView.setTextColor(subtitleColour)
    }

    /**
     * An empty colour keeps the current one; any other must be accepted by Color.parseColor.
     */
    fun applyButtonColours(backgroundColour: String, textColour: String, subtitleColour: String) {
        if (!TextUtils.isEmpty(backgroundColour)) {
            setBackgroundColor(Color.parseColor(backgroundColour))
        }
        if (!TextUtils.isEmpty(textColour)) {
            titleView.setTextColor(Color.parseColor(textColour))
        }
        if (!TextUtils.isEmpty(subtitleColour)) {
            subtitleView.setTextColor(Color.parseColor(subtitleColour))
        }
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
        // Null and "" both hide the subtitle with GONE, so it takes no space; any other text shows
        // it.
        subtitleView.visibility = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE
    }

    /**
     * Shows the offer beneath the button, or hides it when there is no valid offer.
     */
    fun setOffer(offer: Offer?) {
        // On this path the old title and description are left in place, only hidden.
        if (offer == null || !offer.isValid) {
            offerView?.visibility = View.GONE
            return
        }
        offerTitleView?.text = offer.title
        offerDescriptionView?.text = offer.description
        offerView?.visibility = View.VISIBLE
    }

    open fun applyOfferColours(offerTitleColour: String, offerDescriptionColour: String, offerBackgroundColour: String) {
        if (!TextUtils.isEmpty(offerTitleColour)) {
            offerTitleView?.setTextColor(Color.parseColor(offerTitleColour))
        }
        if (!TextUtils.isEmpty(offerDescriptionColour)) {
            offerDescriptionView?.setTextColor(Color.parseColor(offerDescriptionColour))
        }
        if (!TextUtils.isEmpty(offerBackgroundColour)) {
            setThemedOfferBackgroundColour(offerBackgroundColour)
        }
    }

    /**
     * Unlike applyOfferColours, this has no empty check, so the string must parse or
     * Color.parseColor throws IllegalArgumentException.
     */
    fun setThemedOfferBackgroundColour(offerBackgroundColour: String) {
        offerView?.setBackgroundColor(Color.parseColor(offerBackgroundColour))
    }
}
