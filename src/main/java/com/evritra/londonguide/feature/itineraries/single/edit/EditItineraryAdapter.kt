/*
 * Backs a RecyclerView list of points of interest that can be reordered, appended to, removed from
 * or replaced, using two parallel lists: the Poi objects and their ids as strings. Each mutator
 * changes both lists at the same index and then sends the matching notify call, so only the
 * changed rows are redrawn. Each row's heart toggle carries its POI id as a tag. A click turns
 * that id back into a Poi and passes it to the listener given to setListener, which is dropped
 * once the adapter leaves its RecyclerView.
 */
package com.evritra.londonguide.feature.itineraries.single.edit

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView

import app.di.AppComponent

class EditItineraryAdapter(context: Context) :
    BaseAdapter<EditItineraryAdapter.EditItineraryPoiItemViewHolder>(), View.OnClickListener {

    /**
     * Margins are read once at construction. Sides get the full margin and top and bottom get
     * half, so two stacked cards are one full margin apart.
     */
    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
    /**
     * Orientation is fixed at construction, so only a new adapter instance changes whether images
     * are shown.
     */
    private val orientation: Int = context.resources.configuration.orientation

    /**
     * Both lists must keep the same length and order, because findPoi and removePoi use an index
     * found in poiIds to access pois.
     */
    val pois = arrayListOf<Poi>()
    val poiIds = arrayListOf<String>()

    private var listener: EditItineraryListener? = null

    /**
     * Example: moving 0 to 2 in [A,B,C] first removes A, leaving [B,C], then inserts at 2, giving
     * [B,C,A]. toPosition is therefore an index in the list after the removal.
     */
    fun movePoi(fromPosition: Int, toPosition: Int) {
        val poiId = poiIds[fromPosition]
        val poi = pois[fromPosition]

        poiIds.removeAt(fromPosition)
        pois.removeAt(fromPosition)

        poiIds.add(toPosition, poiId)
        pois.add(toPosition, poi)

        notifyItemMoved(fromPosition, toPosition)
    }

    fun addPoi(poi: Poi) {
        pois.add(poi)
        poiIds.add(poi.poiId.toString())
        // Rows are always appended, so the inserted position is the new size minus one.
        notifyItemInserted(pois.size - 1)
    }

    fun removePoi(poiId: String) {
        // An id that is not in the list is ignored
        val index = poiIds.indexOfFirst { poiId == it }
        if (index < 0) return
        // If the id appears twice, only the first matching row is removed.
        pois.removeAt(index)
        poiIds.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * The pois parameter shadows the field, hence the this. prefixes. Callers must pass ids and
     * pois of equal length in the same order.
     */
    fun addPois(ids: ArrayList<String>, pois: ArrayList<Poi>) {
        // A reload replaces the rows rather than appending a second copy.
        this.poiIds.clear()
        this.pois.clear()
        this.poiIds.addAll(ids)
        this.pois.addAll(pois)
        notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The tag is set to the row's id on every bind. A view without a String tag gives null and
        // the click is ignored.
        val tag = v.tag as? String
        when (v.id) {
            R.id.save_toggle -> { tag?.let { listener?.onPoiSaveToggled(findPoi(tag)) } }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detaching, clicks are dropped until setListener is called again.
        listener = null
    }

    /**
     * indexOf gives -1 for an unknown id, and pois[-1] then throws IndexOutOfBoundsException.
     */
    private fun findPoi(poiId: String): Poi = pois[poiIds.indexOf(poiId)]

    override fun getItemCount(): Int = pois.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItineraryPoiItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_edit_list_poi_item, parent, false)

        return EditItineraryPoiItemViewHolder(itemView).apply {
            // The adapter itself is the one click listener for every holder. The row a click
            // refers to comes from the tag, which is reset on each bind.
            saveToggle!!.setOnClickListener(this@EditItineraryAdapter)
        }
    }

    override fun onBindViewHolder(holder: EditItineraryPoiItemViewHolder, position: Int) {
        // New layout params are built on every bind and are LinearLayout params, so the card's
        // parent is expected to be a LinearLayout.
        holder.cardView!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
        }

        holder.saveToggle!!.tag = pois[position].poiId.toString()

        holder.bind(pois[position])
    }

    fun setListener(listener: EditItineraryListener) {
        this.listener = listener
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectEditItineraryAdapter(this)
    }

    inner class EditItineraryPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.image)
        @JvmField
        var image: GifImageView? = null

        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null

        @BindView(R.id.save_toggle)
        @JvmField
        var saveToggle: ImageView? = null

        @BindView(R.id.card_view)
        @JvmField
        var cardView: CardView? = null

        init { ButterKnife.bind(this, itemView) }

        fun bind(poi: Poi) {
            // Every row draws the red heart, whatever the POI's state.
            saveToggle!!.setImageResource(R.drawable.ic_heart_red)

            image!!.also {
                // In landscape the image is hidden and no load is started.
                if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                    it.visibility = View.VISIBLE
                    it.loadGif(poi.imageUrl, null)
                } else {
                    it.visibility = View.GONE
                }
            }

            title!!.text = poi.name
        }
    }

    interface EditItineraryListener {
        fun onPoiSaveToggled(poi: Poi)
    }
}
