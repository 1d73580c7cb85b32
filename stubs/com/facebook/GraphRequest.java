// Stand-in for the Facebook SDK (not available here): a Graph API request, answered by FacebookStandIn.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    /** The parameters and method change nothing: only GET exists and every field is answered. */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "/me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    /** Changes nothing: the stand-in answers with every field it has (see the constructor). */
    public void setParameters(Bundle parameters) {
    }

    /** Answers on the main looper, from FacebookStandIn as it is then. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A bad path or token gives a null body and no error, unlike the SDK's getError.
            GraphResponse response = new GraphResponse(FacebookStandIn.answer(accessToken, graphPath));
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }
}
