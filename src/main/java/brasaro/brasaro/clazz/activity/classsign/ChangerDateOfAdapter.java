/*
 * Callback that ClassSignActivity calls with -1 or 1 when the shown month moves back or forward.
 */
package brasaro.brasaro.clazz.activity.classsign;

public interface ChangerDateOfAdapter {
    void changerMonth(int index);
}
