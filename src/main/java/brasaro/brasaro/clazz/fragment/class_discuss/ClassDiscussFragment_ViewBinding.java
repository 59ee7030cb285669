/*
 * Wires ClassDiscussFragment's four view fields to views found by id and routes send-button clicks
 * to onViewClicked. The button view is kept in a field so unbind can detach its listener. unbind
 * clears every reference and may run only once, as a second call throws IllegalStateException.
 */
package brasaro.brasaro.clazz.fragment.class_discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class ClassDiscussFragment_ViewBinding<T extends ClassDiscussFragment> implements Unbinder {
  protected T target;

  private View viewBtSendMsg;

  @UiThread
  public ClassDiscussFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvDiscussList = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'rvDiscussList'", RecyclerView.class);
    View view;
    // The send button is looked up once and used both for the btSendMsg field and as the click
    // target; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_send_msg, "field 'btSendMsg' and method 'onViewClicked'");
    target.btSendMsg = Utils.castView(view, R.id.bt_send_msg, "field 'btSendMsg'", Button.class);
    viewBtSendMsg = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before onViewClicked
    // applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'etSendMsg'", EditText.class);
    target.erlDiscussList = Utils.findRequiredViewAsType(source, R.id.erl_discuss_list, "field 'erlDiscussList'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDiscussList = null;
    target.btSendMsg = null;
    target.etSendMsg = null;
    target.erlDiscussList = null;

    // Removing the listener releases the anonymous class that holds target; the view reference is
    // dropped after that.
    viewBtSendMsg.setOnClickListener(null);
    viewBtSendMsg = null;

    this.target = null;
  }
}
