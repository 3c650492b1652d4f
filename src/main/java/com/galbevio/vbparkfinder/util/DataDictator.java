/*
 * Holds an optional name and answers every IDataDictator query with a fixed value, so its identity
 * comes only from the name. equals and hashCode both read just that field, which keeps equal
 * objects on equal hashes.
 */
package com.galbevio.vbparkfinder.util;

import android.content.Context;

import androidx.annotation.Keep;

import c.a.x.a.a_2;

import java.util.Observer;

@Keep
public class DataDictator implements IDataDictator {
    public String name = null;

    public DataDictator() {
    }

    /**
     * Two dictators are equal when their names are, both null included.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // The instanceof test lets subclass instances match too when their names agree.
        if (!(obj instanceof DataDictator)) return false;
        DataDictator other = (DataDictator) obj;
        if (this.name != null) {
            if (!this.name.equals(other.name)) return false;
        } else if (other.name != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 53;
        // A null name adds 0, so a nameless instance always hashes to 53 * 3 = 159.
        hash = hash * 3 + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public DataDictator(String name) {
        this.name = name;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public a_2 getAWSClient() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isDataExpired() {
        // Reports expired on every call, whatever the name.
        return true;
    }

    @Override
    public Observer getObserver() {
        return null;
    }
}
