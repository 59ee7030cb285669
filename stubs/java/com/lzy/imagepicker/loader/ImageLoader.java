// Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader): the app's way of showing a picked image.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** The full-size view of the preview screen. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /** Called when the preview screen closes. */
    void clearMemoryCache();
}
