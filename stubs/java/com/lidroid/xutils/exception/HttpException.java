/*
 * Stand-in for xUtils 2's HttpException (xUtils 2 is not served by any registry): the error
 * HttpUtils hands to RequestCallBack.onFailure (a non-2xx answer or an IO error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
