/*
 * Base fragment that injects dependencies in onCreate, inflates the subclass layout in
 * onCreateView and binds its annotated views with ButterKnife, then releases those bindings in
 * onDestroyView. Bound views are usable only between onCreateView and onDestroyView.
 */
package com.evritra.londonguide.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import app.di.AppComponent

abstract class BaseFragment : Fragment() {

    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(BaseApplication.appComponent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun inject(appComponent: AppComponent)
}
