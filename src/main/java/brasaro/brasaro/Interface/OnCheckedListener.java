/*
 * Callback that reports, as one boolean, whether a check succeeded.
 */
package brasaro.brasaro.Interface;

public interface OnCheckedListener {
    void onChecked(boolean isSuccess);
}
