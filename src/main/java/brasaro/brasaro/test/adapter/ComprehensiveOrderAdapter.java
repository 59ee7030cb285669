/*
 * Binds each sub-question row. It shows the numbered title in a WebView and fills the correct and
 * user answer texts. It then builds one input by type: type 7 gets GapFillingAdapter blanks, type
 * 6 an EditText, and any other type an OptionAdapter list. Every input reports changes through the
 * context cast to AnswerInterface, passing the sort twice and the row. It also mirrors the new
 * answer into tv_your_answer. The context must implement AnswerInterface, or the first answer
 * throws a ClassCastException.
 */
package brasaro.brasaro.test.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import brasaro.brasaro.R;
import brasaro.brasaro.test.Interface.AnswerInterface;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;

/**
 * The sub-questions of one composite question in order practice, each with its options, blanks
 * or answer box. A sub-question's sort holds its composite's slot, which the answers are reported
 * under; ll_answer stays hidden until the fragment shows the analysis.
 */
public class ComprehensiveOrderAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public ComprehensiveOrderAdapter(int layoutResId, List<QuestionBean> data, FragmentManager childFragmentManager, boolean isAllowShowParse) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionBean item) {
        // The row numbers the title, where row 0 shows "(1)", and it indexes the sub-question in
        // the answer callbacks.
        final int row = helper.getAdapterPosition();
        WebView wvQstTitle = helper.getView(R.id.wv_qst_title);
        wvQstTitle.setWebViewClient(new MyWebViewClient(wvQstTitle));
        // Colour 0 is fully transparent, so the row background shows through the title.
        wvQstTitle.setBackgroundColor(0);
        // With MAIN_URL as the base, relative links such as image paths in the content resolve
        // against the server.
        wvQstTitle.loadDataWithBaseURL(Constants.MAIN_URL, "<body>(" + (row + 1) + ")" + item.getQstContent() + "</body>", "text/html", "utf-8", null);
        helper.setText(R.id.tv_correct_answer, item.getIsAsr());
        helper.setText(R.id.tv_your_answer, item.getUserAnswer());

        RecyclerView rvQstOptions = helper.getView(R.id.rv_qst_options);
        LinearLayout llOptions = helper.getView(R.id.ll_options);
        // Rows are recycled, so blanks or editors from an earlier bind are removed before new ones
        // are added.
        llOptions.removeAllViews();
        // Types 6 and 7 use the linear layout for their input; every other type uses the option
        // list.
        boolean hasOptions = item.getQstType() != 6 && item.getQstType() != 7;
        rvQstOptions.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
        llOptions.setVisibility(hasOptions ? View.GONE : View.VISIBLE);
        if (item.getQstType() == 7) {//填空题
            GapFillingAdapter gapFillingAdapter = new GapFillingAdapter(mContext, item);
            // One view per entry of getFillList; blank keeps the index each watcher reports.
            for (int i = 0; i < item.getFillList().size(); i++) {
                View option = gapFillingAdapter.getView(i, null, null);
                llOptions.addView(option);
                final int blank = i;
                ((GapFillingAdapter.ViewHolder) option.getTag()).et_opt_content.addTextChangedListener(new AnswerWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        ((AnswerInterface) mContext).setUserFillList(item.getSort(), item.getSort(), row, blank, s.toString());
                        // Empty blanks keep their place, so ["a", "", "c"] shows as "a,,c".
                        helper.setText(R.id.tv_your_answer, TextUtils.join(",", item.getUserFillList()));
                    }
                });
            }
        } else if (item.getQstType() == 6) {//解答题
            EditText editText = new EditText(mContext);
            editText.setMinLines(4);
            // The text is set before the watcher is attached, so filling in a saved answer is not
            // reported back as a new edit.
            editText.setText(item.getUserAnswer());
            editText.addTextChangedListener(new AnswerWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ((AnswerInterface) mContext).setUserAnswer(item.getSort(), item.getSort(), row, s.toString());
                    helper.setText(R.id.tv_your_answer, s.toString());
                }
            });
            llOptions.addView(editText);
        } else {//单选、多选、判断
            rvQstOptions.setLayoutManager(new LinearLayoutManager(mContext));
            // The current answer is passed in so the adapter can mark the chosen options.
            final OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_single_options, item.getOptions(), item.getUserAnswer());
            optionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String optOrder = item.getOptions().get(position).getOptOrder();
                    String answer = optOrder;
                    if (item.getQstType() == 2 || item.getQstType() == 5) {
                        // Multi-select toggles the letter and keeps the letters in order, e.g. "AC".
                        Set<String> optList = new TreeSet<>();
                        // With no answer yet the set starts empty, so the first click gives just
                        // that letter.
                        if (item.getUserAnswer() != null) {
                            for (char c : item.getUserAnswer().toCharArray()) {
                                optList.add(String.valueOf(c));
                            }
                        }
                        // remove returns false when the letter was absent; then it is added.
                        // Starting from "AC", clicking "B" gives "ABC", and clicking "A" gives
                        // "C".
                        if (!optList.remove(optOrder)) {
                            optList.add(optOrder);
                        }
                        answer = TextUtils.join("", optList);
                    }
                    // The item is updated first, so the next click starts from this answer.
                    item.setUserAnswer(answer);
                    ((AnswerInterface) mContext).setUserAnswer(item.getSort(), item.getSort(), row, answer);
                    optionAdapter.setUserAnswer(answer);
                    helper.setText(R.id.tv_your_answer, answer);
                }
            });
            rvQstOptions.setAdapter(optionAdapter);
        }
    }

    /**
     * Empty before and on-change methods, so each listener only overrides afterTextChanged.
     */
    private abstract static class AnswerWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
