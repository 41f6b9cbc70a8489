/*
 * Loads a URL into an ImageView through Glide, falling back to a bundled drawable. The four static
 * methods differ only in scaling and in which drawable serves as placeholder, error and empty-URL
 * image. Each method checks the URL first: a non-empty one goes through Glide with RequestOptions,
 * while a null or empty one loads the fallback resource directly.
 */
package com.calmeto.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calmeto.R;

public class GlideLoadUtils {

    /**
     * Glide默认加载
     * (加载中、加载失败图片显示)
     *
     * @param context   上下文
     * @param imageView 图片控件
     * @param url       加载路径
     */
    public static void loadWithDefaultTask(Context context, ImageView imageView, String url) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one takes the fallback
        // branch.
        if (!TextUtils.isEmpty(url)) {//url中有值
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            // The -2 values are passed to override as they stand.
            RequestOptions requestOptions = new RequestOptions()
                    .override(-2, -2)
                    .fitCenter()
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image);

            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

        } else {//url中无值
            // The drawable is loaded with no RequestOptions applied, so no placeholder or error
            // image is set here.
            Glide.with(context)
                    .load(R.mipmap.default_image)
                    .into(imageView);

        }
    }

    /**
     * Glide默认加载
     * (加载中、加载失败图片显示)
     *
     * @param context   上下文
     * @param imageView 图片控件
     * @param url       加载路径
     */
    public static void loadWithDefault(Context context, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {//url中有值
            // centerInside scales only down, never up, so a small image keeps its size.
            RequestOptions option = new RequestOptions()
                    .centerInside()
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image);


            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .into(imageView);

        } else {//url中无值
            Glide.with(context)
                    .load(R.mipmap.default_image)
                    .into(imageView);

        }
    }

    /**
     * Glide默认加载
     * (加载中、加载失败图片显示)
     *
     * @param context   上下文
     * @param imageView 图片控件
     * @param url       加载路径
     */
    public static void loadWithDefaultWithCircle(Context context, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {//url中有值
            // transform(new CenterCrop()) sets the same crop that centerCrop already chose. The
            // image fills the view and is trimmed at the edges.
            RequestOptions option = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo_default)
                    .transform(new CenterCrop())
                    .error(R.mipmap.photo_default);


            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .into(imageView);

        } else {//url中无值
            Glide.with(context)
                    .load(R.mipmap.photo_default)
                    .into(imageView);

        }
    }
    /**
     * Glide默认加载
     * (加载中、加载失败图片显示)
     *
     * @param context   上下文
     * @param imageView 图片控件
     * @param url       加载路径
     */
    public static void loadWithDefaultTeamCircle(Context context, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {//url中有值
            // Same options as loadWithDefaultWithCircle, with the group avatar as placeholder and
            // error image.
            RequestOptions option = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.nim_avatar_group)
                    .transform(new CenterCrop())
                    .error(R.mipmap.nim_avatar_group);


            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .into(imageView);

        } else {//url中无值
            // An empty URL shows the group avatar.
            Glide.with(context)
                    .load(R.mipmap.nim_avatar_group)
                    .into(imageView);

        }
    }


}
