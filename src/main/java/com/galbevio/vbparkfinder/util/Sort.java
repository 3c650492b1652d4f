package com.galbevio.vbparkfinder.util;

import androidx.annotation.Keep;

/**
 * Used to differentiate between parking-lot sorting a user could have set.
 */
@Keep
public enum Sort {NAME, DISTANCE}
