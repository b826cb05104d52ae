/*
 * Contract for the request layer that BasePresenter uses: do... methods fire a request and deliver
 * the result to an ICallBack, and create... methods return an Observable for the caller to
 * subscribe to.
 */
package com.belvera.base;

import com.belvera.network.ICallBack;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public interface IBaseModel {
    void doPostData(String address, Map params, ICallBack iCallBack);


    /**
     * Only this and createPostCacheObservable take a typed HashMap of strings; the callback
     * methods accept a raw Map.
     */
    Observable createPostObservable(String address, HashMap<String, String> params);

    void doCachePostData(String address, Map params, ICallBack iCallBack);
    Observable createPostCacheObservable(String address, HashMap<String, String> params);
    void doPutData(String address, Map params, ICallBack iCallBack);

    void doLogin(String address, Map params, ICallBack iCallBack);

    void doPostDataNoParams(String address, ICallBack iCallBack);


    void doGetData(String address, Map params, ICallBack iCallBack);

    void doGetDataNoParams(String address, ICallBack iCallBack);

    void doUpLoad(String address, Map<String, RequestBody> params, ICallBack iCallBack);

    void doUpLoadPic(String address, Map<String, RequestBody> params, Map<String, String> extraParams, ICallBack iCallBack);

    void doUpLoadPic(String address, Map<String, RequestBody> params, ICallBack iCallBack);


}
