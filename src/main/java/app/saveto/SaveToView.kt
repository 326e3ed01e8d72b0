package app.saveto

interface SaveToView {
    /**
     * Called once a save ends, whether it succeeded or failed.
     */
    fun onSaveFinished()
}
