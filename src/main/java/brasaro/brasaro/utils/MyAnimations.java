/*
 * Animates the child image views of a container into place and back out, as a fan that opens from
 * a corner, and builds a rotation that spins a view in place. Both fan methods read each child's
 * right and bottom margins to choose the point it flies from, shifted by the shared offsets.
 * initOffset should therefore run first, or the fixed starting offsets apply. The in-animation
 * shows each child before it moves, and the out-animation hides it once its move ends.
 */
package brasaro.brasaro.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class MyAnimations {

    /**
     * Pixel offsets shared by both fan animations; these starting values hold until initOffset
     * replaces them with density-based ones.
     */
    private static int xOffset = 15;
    private static int yOffset = -13;
    public static void initOffset(Context context){
        // 按屏幕密度计算偏移量
        float screenDensity = context.getResources().getDisplayMetrics().density;
        // Example: at density 3 this gives xOffset 30 and yOffset -24; the int cast drops any
        // fraction.
        xOffset = (int) (10 * screenDensity);
        yOffset = -(int) (8 * screenDensity);
    }

    /**
     * @param fromDegrees
     * 开始角度
     * @param toDegrees
     * 结束角度
     */
    public static Animation getRotateAnimation(float fromDegrees, float toDegrees,
                                               int durationMillis) {
        // The pivot is the view's own centre (0.5 of its width and height), so the view spins in
        // place.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(durationMillis);
        // Fill-after keeps the final angle after the animation ends instead of snapping back.
        rotate.setFillAfter(true);
        return rotate;
    }



    /*弹出扇形*/
    public static void startAnimationsIn(ViewGroup viewgroup, int duration) {
        int count = viewgroup.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child must be an ImageView whose layout params are MarginLayoutParams, or these
            // casts throw ClassCastException.
            ImageView imageButton = (ImageView) viewgroup.getChildAt(i);
            imageButton.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageButton
                    .getLayoutParams();
            // Starts offset by (rightMargin - xOffset, bottomMargin + yOffset - 150) pixels and
            // ends at the laid-out spot. Example: rightMargin 200, bottomMargin 100, xOffset 30
            // and yOffset -24 start the child 170 px right and 74 px above.
            Animation _in = new TranslateAnimation(params.rightMargin-xOffset, 0,
                    params.bottomMargin+yOffset-150,
                    0);
            _in.setFillAfter(true);
            _in.setDuration(duration);
            // Staggers the starts across 0-100 ms, so with 4 children the offsets are 0, 25, 50
            // and 75; count is at least 1 inside the loop, so the division never sees zero.
            _in.setStartOffset((i * 100) / (count));
            // Overshoot tension 2 makes each child pass its spot and settle back.
            _in.setInterpolator(new OvershootInterpolator(2F));
            imageButton.startAnimation(_in);
        }
    }



    //收缩
    public static void startAnimationsOut(ViewGroup viewgroup, int duration) {
        int count = viewgroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final ImageView inoutimagebutton = (ImageView) viewgroup.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inoutimagebutton
                    .getLayoutParams();
            // Mirror of the in-animation: it runs from the laid-out spot out to the same corner
            // point, so opening and closing meet.
            Animation _out = new TranslateAnimation(0, params.rightMargin-xOffset,
                    0,
                    params.bottomMargin+yOffset-150);

            _out.setFillAfter(true);
            _out.setDuration(duration);
            // Reversed stagger, so the last child leaves first: with 4 children the offsets are
            // 100, 75, 50 and 25 ms.
            _out.setStartOffset(((count - i) * 100) / (count));
            _out.setInterpolator(new AnticipateInterpolator(2f));
            _out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE takes the child out of layout once its move finishes; startAnimationsIn
                    // sets it back to VISIBLE.
                    inoutimagebutton
                            .setVisibility(View.GONE);
                }
            });
            inoutimagebutton.startAnimation(_out);
        }
    }
}
