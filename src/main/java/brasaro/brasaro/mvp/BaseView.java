package brasaro.brasaro.mvp;

import android.content.Context;

/**
 * 顶层View接口
 */
public interface BaseView {

    // 上下文对象
    Context getContext();
}
