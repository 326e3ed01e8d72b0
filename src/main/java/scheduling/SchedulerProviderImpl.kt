/*
 * Maps SchedulerProvider onto RxAndroid's main-thread scheduler and RxJava's shared IO thread
 * pool, which suits blocking work.
 */
package scheduling

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProviderImpl : SchedulerProvider {
    override fun mainScheduler(): io.reactivex.Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun ioScheduler(): io.reactivex.Scheduler {
        return Schedulers.io()
    }
}
