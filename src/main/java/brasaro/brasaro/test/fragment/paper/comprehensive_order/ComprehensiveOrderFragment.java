/*
 * Shows a comprehensive question during sequential practice. The stem is rendered in a WebView,
 * and its sub-questions are listed in a RecyclerView through ComprehensiveOrderAdapter. Pulling
 * the PullView asks the presenter for the parent question's analysis. showAnalysis then parses the
 * JSON reply, opens the parsing panel and every row's answer area, and fills in the test point and
 * the note. The note can be edited only after tapping the edit icon, and pressing done or Enter
 * hides the keyboard and sends the note through the presenter. isParsingShow tracks whether the
 * panel is open, so pulling again while it is open sends no request.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive_order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.adapter.ComprehensiveOrderAdapter;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;
import brasaro.brasaro.view.PullView;

import org.json.JSONObject;

public class ComprehensiveOrderFragment extends MVPBaseFragment<ComprehensiveOrderContract.View, ComprehensiveOrderPresenter> implements ComprehensiveOrderContract.View, PullView.OnPullListener {
    @BindView(R.id.wv_qst_content) WebView wv_qst_content;
    @BindView(R.id.rv_content) RecyclerView rv_content;
    @BindView(R.id.pullView) PullView pullView;
    @BindView(R.id.et_note) EditText etNote;
    @BindView(R.id.iv_packup) ImageView ivPackup;
    @BindView(R.id.tv_correct_answer) TextView tvCorrectAnswer;
    @BindView(R.id.tv_your_answer) TextView tvYourAnswer;
    @BindView(R.id.text_correct_answer) TextView text_correct_answer;
    @BindView(R.id.text_your_answer) TextView text_your_answer;
    @BindView(R.id.tv_test_point) TextView tvTestPoint;
    @BindView(R.id.layout_parsing1) LinearLayout layout_parsing;

    private QuestionBean qstMiddleListBean;
    /**
     * Set true only after a successful analysis and false when the panel is packed up; pullEnd
     * checks it.
     */
    private boolean isParsingShow;
    private ComprehensiveOrderAdapter adapter;
    private InputMethodManager inputMethodManager;

    @Override
    public void initData() {
        mPresenter.frist();
        wv_qst_content.getSettings().setJavaScriptEnabled(true);
        wv_qst_content.setWebViewClient(new MyWebViewClient(wv_qst_content));
        wv_qst_content.setBackgroundColor(Color.TRANSPARENT);
        wv_qst_content.getBackground().setAlpha(0); //透明背景
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle arguments = getArguments();
        int position = arguments.getInt("position");
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse");
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The stem number is position plus one, so position 0 is shown as "1.".
        wv_qst_content.loadDataWithBaseURL(Constants.MAIN_URL, "<body>" + (position + 1) + "." + qstMiddleListBean.getQstContent() + "</body>", "text/html", "utf-8", null);
        // Each sub-question bean's sort is set to the parent's zero-based position before the
        // adapter receives the list, changing the beans taken from the arguments.
        for (QuestionBean data : qstMiddleListBean.getQueryQuestionList()) {
            data.setSort(position);
        }
        adapter = new ComprehensiveOrderAdapter(R.layout.item_comprehensive_order, qstMiddleListBean.getQueryQuestionList(), getChildFragmentManager(), isAllowShowParse);
        rv_content.setAdapter(adapter);
        pullView.setOnPullListener(this);
        etNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, so the Enter-key check guards against
                // null and reacts only to key down, not to the following key up.
                if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    // Turning focus off ends editing; the field stays read-only until the edit
                    // icon makes it focusable again.
                    etNote.setFocusable(false);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(etNote.getWindowToken(), 0);
                    }
                    // The note is sent against the parent question's id with the full text,
                    // including an empty string.
                    mPresenter.addNote(qstMiddleListBean.getQstId(), etNote.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensice_order;
    }

    @OnClick({R.id.iv_packup, R.id.iv_note_edit_parsing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_edit_parsing:    //点击笔记的编辑按钮
                // Both focusable flags are needed before requestFocus can succeed, and focus must
                // be on etNote for showSoftInput to open the keyboard there.
                etNote.setFocusable(true);
                etNote.setFocusableInTouchMode(true);
                etNote.requestFocus();
                inputMethodManager.showSoftInput(etNote, 0);
                break;
            case R.id.iv_packup:    //点击解析的收起按钮
                // Packing up hides the panel and the answer area of each adapter row, and clears
                // isParsingShow so the next pull requests the analysis again.
                layout_parsing.setVisibility(View.GONE);
                isParsingShow = false;
                if (adapter != null) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.getViewByPosition(rv_content, i, R.id.ll_answer).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override    //解析隐藏下拉刷新
    public void pullEnd() {
        // A pull while the analysis is open does nothing.
        if (!isParsingShow) {
            mPresenter.getAnalysis(qstMiddleListBean.getQstId());
        }
    }

    @Override
    public void showAnalysis(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            // When success is false nothing on screen changes; a missing key throws a
            // JSONException that is caught below.
            if (success) {
                layout_parsing.setVisibility(View.VISIBLE);
                ivPackup.setVisibility(View.VISIBLE);
                // The correct-answer and your-answer labels stay hidden in this panel.
                tvCorrectAnswer.setVisibility(View.GONE);
                tvYourAnswer.setVisibility(View.GONE);
                text_correct_answer.setVisibility(View.GONE);
                text_your_answer.setVisibility(View.GONE);
                isParsingShow = true;
                if (adapter != null) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.getViewByPosition(rv_content, i, R.id.ll_answer).setVisibility(View.VISIBLE);
                    }
                }
                // The panel is made visible before the entity is read, so a malformed reply can
                // leave it open with old text.
                JSONObject entity = json.getJSONObject("entity");
                String pointName = entity.getString("pointName");    //测试点
                tvTestPoint.setText(pointName);
                // If examNote is absent this throws after the test point is already set, and the
                // note field keeps its old text.
                JSONObject examNote = entity.getJSONObject("examNote");    //笔记
                String noteContent = examNote.getString("noteContent");
                etNote.setText(noteContent);
            }
        } catch (Exception e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void toast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
