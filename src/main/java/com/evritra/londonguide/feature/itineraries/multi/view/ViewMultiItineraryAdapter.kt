/*
 * Shows one multi-day itinerary as a list. The activity pushes data in through setItinerary and
 * receives taps through ViewMultiItineraryListener. onCreateViewHolder makes the adapter itself
 * the click target of each day row's content view and of the header's hero image, and these
 * callbacks turn rows back into day indexes. Row p always maps to day p − 1, both when binding and
 * when clicking. Entrance animation state lives in lastAnimatedPosition and is shared by every
 * bind.
 */
package com.evritra.londonguide.feature.itineraries.multi.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.core.views.VisitLondonLinkMovementMethod
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper

import javax.inject.Inject

/**
 * The user's own itinerary: row 0 is the header (hero image, name, description, counts) and each
 * later row is one day; every entry of pois holds the POIs of one day.
 */
class ViewMultiItineraryAdapter(context: Context, private var itinerary: MultiItinerary?) : BaseAdapter<RecyclerView.ViewHolder>(),
        View.OnClickListener,
        GifImageView.OnGifImageClickListener {

    /**
     * Day cards get this margin at start and end and the half margin above and below, as set in
     * onBindViewHolder; getDimensionPixelOffset drops any fractional pixel.
     */
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * Start and end margin of each day row's container; getDimensionPixelSize rounds it to whole
     * pixels.
     */
    private val contentMarginStartEnd: Int =
            context.resources.getDimensionPixelSize(R.dimen.collection_content_margin_start_end)

    /**
     * Rows at this position or beyond never animate.
     */
    private val maxAnimatedPosition: Int = context.applicationContext.resources.getInteger(R.integer.itinerary_list_maximum_animation_list_item_position)
    /**
     * Highest row that has animated so far; starting at -1 lets row 0 be the first.
     */
    private var lastAnimatedPosition = -1

    /**
     * Receives hero image and day taps; while it is null, which is before setListener and after
     * detachment, taps do nothing.
     */
    private var listener: ViewMultiItineraryListener? = null

    /**
     * Used only by bindHeader to render the description as HTML, so inject must have run before a
     * header with a description is bound.
     */
    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    /**
     * A row animates when it is below the cap and above lastAnimatedPosition: with the mark at 3,
     * row 4 animates and moves the mark to 4, while row 2 does not.
     */
    private fun animateItemEntrance(view: View, position: Int) {
        // Each row animates once, on the way down.
        if (position < maxAnimatedPosition && lastAnimatedPosition + 1 <= position) {
            view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up))
            lastAnimatedPosition = position
        }
    }

    fun setItinerary(itinerary: MultiItinerary) {
        this.itinerary = itinerary
        // Lowering the mark by one lets the last animated row animate again when the refresh
        // rebinds it: a mark of 5 becomes 4, so row 5 slides up once more.
        lastAnimatedPosition--
        notifyDataSetChanged()
    }

    fun setListener(viewMultiItineraryListener: ViewMultiItineraryListener) {
        listener = viewMultiItineraryListener
    }

    /**
     * One header row plus one row per day; no rows while the itinerary or its POIs are not loaded.
     */
    override fun getItemCount(): Int {
        return itinerary?.pois?.let { it.size + 1 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only row 0 is the header; every other position is a day.
        return if (position == 0) TYPE_HEADER else TYPE_DAY
    }

    /**
     * The hero image shows the first POI of the first day that has any; a tap hands that image on.
     */
    override fun onItemClick(position: Int) {
        // The position is not used; the image is rebuilt from the current itinerary, and nothing
        // is reported while no day has a POI.
        val pois = itinerary?.pois ?: return
        val indexWithPois = pois.indices.firstOrNull { pois[it].isNotEmpty() } ?: return
        val poi = pois[indexWithPois][0]
        val image = Image()
        image.url = poi.imageUrl
        image.gifUrl = poi.gifUrl
        image.caption = poi.caption
        listener?.onHeroImageClicked(image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The !! holds because getItemCount returns 0 while itinerary is null, so no row is
            // bound before it is set.
            TYPE_HEADER -> (holder as HeaderViewHolder).bindHeader(itinerary!!)
            TYPE_DAY -> {
                holder as DayItemViewHolder
                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
                holder.cardView.layoutParams = params
                // The cast needs container to be the row's root view, laid out directly by the
                // RecyclerView; any other parent layout makes it throw.
                val layoutParams = holder.container.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginStart = contentMarginStartEnd
                layoutParams.marginEnd = contentMarginStartEnd
                // Set on every bind because holders are reused for other rows; onClick reads it
                // back.
                holder.content.tag = position

                // Row 1 is day index 0.
                val day: Int = position - 1
                // getItemCount keeps positions at or below pois.size, so day stays a valid index
                // here.
                holder.bindDay(day, itinerary!!.pois[day].size)
                animateItemEntrance(holder.itemView, position)
            }
        }
    }

    override fun onClick(view: View?) {
        // Only taps on a day's content view count, and a tag that is not an Int is ignored; a tag
        // of 3 reports day 2.
        if (view?.id == R.id.content) {
            (view.tag as? Int)?.let { position -> listener?.onDayClicked(position - 1) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_itinerary_list_header_item, parent, false)
            // Listeners are attached once per holder here, not again on each bind.
            HeaderViewHolder(view).also { it.image.setGifImageViewListener(this) }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_view_itinerary_day_item, parent, false)
            DayItemViewHolder(view).also { it.content.setOnClickListener(this) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detachment taps go nowhere until setListener is called again.
        listener = null
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectViewMultiItineraryAdapter(this)
    }

    interface ViewMultiItineraryListener {
        fun onHeroImageClicked(heroImage: Image)
        fun onDayClicked(day: Int)
    }

    inner class DayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.card_view) lateinit var cardView: CardView
        @BindView(R.id.container) lateinit var container: View
        @BindView(R.id.content) lateinit var content: View
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.subtitle) lateinit var subtitle: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindDay(day: Int, poiCount: Int) {
            // day.inc() turns index 0 into the text "1"; only a count of exactly 1 uses the
            // singular, so 0 uses the plural.
            title.text = title.context.getString(R.string.itinerary_item_day, day.inc().toString())
            subtitle.text = subtitle.context.getString(if (poiCount == 1) R.string.number_of_pois_singular else R.string.number_of_pois_multiple, poiCount.toString())
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.hero_image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.description) lateinit var description: TextView
        @BindView(R.id.number) lateinit var number: TextView
        @BindView(R.id.empty) lateinit var empty: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindHeader(itinerary: MultiItinerary) {
            title.text = itinerary.name
            if (!itinerary.description.isNullOrEmpty()) {
                description.visibility = View.VISIBLE
                description.text = androidFrameworkHelper.fromHtml(itinerary.description)
                description.movementMethod = VisitLondonLinkMovementMethod.getInstance()
            } else {
                description.visibility = View.GONE
            }

            val pois = itinerary.pois
            // The day count is pois.size, while the POI count is numberOfPois as stored, not
            // summed from the days.
            val daysString = number.context.getString(
                    if (pois.size == 1) R.string.number_of_days_singular else R.string.number_of_days_multiple,
                    pois.size.toString())
            val poisString = number.context.getString(
                    if (itinerary.numberOfPois == 1) R.string.number_of_pois_singular else R.string.number_of_pois_multiple,
                    itinerary.numberOfPois.toString())
            number.text = number.context.getString(R.string.number_of_days_and_pois, daysString, poisString)

            val indexWithPois = pois.indices.firstOrNull { pois[it].isNotEmpty() }
            // indexWithPois is null exactly when no day has a POI, so the empty message and the
            // cleared image always appear together.
            empty.visibility = if (pois.any { it.isNotEmpty() }) View.GONE else View.VISIBLE
            if (indexWithPois != null) {
                val poi = pois[indexWithPois][0]
                // Same argument order as the activity's named call, blur then clickable, so the
                // hero image here is unblurred and clickable.
                image.loadGifWithOptions(poi.imageUrl, poi.gifUrl, false, true)
                // The caption is only set when there is one to show.
                if (!poi.caption.isNullOrEmpty()) {
                    image.setCaption(poi.caption)
                }
            } else {
                // A reused header must not keep the previous itinerary's image.
                image.loadGifWithOptions(null, null, false, false)
                image.setCaption(null)
            }
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and used by onCreateViewHolder and onBindViewHolder to pick
         * the layout and binding.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_DAY = 1
    }
}
