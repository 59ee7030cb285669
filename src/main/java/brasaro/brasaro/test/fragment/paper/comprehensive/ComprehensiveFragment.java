/*
 * Shows one sub-question of a comprehensive question. The parent question's stem is rendered as
 * HTML in a WebView, and the chosen sub-question is hosted in a child SingleChooseFragment inside
 * fl_container. initData reads numbering and the parent QuestionBean from the arguments, then
 * picks the sub-question at index zhquestionnumber. It passes that sub-question on with a new sort
 * number. After each page load, images are scaled to fit the width, and tapped links are handed to
 * an external app instead of loading in place.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.paper.singlechoose.SingleChooseFragment;
import brasaro.brasaro.utils.Constants;

public class ComprehensiveFragment extends MVPBaseFragment<ComprehensiveContract.View, ComprehensivePresenter> implements ComprehensiveContract.View {
    @BindView(R.id.fl_container) FrameLayout fl_container;
    @BindView(R.id.wv_qst_content) WebView wv_qst_content;

    private QuestionBean qstMiddleListBean;
    private int zhquestionnumber;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // position, questionnumber, questionsort, qstId and favoritesId are not declared here, so
        // they are fields of the base class.
        position = arguments.getInt("position", 0);
        // Stored one-based here, and the child gets it back minus one; for example argument 4 is
        // kept as 5 and forwarded as 4.
        questionnumber = arguments.getInt("questionnumber") + 1;
        questionsort = arguments.getInt("questionsort");
        zhquestionnumber = arguments.getInt("zhquestionnumber");
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse", false);
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();

        wv_qst_content.getSettings().setJavaScriptEnabled(true);
        wv_qst_content.setWebViewClient(new MyWebViewClient());
        wv_qst_content.setBackgroundColor(Color.TRANSPARENT);
        wv_qst_content.getBackground().setAlpha(0); //透明背景
        // The HTML is "<sort>.<content>", and the base URL lets relative resources in the content
        // resolve against Constants.MAIN_URL.
        wv_qst_content.loadDataWithBaseURL(Constants.MAIN_URL, "<body>" + qstMiddleListBean.getSort() + "." + qstMiddleListBean.getQstContent() + "</body>", "text/html", "utf-8", null);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The child is tagged with the position, so on re-entry the existing child is shown
        // instead of a second one being added.
        Fragment fragment = fm.findFragmentByTag(String.valueOf(position));
        if (fragment != null) {    //当有缓存的情况下，把缓存的显示
            ft.show(fragment);
        } else {
            fragment = new SingleChooseFragment();
            // zhquestionnumber is a zero-based index into the parent's sub-question list; an index
            // past the end throws.
            QuestionBean qstListBean = qstMiddleListBean.getQueryQuestionList().get(zhquestionnumber);    //获得对应的小题目
            // The child bean takes the parent's favorites id, so it reflects the parent's favorite
            // state.
            qstListBean.setFavoritesId(favoritesId);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("questionnumber", questionnumber - 1);
            bundle.putInt("questionsort", questionsort);
            bundle.putBoolean("isAllowShowParse", isAllowShowParse);
            bundle.putString("testtype", "综合题");
            bundle.putInt("zhquestionnumber", zhquestionnumber);
            // This changes the bean inside the parent's list: index 0 becomes sort 1, index 2
            // becomes sort 3.
            qstListBean.setSort(zhquestionnumber + 1);
            bundle.putSerializable("QstMiddleListBean", qstListBean);
            fragment.setArguments(bundle);
            ft.add(R.id.fl_container, fragment, String.valueOf(position));
        }
        ft.commit();
    }

    /**
     * Injected script only runs because JavaScript was enabled in initData.
     */
    private void imgReset() {    //调整图片至100%
        wv_qst_content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "img.style.display = 'block';  " +
                "}" +
                "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each finished load, when the img elements exist.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {    //打开链接
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the question.
            }
            // Returns true whether or not an app handled the link, so the WebView never navigates
            // away from the question.
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

}
