/*
 * Shows a row of small dot views, one per page, and animates which dot is selected. Attributes are
 * read first, then applyDefaults fills any gaps and inflates four animators from the chosen
 * animator resources. setNumberOfIndicators must run before onPageChanged, so that the children
 * exist and lastPosition is 0. Each selection change gives the old dot the unselected drawable and
 * animatorIn, and gives the new dot the selected drawable and animatorOut, reusing the same
 * animator instances every time.
 */
package com.evritra.londonguide.core.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.annotation.AnimatorRes
import androidx.annotation.DrawableRes
import com.evritra.londonguide.R

class CircleIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Sizes are in pixels, and -1 marks a size the XML did not set, so applyDefaults replaces any
     * negative value.
     */
    private var indicatorWidth = -1
    private var indicatorMargin = -1
    private var indicatorHeight = -1

    @AnimatorRes
    private var animatorResId = R.animator.circle_indicator_alpha

    @AnimatorRes
    private var animatorReverseResId = 0

    @DrawableRes
    private var selectedDrawableResId = R.drawable.ic_circle_indicator_selected

    @DrawableRes
    private var unselectedDrawableResId = R.drawable.ic_circle_indicator_unselected

    /**
     * Index of the selected dot, or -1 until setNumberOfIndicators has built the dots;
     * animateSelection resets the previous dot only once this is non-negative.
     */
    private var lastPosition = -1

    private lateinit var animatorIn: Animator
    private lateinit var animatorOut: Animator
    /**
     * Zero-duration copies used while building the dots, so each new dot jumps straight to its
     * animator's end state.
     */
    private lateinit var immediateAnimatorIn: Animator
    private lateinit var immediateAnimatorOut: Animator

    init {

        readAttributes(context, attrs)
        applyDefaults(context)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {

        // Values are read by styleable index, and any index the XML leaves unset returns the
        // fallback given as the second argument.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)

        indicatorWidth = arr.getDimensionPixelSize(6, -1)
        indicatorHeight = arr.getDimensionPixelSize(4, -1)
        indicatorMargin = arr.getDimensionPixelSize(5, -1)

        animatorResId = arr.getResourceId(
                0, R.animator.circle_indicator_alpha)

        animatorReverseResId = arr.getResourceId(1, 0)

        selectedDrawableResId = arr.getResourceId(
                2, R.drawable.ic_circle_indicator_selected)

        unselectedDrawableResId = arr.getResourceId(
                3, R.drawable.ic_circle_indicator_unselected)

        orientation = HORIZONTAL

        arr.recycle()
    }

    private fun applyDefaults(context: Context) {

        // Height and margin fall back to the same DEFAULT_INDICATOR_WIDTH as the width, so an
        // unset row gets square 20dp dots with 20dp margins.
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(DEFAULT_INDICATOR_WIDTH.toFloat())
        }
        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(DEFAULT_INDICATOR_WIDTH.toFloat())
        }
        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(DEFAULT_INDICATOR_WIDTH.toFloat())
        }

        if (animatorResId == 0) {
            animatorResId = R.animator.circle_indicator_alpha
        }

        // animatorOut and immediateAnimatorOut come from the same forward resource, and only the
        // latter has its duration forced to 0. This must run after readAttributes, because both
        // helpers read animatorResId and animatorReverseResId.
        animatorOut = createImmediateAnimator(context)
        immediateAnimatorOut = createImmediateAnimator(context)
        immediateAnimatorOut.duration = 0

        animatorIn = createAnimatorIn(context)
        immediateAnimatorIn = createAnimatorIn(context)
        immediateAnimatorIn.duration = 0

        if (selectedDrawableResId == 0) {
            selectedDrawableResId = R.drawable.ic_circle_indicator_selected
        }

        if (unselectedDrawableResId == 0) {
            unselectedDrawableResId = R.drawable.ic_circle_indicator_unselected
        }
    }

    private fun addIndicator(orientation: Int, @DrawableRes backgroundDrawableId: Int,
                             animator: Animator) {

        // One animator object is shared by every dot added in the setNumberOfIndicators loop, so a
        // running one is stopped before it is retargeted at the new view.
        if (animator.isRunning) {

            animator.end()
            animator.cancel()
        }

        val indicator = View(context)
        indicator.setBackgroundResource(backgroundDrawableId)
        addView(indicator, indicatorWidth, indicatorHeight)

        val lp = indicator.layoutParams as LayoutParams

        // Margins go on both sides along the layout axis, so neighbouring dots sit 2 ×
        // indicatorMargin apart.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = indicatorMargin
            lp.rightMargin = indicatorMargin
        } else {
            lp.topMargin = indicatorMargin
            lp.bottomMargin = indicatorMargin
        }

        indicator.layoutParams = lp
        animator.setTarget(indicator)
        animator.start()
    }

    fun onPageChanged(previousPosition: Int, currentPosition: Int) {

        animateSelection(previousPosition, currentPosition)
    }

    private fun animateSelection(previousPosition: Int, currentPosition: Int) {

        if (animatorIn.isRunning) {

            animatorIn.end()
            animatorIn.cancel()
        }

        if (animatorOut.isRunning) {

            animatorOut.end()
            animatorOut.cancel()
        }

        // getChildAt returns null for an index outside the children, and the null checks below
        // turn that into a no-op for that side.
        var currentView: View? = getChildAt(previousPosition)

        if (lastPosition >= 0 && currentView != null) {
            currentView.setBackgroundResource(unselectedDrawableResId)
            animatorIn.setTarget(currentView)
            animatorIn.start()
        }

        currentView = getChildAt(currentPosition)

        if (currentView != null) {
            currentView.setBackgroundResource(selectedDrawableResId)
            animatorOut.setTarget(currentView)
            animatorOut.start()
        }

        lastPosition = currentPosition
    }

    private fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.625 is 52.5,
        // plus 0.5 gives 53.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun createAnimatorIn(context: Context): Animator {

        val animatorIn: Animator
        // Without a reverse resource, the forward animator is reused with InvertingInterpolator,
        // so it plays backwards.
        if (animatorReverseResId == 0) {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorResId)
            animatorIn.interpolator = InvertingInterpolator()
        } else {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorReverseResId)
        }
        return animatorIn
    }

    private fun createImmediateAnimator(context: Context): Animator {

        return AnimatorInflater.loadAnimator(context, animatorResId)
    }

    fun setNumberOfIndicators(number: Int) {

        this.removeAllViews()

        // With one page or none the row stays empty, and lastPosition keeps its previous value.
        if (number <= 1) {
            return
        }

        val mode = orientation

        for (i in 0 until number) {

            if (i == 0) {
                addIndicator(mode, selectedDrawableResId, immediateAnimatorOut)
            } else {
                addIndicator(mode, unselectedDrawableResId, immediateAnimatorIn)
            }
        }

        // The first dot starts selected, which matches a previous position of 0 on the next page
        // change.
        lastPosition = 0
    }

    inner class InvertingInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Maps progress t to 1 - t: input 0 gives 1, 0.25 gives 0.75 and 1 gives 0, so the
            // animation runs from its end values back to its start.
            return Math.abs(1.0f - input)
        }
    }

    companion object CircleIndicatorCompanion {
        private const val DEFAULT_INDICATOR_WIDTH = 20
    }
}
