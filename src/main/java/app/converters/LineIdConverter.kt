/*
 * Turns a Line.LineId into its constant name and back; an unmatched string makes valueOf throw.
 */
package app.converters

import com.evritra.londonguide.core.models.network.tfl.Line

class LineIdConverter {
    fun lineIdToString(entityProperty: Line.LineId): String = entityProperty.name

    fun stringToLineId(databaseValue: String): Line.LineId = Line.LineId.valueOf(databaseValue)
}
