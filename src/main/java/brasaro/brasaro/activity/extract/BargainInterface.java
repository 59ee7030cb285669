/*
 * Callbacks the host context implements so the bargain dialogs can report bargain results and
 * start a purchase.
 */
package brasaro.brasaro.activity.extract;

import brasaro.brasaro.entity.BargainingEntity;

/**
 * Describe：回调接口
 */

public interface BargainInterface {


    void cancelDialog();

    void successBargaining(BargainingEntity.EntityBean bargain);

    void buyFunction(int id, double bargainSumMoney);
}
