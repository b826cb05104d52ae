/*
 * Holds one view and one BaseModelImpl, runs POST requests as Observables and keeps each
 * subscription in a CompositeDisposable. detachView drops the view and the model and disposes
 * every subscription collected so far, so no request may be started after it.
 */
package com.belvera.base;

import com.belvera.network.BaseSubscriber;
import com.belvera.network.ICallBack;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BasePresenter<V extends IBaseView> {
    private V baseView;
    private IBaseModel model;
    private CompositeDisposable compositeDisposable;


    public BasePresenter(V iv) {
        this.baseView = iv;
        model = new BaseModelImpl();
    }

    public void setPostCacheDispose(String address, HashMap<String, String> params, ICallBack iCallBack) {
        setModelDispose("postCache", address, params, iCallBack);
    }

    protected void setPostDispose(String address, HashMap<String, String> params, ICallBack iCallBack) {
        setModelDispose("post", address, params, iCallBack);
    }

    /**
     * The type string picks the model factory; any value other than "post" or "postCache" throws
     * IllegalStateException before anything is subscribed.
     */
    private void setModelDispose(String type, String address, HashMap<String, String> params, ICallBack iCallBack) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        Observable observable;

        switch (type){
            case "post":
                observable= model.createPostObservable(address,params);
                break;

            case "postCache":

                observable= model.createPostCacheObservable(address,params);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + type);

        }
        // subscribeWith subscribes and then returns the BaseSubscriber itself, so the cast to
        // Disposable succeeds only if that class is a Disposable.
        compositeDisposable.add((Disposable) observable
                .subscribeWith(new BaseSubscriber<>(iCallBack)));
    }



    public V getView(){
        return baseView;
    }
    //    在生命周期方法中调用，防止内存泄漏
    void detachView() {
        // After this, getView returns null and model is null, so a later setPostDispose or
        // setPostCacheDispose throws NullPointerException.
        baseView = null;
        model = null;
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }
}
