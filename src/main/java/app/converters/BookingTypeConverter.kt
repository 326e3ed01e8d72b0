/*
 * Stores a BookingType as its constant name and reads it back; valueOf throws on unknown names.
 */
package app.converters

import com.evritra.londonguide.core.models.network.BookingType

class BookingTypeConverter {
    fun bookingTypeToString(entityProperty: BookingType): String = entityProperty.name

    fun stringToBookingType(databaseValue: String): BookingType = BookingType.valueOf(databaseValue)
}
