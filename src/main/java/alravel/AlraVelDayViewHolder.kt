package alravel

/**
 * Holds the day view given at construction; it never changes afterwards.
 */
class AlraVelDayViewHolder(alraVelDayView: AlraVelDayView) {

    val alraVelDayView: AlraVelDayView

    init {
        this.alraVelDayView = alraVelDayView
    }

}
