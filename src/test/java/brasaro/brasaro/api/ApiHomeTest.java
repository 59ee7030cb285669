package brasaro.brasaro.api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.entity.bean.School2;
import brasaro.brasaro.http.RetrofitManagerTwo;
import brasaro.brasaro.support.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The school directory answers a search by name from the backend's data. */
@RunWith(RobolectricTestRunner.class)
public class ApiHomeTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void searchesSchoolsByName() {
        School2 school = RetrofitManagerTwo.getInstace().create(ApiHome.class)
                .getSchoolData("阳光").toBlocking().single();
        assertTrue(school.isSuccess());
        assertEquals(2, school.getEntity().getMerchantList().size());
        for (School2.EntityBean.MerchantListBean bean : school.getEntity().getMerchantList()) {
            assertTrue(bean.getMerchantName().contains("阳光"));
        }
    }
}
