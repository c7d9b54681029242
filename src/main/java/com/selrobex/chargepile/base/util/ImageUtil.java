package com.selrobex.chargepile.base.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrobex.chargepile.R;

/**
 * Loads images from their URLs into views, with a placeholder until (or unless) they arrive.
 */
public class ImageUtil {

    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).centerCrop().into(imageView);
    }

    /**
     * An avatar. No fade, so that round image views draw it.
     */
    public static void loadImgIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default).dontAnimate().into(imageView);
    }
}
