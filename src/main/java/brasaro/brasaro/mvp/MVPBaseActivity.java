package brasaro.brasaro.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, creates the presenter named by the second type argument,
 * attaches it and then calls initData().
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = newPresenter(this);
        mPresenter.attachView(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Synchronous: the fragment's view exists on return, as callers reach into it at once. */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }

    /**
     * An instance of the class given as the second type argument of o's superclass.
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Object o) {
        Class<P> type = (Class<P>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
