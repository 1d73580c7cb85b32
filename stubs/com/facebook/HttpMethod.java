// Stand-in for the Facebook SDK (not available here): the method of a Graph API request.
package com.facebook;

public enum HttpMethod {
    /**
     * The SDK also has POST and DELETE.
     */
    GET
}
