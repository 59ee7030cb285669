/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the given context's
 * lifecycle. The overload that takes placeholder, error and disk-cache settings packs them into
 * RequestOptions and hands off to the options overload.
 */
package brasaro.brasaro.utils.GlideUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlidManageUtils {

    public static void GlidUtils(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void GlidUtils(Context context, String url, ImageView imageView, int placeholder, int error, DiskCacheStrategy strategy) {
        // The placeholder and error ints are drawable resource ids.
        GlidUtils(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(strategy));
    }

    public static void GlidUtils(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
