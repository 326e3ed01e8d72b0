/*
 * Bottom sheet offering directions through Google Maps, Citymapper or the TfL journey planner; the
 * TfL row is shown only when isTflAllowed is true. Each click forwards directionsSource unchanged
 * to the Listener and then dismisses. The sheet opens fully expanded, closes when dragged hidden
 * and ignores taps outside it. A listener must be set through setListener before clicks matter,
 * and onStop clears it and unbinds the views.
 */
package com.evritra.londonguide.feature.poi

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evritra.londonguide.R

class DirectionsBottomSheetDialog(context: Context, private val directionsSource: String,
                                  isTflAllowed: Boolean) : BottomSheetDialog(context) {

    @BindView(R.id.tfl_journey_planners)
    lateinit var tflJourneyPlanner: TextView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var listener: Listener? = null
    private val unbinder: Unbinder

    init {
        // setContentView runs before binding and before setupBottomSheet, so the view already sits
        // inside the dialog's sheet container when view.parent is read.
        val view = View.inflate(this.context, R.layout.bottom_sheet_directions, null)
        setContentView(view)
        unbinder = ButterKnife.bind(this, view)

        tflJourneyPlanner.visibility = if (isTflAllowed) View.VISIBLE else View.GONE

        setupBottomSheet(view)
        setCanceledOnTouchOutside(false)
    }

    private fun setupBottomSheet(view: View) {
        // view.parent is the container BottomSheetDialog wraps the content in.
        // BottomSheetBehavior.from throws if that view carries no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismissing here makes a drag-to-hide close the dialog instead of leaving an
                // invisible one open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Expanding on every start shows all options at once rather than a peeking sheet.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        super.onStop()

        listener = null
        unbinder.unbind()
    }

    @OnClick(R.id.google_maps_directions)
    fun onGoogleMapsClicked() {
        // With no listener set, the click only dismisses.
        listener?.onGoogleMapsRequested(directionsSource)
        dismiss()
    }

    @OnClick(R.id.city_mapper_directions)
    fun onCityMapperClicked() {
        listener?.onCityMapperRequested(directionsSource)
        dismiss()
    }

    @OnClick(R.id.tfl_journey_planners)
    fun onTflJourneyPlannerClicked() {
        listener?.onTflRequested(directionsSource)
        dismiss()
    }

    fun setListener(directionsBottomSheetListener: Listener) {
        this.listener = directionsBottomSheetListener
    }

    interface Listener {

        fun onGoogleMapsRequested(origin: String)

        fun onCityMapperRequested(origin: String)

        fun onTflRequested(origin: String)
    }

    /**
     * toString returns the readable label, for example GET_DIRECTIONS gives "Get Directions".
     */
    enum class DirectionsOption {

        DIRECTIONS_ICON("Directions Icon"),
        GET_DIRECTIONS("Get Directions");

        private val label: String

        private constructor(label: String) {
            this.label = label
        }

        override fun toString(): String {
            return label
        }
    }
}
