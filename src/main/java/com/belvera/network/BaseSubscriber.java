package com.belvera.network;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each reply of an Observable to an ICallBack as text, and an error as its message.
 * Being a Disposable, it can be cancelled while the request is in flight.
 */
public class BaseSubscriber<T> extends DisposableObserver<T> {
    private ICallBack iCallBack;

    public BaseSubscriber(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onNext(T t) {
        iCallBack.onSuccess(String.valueOf(t));
    }

    @Override
    public void onError(Throwable e) {
        iCallBack.onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
