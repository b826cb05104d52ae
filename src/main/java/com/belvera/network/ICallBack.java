package com.belvera.network;

/**
 * Result of a request: the reply body as text, or the reason it failed.
 */
public interface ICallBack {
    void onSuccess(String success);

    void onFailed(String error);
}
