/*
 * Shows one of two agreement pages in a full-screen WebView, chosen by the "type" string extra
 * that RegisteredActivity sends. onCreate binds the views and sets the WebView up for script, zoom
 * and caching. It then sets the title text and loads the page, and a click on the back text closes
 * the screen through onClick.
 */
package brasaro.brasaro.activity.mepage.registered;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import brasaro.brasaro.R;

/**
 * 功能描述 隐私协议
 */
public class PrivacyProtocolActivity extends AppCompatActivity implements View.OnClickListener {


    WebView wv_content;
    TextView ivBack;
    private String mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_protocol);
         wv_content = findViewById(R.id.wv_content);
        ivBack = findViewById(R.id.tv_back);
        ivBack.setOnClickListener(this);

        // Only "privacy" and "person" are handled below; a missing or other value leaves the title
        // unchanged and loads nothing.
        mType = getIntent().getStringExtra("type");

        WebSettings mWebSettings = wv_content.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // 缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不加载滚动条
        wv_content.setVerticalScrollBarEnabled(true);//垂直加载滚动条
        mWebSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // goes to the network only when there is none.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置可以支持缩放
        mWebSettings.setSupportZoom(true);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(true);

        if (TextUtils.equals(mType,"privacy")){
           //隐私政策
            ivBack.setText("隐私政策");
            wv_content.loadUrl("https://www.eduplatform.example/static/privacy_policy.html");
        }else if(TextUtils.equals(mType,"person")){
            //用户协议
            ivBack.setText("用户协议");
            wv_content.loadUrl("https://www.eduplatform.example/static/privacy_policy.html");
        }


        // Returning false lets the WebView itself load tapped links, so navigation stays inside
        // this screen.
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back text is given this listener, so any click here closes the page.
        finish();
    }
}
