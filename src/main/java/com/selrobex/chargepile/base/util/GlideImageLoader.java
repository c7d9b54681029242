/*
 * Adapts the image picker's loader interface to Glide, loading each path it is given as a local
 * file.
 */
package com.selrobex.chargepile.base.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's device images through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Local files skip Glide's disk cache; each image is decoded at the picker's requested
        // size and center-cropped into the view.
        Glide.with(imageView.getContext()).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
