/*
 * Enum with two constants, LAYER and POI, and no fields or methods.
 */
package com.evritra.londonguide.core.models.app;

public enum ButtonScreen
{
    LAYER,
    POI
}
