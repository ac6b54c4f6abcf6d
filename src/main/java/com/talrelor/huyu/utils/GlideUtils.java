/*
 * Loads a URL or a drawable resource into an ImageView through Glide, either as is or cropped to a
 * circle. Every load gets its RequestOptions from options, so the placeholder rule lives in one
 * place.
 */
package com.talrelor.huyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading over Glide. With usePlaceholder the placeholder resource shows while the image
 * loads and when it fails.
 */
public class GlideUtils {

    public static void glideImage(Context context, ImageView imageView, String url,
                                  int placeholderRes, boolean usePlaceholder) {
        Glide.with(context).load(url).apply(options(placeholderRes, usePlaceholder)).into(imageView);
    }

    public static void glideCircleImage(Context context, ImageView imageView, String url,
                                        int placeholderRes, boolean usePlaceholder) {
        // circleCrop is added on top of whatever options returned, so a circle load keeps the
        // placeholder choice.
        Glide.with(context).load(url).apply(options(placeholderRes, usePlaceholder).circleCrop())
                .into(imageView);
    }

    public static void glideCircleImage(Context context, ImageView imageView, int resId,
                                        int placeholderRes, boolean usePlaceholder) {
        Glide.with(context).load(resId).apply(options(placeholderRes, usePlaceholder).circleCrop())
                .into(imageView);
    }

    /**
     * Starts from empty RequestOptions. When usePlaceholder is false, placeholderRes is never
     * read, so any value, even 0, may be passed. The result of placeholder is kept and returned.
     */
    private static RequestOptions options(int placeholderRes, boolean usePlaceholder) {
        RequestOptions options = new RequestOptions();
        if (usePlaceholder) {
            options = options.placeholder(placeholderRes);
        }
        return options;
    }
}
