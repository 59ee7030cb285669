/*
 * Draws each option of a question as HTML in a WebView, next to a letter icon found by drawable
 * name. Options whose order letter appears in userAnswer get the selected icon and green text.
 * Changing the answer through setUserAnswer redraws every row.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.bean.OptionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;
import brasaro.brasaro.utils.Utils;

public class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    /**
     * Holds the chosen option letters as one string; each character is compared with an option's
     * order.
     */
    private String userAnswer;

    public OptionAdapter(int layoutResId, @Nullable List<OptionBean> data, String userAnswer) {
        super(layoutResId, data);
        this.userAnswer = userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // Rebinds all rows so icons and colours reflect the new answer.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        WebView webView = helper.getView(R.id.wv_option_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(webView));
        // A colour of 0 is fully transparent, so the row background shows through the WebView.
        webView.setBackgroundColor(0);
        webView.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + item.getOptContent() + "</p>", "text/html", "utf-8", null);

        String optOrder = item.getOptOrder();
        if (optOrder != null) {
            helper.setVisible(R.id.iv_option_image, true);
            // Types 5 and 2 use the multi_option_ icon set; every other type uses option_. The
            // letter is lowercased to form the drawable name.
            if (item.getQstType() == 5 || item.getQstType() == 2) {
                helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("multi_option_" + optOrder.toLowerCase() , "drawable",mContext.getPackageName()));

            } else {
                helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("option_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
            }
        } else {
            // Options without an order get no icon.
            helper.setVisible(R.id.iv_option_image, false);
        }

        // Example: userAnswer "AC" and optOrder "C" match on the second character, so the selected
        // icon and the green restyle apply. The match is case-sensitive, even though the drawable
        // name is lowercased.
        if (!TextUtils.isEmpty(userAnswer)) {
            if (optOrder != null) {
                char[] charArray = userAnswer.toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    if (optOrder.equals(String.valueOf(charArray[i]))) {
                        if (item.getQstType() == 5 || item.getQstType() == 2) {
                            helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("multi_option_selected_" + optOrder.toLowerCase() , "drawable",mContext.getPackageName()));

                        } else {
                            helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("option_selected_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
                        }
                        // Reloads the content with a style rule that colours paragraphs green,
                        // replacing the plain load above.
                        webView.loadDataWithBaseURL(Constants.MAIN_URL, "<style>p {color:#70c605;}</style><p>" + Utils.clearLabelP(item.getOptContent()) + "</p>", "text/html", "utf-8", null);

                    }
                }
            }

        }
    }
}
