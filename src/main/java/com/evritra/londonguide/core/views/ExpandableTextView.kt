/*
 * A vertical text block that caps long text at MAX_LINES_COLLAPSED lines and, on tap, lifts or
 * restores that cap with a transition. The init block builds a TextView and an arrow ImageView,
 * applying an optional text appearance and line spacing from attributes. The text setter and the
 * click toggle both go through setTextMaxLines, which reads the shared expanded flag. onLayout
 * shows the arrow only when the text has more lines than the cap.
 */
package com.evritra.londonguide.core.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.TransitionManager
import com.evritra.londonguide.R

class ExpandableTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnClickListener {

    private var currentText: CharSequence? = null
    /**
     * Starts true, and true is the state in which setTextMaxLines applies the line cap and shows
     * the expand arrow.
     */
    private var expanded = true
    private var textView: TextView
    private var expandIcon: ImageView

    init {
        orientation = VERTICAL

        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ExpandableTextView, 0, 0)

        textView = TextView(context)

        val textLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The bottom margin is in pixels and spaces the text from the arrow below it.
        textLayoutParams.setMargins(0, 0, 0, 10)
        textView.layoutParams = textLayoutParams
        try {
            // The appearance is applied before the line spacing and before the typeface is set
            // below, so the explicit font replaces any typeface the appearance sets.
            if (typedArray.hasValue(1)) {
                val textAppearance = typedArray.getResourceId(1, 0)
                TextViewCompat.setTextAppearance(textView, textAppearance)
            }
            if (typedArray.hasValue(0)) {
                val lineSpacingMultiplier = typedArray.getFloat(0, 1f)
                textView.setLineSpacing(0f, lineSpacingMultiplier)
            }
        } finally {
            typedArray.recycle()
        }

        textView.typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_font_family)

        expandIcon = ImageView(context)
        expandIcon.setImageResource(R.drawable.ic_expandable_textview_arrow_expand)
        expandIcon.visibility = View.GONE

        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.END
        expandIcon.layoutParams = lp

        setOnClickListener(this)

        this.addView(textView)
        this.addView(expandIcon)
    }

    var text: CharSequence?
        get() = currentText
        set(text) {
            // Reapplies the cap for the current flag without animating; the flag is not reset, so
            // new text keeps the current state.
            currentText = text
            textView.text = text
            setTextMaxLines(false)
        }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    var movementMethod: LinkMovementMethod?
        get() = textView.movementMethod as LinkMovementMethod?
        set(movementMethod) {
            textView.movementMethod = movementMethod
        }

    private fun toggleExpanded() {
        expanded = !expanded
        // Flipping the flag first makes setTextMaxLines pick the opposite cap and arrow.
        setTextMaxLines(true)
    }

    private fun setTextMaxLines(animate: Boolean) {

        val maxLines: Int
        val imageRes: Int
        if (expanded) {
            maxLines = MAX_LINES_COLLAPSED
            imageRes = R.drawable.ic_expandable_textview_arrow_expand
        } else {
            maxLines = Integer.MAX_VALUE
            imageRes = R.drawable.ic_expandable_textview_arrow_collapse
        }

        textView.maxLines = maxLines
        expandIcon.setImageResource(imageRes)

        if (animate) {
            // Needs an ancestor with id android.R.id.content, otherwise the !! below throws. The
            // new maxLines takes effect only at the next layout pass, so a transition begun here
            // still animates the size change.
            val root = rootView.findViewById<ViewGroup>(android.R.id.content)
            TransitionManager.beginDelayedTransition(root!!)
        }
    }

    override fun onClick(v: View?) {
        // Taps on text whose line count is within the cap do nothing.
        if (textView.lineCount > MAX_LINES_COLLAPSED) {
            toggleExpanded()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The line count is known only after layout, so arrow visibility is decided here on each
        // layout pass.
        val visibility = if (textView.lineCount > MAX_LINES_COLLAPSED) View.VISIBLE else View.GONE
        expandIcon.visibility = visibility
    }

    companion object ExpandableTextViewCompanion {
        private const val MAX_LINES_COLLAPSED = 10
    }
}
