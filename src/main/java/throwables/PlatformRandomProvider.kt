package throwables

/**
 * Holds the one [SuppressionHelper] whose defaultRandom() backs random.AbstractRandom's default generator.
 */
object PlatformRandomProvider {
    @JvmField
    val instance: SuppressionHelper = SuppressionHelper()
}
