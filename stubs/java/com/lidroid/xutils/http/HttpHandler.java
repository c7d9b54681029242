/*
 * Stand-in for xUtils 2's HttpHandler (xUtils 2 is not served by any registry): the handle
 * HttpUtils returns for a request under way; the app never uses it.
 */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
