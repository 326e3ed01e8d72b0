/*
 * Keeps the points of interest for an itinerary being built and shows them as cards in a
 * RecyclerView. It holds two parallel lists, poiIds and pois, and every method that changes them
 * updates both at the same index, so an id's position matches its Poi. Each row is created with
 * the adapter itself as the click handler for the heart toggle. Binding stores the Poi id in that
 * toggle's tag, and a click looks the id up and passes the matching Poi to the registered
 * listener. The listener is cleared when the adapter is detached from its RecyclerView, so
 * setListener must be called again after reattaching.
 */
package com.evritra.londonguide.feature.itineraries.single.create

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import app.di.AppComponent

class CreateItineraryAdapter(context: Context) : BaseAdapter<CreateItineraryAdapter.CreateItineraryPoiItemViewHolder>(), View.OnClickListener {

  private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
  private val itemMarginHalf = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)
  /**
   * The orientation is read once, at construction, so rows show or hide the image according to the
   * orientation the adapter was created in.
   */
  private val orientation = context.resources.configuration.orientation

  val poiIds = ArrayList<String>()
  val pois = ArrayList<Poi>()

  private var listener: CreateItineraryListener? = null

  fun addPoi(poi: Poi) {
    pois.add(poi)
    poiIds.add(poi.poiId.toString())
    // The new item is appended, so its position is the last index; for example, a size of 3 after
    // adding means position 2.
    notifyItemInserted(pois.size - 1)
  }

  /**
   * Removing the item first shifts later items left by one, and it is then inserted at index to of
   * the shortened lists; for example, moving from 0 to 2 in [a, b, c] gives [b, c, a].
   */
  fun movePoi(from: Int, to: Int) {
    val id = poiIds[from]
    val poi = pois[from]
    poiIds.removeAt(from)
    pois.removeAt(from)
    if (to < from) {
      poiIds.add(to, id)
      pois.add(to, poi)
    } else {
      poiIds.add(to, id)
      pois.add(to, poi)
    }
    notifyItemMoved(from, to)
  }

  override fun onBindViewHolder(holder: CreateItineraryPoiItemViewHolder, position: Int) {
    val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    params.setMargins(itemMargin, itemMarginHalf, itemMargin, itemMarginHalf)
    holder.cardView.layoutParams = params
    // The tag carries the id that onClick resolves, and it is set on every bind because holders
    // are recycled across positions.
    holder.saveToggle.tag = pois[position].poiId.toString()
    holder.bind(pois[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateItineraryPoiItemViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_new_list_list_item, parent, false)
    val holder = CreateItineraryPoiItemViewHolder(view)
    holder.saveToggle.setOnClickListener(this)
    return holder
  }

  // Does nothing when the id is not found
  fun removePoi(poiId: String) {
    // This is a linear scan, so if an id appears twice, only the first match is removed.
    val index = poiIds.indices.firstOrNull { poiId == poiIds[it] } ?: return
    pois.removeAt(index)
    poiIds.removeAt(index)
    notifyItemRemoved(index)
  }

  fun addPois(poiIds: ArrayList<String>, pois: ArrayList<Poi>) {
    this.poiIds.addAll(poiIds)
    this.pois.addAll(pois)
    // Both lists are appended as given, so callers must pass lists of equal length in matching
    // order to keep the indexes aligned.
    notifyDataSetChanged()
  }

  override fun onClick(v: View?) {
    val tag = v?.tag as? String
    if (v?.id == R.id.save_toggle) {
      when {
        // When the tag is not a String, no event is reported.
        tag != null -> listener?.onSaveToggled(findPoi(tag))
      }
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    listener = null
  }

  override fun getItemCount(): Int {
    return pois.size
  }

  private fun findPoi(poiId: String): Poi {
    // The position comes from poiIds and is used to index pois, which relies on both lists sharing
    // indexes.
    return pois[poiIds.indexOf(poiId)]
  }

  override fun inject(appComponent: AppComponent) {
    appComponent.injectCreateItineraryAdapter(this)
  }

  fun setListener(listener: CreateItineraryListener) {
    this.listener = listener
  }

  interface CreateItineraryListener {
    fun onSaveToggled(poi: Poi)
  }

  inner class CreateItineraryPoiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
      ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.card_view)
    lateinit var cardView: CardView

    @BindView(R.id.save_toggle)
    lateinit var saveToggle: ImageView

    // Optional binding: the image view may be absent from the layout
    @field:Nullable
    @BindView(R.id.image)
    lateinit var image: GifImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    fun bind(poi: Poi) {
      saveToggle.setImageResource(R.drawable.ic_heart_red)
      // In landscape the image is hidden and no gif is loaded.
      if (ORIENTATION_PORTRAIT == orientation) {
        image.visibility = VISIBLE
        image.loadGif(poi.imageUrl, null)
      } else
        image.visibility = GONE
      title.text = poi.name
    }
  }
}
