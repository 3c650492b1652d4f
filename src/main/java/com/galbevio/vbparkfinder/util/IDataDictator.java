/*
 * Declares getters for a context, URL, client and observer, plus flags for test mode and data
 * expiry.
 */
package com.galbevio.vbparkfinder.util;

import android.content.Context;

import androidx.annotation.Keep;

import c.a.x.a.a_2;

import java.util.Observer;

@Keep
public interface IDataDictator {
    Context getContext();

    a_2 getAWSClient();

    String getUrl();

    boolean isTestMode();

    boolean isDataExpired();

    Observer getObserver();
}
