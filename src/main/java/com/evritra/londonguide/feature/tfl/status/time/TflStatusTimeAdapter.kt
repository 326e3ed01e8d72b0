/*
 * Lists transport lines as cards, each with a colour strip, a name, a status and a reason that can
 * be expanded. expandedLines is a list of flags kept in step with item positions. It starts as 15
 * zeros, bind reads it to restore each card, onClick flips it, and get/setExpandedLines let a
 * caller save it and restore it. Tapping a card or its arrow shows or hides the reason, rotates
 * the arrow and tells the optional listener the line's name. Each item slides up the first time it
 * is reached in order, but only below a configured position.
 */
package com.evritra.londonguide.feature.tfl.status.time

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import butterknife.BindView
import butterknife.ButterKnife
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter
import com.evritra.londonguide.core.models.network.tfl.Line
import com.evritra.londonguide.core.models.network.tfl.Line.LineId

class TflStatusTimeAdapter(context: Context) : BaseAdapter<TflStatusTimeAdapter.TflLineItemViewHolder>(), View.OnClickListener {
    /**
     * Items at this position or later never animate.
     */
    private val maxAnimatedPosition: Int
    private val itemMargin: Int
    private var listener: TflStatusTimeListener? = null
    private var lines: MutableList<Line>? = null
    /**
     * Starts at -1 so that position 0 passes the check in animateItem.
     */
    private var lastAnimatedPosition = -1
    // One entry per line position: 1 when expanded, 0 when collapsed
    private val expandedLines: MutableList<Int> = ArrayList()

    interface TflStatusTimeListener {
        fun onLineExpanded(line: String)
        fun onLineCollapsed(line: String)
    }

    private fun animateItem(v: View, position: Int) {
        // Do not animate if it's at animation max
        // keep track of latest animated position
        if(position < maxAnimatedPosition && lastAnimatedPosition+1 <= position){
            val anim = AnimationUtils.loadAnimation(v.context, R.anim.animation_slide_up)
            v.startAnimation(anim)
            lastAnimatedPosition = position
        }
    }

