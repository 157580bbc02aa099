package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.FacebookRequestError: why a graph request failed.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public final class FacebookRequestError {
    private final int requestStatusCode;
    private final String errorMessage;

    public FacebookRequestError(int requestStatusCode, String errorMessage) {
        this.requestStatusCode = requestStatusCode;
        this.errorMessage = errorMessage;
    }

    public int getRequestStatusCode() {
        return requestStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + requestStatusCode + ", errorMessage: " + errorMessage + "}";
    }
}
