/*
 * Shows either a PDF or an HTML snippet in a WebView, chosen by the "type" extra of the launching
 * Intent. PDF paths are handed to a viewer page on the server, while text content is rendered
 * directly.
 */
package brasaro.brasaro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;

public class LoadPDFActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webview;
    String pdfUrl = "";
    private Unbinder unbinder;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_pdf);
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        pdfUrl = intent.getStringExtra("PDFURL");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient(webview));
        // For PDF, the viewer page gets the full server URL of the file as its file query
        // parameter; any type other than PDF or TXT leaves the WebView empty.
        if (TextUtils.equals(type, "PDF")) {
            webview.loadUrl(Constants.MAIN_URL + "/static/inxweb/generic/web/viewer.html?file=" + Constants.MAIN_URL + pdfUrl);
        } else if (TextUtils.equals(type, "TXT")) {
            // For TXT, the "PDFURL" extra holds the content itself, rendered as UTF-8 HTML with
            // the server as base URL so that relative links resolve against it.
            webview.loadDataWithBaseURL(Constants.MAIN_URL, pdfUrl, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound WebView reference when the activity goes away.
        unbinder.unbind();
    }
}
