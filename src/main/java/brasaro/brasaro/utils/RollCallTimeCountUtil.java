/*
 * Counts down with CountDownTimer and writes the remaining whole seconds into the given TextView
 * on each tick. Nothing happens when it finishes.
 */
package brasaro.brasaro.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class RollCallTimeCountUtil extends CountDownTimer {
    private TextView textView;//显示时间的控件
    private Context context;//上下文对象
    public RollCallTimeCountUtil(Context context,long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.context = context;
        this.textView = textView;
    }
    @Override
    public void onFinish() {//计时完毕时触发

    }
    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        // Integer division truncates, so 4999 ms left shows 4 and the last tick can show 0.
        textView.setText(millisUntilFinished / 1000 + "");
    }
}
