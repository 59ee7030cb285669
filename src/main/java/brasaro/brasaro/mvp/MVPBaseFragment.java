package brasaro.brasaro.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds the views and attaches the presenter named by the second type
 * argument; initData() runs once onCreateView, overrides included, has returned.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    public T mPresenter;
    public View view;
    /**
     * Set by the exam pages from their arguments: the page's question number within the paper
     * (-1 on a section header, -2 on the end page), its number and section, and the question's
     * id and favourite flag (above 0 when collected).
     */
    public int position;
    public int questionnumber;
    public int questionsort;
    public int qstId;
    public int favoritesId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = MVPBaseActivity.newPresenter(this);
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
