/*
 * Callbacks a buying host implements: balance delivery and finishing after payment.
 */
package brasaro.brasaro.activity.buynowtwo;

public interface BuyPublicInterfac {
    interface CourseBuy{
        void Balance(String Balance);
    }
    void FinlishActivity();
}
