/*
 * Variant of VisitLondonButton with its own layout that hands the base class its bound title,
 * description and offer container and colours them from strings. Each view property override
 * returns the bound view and ignores any assignment.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.evritra.londonguide.R

class MastercardButton(context: Context, attrs: AttributeSet?) : VisitLondonButton(context, attrs) {
    @BindView(R.id.offer_mastercard)
    lateinit var offerMastercard: LinearLayout

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.description)
    lateinit var description: TextView

    override val layoutResourceId: Int
        get() = R.layout.view_mastercard_button

    override var offerTitleView: TextView?
        get() = title
        set(value) {}

    override var offerDescriptionView: TextView?
        get() = description
        set(value) {}

    override var offerView: LinearLayout?
        get() = offerMastercard
        set(value) {}

    /**
     * Each colour is applied only when its string is non-empty; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse. The background colour goes through the
     * base class's setThemedOfferBackgroundColour.
     */
    override fun applyOfferColours(offerTitleColour: String, offerDescriptionColour: String, offerBackgroundColour: String) {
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
}
