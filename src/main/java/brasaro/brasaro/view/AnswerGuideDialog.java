package brasaro.brasaro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import brasaro.brasaro.utils.EventBus.MessageEvent;

/**
 * Full-screen guide shown before answering: how to move between questions. A tap anywhere (or
 * back) closes it, and closing posts MessageEvent "start_to_answer", which starts the answer
 * screens' timer.
 */
public class AnswerGuideDialog extends Dialog {

    public AnswerGuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        TextView guide = new TextView(context);
        guide.setBackgroundColor(0xB3000000);
        guide.setGravity(Gravity.CENTER);
        guide.setTextColor(Color.WHITE);
        guide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        guide.setText("左右滑动切换题目\n\n点击任意位置开始答题");
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(guide);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new MessageEvent("start_to_answer", ""));
            }
        });
    }
}
