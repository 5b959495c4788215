/*
 * Holds one shared object that loads remote images into views through Glide. Each image is cropped
 * to rounded corners, and the app logo fills the view meanwhile.
 */
package com.fenvovio.jiekuan.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenvovio.jiekuan.R;

public class GlideManager {
    /**
     * Created when the class loads, so getInstance needs no lock and always returns this same
     * object.
     */
    private static final GlideManager sInstance = new GlideManager();

    public static GlideManager getInstance() {
        return sInstance;
    }

    /**
     * Loads the image with its corners rounded by radius pixels, showing the logo placeholder
     * until it arrives or when it fails.
     */
    public void loadImageCircle(Context context, String url, ImageView imageView, int radius) {
        Drawable logo = context.getDrawable(R.drawable.ic_logo);
        // Glide.with ties the request to the given context, so with an activity context the load
        // stops when that screen goes away.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))
                        .placeholder(logo)
                        .error(logo))
                .into(imageView);
    }
}
