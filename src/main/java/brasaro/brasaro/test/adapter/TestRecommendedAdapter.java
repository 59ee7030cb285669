/*
 * Shows recommended papers in a list and opens TestDetailsActivity for the one tapped. getView
 * reuses a recycled row or inflates a new one with its holder. It fills the title (type label plus
 * name), join count, allowed attempts, question count and price, and installs a click listener
 * that carries the paper id as "memberPaperId".
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.entity.TestDetailsEntity;

public class TestRecommendedAdapter extends BaseAdapter { //继承BaseAdapter
        private Context mContext;
        private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;


        public TestRecommendedAdapter(Context mContext, List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList) {
            this.mContext = mContext;
            this.recommendPaperList = recommendPaperList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows.
            return recommendPaperList == null ? 0 : recommendPaperList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the recommendation bean.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 往listview putView配置数据
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TestViewHolder testViewHolder;
            // A holder is built only for a freshly inflated row and kept in the tag for reuse.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.test_fragment_adpater, null);
                convertView.setTag(new TestViewHolder(convertView));
            }
            testViewHolder = (TestViewHolder) convertView.getTag();

            String sellType = recommendPaperList.get(position).getSellType();
            // Stays null for an unmatched or null sellType. The concatenation below then shows
            // "null--" before the name.
            String type = null;
            if (TextUtils.equals(sellType, "examPackage")) {
                type = "考试套餐";
            } else if (TextUtils.equals(sellType, "passThrough")) {
                type = "闯关";
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                type = "练习题库";
            }else if (TextUtils.equals(sellType, "examPaper")) {
                type = "试卷";
            } else if (TextUtils.equals(sellType, "examTimed")) {
                type = "定时试卷";
            }


            testViewHolder.tvTitleTest.setText(type+"--"+recommendPaperList.get(position).getName());

            testViewHolder.tvAllPeople.setText(String.valueOf(recommendPaperList.get(position).getJoinNum()));
            // A joinFrequency of 0 means unlimited. For example, 4 shows "可做次数：4".
            testViewHolder.tvNumberTest.setText(recommendPaperList.get(position).getJoinFrequency() == 0 ? "可做次数：无限次" : "可做次数：" + recommendPaperList.get(position).getJoinFrequency());

            testViewHolder.tvAllTopic.setText("总题数：" + recommendPaperList.get(position).getQstCount());

            // For example, a price of 0 shows 免费 in color_09, and 30 shows "￥30" in color_00.
            testViewHolder.tvMoney.setText(recommendPaperList.get(position).getSellingPrice() == 0 ? "免费" : "￥" + recommendPaperList.get(position).getSellingPrice());
            testViewHolder.tvMoney.setTextColor(recommendPaperList.get(position).getSellingPrice() == 0 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_00));

            // Read once per bind and captured as final, so the listener sends the id of the paper
            // this row shows at bind time.
            final int id = recommendPaperList.get(position).getId();

            // Replaced on every bind, so a recycled row never opens the previous paper.
            testViewHolder.rlRelativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", id);
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * 添加listView控件 对layout的控件进行绑定
         */
        class TestViewHolder {
            @BindView(R.id.tv_title_test)
            TextView tvTitleTest;
            @BindView(R.id.tv_number_test)
            TextView tvNumberTest;
            @BindView(R.id.tv_all_topic)
            TextView tvAllTopic;
            @BindView(R.id.tv_all_people)
            TextView tvAllPeople;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.rl_relativelayout)
            RelativeLayout rlRelativelayout;

            /**
             * Inner and non-static, so each holder keeps a reference to the adapter. Its fields
             * are filled by the generated ViewBinding.
             */
            TestViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

}
