package com.evritra.londonguide.core.base

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.evritra.londonguide.R

/**
 * A screen whose layout holds the toolbar (R.id.toolbar, from layout_toolbar): its navigation
 * icon, title and menu come from the hooks below.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getNavigationIconRes() != 0) {
            toolbar.setNavigationIcon(getNavigationIconRes())
        }
        toolbar.setNavigationOnClickListener { onNavigationClicked() }
        toolbar.setOnMenuItemClickListener(getMenuItemClickListener())
        setToolbarTitle(getTitleText())
        updateMenu()
    }

    /**
     * Inflates the menu again from getMenuResource, or leaves the toolbar without one when
     * hasMenu is false or the resource is 0.
     */
    fun updateMenu() {
        toolbar.menu.clear()
        if (hasMenu() && getMenuResource() != 0) {
            toolbar.inflateMenu(getMenuResource())
        }
    }

    /**
     * Screens that show their title elsewhere (isToolbarTitleEnabled false) keep the toolbar's
     * title empty.
     */
    fun setToolbarTitle(title: String?) {
        toolbar.title = if (isToolbarTitleEnabled()) title else null
    }

    /**
     * Empty colours are skipped; any other value must parse with Color.parseColor or it throws.
     */
    open fun applyToolbarColors(statusBarColour: String?, toolbarIconColour: String, toolbarTitleColour: String) {
        if (!TextUtils.isEmpty(statusBarColour)) {
            toolbar.setBackgroundColor(Color.parseColor(statusBarColour))
        }
        if (!TextUtils.isEmpty(toolbarIconColour)) {
            val iconColour = Color.parseColor(toolbarIconColour)
            toolbar.navigationIcon?.setTint(iconColour)
            toolbar.overflowIcon?.setTint(iconColour)
            for (i in 0 until toolbar.menu.size()) {
                toolbar.menu.getItem(i).icon?.setTint(iconColour)
            }
        }
        if (!TextUtils.isEmpty(toolbarTitleColour)) {
            toolbar.setTitleTextColor(Color.parseColor(toolbarTitleColour))
        }
    }

    protected open fun isToolbarTitleEnabled(): Boolean = true

    /**
     * A screen whose menu resource is 0 shows no menu either way.
     */
    protected open fun hasMenu(): Boolean = true

    protected abstract fun getMenuResource(): Int
    protected abstract fun getNavigationIconRes(): Int
    protected abstract fun getTitleText(): String?
    protected abstract fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener?
    protected abstract fun onNavigationClicked()
}