    override fun onBindViewHolder(holder: TflLineItemViewHolder, position: Int) {

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Every card has a bottom margin and only the first also gets a top margin, so the gaps
        // between cards stay single.
        layoutParams.setMargins(itemMargin, if (position == 0) itemMargin else 0, itemMargin, itemMargin)
        holder.lineCardView!!.layoutParams = layoutParams
        holder.bind(lines!![position], position)
        // The position and holder are stored as tags on each bind because holders are reused, and
        // the shared onClick reads them back.
        holder.lineCardView!!.setTag(R.id.tag_tfl_line_status_adapter_position, position)
        holder.lineCardView!!.setTag(R.id.tag_tfl_line_status_adapter_view_holder, holder)
        holder.moreInformation!!.setTag(R.id.tag_tfl_line_status_adapter_position, position)
        holder.moreInformation!!.setTag(R.id.tag_tfl_line_status_adapter_view_holder, holder)

        animateItem(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TflLineItemViewHolder {
        val rowItemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_tfl_status_item, parent, false)
        val viewHolder = TflLineItemViewHolder(rowItemView)
        // The adapter itself is the one click listener for all holders, and it is set once when
        // the holder is created.
        viewHolder.lineCardView!!.setOnClickListener(this)
        viewHolder.moreInformation!!.setOnClickListener(this)
        return viewHolder
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     */
    fun setExpandedLines(expandedLines: ArrayList<Int>) {
        this.expandedLines.clear()
        this.expandedLines.addAll(expandedLines)
    }

    fun getExpandedLines(): ArrayList<Int> {
        // The cast holds because the field is an ArrayList. The caller gets the internal list
        // itself, so changing it changes the adapter's state.
        return expandedLines as ArrayList<Int>
    }

    fun setLines(lines: List<Line>) {
        // Creates the list the first time, then replaces its contents with a copy of the given
        // lines and redraws every item.
        if (this.lines == null) {
            this.lines = ArrayList()
        }
        this.lines!!.clear()
        this.lines!!.addAll(lines)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (lines == null) 0 else lines!!.size
    }

    override fun onClick(v: View) {
        // This is the position tag set in onBindViewHolder, not the holder's current adapter
        // position.
        val position = v.getTag(R.id.tag_tfl_line_status_adapter_position) as Int
        when (v.id) {
            R.id.line_card_view, R.id.more_information -> {
                val viewHolder = v.getTag(R.id.tag_tfl_line_status_adapter_view_holder) as TflLineItemViewHolder
                // The arrow is visible only when the reason is non-empty, so lines without a
                // reason ignore taps.
                if (viewHolder.moreInformation!!.visibility == View.VISIBLE) {
                    // The reason's current visibility decides whether to collapse or expand. The
                    // remove and add at the same index replace that position's flag with 0 or 1.
                    if (viewHolder.reason!!.visibility == View.VISIBLE) {
                        viewHolder.moreInformation!!.rotation = 0f
                        expandedLines.removeAt(position)
                        expandedLines.add(position, 0)
                        viewHolder.reason!!.visibility = View.GONE
                        if(listener!=null) {
                            listener!!.onLineCollapsed(lines!![position].name!!)
                        }
                    } else {
                        viewHolder.moreInformation!!.rotation = 180f
                        expandedLines.removeAt(position)
                        expandedLines.add(position, 1)
                        viewHolder.reason!!.visibility = View.VISIBLE
                        if(listener!=null) {
                            listener!!.onLineExpanded(lines!![position].name!!)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The listener is dropped here, so setListener must be called again after the adapter is
        // reattached.
        listener = null
    }

    inner class TflLineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.line_card_view)
        var lineCardView: CardView? = null
        @JvmField
        @BindView(R.id.tfl_line_colour)
        var lineColour: View? = null
        @JvmField
        @BindView(R.id.tfl_line)
        var lineName: TextView? = null
        @JvmField
        @BindView(R.id.tfl_line_status)
        var lineStatus: TextView? = null
        @JvmField
        @BindView(R.id.reason)
        var reason: TextView? = null
        @JvmField
        @BindView(R.id.more_information)
        var moreInformation: ImageView? = null

        /**
         * position must be below expandedLines.size, which is 15 unless setExpandedLines replaced
         * the list. A larger position throws when the flag is read.
         */
        fun bind(line: Line, position: Int) {
            lineColour!!.setBackgroundColor(ContextCompat.getColor(
                lineColour!!.context,
                getLineColorRes(line.lineId)))
            lineName!!.text = line.name
            lineStatus!!.text = line.getLineStatus()
            reason!!.text = line.getLineStatusReason()

            // TextUtils.isEmpty treats null and "" alike, so either one hides the arrow.
            if(TextUtils.isEmpty(line.getLineStatusReason())) {
                 moreInformation!!.visibility = View.GONE
            } else {
                moreInformation!!.visibility = View.VISIBLE
            }
            // The arrow points up (180 degrees) and the reason shows only when the flag is 1. Any
            // other value gives the collapsed state.
            moreInformation!!.rotation = if(expandedLines[position]==1) 180F else 0F
            reason!!.visibility = if(expandedLines[position]==1) View.VISIBLE else View.GONE
        }

        /**
         * A null LineId, or one with no case below, falls back to visit_london_red.
         */
        private fun getLineColorRes(id: LineId?): Int{
            val resColor: Int
            when (id) {
                LineId.BAKERLOO -> resColor = R.color.tfl_line_bakerloo
                LineId.CENTRAL -> resColor = R.color.tfl_line_central
                LineId.CIRCLE -> resColor = R.color.tfl_line_circle
                LineId.DISTRICT -> resColor = R.color.tfl_line_district
                LineId.DLR -> resColor = R.color.tfl_line_dlr
                LineId.HAMMERSMITH_AND_CITY -> resColor = R.color.tfl_line_hammersmith_and_city
                LineId.JUBILEE -> resColor = R.color.tfl_line_jubilee
                LineId.LONDON_OVERGROUND -> resColor = R.color.tfl_line_overground
                LineId.METROPOLITAN -> resColor = R.color.tfl_line_metropolitan
                LineId.NORTHERN -> resColor = R.color.tfl_line_northern
                LineId.PICCADILLY -> resColor = R.color.tfl_line_piccadilly
                LineId.ELIZABETH -> resColor = R.color.tfl_line_elizabeth
                LineId.VICTORIA -> resColor = R.color.tfl_line_victoria
                LineId.WATERLOO_AND_CITY -> resColor = R.color.tfl_line_waterloo_and_city
                LineId.TRAM -> resColor = R.color.tfl_line_tram
                else -> resColor = R.color.visit_london_red
            }

            return resColor
        }

        init {
            // Fills the @BindView fields from itemView. They are read with !! everywhere, so this
            // must succeed before bind is called.
            ButterKnife.bind(this, itemView)
        }
    }

    init {
        itemMargin = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
        maxAnimatedPosition = context.applicationContext.resources.getInteger(R.integer.tfl_status_list_maximum_animation_list_item_position)
        // 0..14 is inclusive and adds 15 collapsed flags.
        for (i in 0..14) {
            expandedLines.add(0)
        }
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.injectTflStatusTimeAdapter(this)
    }

    fun setListener(tflStatusTimeListener: TflStatusTimeListener) {
        this.listener = tflStatusTimeListener
    }
}
