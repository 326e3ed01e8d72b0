/*
 * Hands out the main-thread and IO RxJava schedulers through an interface, so implementations can
 * be swapped.
 */
package scheduling

interface SchedulerProvider {

    fun mainScheduler(): io.reactivex.Scheduler

    fun ioScheduler(): io.reactivex.Scheduler

}
