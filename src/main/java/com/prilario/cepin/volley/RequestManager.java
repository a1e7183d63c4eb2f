/*
 * Holds two process-wide Volley queues behind static methods: a general one and a file queue whose
 * HTTP traffic goes through MultipartHurlStack. init must run first, since it creates both queues
 * and stores the context getContext returns. Every add, send, enqueue and upload method funnels
 * into addRequest or addFileRequest, and every cancel method into one queue's cancelAll, so a tag
 * only cancels requests on the queue it was added to.
 */
package com.prilario.cepin.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.MultipartHurlStack;

/**
 * Both queues stay null until init runs; file requests go through MultipartHurlStack on their own
 * queue.
 */
public class RequestManager {
    private static RequestQueue mRequestQueue;
    private static RequestQueue mFileRequestQueue;
    private static Context mContext;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived component
        // passed in is not held by this static field.
        mContext = context.getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(context);
        // Calling init again replaces both queues; requests already in the old queues stay there,
        // and later cancel calls no longer reach them.
        mFileRequestQueue = Volley.newRequestQueue(context, new MultipartHurlStack());
    }

    public static Context getContext() {
        return mContext;
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static RequestQueue getFileRequestQueue() {
        if (mFileRequestQueue != null) {
            return mFileRequestQueue;
        } else {
            throw new IllegalStateException("mFileRequestQueue not initialized");
        }
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves whatever tag the request already carries.
        if (tag != null) {
            request.setTag(tag);
        }
        // Uses the field directly, so before init this fails with NullPointerException instead of
        // the getters' IllegalStateException.
        mRequestQueue.add(request);
    }

    public static void add(Request<?> request, Object tag) {
        addRequest(request, tag);
    }

    public static void addFileRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        mFileRequestQueue.add(request);
    }

    public static void addUploadRequest(Request<?> request, Object tag) {
        addFileRequest(request, tag);
    }

    public static void cancelAll(Object tag) {
        // Reaches only the general queue; file requests with the same tag need cancelFile.
        mRequestQueue.cancelAll(tag);
    }

    public static void cancelRequests(Object tag) {
        cancelAll(tag);
    }

    public static void cancelFile(Object tag) {
        mFileRequestQueue.cancelAll(tag);
    }

    public static void cancelUploads(Object tag) {
        cancelFile(tag);
    }

    public static void addMultipartRequest(Request<?> request, Object tag) {
        addFileRequest(request, tag);
    }

    public static void cancelMultipartRequests(Object tag) {
        cancelFile(tag);
    }

    public static void send(Request<?> request, Object tag) {
        addRequest(request, tag);
    }

    public static void enqueue(Request<?> request, Object tag) {
        addRequest(request, tag);
    }

    public static void addMultiPartRequest(Request<?> request, Object tag) {
        addFileRequest(request, tag);
    }
}
