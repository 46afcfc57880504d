/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters (UMP consent SDK, not served).
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
