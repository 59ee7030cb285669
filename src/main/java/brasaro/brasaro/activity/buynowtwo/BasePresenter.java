/*
 * Declares one callback that receives a balance value as a string.
 */
package brasaro.brasaro.activity.buynowtwo;

public interface BasePresenter {
    void setBalance(String s);
}
