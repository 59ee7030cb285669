package brasaro.brasaro.mvp;

/**
 * Presenter接口层
 * @param <V>view
 */
public interface BasePresenter<V extends BaseView> {

    // 绑定View
    void attachView(V view);

    // 解绑View
    void detachView();
}
