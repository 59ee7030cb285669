/*
 * Hooks into a WebView's page loads. After each page finishes it runs a script that scales images
 * down to the view's width, and tapped links go to other apps through a view intent instead of
 * loading in place.
 */
package brasaro.brasaro.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fits every image of a loaded page to the WebView's width, and opens tapped links outside.
 */
public class MyWebViewClient extends WebViewClient {
    private final WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after the load because the img elements must exist by then; the auto height keeps
        // each image's aspect ratio when its width is capped.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "img.style.display = 'block';  " +
                "}" +
                "})()");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hit = view.getHitTestResult();
        // When there is no tapped element to report, returning false lets the WebView load the URL
        // itself.
        if (hit == null || hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; stay on the current page.
        }
        // Returns true even when no app took the link, so the WebView never navigates to a tapped
        // link.
        return true;
    }
}
