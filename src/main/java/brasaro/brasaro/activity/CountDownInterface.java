/*
 * Marker interface with no members, implemented by the countdown activity.
 */
package brasaro.brasaro.activity;

public interface CountDownInterface {
}
