package com.galbevio.vbparkfinder.util;

import androidx.annotation.Keep;

/**
 * Holds only constant key strings and is never instantiated, being abstract.
 */
@Keep
public abstract class Default {
    /**
     * Keys for the user's default settings.
     */

    public static final String
            SORT = "default-sort",
            BASEMAP = "default-basemap",
            SCREEN = "default-screen";
}
