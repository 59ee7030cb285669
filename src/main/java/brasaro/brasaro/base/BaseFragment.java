/*
 * Drives the fragment through three hooks. The context saved in onAttach is ready before
 * onCreateView asks initView for the root view. Once that view exists, onViewCreated runs initData
 * and then addOnClick, so data setup happens before listeners are attached.
 */
package brasaro.brasaro.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * The fragment's view comes from initView(); initData() and addOnClick() follow once it is
 * created.
 */
public abstract class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView receives no inflater or container, so a subclass inflates its layout itself,
        // for example with mContext.
        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        addOnClick();
    }

    public abstract View initView();

    public void initData() {
    }

    public abstract void addOnClick();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
