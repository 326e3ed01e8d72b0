package helpers

/**
 * The POI screen's helper (PoiFormatter in the generated component): the screen holds it but calls
 * nothing on it.
 */
class AnalyticsHelper
