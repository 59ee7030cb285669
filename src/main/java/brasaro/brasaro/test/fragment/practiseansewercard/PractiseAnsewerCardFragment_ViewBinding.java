package brasaro.brasaro.test.fragment.practiseansewercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class PractiseAnsewerCardFragment_ViewBinding<T extends PractiseAnsewerCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PractiseAnsewerCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAnsewerCardNumber = Utils.findRequiredViewAsType(source, R.id.rv_ansewer_card_number, "field 'rvAnsewerCardNumber'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAnsewerCardNumber = null;

    this.target = null;
  }
}
