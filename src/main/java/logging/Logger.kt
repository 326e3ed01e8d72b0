package logging

import timber.log.Timber

/**
 * The app's logger: a front for Timber that logs under the tag it is given (a null tag lets the
 * planted trees choose one). Logs go nowhere until a Timber tree is planted.
 */
object Logger {

    fun forTag(tag: String?): TaggedLogger = TaggedLogger(tag)

    fun tag(tag: String?): TaggedLogger = TaggedLogger(tag)

    fun error(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    class TaggedLogger(private val tag: String?) {

        private fun tree(): Timber.Tree = Timber.tag(tag)

        fun log(message: String) = tree().d(message)

        fun log(message: String, throwable: Throwable?) = tree().d(throwable, message)

        fun debug(message: String) = tree().d(message)

        fun info(message: String) = tree().i(message)

        fun error(message: String) = tree().e(message)

        fun error(throwable: Throwable?) = tree().e(throwable)

        fun error(message: String, throwable: Throwable?) = tree().e(throwable, message)

        fun e(format: String, vararg args: Any?) = tree().e(format, *args)
    }
}

/** The same logger as [Logger.tag]. */
fun logger(tag: String?): Logger.TaggedLogger = Logger.tag(tag)
