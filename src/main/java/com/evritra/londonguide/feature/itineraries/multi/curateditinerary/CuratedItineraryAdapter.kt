/*
 * Drives a RecyclerView for one curated itinerary: position 0 is a header with the name, an HTML
 * description, day and POI counts and a hero image, and each later position is a card for one day.
 * The itinerary's pois is a list of days, each a list of POIs, so row position p maps to day p -
 * 1. Clicks on a day card and on the hero image become CuratedItineraryListener calls, so the
 * listener must be set after creation and again after each detach. Rows slide in once as they
 * first appear, up to a configured position.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary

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
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.GifImageCarouselView
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.core.views.VisitLondonLinkMovementMethod
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper

import javax.inject.Inject

class CuratedItineraryAdapter(context: Context, private var itinerary: CuratedItinerary?) : BaseAdapter<RecyclerView.ViewHolder>(),
        View.OnClickListener,
        GifImageCarouselView.ImageSelectionListener,
        GifImageView.OnGifImageClickListener {

    /**
     * Card margins for every day row: full margin on the sides, half above and below, so
     * neighbouring cards end up one full margin apart.
     */
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    private val contentMarginStartEnd: Int =
            context.resources.getDimensionPixelSize(R.dimen.collection_content_margin_start_end)

    /**
     * Rows at or past this position never animate; lastAnimatedPosition starts at -1, so position
     * 0 qualifies on its first bind.
     */
    private val maxAnimatedPosition: Int = context.applicationContext.resources.getInteger(R.integer.itinerary_list_maximum_animation_list_item_position)
    private var lastAnimatedPosition = -1

    private fun animateItemEntrance(view: View, position: Int) {
        // A row animates only if it lies past the last animated one, so scrolling back does not
        // replay it: after position 5 has animated, rebinding position 2 fails 6 <= 2 and the row
        // stays still.
        if (position < maxAnimatedPosition && lastAnimatedPosition + 1 <= position) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.animation_slide_up)
            view.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    private var listener: CuratedItineraryListener? = null

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    fun setItinerary(itinerary: CuratedItinerary) {
        this.itinerary = itinerary
        // Stepping back by one lets the last animated row and any after it slide in again with the
        // new data; e.g. with 4 animated the value becomes 3, and position 4 passes 4 <= 4.
        lastAnimatedPosition--
        notifyDataSetChanged()
    }

    /**
     * One header row plus one row per day; with no itinerary there is not even a header, which is
     * what lets onBindViewHolder assume itinerary is non-null.
     */
    override fun getItemCount(): Int {
        return itinerary?.let {
            it.pois.size + 1
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_DAY
    }

    /**
     * The position is not read: the result is always the first POI of the first day that has any
     * POIs, copied into an Image for the listener. An itinerary must be set, as the !! throws
     * otherwise; nothing is sent when every day is empty.
     */
    override fun onItemClick(position: Int) {
        val itinerary = itinerary!!
        if (itinerary.pois.isNotEmpty()) {
            // The first day whose list is non-empty, or -1 when all days are empty; e.g. days of
            // sizes [0, 3] give index 1.
            val indexWithPois = itinerary.pois.indices.firstOrNull { !itinerary.pois[it].isEmpty() } ?: -1
            if (indexWithPois != -1) {
                val image = Image()
                image.url = itinerary.pois[indexWithPois][0].imageUrl
                image.gifUrl = itinerary.pois[indexWithPois][0].gifUrl
                image.caption = itinerary.pois[indexWithPois][0].caption
                listener?.onPoiImageSelected(image)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindHeader(itinerary!!)
            TYPE_DAY -> {
                holder as DayItemViewHolder
                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
                holder.cardView.layoutParams = params
                val layoutParams = holder.container.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginStart = contentMarginStartEnd
                layoutParams.marginEnd = contentMarginStartEnd
                // The raw adapter position is stored on the clickable content view; onClick reads
                // it back and subtracts one to get the zero-based day, so position 1 is day 0.
                holder.content.tag = position

                val day: Int = position - 1
                holder.bindDay(day, itinerary!!.pois[day].size)

                //Animate the item
                animateItemEntrance(holder.itemView, position)
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            //Check if the view is the item's content view
            when (it.id) {
                R.id.content -> {
                    (it.tag as? Int)?.let { position ->
                        listener?.onDayClicked(position - 1)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_itinerary_list_header_item, parent, false)
                val holder: HeaderViewHolder = HeaderViewHolder(view, this)
                holder.image.setGifImageViewListener(this)
                holder
            }
            TYPE_DAY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_view_itinerary_day_item, parent, false)
                val holder: DayItemViewHolder = DayItemViewHolder(view)
                holder.content.setOnClickListener(this)
                holder
            }
            else -> null!!
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the listener on detach means clicks after reattaching go nowhere until
        // setCuratedItineraryListener is called again.
        listener = null
    }

    override fun onCurrentItemChanged(position: Int, images: List<Image>) {
        //No-op
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectCuratedItineraryAdapter(this)
    }

    fun setCuratedItineraryListener(curatedItineraryListener: CuratedItineraryListener) {
        listener = curatedItineraryListener
    }

    interface CuratedItineraryListener {
        fun onDayClicked(day: Int)
        fun onPoiImageSelected(image: Image)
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

        /**
         * day is zero-based and shown one higher; the POI count picks the singular string only for
         * exactly 1, so 0 uses the plural form.
         */
        fun bindDay(day: Int, poiCount: Int) {
            title.text = title.context.getString(R.string.itinerary_item_day, day.inc().toString())
            subtitle.text = subtitle.context.getString(if (poiCount == 1) R.string.number_of_pois_singular else R.string.number_of_pois_multiple, poiCount.toString())
        }
    }

    /**
     * Inner so bindHeader can use the adapter's injected androidFrameworkHelper, which must be set
     * before a header is bound or the lateinit access throws.
     */
    inner class HeaderViewHolder(itemView: View, private val carouselListener: GifImageCarouselView.ImageSelectionListener) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.hero_image) lateinit var image: GifImageView
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.description) lateinit var description: TextView
        @BindView(R.id.number) lateinit var number: TextView
        @BindView(R.id.empty) lateinit var empty: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindHeader(itinerary: CuratedItinerary) {
            title.text = itinerary.name

            // An empty description hides the view; otherwise the text is parsed as HTML and given
            // a movement method so its links respond to taps.
            if (itinerary.description.isNotEmpty()) {
                description.visibility = View.VISIBLE
                description.text = androidFrameworkHelper.fromHtml(itinerary.description)
                description.movementMethod = VisitLondonLinkMovementMethod.getInstance()
            } else {
                description.visibility = View.GONE
            }

            // The day count is the number of POI lists, while the POI total comes from
            // numberOfPois rather than being summed from those lists; both phrases are then joined
            // into one line.
            val daysString = if (itinerary.pois.size == 1)
                number.context.getString(R.string.number_of_days_singular, itinerary.pois.size.toString())
            else
                number.context.getString(R.string.number_of_days_multiple, itinerary.pois.size.toString())

            val poisString = if (itinerary.numberOfPois == 1)
                number.context.getString(R.string.number_of_pois_singular, itinerary.numberOfPois.toString())
            else
                number.context.getString(R.string.number_of_pois_multiple, itinerary.numberOfPois.toString())

            number.text = number.context.getString(R.string.number_of_days_and_pois, daysString, poisString)

            // The hero image comes from the first POI of the first non-empty day, the same POI
            // onItemClick reports; with no days, or only empty days, the image and caption are
            // cleared instead.
            if (itinerary.pois.isNotEmpty()) {
                empty.visibility = View.GONE
                val indexWithImages: Int = itinerary.pois.indices.firstOrNull { itinerary.pois[it].isNotEmpty() } ?: -1
                if (indexWithImages != -1) {
                    image.loadGifWithOptions(
                        itinerary.pois[indexWithImages][0].imageUrl,
                        itinerary.pois[indexWithImages][0].gifUrl,
                        false,
                        true
                    )

                    val caption = itinerary.pois[indexWithImages][0].caption
                    if (!caption.isNullOrEmpty()) {
                        image.setCaption(itinerary.pois[indexWithImages][0].caption)
                    }
                } else {
                    image.loadGifWithOptions(null, null, false, false)
                    image.setCaption(null)
                }
            } else {
                empty.visibility = View.VISIBLE
                image.loadGifWithOptions(null, null, false, false)
                image.setCaption(null)
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_DAY = 1
    }
}
