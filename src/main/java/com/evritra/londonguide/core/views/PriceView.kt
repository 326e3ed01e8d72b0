/*
 * Shows a labelled price from a Price model, such as a ticket range. The init block inflates the
 * layout and binds the two text views; setPrice fills both from the model and setTheme recolours
 * them.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Price
import java.text.DecimalFormat
import java.util.Currency

class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @BindView(R.id.price_type)
    lateinit var priceType: TextView

    @BindView(R.id.price_value)
    lateinit var priceValue: TextView
    /**
     * Slugs not listed here get the generic price label, the same as "price".
     */
    private fun getPriceTypeName(slug: String): String {
        return when (slug) {
            "price" -> context.getString(R.string.price_price)
            "adult" -> context.getString(R.string.price_adult)
            "adult-with-booking-fee" -> context.getString(R.string.price_adult_with_booking_fee)
            "child" -> context.getString(R.string.price_child)
            "family" -> context.getString(R.string.price_family)
            "senior" -> context.getString(R.string.price_senior)
            "concession" -> context.getString(R.string.price_concession)
            "guide-price" -> context.getString(R.string.price_guide_price)
            "full-price" -> context.getString(R.string.price_full_price)
            "main-course" -> context.getString(R.string.price_main_course)
            "typical-meal" -> context.getString(R.string.price_typical_meal)
            "three-course-meal" -> context.getString(R.string.price_three_course_meal)
            else -> context.getString(R.string.price_price)
        }
    }

    fun setPrice(price: Price) {
        // An invalid price leaves both text views unchanged, so a reused view keeps its earlier
        // text.
        if (price.isValid) {
            priceType.text = getPriceTypeName(price.type)
            // from and to arrive as strings; parseDouble throws NumberFormatException on text that
            // is not a number, and Currency.getInstance throws IllegalArgumentException on an
            // unknown currency code.
            var fromValue = java.lang.Double.parseDouble(price.from)
            var toValue = java.lang.Double.parseDouble(price.to)
            // The symbol depends on the default locale.
            val symbol = Currency.getInstance(price.currencyCode).symbol
            val format = DecimalFormat()
            // At least two decimals, with grouping from the default locale: 1250 becomes 1,250.00
            // in an English locale, so with the symbol £ the from text reads £1,250.00.
            format.minimumFractionDigits = 2
            val from = symbol + format.format(fromValue)
            val to = symbol + format.format(toValue)
            var text = ""
            // 0 and 0 reads as free; 0 and 20 as up to £20.00; 15 and 0 as from £15.00; anything
            // else, such as 15 and 20, shows both as a range, and negative values also end up
            // there.
            if (fromValue == 0.0 && (toValue == 0.0)) {
                text = context.getString(R.string.price_value_free)
            } else if (fromValue == 0.0 && (toValue > 0)) {
                text = context.getString(R.string.price_value_up_to, to)
            } else if (fromValue > 0 && (toValue == 0.0)) {
                text = context.getString(R.string.price_value_from, from)
            } else {
                text = context.getString(R.string.price_value_range, from, to)
            }
            priceValue.text = text
        }
    }

    /**
     * A null theme or a null or empty poiTextColour leaves the colours as they are; otherwise both
     * texts get the same parsed colour.
     */
    fun setTheme(theme: Theme?){
        theme?.let{
            it.poiTextColour?.let {poiTextColour ->
                if (TextUtils.isEmpty(poiTextColour)) return@let
                priceType.setTextColor(Color.parseColor(poiTextColour))
                priceValue.setTextColor(Color.parseColor(poiTextColour))
            }
        }
    }
    init {
        val inflater = inflate(context, R.layout.view_price, this)
        ButterKnife.bind(inflater)
    }
}
