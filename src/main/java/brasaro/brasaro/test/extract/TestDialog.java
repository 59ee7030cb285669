/*
 * Shows a centered, non-cancelable dialog when a countdown ends, sized to the screen width and the
 * content's measured height. dialog, context and type must be set through the chainable setters
 * before Countdown is called. The dialog is shown only for type "practise" or "answer", and only
 * while that activity is not finishing. Clicking the submit text casts context to PractiseActivity
 * or AnswerActivity according to type and calls its CountodownEnd.
 */
package brasaro.brasaro.test.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.practise.PractiseActivity;

/**
 * 倒计时结束时交卷的dialog
 */
public class TestDialog {

    private Dialog dialog;
    private Context context;
    private TextView tvJiaoJuan;
    private String type;

    public TestDialog setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public TestDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    public TestDialog setType(String type) {
        this.type = type;
        return this;
    }

    public void Countdown() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.test_dialog_countdown, null);
        dialog.setContentView(view);
        tvJiaoJuan = (TextView) view.findViewById(R.id.tv_jiao_juan);
        // Back presses and outside touches do not close it, so the submit text is the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //对齐方式
        dialogWindow.setWindowAnimations(R.style.select_anim); //添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels; //宽、高
        //测量view的高
        view.measure(0,0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;

        dialogWindow.setAttributes(lp);
        if (TextUtils.equals(type, "practise")) {
            // If the activity is finishing, the method returns early, so the dialog is not shown
            // and the click listener is never attached.
            if (((Activity) context).isFinishing()) {
                Log.e("TAG", "practiseactivity有问题啊。。。。。。。。。。。testDialog页面。。。。。。。。");
                return;
            } else {
                dialog.show();
            }
        } else if (TextUtils.equals(type, "answer")) {
            if (((Activity) context).isFinishing()) {
                Log.e("TAG", "answeractivity有问题啊。。。。。。。。testDialog页面。。。。。。。。。。。");
                return;
            } else {
                dialog.show();
            }
        }
        // Also reached for any other type value; in that case the dialog has not been shown.
        tvJiaoJuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "practise")) {
                    ((PractiseActivity) context).CountodownEnd();
                } else if (TextUtils.equals(type, "answer")) {
                    ((AnswerActivity) context).CountodownEnd();
                }
            }
        });
    }
}
