// Stand-in for the second ad SDK's ad error (not the real SDK).
package com.facebook.ads;

public final class AdError {
    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
