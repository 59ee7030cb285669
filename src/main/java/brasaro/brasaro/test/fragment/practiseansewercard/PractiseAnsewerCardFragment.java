/*
 * Shows a practice paper's answer card as numbered cells, one per question, with answered
 * questions highlighted. initData reads paperId from the arguments, sets up the presenter and
 * requests the card. The presenter answers through orderProblemData. On success, it flattens the
 * grouped question ids, splits the user's answered ids, and then installs a flow layout and a new
 * adapter. The adapter labels cells by position and switches to the "done" background when a
 * cell's question id appears among the answered ids.
 */
package brasaro.brasaro.test.fragment.practiseansewercard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.entity.PractiseAnsewerCardEntity;
import brasaro.brasaro.test.view.SpaceItemDecoration;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.FlowLayoutManager;

public class PractiseAnsewerCardFragment extends MVPBaseFragment<PractiseAnsewerCardContract.View, PractiseAnsewerCardPresenter> implements PractiseAnsewerCardContract.View {
    @BindView(R.id.rv_ansewer_card_number)
    RecyclerView rvAnsewerCardNumber;
    /**
     * Taken from the "paperId" argument; the fragment must be created with a Bundle holding it, or
     * getArguments() returns null and initData fails.
     */
    private String paperId;
    private PractiseAnsewerCardEntity.EntityBean recyclViewData;
    /**
     * Every question id in display order, flattened across groups; a cell's label is its index
     * plus one.
     */
    private List<Integer> number;
    /**
     * Answered question ids as strings, matched textually against the ids in number.
     */
    private List<String> numberQUestions;


    @Override
    public int getLayoutId() {
        return R.layout.practise_ansewer_card_fragment;
    }

    @Override
    public void initData() {
        paperId = getArguments().getString("paperId");
        Log.i("TAG","顺序做题答题卡url："+Constants.ORDERPROBLEM+"paperId="+paperId+"&userId="+Constants.ID);
        // frist must come first because it creates the service that orderProblem calls.
        mPresenter.frist();
        mPresenter.orderProblem(paperId);

    }

    @Override
    public void orderProblemData(PractiseAnsewerCardEntity data) {

        // On failure the server's message is shown as a toast and the list keeps its previous
        // state.
        if (data.isSuccess()) {
            setRecyclViewData(data.getEntity());

        } else {
            Utils.setToast(data.getMessage());
        }
    }

    public void setRecyclViewData(PractiseAnsewerCardEntity.EntityBean recyclViewData) {
        this.recyclViewData = recyclViewData;
        number = new ArrayList<>();
        numberQUestions = new ArrayList<>();
        // Example: "12,15" splits into ["12","15"], and those two questions are marked as done.
        String userQUestions = recyclViewData.getUserQUestions();
        String[] split = userQUestions.split(",");
        for (int i = 0; i < split.length; i++) {
            numberQUestions.add(split[i]);
        }

        // Example: groups holding [3,4] and [7] give number = [3,4,7], shown as cells 1, 2 and 3.
        for (int i = 0; i < recyclViewData.getTitleNumber().size(); i++) {
            for (int j = 0; j < recyclViewData.getTitleNumber().get(i).getNumber().size(); j++) {
                number.add(recyclViewData.getTitleNumber().get(i).getNumber().get(j));
            }
        }

        // The layout manager and adapter are set only once data arrives, so the list stays empty
        // until the first successful response.
        FlowLayoutManager mStaggeredGridLayoutManager = new FlowLayoutManager(getContext(), true);
        rvAnsewerCardNumber.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvAnsewerCardNumber.setLayoutManager(mStaggeredGridLayoutManager);
        // The adapter keeps references to these two lists rather than copies.
        PractiseAnsewerCardAdapter practiseAnsewerCardAdapter = new PractiseAnsewerCardAdapter(getContext(), number, numberQUestions);
        rvAnsewerCardNumber.setAdapter(practiseAnsewerCardAdapter);
    }

    /**
     * Static, so it holds no reference to the fragment; it gets the context through its
     * constructor instead.
     */
    private static class PractiseAnsewerCardAdapter extends RecyclerView.Adapter<PractiseAnsewerCardAdapter.ViewHolder> {
        private Context mContext;
        private List<Integer> recyclViewData;
        private List<String> numberQUestions;

        public PractiseAnsewerCardAdapter(Context mContext, List<Integer> recyclViewData, List<String> numberQUestions) {
            this.mContext = mContext;
            this.recyclViewData = recyclViewData;
            this.numberQUestions = numberQUestions;
        }

        @Override
        public PractiseAnsewerCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_question_number, null);
            PractiseAnsewerCardAdapter.ViewHolder holder = new PractiseAnsewerCardAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PractiseAnsewerCardAdapter.ViewHolder holder, final int position) {

            Integer qstId = recyclViewData.get(position);
            // Reset first because holders are recycled; without this, a reused cell could keep the
            // done background from an earlier question.
            holder.textView.setBackground(holder.defaultBackground);
            // Linear scan per bind. Example: qstId 15 with answered ["12","15"] matches the second
            // entry and gets the done background.
            for (int i = 0; i < numberQUestions.size(); i++) {
                String s = numberQUestions.get(i);
                if (String.valueOf(qstId).equals(s)) {
                    holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qst_number_do));
                }
            }
            // The label shows the position plus one, not the question id.
            holder.textView.setText(String.valueOf(position + 1));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns zero when no data list has been given.
            return recyclViewData == null ? 0 : recyclViewData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            Drawable defaultBackground;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_qst_number);
                // Captured once from the inflated layout so each bind can restore the cell's
                // original background.
                defaultBackground = textView.getBackground();
            }
        }
    }
}
