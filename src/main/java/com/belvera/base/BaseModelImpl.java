/*
 * Forwards every request to the shared RetrofitClient instance and adds no logic of its own. The
 * do... methods start a request and report the result through the ICallBack they are given. The
 * create... methods only build an RxJava Observable and leave subscribing to the caller, as
 * BasePresenter does. Separate methods cover POST, cached POST, GET, PUT and multipart uploads,
 * with or without a parameter map.
 */
package com.belvera.base;

import com.belvera.network.ICallBack;
import com.belvera.network.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BaseModelImpl implements IBaseModel {
    @Override
    public void doPostData(String address, Map params, ICallBack iCallBack) {
        RetrofitClient.getInstance().postRequestParams(address, params, iCallBack);
    }

    /**
     * No request is sent until the returned Observable is subscribed, and no callback is involved
     * here.
     */
    @Override
    public Observable createPostObservable(String address, HashMap<String, String> params) {
        return RetrofitClient.getInstance().getPostObservable(address, params);
    }

    @Override
    public void doCachePostData(String address, Map params, ICallBack iCallBack) {
        RetrofitClient.getInstance().postCacheRequestParams(address, params, iCallBack);
    }

    @Override
    public Observable createPostCacheObservable(String address, HashMap<String, String> params) {
        return RetrofitClient.getInstance().getPostCacheObservable(address, params);
    }

    /**
     * With no map, this calls the two-argument postRequestParams overload instead of passing an
     * empty map.
     */
    @Override
    public void doPostDataNoParams(String address, ICallBack iCallBack) {
        RetrofitClient.getInstance().postRequestParams(address, iCallBack);
    }

    @Override
    public void doGetData(String address, Map params, ICallBack iCallBack) {
        RetrofitClient.getInstance().getRequestParams(address, params, iCallBack);
    }

    @Override
    public void doPutData(String address, Map params, ICallBack iCallBack) {
        RetrofitClient.getInstance().putRequestParams(address, params, iCallBack);
    }

    @Override
    public void doLogin(String address, Map params, ICallBack iCallBack) {
        // The only method that gets the client through getInstance(true); every other method here
        // uses the no-argument getInstance().
        RetrofitClient.getInstance(true).postRequestParams(address, params, iCallBack);
    }

    @Override
    public void doGetDataNoParams(String address, ICallBack iCallBack) {
        RetrofitClient.getInstance().getRequestParams(address, iCallBack);
    }

    @Override
    public void doUpLoad(String address, Map<String, RequestBody> params, ICallBack iCallBack) {
        RetrofitClient.getInstance().upLoad(address, params, iCallBack);
    }
    /**
     * The two doUpLoadPic overloads differ only in whether extra string fields go to uploadPic
     * along with the RequestBody parts.
     */
    @Override
    public void doUpLoadPic(String address, Map<String, RequestBody> params, Map<String, String> extraParams, ICallBack iCallBack) {
        RetrofitClient.getInstance().uploadPic(address, params, extraParams, iCallBack);
    }

    @Override
    public void doUpLoadPic(String address, Map<String, RequestBody> params, ICallBack iCallBack) {
        RetrofitClient.getInstance().uploadPic(address, params, iCallBack);
    }
}
