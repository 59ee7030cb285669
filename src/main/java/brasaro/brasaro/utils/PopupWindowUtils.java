/*
 * Prepares PopupWindow instances before they are shown. The setup covers outside-touch, the
 * animation style and a transparent background. The two dialog-style methods also dim the host
 * window to half opacity and register a dismiss listener that restores full opacity. The dimming
 * changes the activity window's alpha attribute, so the context passed in must be an Activity.
 */
package brasaro.brasaro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

import brasaro.brasaro.R;

public class PopupWindowUtils {

    /**
     * Dimming happens here rather than on show, so call this just before showing the window; if it
     * is never shown and dismissed, the activity stays dimmed.
     */
    public void popupWindow(Context context,PopupWindow window,boolean b){
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(b);
        window.setAnimationStyle(R.style.select_anim);
        // This later call replaces the drawable set above, leaving a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        backgroundAlpha((Activity) context, 0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * Same steps as popupWindow, with the main_popu animation style.
     */
    public void MainpopupWindow(Context context,PopupWindow window,boolean b){
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(b);
        window.setAnimationStyle(R.style.main_popu);
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        backgroundAlpha((Activity) context, 0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }
    /**设置灰色背景*/
    public  void backgroundAlpha(Activity context, float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // FLAG_DIM_BEHIND is added here and not cleared on dismiss; only the alpha goes back to 1.
        context.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /*更多的弹窗*/
    public void menuPopupWindow(PopupWindow window,boolean b){
        window.setOutsideTouchable(b);
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        // Outside touch is set to true after b is applied, so b has no lasting effect in this
        // method.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    //dp  ---->  dx
    public int Dp2Dx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the result: 10 dp at density 1.5 gives 15.5, which
        // truncates to 15.
        return (int) (dp * scale + 0.5f);
    }
}
