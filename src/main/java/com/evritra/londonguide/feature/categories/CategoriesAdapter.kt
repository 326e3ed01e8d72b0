/*
 * Binds a fixed list of category names into cards of a staggered grid and reports the tapped
 * card's parameter value to a listener. Card height and margins are worked out per position from
 * the orientation read at construction. In portrait, every fifth position starting at 0 is a
 * full-span wide card followed by four cards in two columns, while landscape uses fixed tables of
 * heights and margins. onBindViewHolder applies those values and stores the position as the
 * clickable view's tag, and onClick reads that tag back to index the parameter array. The fragment
 * sets the listener, and the adapter clears it when it leaves its RecyclerView.
 */
package com.evritra.londonguide.feature.categories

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseAdapter

import app.di.AppComponent

class CategoriesAdapter(context: Context) : BaseAdapter<CategoriesAdapter.CategoriesItemViewHolder>(),
    View.OnClickListener {

    /**
     * Read only once, so the adapter must be recreated for a new orientation to switch the layout
     * tables.
     */
    private val orientation: Int = context.resources.getConfiguration().orientation

    private var listener: OnCategorySelectedListener? = null

    private val portraitWideHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_portrait_wide)
    private val portraitSmallHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_portrait_small)
    private val portraitLargeHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_portrait_large)
    private val landscapeSmallHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_landscape_small)
    private val landscapeMediumHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_landscape_medium)
    private val landscapeLargeHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.categories_card_view_height_landscape_large)

    private val itemMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin)
    private val itemMarginHalf: Int = context.resources.getDimensionPixelOffset(R.dimen.list_item_margin_half)

    /**
     * Drives getItemCount. categoryParameterValues is indexed with the same positions, so it needs
     * at least as many entries as this array.
     */
    private val categories: Array<String> = context.getApplicationContext().getResources().getStringArray(R.array.categories)
    private val categoryParameterValues: Array<String> = context.getApplicationContext().getResources().getStringArray(R.array.categories_parameter_values)

    /**
     * In portrait, getItemHeight gives these positions portraitSmallHeight, while
     * mediumCardPositions get portraitLargeHeight.
     */
    private var largeCardPositions = intArrayOf(1, 4, 6, 9, 11, 14)
    private var mediumCardPositions = intArrayOf(2, 3, 7, 8, 12, 13)

    override fun getItemCount() = categories.size

    /**
     * The adapter itself is the click listener for every holder, so one listener is attached per
     * created holder, and the tag set in onBindViewHolder tells the clicks apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_categories_item, parent, false)
        val holder = CategoriesItemViewHolder(view)
        holder.content.setOnClickListener(this)
        return holder
    }

    //calculate the margin to apply to this item in the list
    private fun getLeftMargin(position: Int): Int {
        // Portrait examples: position 5 gives 0 after the modulo and gets the full margin.
        // Position 3 is under 5 and odd, so it also gets the full margin. Position 7 lies in 6..9
        // but is odd, so it gets half. Positions 5 and 10 are matched as wide cards before the
        // range checks are reached.
        return if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            //portrait layout
            val updatedPosition = position % 5
            when {
                //the wide card at the start of each group gets the full margin
                (updatedPosition == 0) -> itemMargin

                //odd items in the first group get the full margin
                (position < 5 && position % 2 != 0) -> itemMargin

                //even items in the second group get the full margin
                (position in 6..9) && (position % 2 == 0) -> itemMargin
                (position in 10..14) && (position % 2 != 0) -> itemMargin
                else -> itemMarginHalf
            }
        } else {
            //landscape layout
            when (position) {
                //margin on left edge
                0, 2, 8, 10, 12, 14 -> itemMargin
                //margin on center divide
                4, 5 -> itemMargin
                //margin on right edge
                else -> itemMarginHalf
            }
        }
    }

    //calculate the margin to apply to this item in the list
    private fun getRightMargin(position: Int): Int {
        // Mirrors getLeftMargin. For example, in portrait position 7 gets the full right margin
        // and half on the left, while position 8 gets the reverse. In landscape, positions 6 and 7
        // get the full right margin, and positions 4 and 5 get the full left one.
        return if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            val updatedPosition = position % 5
            //portrait layout
            when {
                //the wide card at the start of each group gets the full margin
                (updatedPosition == 0) -> itemMargin

                //even items in the first group get the full margin
                (position < 5 && position % 2 == 0) -> itemMargin

                //odd items in the second group get the full margin
                (position in 6..9) && (position % 2 != 0) -> itemMargin
                (position in 10..14) && (position % 2 == 0) -> itemMargin
                else -> itemMarginHalf
            }
        } else {
            //landscape layout
            when (position) {

                //margin on left edge
                1, 3, 9, 11, 13 -> itemMargin
                //margin on center divide
                6, 7 -> itemMargin
                //margin on right edge
                else -> itemMarginHalf
            }
        }
    }

    /**
     * Positions past the tables fall to the else branches, which give the wide height in portrait
     * and the small height in landscape. For example, portrait position 10 is a multiple of 5 and
     * gets portraitWideHeight, and position 12 is in mediumCardPositions and gets
     * portraitLargeHeight.
     */
    private fun getItemHeight(position: Int): Int {
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            //portrait layout
            return when {
                (position == 0) || (position % 5 == 0) -> portraitWideHeight
                position in largeCardPositions -> portraitSmallHeight
                position in mediumCardPositions -> portraitLargeHeight
                else -> portraitWideHeight
            }
        } else {
            //landscape layout
            return when (position) {
                // Landscape examples: position 8 takes landscapeLargeHeight, and position 5 takes
                // landscapeMediumHeight.
                0, 4, 6, 9, 10, 14 -> landscapeSmallHeight
                1, 2, 5, 7, 11, 12 -> landscapeMediumHeight
                3, 8, 13 -> landscapeLargeHeight
                else -> landscapeSmallHeight
            }
        }
    }

    override fun onBindViewHolder(holder: CategoriesItemViewHolder, position: Int) {
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager, as
        // CategoriesFragment sets up; with another manager this line throws ClassCastException.
        val layoutParams = holder.itemView.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            // Full span is set on every bind, not only for wide cards, because a recycled holder
            // keeps the value from its previous position.
            layoutParams.setFullSpan(((position % 5) == 0))
        } else {
            layoutParams.setFullSpan(false);
        }
        val cardParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight(position))
        // Only the first row gets a top margin: position 0 in portrait, where it spans the width,
        // and positions 0 and 1 in landscape. Every card keeps itemMargin below it.
        val topMargin = if ((Configuration.ORIENTATION_PORTRAIT == orientation && position == 0) || (Configuration.ORIENTATION_LANDSCAPE == orientation && (position == 0 || position == 1))) itemMargin else 0
        cardParams.setMargins(getLeftMargin(position), topMargin, getRightMargin(position), itemMargin)

        // Height and margins go on the inner CardView rather than on itemView, whose layout params
        // belong to the grid.
        holder.cardView.setLayoutParams(cardParams)
        holder.bind(categories[position], position)
        // Rewritten on every bind so that a recycled holder reports its current position when
        // clicked.
        holder.content.setTag(position);
    }

    override fun onClick(v: View?) {
        // The view here is the content view registered in onCreateViewHolder, whose tag was set to
        // an Int position during binding.
        val position: Int = v!!.getTag() as Int
        listener?.onCategorySelected(categoryParameterValues[position])
    }

    /**
     * Dropping the listener releases the fragment once the RecyclerView lets go of the adapter, as
     * in CategoriesFragment.onDestroyView. Later clicks are ignored through the safe call.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this@CategoriesAdapter.listener = null
    }

    fun setListener(listener: OnCategorySelectedListener) {
        this@CategoriesAdapter.listener = listener
    }

    inner class CategoriesItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.card_view) lateinit var cardView: CardView
        @BindView(R.id.content) lateinit var content: View
        @BindView(R.id.background_image) lateinit var backgroundImage: ImageView
        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.text) lateinit var text: TextView

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(category: String, position: Int) {
            backgroundImage.setImageResource(getIconResId(position!!))
            text.text = category
        }

        // drawable resource ids of the category icons
        private fun getIconResId(position: Int): Int {
            val iconResId: Int

            // Position 0 and any position above 13 share the else value.
            iconResId = when (position) {
                1 -> 2131230839
                2 -> 2131230836
                3 -> 2131230831
                4 -> 2131230842
                5 -> 2131230843
                6 -> 2131230830
                7 -> 2131230834
                8 -> 2131230829
                9 -> 2131230838
                10 -> 2131230840
                11 -> 2131230833
                12 -> 2131230844
                13 -> 2131230835
                else -> 2131230837
            }

            return iconResId
        }

    }

    interface OnCategorySelectedListener {
        fun onCategorySelected(categoryParameterValue: String)
    }

    override fun inject(appComponent: AppComponent) {
    }
}
