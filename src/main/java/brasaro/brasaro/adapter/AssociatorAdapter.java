/*
 * Lists membership tiers, each with its title and a button whose label depends on type. type
 * decides which bean class each item is cast to. A tap starts the purchase screen with the tier id
 * and memberShowInfo and asks for a result.
 */
package brasaro.brasaro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.MemberBuyActivity;
import brasaro.brasaro.entity.MyAssociatorEntity;

/**
 * 开通会员: the member sales the user holds (type 0, renew) or not yet (type 1, open). The button
 * opens MemberBuyActivity for result 273, which the membership screen reloads on.
 */
public class AssociatorAdapter extends BaseAdapter {
    private Context context;
    /**
     * Unchecked element type because it holds one of two bean classes. type must match them, or
     * the cast in getView fails.
     */
    private List<?> memberList;
    private int type;
    private String memberShowInfo;

    public AssociatorAdapter(Context context, List<?> memberList, int type, String memberShowInfo) {
        this.context = context;
        this.memberList = memberList;
        this.type = type;
        this.memberShowInfo = memberShowInfo;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return memberList == null ? 0 : memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; every field below is set again on each
        // bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_associator, null);
        }
        Object item = memberList.get(position);
        // Final so the click listener captures this row's id. The listener is replaced on each
        // bind, so a reused view opens the tier it shows now.
        final int id;
        String title;
        if (type == 0) {
            id = ((MyAssociatorEntity.EntityBean.OpenedMemberListBean) item).getId();
            title = ((MyAssociatorEntity.EntityBean.OpenedMemberListBean) item).getTitle();
        } else {
            id = ((MyAssociatorEntity.EntityBean.NoOpenedMemberListBean) item).getId();
            title = ((MyAssociatorEntity.EntityBean.NoOpenedMemberListBean) item).getTitle();
        }
        ((TextView) convertView.findViewById(R.id.tv_associator_title)).setText(title);
        TextView tvAssociatorOpen = (TextView) convertView.findViewById(R.id.tv_associator_open);
        tvAssociatorOpen.setText(type == 0 ? "续费" : "开通");
        tvAssociatorOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity, because the result request is started through a
                // cast to Activity.
                Intent intent = new Intent(context, MemberBuyActivity.class);
                // The id is sent as a string extra under "associaID".
                intent.putExtra("associaID", String.valueOf(id));
                intent.putExtra("Associator", memberShowInfo);
                ((Activity) context).startActivityForResult(intent, 273);
            }
        });
        return convertView;
    }
}
