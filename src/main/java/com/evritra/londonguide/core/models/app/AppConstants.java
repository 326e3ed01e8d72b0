/*
 * Empty final class with no members, so nothing can subclass or use it.
 */
package com.evritra.londonguide.core.models.app;

public final class AppConstants {
}
