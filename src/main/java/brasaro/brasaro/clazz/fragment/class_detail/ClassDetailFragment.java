/*
 * Renders a class's HTML description in a WebView. initView enables JavaScript and installs
 * MyWebViewClient before lazyLoad loads the class_content argument as HTML.
 */
package brasaro.brasaro.clazz.fragment.class_detail;

import android.webkit.WebView;

import butterknife.BindView;

import brasaro.brasaro.R;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;

public class ClassDetailFragment extends BaseLazyFragment{

    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_detail;
    }

    @Override
    protected void initView() {
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
    }

    @Override
    protected void lazyLoad() {
        String pageDetail = getArguments().getString("class_content");
        if (wvContent != null){
            // Using Constants.MAIN_URL as the base URL lets relative links and image paths in the
            // HTML resolve against that host.
            wvContent.loadDataWithBaseURL(Constants.MAIN_URL,pageDetail, "text/html", "utf-8", null);
        }

    }
}
