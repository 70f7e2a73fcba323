/*
 * Holds one process-wide Volley request queue, created lazily on the application context, plus an
 * ImageLoader backed by an in-memory LRU cache. getInstance is synchronized, so concurrent first
 * calls build only one instance. The context from the first call is kept, and the contexts of
 * later calls are ignored.
 */
package com.torrerio.pre5;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class VolleySingleton {
    private static VolleySingleton instance;
    private RequestQueue requestQueue;
    private static Context context;
    private ImageLoader imageLoader;

    private VolleySingleton(Context context){
        // Must be set before getRequestQueue runs, because that method reads the static context.
        VolleySingleton.context=context;
        requestQueue=getRequestQueue();

        imageLoader=new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // With the default sizeOf, the limit of 20 counts bitmaps, not bytes.
                    private final LruCache<String,Bitmap> cache=new LruCache<>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url,bitmap);
                    }
                });
    }

    private RequestQueue getRequestQueue(){
        if(requestQueue==null){
            requestQueue= Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static synchronized VolleySingleton getInstance(Context context){
        if(instance==null){
            instance=new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
