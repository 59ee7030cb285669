/*
 * Fills a list with the answer options of one question. Each row shows an order-letter image and
 * the option's HTML content in a web view. getView picks the drawable by name from the option
 * order and the question type. When the test type is not 闯关 and the question's user answer
 * contains that letter, it swaps in the "selected" drawable and reloads the content with a green
 * paragraph style. One WebViewClient class rescales images after each load and hands link clicks
 * to other apps.
 */
package brasaro.brasaro.test.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.bean.OptionBean;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.view.MyWebView;

public class SingleOptionAdapter extends BaseAdapter { //选项适配器
    /**
     * Shared across getView calls and reassigned on each one, so it only ever holds the holder of
     * the row bound most recently.
     */
    ViewHolder viewHolder;
    /**
     * Prepended to the option HTML only for selected options; it colours every p element, which is
     * the tag that wraps the content.
     */
    public String CSS_STYLE = "<style>"
            + "p {color:" + "#70c605" + ";}"
            + "</style>";

    /**
     * When this equals "闯关", selection highlighting is skipped. The two-argument constructor
     * leaves it null, and a null value does not match "闯关", so highlighting applies.
     */
    private String TestTyp;

    private Context mContext;
    private QuestionBean qstMiddleListBean;
    private List<OptionBean> optionList;
    private int questionType;

    /**
     * The options and question type are read once here, while the user answer is read again on
     * each getView. The question must be non-null, and getCount calls size() on the options list
     * without a null check.
     */
    public SingleOptionAdapter(Context mContext, QuestionBean qstMiddleListBean) {
        this.mContext = mContext;
        this.qstMiddleListBean = qstMiddleListBean;
        optionList = qstMiddleListBean.getOptions();
        questionType = qstMiddleListBean.getQstType();
    }

    public SingleOptionAdapter(Context mContext, QuestionBean qstMiddleListBean, String TestTyp) {
        this.mContext = mContext;
        this.qstMiddleListBean = qstMiddleListBean;
        optionList = qstMiddleListBean.getOptions();
        questionType = qstMiddleListBean.getQstType();
        this.TestTyp = TestTyp;

    }

    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the option list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. Its holder is stored as the tag
        // so reuse can skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_single_options, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The holder is read from the tag for both new and recycled rows. Every step below
        // therefore resets state the recycled row may still carry.
        viewHolder = (ViewHolder) convertView.getTag();
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = viewHolder.wvOptionContent.getSettings();
        webSettings.setTextZoom(80);//设置字体的大小80 百分之八十的字体
        webSettings.setJavaScriptEnabled(true);
        // A new client is set on each bind; it applies imgReset after the page loads.
        viewHolder.wvOptionContent.setWebViewClient(new MyWebViewClient());
        viewHolder.wvOptionContent.setBackgroundColor(0); // 设置背景色
        // The setBackgroundColor(0) call just above gives a transparent background, and this also
        // zeroes the alpha of the web view's background drawable so the list row shows through.
        viewHolder.wvOptionContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // A null content still loads an empty page, so a recycled row never keeps the previous
        // option's text.
        if (optionList.get(position).getOptContent() != null) {
            viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + optionList.get(position).getOptContent() + "</p>", "text/html", "utf-8", null);

        } else {
            viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "", "text/html", "utf-8", null);
        }

        final String optionOrder = optionList.get(position).getOptOrder();
        if (optionOrder != null) {
            viewHolder.ivOptionImage.setVisibility(View.VISIBLE);
            // Question types 5 and 2 use the multi_option_ drawables and all other types use
            // option_. For example, order "B" on type 2 resolves multi_option_b.
            if (questionType == 5||questionType == 2) {
                viewHolder.ivOptionImage.setImageResource(
                        mContext.getResources().getIdentifier("multi_option_" + optionOrder.toLowerCase(),
                                "drawable", mContext.getPackageName()));
            } else {
                viewHolder.ivOptionImage.setImageResource(
                        mContext.getResources().getIdentifier("option_" + optionOrder.toLowerCase(),
                                "drawable", mContext.getPackageName()));

            }
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the content stays aligned
            // with the other rows.
            viewHolder.ivOptionImage.setVisibility(View.INVISIBLE);
        }

        //设置已被选中选项的显示方式
        String userAnswer = qstMiddleListBean.getUserAnswer();
        if (!TextUtils.equals("闯关", TestTyp)) {
            if (!TextUtils.isEmpty(userAnswer)) {
                // Each character of the answer is compared with the order string. For example,
                // answer "AC" marks the options with order "A" and "C". An order of more than one
                // character can never match a single-character string.
                char[] usr = userAnswer.toCharArray();
                for (int i = 0; i < usr.length; i++) {
                    if (String.valueOf(usr[i]).equals(optionOrder)) {
                        viewHolder.isSelected = true;
                        if (questionType == 5||questionType == 2) {
                            viewHolder.ivOptionImage.setImageResource(
                                    mContext.getResources().getIdentifier("multi_option_selected_" + optionOrder.toLowerCase(),
                                            "drawable", mContext.getPackageName()));
                        } else {
                            viewHolder.ivOptionImage.setImageResource(
                                    mContext.getResources().getIdentifier("option_selected_" + optionOrder.toLowerCase(),
                                            "drawable", mContext.getPackageName()));

                        }
                        // This reloads over the plain load above, adding CSS_STYLE in front of the
                        // content so a selected option's text shows in green.
                        viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, CSS_STYLE + "<p>" + optionList.get(position).getOptContent() + "</p>", "text/html", "utf-8", null);
                    }
                }
            } else {
                // An empty or null answer clears the flag. The image and content were already
                // reset above to the unselected look.
                viewHolder.isSelected = false;
            }
        }

        return convertView;
    }


    /**
     * Runs script in the given WebView. It caps every img at the page width, keeps the
     * aspect ratio and puts each image on its own line. JavaScript must be enabled, as getView
     * does.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "img.style.display = 'block';  " +
                "}" +
                "})()");
    }

    /**
     * Used by every option web view. Page loads trigger image rescaling, and link taps leave the
     * list.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs only after the page finishes, because the script needs the img elements to
            // exist in the document.
            imgReset(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any link is handed to the system as an ACTION_VIEW intent for whatever app can
                // open the URL.
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the option.
            }
            // Returning true for every URL stops the option's web view from navigating away from
            // its content, even when no app handled the link.
            return true;
        }
    }

    /**
     * Its fields are filled by the generated ViewBinding through ButterKnife.bind. A missing view
     * id makes construction throw.
     */
    public class ViewHolder {
        @BindView(R.id.iv_option_image)
        public ImageView ivOptionImage;
        @BindView(R.id.wv_option_content)
        public MyWebView wvOptionContent;

        /**
         * Set while binding when this row's option is in the user answer, and cleared when the
         * answer is empty.
         */
        public boolean isSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
