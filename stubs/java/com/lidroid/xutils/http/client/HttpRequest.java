/*
 * Stand-in for xUtils 2's HttpRequest (xUtils 2 is not served by any registry): only its
 * HttpMethod names, which tell HttpUtils how to send a request.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
