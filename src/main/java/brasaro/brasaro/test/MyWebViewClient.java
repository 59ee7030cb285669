package brasaro.brasaro.test;

import android.webkit.WebView;

/**
 * The exam screens' name for brasaro.brasaro.utils.MyWebViewClient.
 */
public class MyWebViewClient extends brasaro.brasaro.utils.MyWebViewClient {

    public MyWebViewClient(WebView webView) {
        super(webView);
    }
}
