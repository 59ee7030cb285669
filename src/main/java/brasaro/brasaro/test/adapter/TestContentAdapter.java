/*
 * Lists a test's papers with title, type label, allowed attempts and question count, and opens the
 * matching activity when a row is tapped. getView fills each row and installs a click listener.
 * The listener first checks login, through Constants.ID > 0, and then access, through hasVip or
 * isOk. Only when both pass does ContentItemlistener choose the activity by sellType and pass on
 * the paper id. A failed check shows a toast instead.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.passthrough.PassThroughActivity;
import brasaro.brasaro.test.activity.practise.PractiseActivity;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.test.utlis.TestUtlis;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

public class TestContentAdapter extends BaseAdapter {
    private Context context;
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    /**
     * Either this or isOk being true lets a logged-in user open papers. Both are fixed at
     * construction.
     */
    private boolean hasVip;
    private boolean isOk;

    public TestContentAdapter(Context context, List<TestDetailsEntity.EntityBean.PaperListBean> paperList, boolean hasVip, boolean isOk) {
        this.context = context;
        this.paperList = paperList;
        this.hasVip = hasVip;
        this.isOk = isOk;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return paperList == null ? 0 : paperList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the paper bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_test_content_adpater, null);
            convertView.setTag(new ViewHolderContent(convertView));
        }
        ViewHolderContent viewHolderContent = (ViewHolderContent) convertView.getTag();
        String sellType = paperList.get(position).getSellType();
        // The helper's result is shown as the type label. sellType itself is kept for the attempt
        // text and the click routing.
        String type = TestUtlis.Selltype(sellType);
        viewHolderContent.tvTitleTestContent.setText(paperList.get(position).getName());
        viewHolderContent.tvContentTestType.setText(type);

        // 判断是否是试卷
        if (TextUtils.equals(sellType, "examPaper")) {
            int joinFrequency = paperList.get(position).getJoinFrequency();
            // For exam papers, a joinFrequency of 0 means unlimited attempts. For example, 3 gives
            // "可做3次".
            if (joinFrequency == 0) {
                viewHolderContent.tvContentTestNumber.setText("无限次");
            } else {
                viewHolderContent.tvContentTestNumber.setText("可做" + joinFrequency + "次");
            }
        } else {
            // Paper types other than examPaper always show unlimited attempts.
            viewHolderContent.tvContentTestNumber.setText("无限次");
        }
        // For example, a question count of 20 shows "共20道题目".
        viewHolderContent.tvContentTestTopic.setText("共" + String.valueOf(paperList.get(position).getQstCount()) + "道题目");
        //测试详情数据跳转
        viewHolderContent.llTestContentApdater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.ID > 0) {
                    if (hasVip || isOk) {
                        ContentItemlistener(sellType, position);
                    } else {
                        Utils.setToast(context, "请购买套餐");

                    }
                } else {
                    Utils.setToast(context, "请登录查做题");


                }
            }
        });

        return convertView;
    }

    /**
     * 监听适配器item 并跳转：传递id，传递一个类型（字符）
     */
    public void ContentItemlistener(String sellType, int position) {
        Log.i("TAG", "sellType===" + sellType);
        Intent intent = new Intent();
        // passThrough and practiceQuestion pass the id under "id", and practice also adds type
        // "Practise". Every other sellType, null included, opens AnswerActivity with the id under
        // "paperId".
        if (TextUtils.equals(sellType, "passThrough")) {
            //开启界面并传递参数---闯关
            intent.setClass(context, PassThroughActivity.class);
            intent.putExtra("id", paperList.get(position).getId());
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            //开启界面并传递参数--练习
            intent.setClass(context, PractiseActivity.class);
            intent.putExtra("id", paperList.get(position).getId());
            intent.putExtra("type", "Practise");

        } else {
            //开启界面并传递参数---答题
            intent.setClass(context, AnswerActivity.class);
            intent.putExtra("paperId", paperList.get(position).getId());
        }
        context.startActivity(intent);
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its fields are filled by the
     * generated ViewBinding.
     */
    static
    class ViewHolderContent {
        @BindView(R.id.tv_title_test_content)
        TextView tvTitleTestContent;
        @BindView(R.id.tv_content_test_type)
        TextView tvContentTestType;
        @BindView(R.id.tv_content_test_number)
        TextView tvContentTestNumber;
        @BindView(R.id.ll_test_content_apdater)
        LinearLayout llTestContentApdater;
        @BindView(R.id.tv_content_test_topic)
        TextView tvContentTestTopic;

        ViewHolderContent(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
