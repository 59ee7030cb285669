/*
 * Declares a view that receives a presenter, which must be a BuyPublicFragment or a subclass of
 * it.
 */
package brasaro.brasaro.activity.buynowtwo;

public interface BaseView<T extends BuyPublicFragment> {

    void setPresenter(T presenter);

}
