/*
 * Receives the outcome of a request from Utils.sendRequest, on its worker thread.
 */
package com.pridevio;

/**
 * 请求回调
 */
public interface RequestCallback {
    void onSuccess(String response);

    /**
     * code is the HTTP status, or -1 when no answer came.
     */
    void onFailure(int code, String message);
}
