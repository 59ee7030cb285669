/*
 * Shows a grid of question-number cells, colours each one by whether it has been answered, and
 * scrolls the host activity to a question when its cell is tapped. The constructor splits the
 * comma-separated answered list once. onBindViewHolder then marks a cell done when its mNumber
 * entry is in that list, unless flg is "test", in which case every cell is undone. Taps call
 * scrollToViewPager, so the Context passed in must be a PractiseOrderActivity.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.practise_order.PractiseOrderActivity;

public class PracOrderEndAdapter extends RecyclerView.Adapter<PracOrderEndAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mNumber;
    private boolean isDone;
    private String userQUestions;
    /**
     * Answered entries are matched by exact string equality, so "3,5" gives ["3","5"], and an
     * mNumber item "5" matches while " 5" does not.
     */
    private final ArrayList splits;

    public PracOrderEndAdapter(Context mContext, ArrayList<String> mNumber, String userQUestions, String flg) {
        this.mContext = mContext;
        this.mNumber = mNumber;
        // 已答题目，以逗号分隔
        this.userQUestions = userQUestions;
        this.flg = flg;
        // An empty userQUestions splits into a single empty entry.
        String[] strings = userQUestions.split(",");
        splits = new ArrayList<>(Arrays.asList(strings));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_question_number, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Set only by the constructor and compared with "test" on every bind.
     */
    private String flg;


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The label is the position plus one, not the mNumber value, so position 0 shows "1".
        holder.tv_qst_number.setText(String.valueOf(position + 1));
        // 这里需要取 上面别一个页面 传的字段进行判定
        if (flg.equals("test")) {
            isDone = false;
        } else {
            isDone = splits.contains(mNumber.get(position));
        }
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // previous item's state.
        if (isDone) {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }

        // 设置点击事件
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            // The final position captured here is the bind-time index handed to the activity's
            // pager.
            @Override
            public void onClick(View v) {
                ((PractiseOrderActivity) mContext).scrollToViewPager(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNumber.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = (TextView) itemView.findViewById(R.id.tv_qst_number);
        }
    }
}
