/*
 * Shares a web page link to WeChat through the WeChat open SDK. A caller gets a fresh instance,
 * fills in the title, text, logo URL and page URL through chained setters, then calls build(). The
 * button chosen on the panel picks the scene. share() then checks that the app is installed and
 * assembles the message; when a logo URL is set, it waits for Glide to fetch the logo before
 * sending. Each instance keeps its own fields, so settings never carry over from one share to the
 * next.
 */
package brasaro.brasaro.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import brasaro.brasaro.R;

/**
 * Shares a web page to WeChat: build() opens a panel to pick a chat or Moments; the page goes
 * with its title, text and the logo as thumbnail.
 */
public class ShareUtil {
    /**
     * Used for the dialog, the WeChat API, Toasts and Glide; the dialog can only show with an
     * Activity context.
     */
    private final Context context;
    private String title;
    private String content;
    private String logoUrl;
    /**
     * Fields that are never set stay null and go into the message as null.
     */
    private String url;

    private ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object on every call, not a singleton.
     */
    public static ShareUtil getShareInstance(Context context) {
        return new ShareUtil(context);
    }

    public ShareUtil setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareUtil setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareUtil setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public ShareUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    public void build() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.core_share_panel);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the panel sit as a sheet along
        // the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses the panel; cancel matches neither id, so it only closes
                // it.
                dialog.dismiss();
                if (v.getId() == R.id.core_share_wechat) {
                    share(SendMessageToWX.Req.WXSceneSession);
                } else if (v.getId() == R.id.core_share_moments) {
                    share(SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        };
        dialog.findViewById(R.id.core_share_wechat).setOnClickListener(listener);
        dialog.findViewById(R.id.core_share_moments).setOnClickListener(listener);
        dialog.findViewById(R.id.core_share_cancel).setOnClickListener(listener);
        dialog.show();
    }

    private void share(final int scene) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APPID, true);
        // Without the app installed, nothing is registered or sent and the user only sees a Toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(Constants.APPID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        // With no logo there is no thumbnail, and the message is sent at once.
        if (TextUtils.isEmpty(logoUrl)) {
            send(api, message, scene);
            return;
        }
        // The 120 by 120 target has Glide decode a small bitmap for the thumbnail. The send
        // happens later, in Glide's callback: on success with the thumbnail, and on failure
        // without it, so a logo that fails to load still lets the page be sent.
        Glide.with(context).asBitmap().load(logoUrl).into(new SimpleTarget<Bitmap>(120, 120) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                message.setThumbImage(resource);
                send(api, message, scene);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                send(api, message, scene);
            }
        });
    }

    private static void send(IWXAPI api, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps transaction ids distinct between requests, so WeChat's replies can
        // be matched to them.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
