/*
 * Wraps one Retrofit ApiService built on OkHttp with 15-second connect and read timeouts, held in
 * two lazily created singletons: a plain client and a login client whose cookie jar keeps session
 * cookies per host. Every call goes through onMainThread, which runs the request on the io
 * scheduler, reads the body as a string and delivers it on the Android main thread. The callback
 * forms subscribe a BaseSubscriber that passes the text or the error message to the ICallBack. The
 * cache form remembers each good reply by address plus sorted parameters and replays it when that
 * same request later fails.
 */
package com.belvera.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sends the app's requests. The *RequestParams methods hand the reply text to the callback on the
 * main thread; the get*Observable methods leave the subscription to the caller.
 */
public class RetrofitClient {
    private static final String BASE_URL = "http://api.shopcenter.example/";
    /**
     * This is the media type for the plain text fields added to uploads.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static RetrofitClient instance;
    /**
     * Created on the first getInstance(true); only this client has the cookie jar.
     */
    private static RetrofitClient loginInstance;
    // Last good reply for each address and parameters, answered by the cache forms when a request fails.
    private static final Map<String, String> replyCache = new ConcurrentHashMap<>();
    private final ApiService apiService;

    interface ApiService {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

        @POST
        Observable<ResponseBody> post(@Url String url);

        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

        @GET
        Observable<ResponseBody> get(@Url String url);

        @FormUrlEncoded
        @PUT
        Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * Each map key names one multipart part.
         */
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> parts);
    }

    private RetrofitClient(boolean isLogin) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (isLogin) {
            // The login client keeps the session cookies the server sets.
            builder.cookieJar(new CookieJar() {
                // The map is concurrent because OkHttp can save and load cookies from several
                // threads.
                private final Map<String, List<Cookie>> cookies = new ConcurrentHashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    // Cookies are keyed by host only, and each save replaces that host's list with
                    // the cookies from the latest reply.
                    cookies.put(url.host(), list);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> list = cookies.get(url.host());
                    // When nothing is stored for the host, this returns an empty list rather than
                    // null.
                    return list != null ? list : new ArrayList<Cookie>();
                }
            });
        }
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized keeps two threads from building two plain clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient(false);
        }
        return instance;
    }

    public static synchronized RetrofitClient getInstance(boolean isLogin) {
        // false returns the shared plain client.
        if (!isLogin) {
            return getInstance();
        }
        if (loginInstance == null) {
            loginInstance = new RetrofitClient(true);
        }
        return loginInstance;
    }

    public void postRequestParams(String address, Map params, ICallBack iCallBack) {
        subscribe(getPostObservable(address, params), iCallBack);
    }

    public void postRequestParams(String address, ICallBack iCallBack) {
        // This form sends a POST with no body.
        subscribe(onMainThread(apiService.post(address)), iCallBack);
    }

    /**
     * Works like postRequestParams, but a failure is answered from the reply cache when it holds
     * that request.
     */
    public void postCacheRequestParams(String address, Map params, ICallBack iCallBack) {
        subscribe(getPostCacheObservable(address, params), iCallBack);
    }

    public void getRequestParams(String address, Map params, ICallBack iCallBack) {
        subscribe(onMainThread(apiService.get(address, params)), iCallBack);
    }

    public void getRequestParams(String address, ICallBack iCallBack) {
        subscribe(onMainThread(apiService.get(address)), iCallBack);
    }

    public void putRequestParams(String address, Map params, ICallBack iCallBack) {
        subscribe(onMainThread(apiService.put(address, params)), iCallBack);
    }

    public void upLoad(String address, Map<String, RequestBody> params, ICallBack iCallBack) {
        subscribe(onMainThread(apiService.upload(address, params)), iCallBack);
    }

    public void uploadPic(String address, Map<String, RequestBody> params, ICallBack iCallBack) {
        upLoad(address, params, iCallBack);
    }

    public void uploadPic(String address, Map<String, RequestBody> params, Map<String, String> extraParams, ICallBack iCallBack) {
        // Copying leaves the caller's map unchanged; text fields go in after the files, and a key
        // present in both maps ends up with the text value.
        Map<String, RequestBody> parts = new LinkedHashMap<>(params);
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(TEXT, entry.getValue()));
        }
        upLoad(address, parts, iCallBack);
    }

    public Observable<String> getPostObservable(String address, Map params) {
        return onMainThread(apiService.post(address, params));
    }

    public Observable<String> getPostCacheObservable(String address, Map params) {
        // A TreeMap sorts by key, so parameter order does not matter: address a/b with uid=7 and
        // page=1 gives a/b{page=1, uid=7}. The keys must be mutually comparable, and a null map
        // throws.
        final String key = address + new TreeMap<Object, Object>(params);
        // Each successful text overwrites the earlier entry for the same key.
        Observable<String> reply = getPostObservable(address, params).doOnNext(text -> replyCache.put(key, text));
        // On error, a cached text is emitted if one exists; otherwise the original error passes
        // on. This step sits after observeOn, so the cached reply also arrives on the main thread.
        return reply.onErrorResumeNext((Throwable error) -> replyCache.containsKey(key)
                ? Observable.just(replyCache.get(key)) : Observable.<String>error(error));
    }

    private static Observable<String> onMainThread(Observable<ResponseBody> request) {
        // string() reads the whole body into memory on the io thread, and a read failure becomes
        // onError.
        return request.map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void subscribe(Observable<String> reply, ICallBack iCallBack) {
        // Subscribing here is what starts the request.
        reply.subscribe(new BaseSubscriber<String>(iCallBack));
    }
}
