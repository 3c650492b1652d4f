package com.galbevio.vbparkfinder.util;

import androidx.annotation.Keep;

/**
 * Used to differentiate between the map basemap a user could have set.
 */
@Keep
public enum BaseMap {STREET, SATELLITE}
