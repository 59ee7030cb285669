/*
 * Binds question rows on the result page using two layouts chosen by item type. Type 0 is a single
 * question and type 1 a composite one whose child questions render through another
 * ResultQstAdapter. A single question gets a numbered WebView stem, an options list except for
 * qstType 6 and 7, and a coloured user answer. It also gets analysis, point and note text, and
 * clickable icons that ResultAdapter handles. Per-option statistics appear for qstType 1, 2, 3 and
 * 5 when showResult is "optionRate". A composite question gets its stem, a per-question score line
 * and the nested child list.
 */
package brasaro.brasaro.test.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.MyWebViewClient;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

/**
 * 描述： 结果页试题 Adapter
 */

public class ResultQstAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {
    /**
     * Compared with "optionRate", and passed on to child adapters so that nested questions follow
     * the same setting.
     */
    private String showResult;

    public ResultQstAdapter(List<QuestionBean> data, String showResult) {
        super(data);
        this.showResult = showResult;
        //初始化Layout布局，Type类型
        addItemType(0, R.layout.item_result_qst);
        addItemType(1, R.layout.item_result_comprehensive);
    }


    @Override
    protected void convert(BaseViewHolder holder, QuestionBean bean) {
        // Any view type other than 0 or 1 binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                // qstType = 7 是 填空题
                int qstType = bean.getQstType();
                // 加载题干
                WebView webView = (WebView) holder.getView(R.id.wv_qst_title);
                WebSettings webSettings = webView.getSettings();//获取WebView设置
                webSettings.setJavaScriptEnabled(true);//WebView支持JS
                MyWebViewClient wvClient = new MyWebViewClient(webView);
                webView.setWebViewClient(wvClient);//设置Client
                webView.setBackgroundColor(0);// webView背景设为透明

                String strCss = "<style>p {font-size:15px;}</style> ";

                // 加载之前去除题干内容中的<p>标签
                StringBuilder style = new StringBuilder(strCss + "<p>" + bean.getNu() + "." + Utils.clearLabelP(bean.getQstContent()) + "</p>");

                // With BaseViewHolder, setGone(id, false) hides the view and setGone(id, true)
                // shows it.
                if (qstType == 6 || qstType == 7) {
                    holder.setGone(R.id.rv_qst_options, false);
                } else {
                    holder.setGone(R.id.rv_qst_options, true);
                    //设置题目的选项
                    RecyclerView rv_qst_options = holder.getView(R.id.rv_qst_options);
                    rv_qst_options.setLayoutManager(new LinearLayoutManager(mContext));
                    // The user's answer is passed in so the options list can reflect what was
                    // chosen.
                    OptionAdapter singleOptionAdapter = new OptionAdapter(R.layout.item_single_options, bean.getOptions(), bean.getUserAnswer());
                    rv_qst_options.setAdapter(singleOptionAdapter);
                }
                // The base URL lets relative resources in the stem resolve against the server.
                webView.loadDataWithBaseURL(Constants.MAIN_URL, style.toString(), "text/html", "utf-8", null);
                // 获取 填空题的 内容
                String userInputAnser = "";
                // Fill-in answers are joined with a newline after each, so ["a","b"] becomes
                // "a\nb\n". That string is what gets compared with getIsAsr below.
                if (qstType == 7) {
                    List<String> userFillList = bean.getUserFillList();
                    if (userFillList != null && userFillList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String s : userFillList) {
                            builder.append(s + "\n");
                        }
                        userInputAnser = builder.toString();
                    }
                } else {
                    // 答案
                    userInputAnser = bean.getUserAnswer();
                }
                // 是否被收藏
                if (bean.getFavoritesId() > 0) {
                    // Uses the same favoritesId > 0 rule that ResultAdapter toggles on tap.
                    holder.setImageResource(R.id.iv_collection, R.drawable.result_qst_collected);
                } else {
                    holder.setImageResource(R.id.iv_collection, R.drawable.result_qst_collect);
                }
                // 设置收藏 纠错 笔记的点击事件
                holder.addOnClickListener(R.id.iv_collection)
                        .addOnClickListener(R.id.iv_correction)
                        .addOnClickListener(R.id.iv_note_edit)
                        .setText(R.id.tv_analyze, bean.getQstAnalyze())
                        .setText(R.id.tv_point, bean.getPointName())
                        .setText(R.id.tv_note, bean.getNoteContent())
                        .setText(R.id.tv_opt_answer, bean.getIsAsr())
                        .setText(R.id.tv_answer_fill, bean.getUserAnswer());

                // 如果答案相等
                if (TextUtils.equals(bean.getIsAsr(), userInputAnser)) {
                    // The colour depends on userInputAnser, while tv_answer_fill shows
                    // getUserAnswer; for qstType 7 these two strings differ.
                    holder.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_70c605));
                } else {
                    holder.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_c6));
                }

                // 设置 单选 判断 不定项选择 展示统计结果
                RecyclerView rv_option_rate = holder.getView(R.id.rv_option_rate);
                // The list is hidden in every other case, so a recycled row does not keep the
                // statistics of an earlier item.
                if ((qstType == 1 || qstType == 2 || qstType == 3 || qstType == 5) && TextUtils.equals(showResult, "optionRate")) {
                    rv_option_rate.setVisibility(View.VISIBLE);
                    rv_option_rate.setLayoutManager(new LinearLayoutManager(mContext));
                    OptionRateAdapter optionRateAdapter = new OptionRateAdapter(R.layout.item_option_rate, bean.getOptions(), bean.getQstType());
                    rv_option_rate.setAdapter(optionRateAdapter);
                } else {
                    rv_option_rate.setVisibility(View.GONE);
                }
                break;
            case 1:
                // 加载题干
                WebView webView1 = (WebView) holder.getView(R.id.wv_qst_title);
                WebSettings webSettings1 = webView1.getSettings();//获取WebView设置
                webSettings1.setJavaScriptEnabled(true);//WebView支持JS
                MyWebViewClient wvClient1 = new MyWebViewClient(webView1);
                webView1.setWebViewClient(wvClient1);//设置Client
                webView1.setBackgroundColor(0);// webView背景设为透明

                String strCss1 = "<style>p {font-size:15px;}</style> ";
                // Composite stems separate the number with a space rather than a period.
                StringBuilder style1 = new StringBuilder(strCss1 + "<p>" + bean.getNu() + " " + Utils.clearLabelP(bean.getQstContent()) + "</p>");
                webView1.loadDataWithBaseURL(Constants.MAIN_URL, style1.toString(), "text/html", "utf-8", null);

                // 显示综合题每题分值
                holder.setText(R.id.tv_qst_type, "综合题  每题" + bean.getScore() + "分")
                        .addOnClickListener(R.id.iv_collection);

                // 子题列表
                RecyclerView rv_qst_child = holder.getView(R.id.rv_qst_child);
                // Children bind through this same class, so a child can itself be a composite
                // question. They use the same showResult value.
                ResultQstAdapter resultQstAdapter = new ResultQstAdapter(bean.getQueryQuestionList(), showResult);
                rv_qst_child.setLayoutManager(new LinearLayoutManager(mContext));
                rv_qst_child.setAdapter(resultQstAdapter);

                break;
        }

    }
}
