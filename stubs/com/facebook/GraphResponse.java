// Stand-in for the Facebook SDK (not available here): the answer to a Graph API request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The answer's body, or null when the request had none (unknown path or token). */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
