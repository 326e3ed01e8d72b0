package n7

object e_2 {
    /**
     * Throws IllegalArgumentException unless [isPositive]; [step] goes into the message.
     */
    fun a(isPositive: Boolean, step: Number) {
        if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}
