/*
 * Splits a fragment's one-time view setup from its data loading. onCreateView inflates the layout,
 * binds views, creates the presenter and calls initView only while rootView is null. lazyLoad runs
 * from onViewCreated when the visible hint is already true, or from setUserVisibleHint when it
 * turns true while an activity is attached. The presenter class is read by reflection from the
 * subclass's second generic argument, attached with this fragment as its view, and detached in
 * onDestroyView. onDestroyView also clears rootView, so the next onCreateView rebuilds everything.
 */
package brasaro.brasaro.test.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;

import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.utils.Utils;

/**
 * 描述：将Fragment的初始化和懒加载分开
 */
public abstract class BaseLazyFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView{

    protected Context mContext;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean isVisible;
    protected Unbinder unbinder;
    protected View rootView;

    private ProgressDialog progressDialog;
    public T mPresenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check returns the existing view instead of inflating again; rootView is cleared
        // only in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            progressDialog = new ProgressDialog(getContext());
            // Index 1 selects T in BaseLazyFragment<V, T>. For a subclass declared as extends
            // BaseLazyFragment<A, B>, this calls B's no-argument constructor. It returns null if
            // reflection fails, and then no view is attached.
            mPresenter = getInstance(this, 1);
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            initView();
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a fragment that is already visible when its view is created, which the
        // setUserVisibleHint path does not cover if the hint was set earlier.
        if (view != null && getActivity() != null && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {                       //API>=23
        Log.e("TAG", "onAttach(Context context): ");
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {                     //API<23
        Log.e("TAG", "onAttach(Activity activity): ");
        super.onAttach(activity);
        // On API 23 and later the Context overload has already set mContext, so this path sets it
        // only on older versions.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        // unbinder is assigned only in onCreateView, so this relies on a view having been created
        // first.
        unbinder.unbind();
        rootView = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }


    protected void onVisible() {
        if (getActivity() != null) {
            lazyLoad();
        }
    }


    protected void onInvisible() {
    }


    /**
     * 通过反射获取泛型参数
     *
     * @param o     泛类
     * @param index 泛型位置
     * @param <T>   参数类型
     * @return T an instance of the raw type of the specified actual type argument, or null if any exception is caught
     */
    public <T> T getInstance(Object o, int index) {
        // The runtime class's direct superclass must be parameterized. A further subclass that
        // declares no type arguments fails the cast to ParameterizedType, and the method returns
        // null. It also returns null when the class has no accessible no-argument constructor.
        try {
            return ((Class<T>)
                    ((ParameterizedType) o.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[index])
                    .newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }


    protected void showLoadingDialog() {
        if (progressDialog != null) {
            Utils.showProgressDialog(progressDialog);
        }
    }


    protected void dismissLoadingDialog() {
        // Dismisses only while the dialog is showing, so an extra call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 获取当前Fragment绑定的布局文件
     *
     * @return the layout resource id
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 懒加载的方法,不能省略
     */
    protected abstract void lazyLoad();

}
