/*
 * Loads remote images into views or custom targets through Glide, attaching a "ticket" request
 * header read from SpManager to every load. Each loader reads the stored value, wraps the URL and
 * header into a GlideUrl, then chains one combination of Glide options before calling into(). The
 * remaining two methods clear Glide's memory cache and its disk cache.
 */
package com.bellezo.toolkit.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 类描述：Glide图片加载工具，请求时带上缓存的ticket请求头
 */
public class GlideUtils {
    /**
     * Name of the HTTP header sent with each request. The loaders read the stored value under the
     * literal "ticket" rather than this field, so both must stay the same string.
     */
    private static String key="ticket";
    /**
     * 自适应大小显示图片
     */
    public static void loadImageView(Context mContext, String url, ImageView
            mImageView) {
        // The value is re-read from preferences on every call, so a ticket saved after login is
        // used by the next load without any reset.
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        // Wrapping the URL in a GlideUrl is the only way the header reaches the network request;
        // loading the plain string would send no ticket.
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        Glide
                .with(mContext)
                .load(glideUrl)
                .into(mImageView);
    }
    /**
     * 固定大小的显示图片
     */
    public static void loadImageViewSize(Context mContext, String url, int width, int height, ImageView mImageView) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // override() makes Glide decode to exactly width by height pixels instead of measuring the
        // ImageView.
        Glide
                .with(mContext)
                .load(glideUrl)
                .override(width, height)
                .into(mImageView);
    }
    /**
     * 带加载中和错误图片的显示
     */
    public static void loadImageViewLoading(Context mContext, String url, ImageView mImageView, int mLoadingPic, int
            mErrorPic) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // The placeholder resource shows while the request runs; the error resource replaces it if
        // loading fails.
        Glide
                .with(mContext)
                .load(glideUrl)
                .placeholder(mLoadingPic)
                .error(mErrorPic)
                .into(mImageView);
    }
    /**
     * 带加载中和错误图片以及大小的配置
     */
    public static void loadImageViewLoadingSize(Context mContext, String url, int width, int height, ImageView
            mImageView, int mLoadingPic, int mErrorPic) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // Combines the fixed decode size of loadImageViewSize with the placeholder and error
        // images of loadImageViewLoading.
        Glide
                .with(mContext)
                .load(glideUrl)
                .override(width, height)
                .placeholder(mLoadingPic)
                .error(mErrorPic)
                .into(mImageView);
    }
    /**
     * 下载图片并获取到下载结果
     */
    public static void loadImageViewListener(Context mContext, String url, ImageView mImageView,RequestListener<? super GlideUrl, GlideDrawable> requestListener) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // If the listener returns true from its success or failure callback, Glide treats the
        // event as handled and does not set the image or error drawable itself.
        Glide
                .with(mContext)
                .load(glideUrl)
                .listener(requestListener)
                .into(mImageView);
    }
    /**
     * 先显示0.1倍大小的缩略图
     */
    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // thumbnail(0.1f) starts a parallel load at 10% of the target size, shown until the full
        // image arrives; for a 400 by 400 view the first pass is 40 by 40.
        Glide
                .with(mContext)
                .load(glideUrl)
                .thumbnail(0.1f)
                .into(mImageView);
    }

    /**
     * 居中裁剪后加载到自定义target
     */
    public static void loadImageViewContent(Context mContext, String url, SimpleTarget<GlideDrawable> target) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());
        // Because the result goes to a SimpleTarget rather than an ImageView, the caller's
        // onResourceReady decides where the centre-cropped drawable ends up.
        Glide.with(mContext)
                .load(glideUrl)
                .centerCrop()
                .into(target);
    }

    /**
     * 清理内存的缓存
     */
    public static void GlideClearMemory(Context mContext) {
        // Unlike the disk variant, Glide requires this call on the main thread.
        Glide
                .get(mContext)
                .clearMemory();
    }


    /**
     * 清理硬盘的缓存,必须在子线程中执行
     */
    public static void GlideClearDiskCache(Context mContext) {
        Glide
                .get(mContext)
                .clearDiskCache();
    }

    /**
     * 不缓存的显示图片  加载中 错误  下载图片 并获取下载结果
     */
    public static void commonLoadImageView(Context mContext, String url, ImageView mImageView,
                                           int mLoadingPic, int mErrorPic,
                                           RequestListener<? super GlideUrl, GlideDrawable>
                                                   mRequestListener) {
        String value= SpManager.getInstance().getValueByKey("ticket",mContext);
        LazyHeaders.Builder builder=new LazyHeaders.Builder();
        builder.addHeader(key,value);
        GlideUrl glideUrl=new GlideUrl(url,builder.build());

        // DiskCacheStrategy.NONE skips only the disk cache, so a repeat load can still come from
        // the memory cache.
        Glide
                .with(mContext)
                .load(glideUrl)
                .placeholder(mLoadingPic)
                .error(mErrorPic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(mRequestListener)
                .into(mImageView);
    }
}
