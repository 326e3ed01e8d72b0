package com.evritra.londonguide.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * A dialog built from its own layout: inject, inflate getLayoutResource, bind the views, set them
 * up, then build the AlertDialog around the view.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var unbinder: Unbinder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectComponent(BaseApplication.appComponent())
        // The dialog has no parent yet; AlertDialog lays the view out itself.
        val view = LayoutInflater.from(requireContext()).inflate(getLayoutResource(), null)
        unbinder = ButterKnife.bind(this, view)
        setupDialog(savedInstanceState)
        return buildDialog(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }

    protected abstract fun getLayoutResource(): Int
    protected abstract fun injectComponent(appComponent: AppComponent)
    protected abstract fun setupDialog(savedInstanceState: Bundle?)
    protected abstract fun buildDialog(view: View): AlertDialog
}
