/*
 * Base presenter that holds an optional view and, once the view is cleared, hands out a dummy view
 * so that callbacks can still be made safely, plus a mapping from errors to user-facing messages.
 */
package com.evritra.londonguide.core.base

import android.content.Context
import timber.log.Timber
import com.evritra.londonguide.R
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BasePresenter<T>(protected val context: Context, view: T?) {

    private var attachedView: T? = view

    /**
     * This is built once during construction, so createDummyView must not rely on subclass fields,
     * which are not initialized yet at that point.
     */
    private val dummyView: T = createDummyView()

    abstract fun createDummyView(): T

    fun getView(): T {
        if (attachedView == null) {
            Timber.tag(javaClass.canonicalName)
                .d("view == null. Returning dummyView")
            return dummyView
        } else {
            return attachedView!!
        }
    }

    /**
     * The view as the subclasses call it: the same as getView().
     */
    protected val view: T
        /**
         * The JvmName stops this getter from clashing with the getView() function on the JVM.
         */
        @JvmName("currentView") get() = getView()

    open fun clearView() {
        attachedView = null
    }

    protected val context2: Context
        get() = context

    /**
     * The message text is checked first, so an HttpException with an empty message still gets the
     * default text; only exceptions with a message are mapped by type.
     */
    protected fun getErrorMessage(throwable: Throwable?): String {
        return if (throwable?.message.isNullOrEmpty()) {
            context.getString(R.string.error_message_default)
        } else when (throwable) {
            is UnknownHostException -> {
                context.getString(R.string.error_message_unknown_host_exception)
            }
            is HttpException -> {
                context.getString(R.string.error_message_network)
            }
            else -> {
                context.getString(R.string.error_message_default)
            }
        }
    }
}
