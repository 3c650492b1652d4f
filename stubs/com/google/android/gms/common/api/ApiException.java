// Stand-in (stubs/): ApiException of Play services base (play-services-base), which is not served.
package com.google.android.gms.common.api;

/**
 * A failed Play services call, with its status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Stand-in constructor: the real one takes a Status holding the code.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
