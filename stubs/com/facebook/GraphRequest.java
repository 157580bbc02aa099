package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Facebook SDK's com.facebook.GraphRequest. A request is a GET of
 * <base>/<graphPath>?<parameters> from a graph server of one's own, base from the system
 * property "facebook.graph.url"; an HTTP 200 answer holding a JSON object is the response's
 * JSON object. The property unset, no answer, another status or no JSON object gives a response
 * with an error. executeAndWait runs the callback on the calling thread; executeAsync runs the
 * request on a background thread and the callback on the main thread.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class GraphRequest {
    public static final String GRAPH_URL_PROPERTY = "facebook.graph.url";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private Bundle parameters = new Bundle();
    private final Callback callback;
    private boolean skipClientToken;

    /**
     * The access token is ignored in this stub, unlike the Facebook SDK, which sends it with the
     * request.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Callback callback) {
        this.graphPath = graphPath;
        if (parameters != null) {
            this.parameters = parameters;
        }
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Kept for the API; the stand-in sends no client token either way.
     */
    public void setSkipClientToken(boolean skipClientToken) {
        this.skipClientToken = skipClientToken;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response = execute();
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = execute();
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompleted(response);
                        }
                    });
                }
            }
        }, "GraphRequest").start();
    }

    private GraphResponse execute() {
        String base = System.getProperty(GRAPH_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return new GraphResponse(this, new FacebookRequestError(-1, "No graph server: system property " + GRAPH_URL_PROPERTY + " is not set"));
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder address = new StringBuilder(base.replaceAll("/+$", ""));
            address.append('/').append(graphPath == null ? "" : graphPath);
            char separator = '?';
            for (String key : parameters.keySet()) {
                address.append(separator).append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
                separator = '&';
            }
            connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new GraphResponse(this, new FacebookRequestError(code, "HTTP " + code));
            }
            InputStream in = connection.getInputStream();
            String raw = new String(in.readAllBytes(), "UTF-8");
            in.close();
            return new GraphResponse(this, raw, new JSONObject(raw));
        } catch (Exception e) {
            return new GraphResponse(this, new FacebookRequestError(-1, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
