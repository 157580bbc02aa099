package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's com.facebook.GraphResponse: the answer's JSON object, or the
 * error when the request failed.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class GraphResponse {
    private final GraphRequest request;
    private final String rawResponse;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    public GraphResponse(GraphRequest request, String rawResponse, JSONObject graphObject) {
        this(request, rawResponse, graphObject, null);
    }

    public GraphResponse(GraphRequest request, FacebookRequestError error) {
        this(request, null, null, error);
    }

    private GraphResponse(GraphRequest request, String rawResponse, JSONObject graphObject, FacebookRequestError error) {
        this.request = request;
        this.rawResponse = rawResponse;
        this.graphObject = graphObject;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJSONObject() {
        return graphObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
