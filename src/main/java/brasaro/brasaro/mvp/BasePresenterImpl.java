package brasaro.brasaro.mvp;

import brasaro.brasaro.http.ObjectLoader;

/**
 * Presenters hold their view in mView between attachView and detachView, and load through
 * observe().
 */
public class BasePresenterImpl<V extends BaseView> extends ObjectLoader implements BasePresenter<V> {
    protected V mView;

    /**
     * Takes any BaseView, so that generic bases such as BaseLazyFragment can attach themselves.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        mView = (V) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
