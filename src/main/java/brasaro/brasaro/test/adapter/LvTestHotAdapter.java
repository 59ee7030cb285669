/*
 * Fills a ListView with at most five papers, in one of two modes chosen by the type string.
 * "lvTestHot" shows a numbered rank badge. "lvTestNew" shows an image in the badge's place. Each
 * row's name is prefixed with a label derived from the paper's sellType. Any other type string
 * yields an empty list.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.TestFragmnetEntity;

public class LvTestHotAdapter extends BaseAdapter {

    /**
     * Both list fields point at the same list given to the constructor; only the one matching type
     * is ever read.
     */
    List<TestFragmnetEntity.EntityBean.HotPaperListBean> hotPaperList;
    List<TestFragmnetEntity.EntityBean.NewPaperListBean> newPagerList;
    Context mContext;
    String type;
    /**
     * Rebuilt on every getView call, so rows never share a label.
     */
    String sellTypeString = "";


    public LvTestHotAdapter(Context context, List<?> entityBeanList, String type) {
        this.mContext = context;
        // Generic casts are unchecked at runtime, so the wrong bean type would only fail when a
        // getter is called on an element.
        this.hotPaperList = (List<TestFragmnetEntity.EntityBean.HotPaperListBean>) entityBeanList;
        this.newPagerList = (List<TestFragmnetEntity.EntityBean.NewPaperListBean>) entityBeanList;
        this.type = type;
    }

    @Override
    public int getCount() {

        if (TextUtils.equals(type,"lvTestHot")) {
            // Caps the row count at five: 8 papers show 5, 3 show 3, and a null list shows none.
            return hotPaperList == null ? 0 : hotPaperList.size() < 5 ? hotPaperList.size() : 5; //显示5条
        } else if (TextUtils.equals(type,"lvTestNew")) {
            return newPagerList == null ? 0 : newPagerList.size() < 5 ? newPagerList.size() : 5;//显示5条
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the paper bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and tagged; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lv_test, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();


        if (TextUtils.equals(type, "lvTestHot")) {
            viewHolder.tvTestText.setVisibility(View.VISIBLE);
            viewHolder.ivTestImage.setVisibility(View.GONE);

            String sellType = hotPaperList.get(position).getSellType();
            // Reset before matching so that an unknown sellType produces an empty prefix.
            sellTypeString = "";
            if (TextUtils.equals(sellType, "examPackage")) {
                sellTypeString = "考试套餐";
            } else if (TextUtils.equals(sellType, "passThrough")) {
                sellTypeString = "闯关";
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                sellTypeString = "练习题库";
            } else if (TextUtils.equals(sellType, "examPaper")) {
                sellTypeString = "试卷";
            } else if (TextUtils.equals(sellType, "examTimed")) {
                sellTypeString = "定时试卷";
            }

            // Ranks 1 and 2 get their own backgrounds; every later rank shares the third
            // background and shows position+1.
            if (position == 0) {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot1);
                viewHolder.tvTestText.setText("1");
                viewHolder.tvTestText.setTextColor(Color.WHITE);
            } else if (position == 1) {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot2);
                viewHolder.tvTestText.setText("2");
                viewHolder.tvTestText.setTextColor(Color.WHITE);
            } else {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot3);
                viewHolder.tvTestText.setText(String.valueOf(position + 1));
                viewHolder.tvTestText.setTextColor(Color.WHITE);
            }
            // Example: sellType "examPaper" with name X shows "试卷----X"; an unmatched type shows
            // "----X".
            viewHolder.tvTestName.setText(sellTypeString + "----" + hotPaperList.get(position).getName());
        } else if (TextUtils.equals(type, "lvTestNew")) {
            // The new-paper mode hides the rank text and shows the image view instead.
            viewHolder.tvTestText.setVisibility(View.GONE);
            viewHolder.ivTestImage.setVisibility(View.VISIBLE);

            String sellType = newPagerList.get(position).getSellType();
            sellTypeString = "";
            if (TextUtils.equals(sellType, "examPackage")) {
                sellTypeString = "考试套餐";
            } else if (TextUtils.equals(sellType, "passThrough")) {
                sellTypeString = "闯关";
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                sellTypeString = "练习题库";
            } else if (TextUtils.equals(sellType, "examPaper")) {
                sellTypeString = "试卷";
            } else if (TextUtils.equals(sellType, "examTimed")) {
                sellTypeString = "定时试卷";
            }

            viewHolder.tvTestName.setText(sellTypeString + "----" + newPagerList.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_test_text)
        TextView tvTestText;
        @BindView(R.id.iv_test_image)
        ImageView ivTestImage;
        @BindView(R.id.tv_test_name)
        TextView tvTestName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
