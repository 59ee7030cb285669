/*
 * Lists a single question's options for a ListView, each with a letter icon, a progress bar
 * showing its share of all answers and its count with a "人" suffix. All rows read the same
 * QuestionBean held since construction.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.bean.OptionBean;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Source of both the option list and the question type used for icons.
     */
    private QuestionBean questionEntity;

    public OptionsProportionAdapter(Context context, QuestionBean questionEntity) {
        this.context = context;
        this.questionEntity = questionEntity;
    }

    @Override
    public int getCount() {
        Log.e("TAG", "2222OptionsProportionAdapter==" + (questionEntity.getOptions() == null ? 0 : questionEntity.getOptions().size()));
        // A null option list shows no rows.
        return questionEntity.getOptions() == null ? 0 : questionEntity.getOptions().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as a Long rather than the OptionBean.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolderOptions holder = null;
        // New rows are inflated and tagged once; recycled rows reuse the holder from their tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_options_proportion, null);
            holder = new ViewHolderOptions(view);
            view.setTag(holder);
        }
        holder = (ViewHolderOptions) view.getTag();

        OptionBean optionBean = questionEntity.getOptions().get(i);
        String optionsOrder = optionBean.getOptOrder();
        int resId = 0;
        // Icons follow the question's type, not the option's own; the log prints both.
        int questionType = questionEntity.getQstType();
        Log.e("TAG", "我曹：" + optionBean.getQstType() + "=questionType=" + questionType);

        // Types 5 and 2 use the multi_option_ icon set.
        if (questionType == 5 || questionType == 2) {
            resId = context.getResources().getIdentifier("multi_option_" + optionsOrder.toLowerCase(), "drawable", context.getPackageName());
            holder.ivOptionProportion.setImageResource(resId);

        } else {
            resId = context.getResources().getIdentifier("option_" + optionsOrder.toLowerCase(), "drawable", context.getPackageName());
            holder.ivOptionProportion.setImageResource(resId);
        }

        // Sums counts over all options on every getView call.
        int countNum = 0;
        for (int j = 0; j < questionEntity.getOptions().size(); j++) {
            countNum = countNum + questionEntity.getOptions().get(j).getOptOrderNum();
        }
        if (countNum > 0) {
            // Example: counts 2, 3 and 5 give a total of 10, so the option with 3 gets 30.
            int proValue = optionBean.getOptOrderNum() * 100 / countNum;
            holder.progressProportion.setProgress(proValue);
        }
        holder.tvOptionProportion.setText(String.valueOf(optionBean.getOptOrderNum()) + "人");
        return view;
    }

    /**
     * Filled by the generated OptionsProportionAdapter$ViewHolderOptions_ViewBinding when
     * ButterKnife.bind runs.
     */
    static class ViewHolderOptions {
        @BindView(R.id.iv_option_proportion)
        ImageView ivOptionProportion;
        @BindView(R.id.progress_proportion)
        OptionsProPortionProgressView progressProportion;
        @BindView(R.id.tv_option_proportion)
        TextView tvOptionProportion;

        ViewHolderOptions(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
