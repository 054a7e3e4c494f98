/*
 * Wraps a single Volley RequestQueue for the app. getNetWorkData builds signed GET or POST string
 * requests and hands parsed JSON or error text to a JsonResponseListener. The
 * requestByImageRequest overloads fetch bitmaps into views through an in-memory bitmap cache, and
 * uploadFileToServer sends multipart files. Every request goes through addToRequestQueue, which
 * tags it and records it in mRequestTagMap; the queue's finished listener removes it again, so
 * cancelWithTag can cancel live requests by a substring of their tag. The queue and image loader
 * are created lazily on first use.
 */
package com.lorlerex.app.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorlerex.app.cache.BitmapCache;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.NativeHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyManager {
    /**
     * Used both as the log tag and as the queue tag for requests added with an empty or null tag.
     */
    public static final String TAG = "VolleyManager";
    /**
     * Created on the first getRequestQueue call; read it only through that method so the
     * finished-request listener is registered.
     */
    private RequestQueue mRequestQueue;


    /**
     * The holder class is loaded, and the single instance built, on the first call here; JVM class
     * initialisation ensures only one instance is created across threads.
     */
    public static VolleyManager getInstance() {
        return VolleyManagerHolder.instance;
    }

    private VolleyManager() {
    }

    /**
     * Maps a tag to the most recent request added under it. A replaced request stays in the queue
     * with the same tag, so cancelAll on that tag in cancelWithTag still reaches it. Guarded by
     * this object's monitor, including inside the finished listener.
     */
    private HashMap<String, Request> mRequestTagMap = new HashMap();
    /**
     * Backs cacheBitmap and getBitmapCache, keyed by image URL.
     */
    private BitmapCache mBitmapCache = new BitmapCache();
    ImageLoader imageLoader;

    /**
     * Built once over the shared queue with its own BitmapCache instance, so bitmaps it loads are
     * not visible through getBitmapCache, and bitmaps stored by cacheBitmap are not visible to it.
     */
    private ImageLoader getImageLoader(){
        if(imageLoader == null){
            imageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
        }
        return imageLoader;
    }


    private static class VolleyManagerHolder {
        private static final VolleyManager instance = new VolleyManager();
    }

    /**
     * The latest request stored under a tag is kept, and a finished request leaves the map (see
     * getRequestQueue), so the map holds only requests that may still be running.
     */
    public synchronized void addRequestWithTag(String tag, Request request) {
        // Logs only the first time a tag appears; a repeated tag silently overwrites the stored
        // request.
        if (mRequestTagMap.get(tag) == null) {
            Logger.d(TAG, "add tag=[%s]", tag);
        }
        mRequestTagMap.put(tag, request);
    }


    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The queue tag falls back to TAG for an empty tag, but the map gets the tag as passed. A
        // request added with a null or empty tag is therefore stored under that key, and
        // cancelWithTag, which skips empty keys, never reaches it.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        addRequestWithTag(tag, request);
        // Recording in the map before queueing means the entry already exists if the finished
        // listener fires quickly; in the reverse order a stale entry could be left behind.
        getRequestQueue().add(request);
    }

    /**
     * 图片缓存
     *
     * @param url
     * @param bitmap
     */
    public void cacheBitmap(String url, Bitmap bitmap) {
        // Stores under the URL key in mBitmapCache, which getBitmapCache and the
        // requestByImageRequest overloads read back.
        mBitmapCache.putBitmap(url, bitmap);
    }

    /**
     * 通过指定的tag，停止请求
     *
     * @param requestContainTag
     */

    public synchronized void cancelWithTag(String requestContainTag) {
        // Removal goes through iterator.remove, because removing from the map directly inside the
        // loop would throw ConcurrentModificationException. Example: with keys "user/info" and
        // "user/list", cancelWithTag("user/") cancels and removes both. A null argument makes
        // contains throw NullPointerException.
        if (mRequestTagMap.entrySet() != null) {
            Iterator<Map.Entry<String, Request>> iterator = mRequestTagMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Request> entry = iterator.next();
                // Entries are matched when their key contains requestContainTag as a substring, and
                // every queued request whose tag is that key is cancelled.
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getKey().contains(requestContainTag)) {
                    Logger.d(TAG, "match=[%s]，remove tag=[%s]", requestContainTag, entry.getKey());
                    getRequestQueue().cancelAll(entry.getKey());
                    iterator.remove();
                }

            }
        }
    }

    /**
     * 获取改图片的缓存
     *
     * @param url
     * @return
     */
    public Bitmap getBitmapCache(String url) {
        // A null or empty URL returns null without querying the cache.
        return TextUtils.isEmpty(url) ? null : mBitmapCache.getBitmap(url);
    }

    /**
     * No parameters: requestUrl serves as the tag, and null is passed for both parameter maps.
     */
    public void getNetWorkData(int requestMethod, final String requestUrl, final JsonResponseListener listener) {
        getNetWorkData(requestMethod, requestUrl, requestUrl, null, null, listener);
    }


    public void getNetWorkData(int requestMethod, final String requestUrl, final String tag, final HashMap<String, String> getRequestParam, final HashMap<String, String> postRequestParam, final JsonResponseListener listener) {
        // The same header map is passed to signing and returned from getHeaders, so the signed
        // values and the sent headers come from one object.
        final HashMap<String, String> headerMap = AppUtils.getHeaderMap();
        String fullUrl = "";
        final HashMap<String, String> finalAllParams;
        HashMap<String, String> allParams = null;
        // For a method other than GET or POST, fullUrl stays empty and no parameters are built.
        if (requestMethod == Request.Method.GET) {
            allParams = NativeHelper.getInstance().generateSignParams(getRequestParam, headerMap);
            // "a=1&b=2", each key and value URL-encoded. Parameter order follows the map's
            // iteration order, not insertion order.
            StringBuilder paramsStr = new StringBuilder();
            // Example: {a=1, b=x y} gives "a=1&b=x%20y", since Uri.encode turns a space into %20.
            for (Map.Entry<String, String> entry : allParams.entrySet()) {
                paramsStr.append(paramsStr.length() == 0 ? "" : "&").append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            }
            // requestUrl is a path appended to the base URL. The "?" is always added, so an empty
            // parameter string leaves a trailing "?".
            fullUrl = APIConstant.getBaseUrl() + requestUrl + "?" + paramsStr;
            Logger.d("[%s] url=[%s]", "GET", fullUrl);
        } else if (requestMethod == Request.Method.POST) {
            allParams = NativeHelper.getInstance().generateSignParams(postRequestParam, headerMap);
            // POST keeps the URL bare; the signed parameters go in the body through getParams
            // below.
            fullUrl = APIConstant.getBaseUrl() + requestUrl;
            Logger.d("[%s] url=[%s]", "POST", fullUrl);
        }
        // Copied to a final local so the anonymous request subclass can capture it.
        finalAllParams = allParams;
        StringRequest request = new StringRequest(requestMethod,
                fullUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not valid JSON goes to the listener as an error.
                            JSONObject object = new JSONObject(response);
                            if (listener != null) {
                                listener.onSuccessResponse(object, requestUrl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onErrorResponse(VolleyErrorHelper.getMessage(new ParseError(e)), requestUrl);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The listener gets the message first; the remaining lines only log the
                        // server's error body when one exists.
                        Logger.d("volley error1=[%s]", VolleyErrorHelper.getMessage(volleyError));
                        if (listener != null) {
                            listener.onErrorResponse(VolleyErrorHelper.getMessage(volleyError), requestUrl);
                        }
                        try {
                            if (volleyError != null  && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                                byte[] data = volleyError.networkResponse.data;
                                Logger.d("volley error2=[%s]", volleyError.toString());
                                Logger.d("volley error3=[%s]", volleyError.getMessage());
                                if (data != null) {
                                    Logger.d("volley error4=[%s]", new String(data));
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

                // GET returns the parent's params, since its signed parameters already sit in the
                // URL.
                return requestMethod == Request.Method.POST ? finalAllParams : super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() {
                return headerMap;
            }
        };
        // Sets a 5000 ms timeout and one retry. With Volley's backoff multiplier of 1, the retry
        // waits up to 5000 + 5000 × 1 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shorter overloads pass requestUrl as the tag, so
        // cancelWithTag with part of the path can reach these requests.
        addToRequestQueue(request, tag);
    }



    /**
     * Places requestParam in the GET or POST slot according to the method; for any other method
     * nothing is sent and the listener is never called.
     */
    public void getNetWorkData(int requestMethod, final String requestUrl, final HashMap<String, String> requestParam, final JsonResponseListener listener){
        if(requestMethod == Request.Method.GET){
            getNetWorkData(requestMethod, requestUrl, requestUrl, requestParam, null, listener);
        }else if(requestMethod == Request.Method.POST){
            getNetWorkData(requestMethod, requestUrl, requestUrl, null, requestParam, listener);
        }
    }

    /**
     * Same as the six-argument form, with requestUrl used as the tag.
     */
    public void getNetWorkData(int requestMethod, final String requestUrl, final HashMap<String, String> getRequestParam, final HashMap<String, String> postRequestParam, final JsonResponseListener listener){
        getNetWorkData(requestMethod, requestUrl, requestUrl, getRequestParam, postRequestParam, listener);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application instance; the finished listener is registered only here,
            // once per queue.
            mRequestQueue = Volley.newRequestQueue(BaseApplication.getInstance());
            mRequestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    synchronized (VolleyManager.this) {
                        // values().remove drops the first entry whose value equals the finished
                        // request. An entry already replaced by a newer request under the same tag
                        // is left alone.
                        mRequestTagMap.values().remove(request);
                    }
                }
            });
        }
        return mRequestQueue;
    }


    /**
     * 通过ImageLoader 来加载网络图片
     * @param imageView
     * @param url
     * @param defaultImage
     * @param errorImage
     */
    public void requestByImageLoader(ImageView imageView, String url, int defaultImage, int errorImage){
        // getImageListener shows defaultImage while loading and errorImage on failure.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, defaultImage, errorImage);
        getImageLoader().get(url, listener);
    }

    public void requestByImageRequest(final Context context, final View imageView, final String url){
        requestByImageRequest(context, imageView, url, false);
    }

    public void requestByImageRequest(final Context context, final View imageView, final String url, final boolean isCache){
        // The bitmap is decoded no larger than the view's current size; a view not yet laid out
        // reports 0 × 0, which Volley treats as no limit. RGB_565 uses two bytes per pixel and
        // drops alpha. Errors are ignored, and the bitmap becomes the view's background, not its
        // image content.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if(bitmap != null){
                    // isCache only controls storing; this overload never reads the cache and
                    // always requests from the network.
                    if(isCache){
                        cacheBitmap(url, bitmap);
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ){


                        imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    } else {
                        imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    }
                }
            }
        }, imageView.getWidth(), imageView.getHeight(), Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // Tagged with the URL, so cancelWithTag with part of the URL cancels it.
        addToRequestQueue(imageRequest, url);
    }

    /**
     * Caches the result and sets it on the view, since no callback is given.
     */
    public void requestByImageRequest(final ImageView imageView, final String url){
        requestByImageRequest(imageView, url, true, null);
    }


    public interface  LoadImageSuccessCallBack{
        void loadImageSuccess(Bitmap bitmap);
    }

    /**
     * Shows defaultImageId first, then replaces it from the cache if present; on a cache hit
     * callBack is not called. On a network hit the bitmap is always cached, set on the view and
     * passed to callBack, which must then be non-null. On error errorImageId is shown.
     */
    public void  requestByImageRequest(final ImageView imageView, final String url, final int defaultImageId, final int errorImageId, final LoadImageSuccessCallBack callBack){
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if(bitmap != null){
                    cacheBitmap(url, bitmap);
                    imageView.setImageBitmap(bitmap);
                    callBack.loadImageSuccess(bitmap);
                }
            }
        }, imageView.getWidth(), imageView.getHeight(), Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                imageView.setImageResource(errorImageId);
            }
        });
        imageView.setImageResource(defaultImageId);
        if(getBitmapCache(url) != null){
            imageView.setImageBitmap(getBitmapCache(url));
        }else{
            addToRequestQueue(imageRequest, url);
        }
    }

    public void requestByImageRequest(final ImageView imageView, final String url,  final LoadImageSuccessCallBack callBack){
        requestByImageRequest(imageView, url, true, callBack);
    }


    public void requestByImageRequest(final ImageView imageView, final String url, final boolean cache){
        requestByImageRequest(imageView, url, cache, null);

    }


    /**
     * On a cache hit, a non-null callBack receives the bitmap instead of the view being set, and
     * the same rule applies after download. The cache flag affects only storing, not the lookup,
     * so a cached URL is reused even when cache is false. Network errors are ignored.
     */
    public void requestByImageRequest(final ImageView imageView, final String url, final boolean cache, final LoadImageSuccessCallBack callBack){
        final Bitmap cacheBitmap = getBitmapCache(url);
        if(cacheBitmap != null){//如果缓存中有图片则直接使用
            if(callBack != null){
                callBack.loadImageSuccess(cacheBitmap);
            }else{
               imageView.setImageBitmap(cacheBitmap);
            }
            Logger.d("cache hit=[%s]", url);
        }
        else{//没有图片则去请求，并缓存图片
            try {
                ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        if(bitmap != null){
                            if(cache){
                                cacheBitmap(url, bitmap);
                            }
                            if(callBack != null){
                                callBack.loadImageSuccess(bitmap);
                            }else{
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                }, imageView.getWidth(), imageView.getHeight(), Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                // Tagged by URL like the other image requests.
                addToRequestQueue(imageRequest, url);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    public void requestByNetworkImg(final NetworkImageView networkImageView, final String url, int defaultId, int errorId){
            // NetworkImageView loads through the shared ImageLoader, whose cache is separate from
            // mBitmapCache.
            networkImageView.setDefaultImageResId(defaultId);
            networkImageView.setErrorImageResId(errorId);
            networkImageView.setImageUrl(url, getImageLoader());
    }

    /**
     * Unlike getNetWorkData, requestUrl is used as given without the base URL, and no signed
     * parameters or header map are added here. listener must be non-null.
     */
    public void uploadFileToServer(final String requestUrl, final Map<String, String []> fileMap, final HashMap<String, String> params, final JsonResponseListener listener){
        
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                listener.onSuccessResponse(jsonObject,requestUrl);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onErrorResponse(VolleyErrorHelper.getMessage(volleyError),requestUrl);
                if(volleyError != null){
                    try {
                        // When networkResponse is null this line throws NullPointerException. The
                        // catch turns it into a printed stack trace after the listener has already
                        // been told.
                        if(volleyError.networkResponse.data != null){
                            byte[] data = volleyError.networkResponse.data;
                            Logger.d("volley error2=[%s]", volleyError.toString());
                            Logger.d("volley error3=[%s]", volleyError.getMessage());
                            if (data != null) {
                                Logger.d("volley error4=[%s]", new String(data));
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest(requestUrl, fileMap, responseListener, errorListener){
            @Override
            protected Map<String, String> getParams() {
                // Supplies params as the request's parameters, unsigned.
                return params;
            }
        };
        // Tagged by requestUrl, so cancelWithTag can cancel the upload.
        addToRequestQueue(multipartFileRequest, requestUrl);
    }







}
