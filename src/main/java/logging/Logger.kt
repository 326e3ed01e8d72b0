package logging

import timber.log.Timber

/**
 * Tagged logging through Timber: Logger.forTag(tag).log(message). Only the members that the data
 * layer calls; the shared-pieces issue brings the rest of this logger.
 */
object Logger {

    fun forTag(tag: String?): TaggedLogger = TaggedLogger(tag)

    class TaggedLogger(private val tag: String?) {
        fun log(message: String) {
            Timber.tag(tag).d(message)
        }
    }
}
