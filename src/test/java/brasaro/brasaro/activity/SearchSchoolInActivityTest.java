/*
 * Tests SearchSchoolInActivity: typing into the search field fills the school list from the
 * backend, ticking the agreement check box allows a pick, and a pick stores the school URL under
 * "URL" and sets Constants.MAIN_URL and feature switches from the server profile. After a pick it
 * starts the login page, or MainActivity once a user id is set. Favourites are saved from the
 * search text and listed in a popup on a new activity, and a favourite acts only after the
 * agreement is ticked. Each activity is built fresh with Robolectric and read through Screens
 * helpers.
 */
package brasaro.brasaro.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Choosing the school: by name or domain, with the agreement, favourites kept, then login or home. */
@RunWith(RobolectricTestRunner.class)
public class SearchSchoolInActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void aPickSetsTheAppOnTheSchoolThenGoesToLoginOrHome() {
        // The exam switch turned off in the server profile must reach Constants.EXAM_SWITCH when a
        // school is picked.
        server.data().getAsJsonObject("profile").getAsJsonObject("serviceSwitch").addProperty("exam", "OFF");
        SearchSchoolInActivity a = open();
        type(a, R.id.et_school_domain, "阳光");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rl_School_list);
        assertEquals("阳光示范学校", text(list, 0));
        assertEquals("阳光校园学院", text(list, 1));
        click(a.findViewById(R.id.cb_check));
        // The second row is picked, so what is stored comes from that row and not from the first
        // match.
        click(list.getChildAt(1));
        assertEquals("http://common.campus.example", SPCacheUtils.getString(a, "URL"));
        assertEquals("http://common.campus.example", Constants.MAIN_URL);
        assertEquals(Constants.OFF, Constants.EXAM_SWITCH);
        assertEquals(Constants.ON, Constants.LIMIT_LOGIN_SWITCH);
        assertEquals(LoginPageActivity.class.getName(), started().getComponent().getClassName());

        // With a user id set, a pick goes to MainActivity instead of the login page.
        Constants.ID = 1;
        a = open();
        click(a.findViewById(R.id.cb_check));
        type(a, R.id.et_school_domain, "nowhere.example");
        // A domain with no match shows a single row with the no-results text, and the search
        // action repeats it as a toast.
        assertEquals("没有您搜索的内容", text((RecyclerView) a.findViewById(R.id.rl_School_list), 0));
        ((TextView) a.findViewById(R.id.et_school_domain)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有您搜索的内容", ShadowToast.getTextOfLatestToast());
        // Typing a full domain and pressing search picks that school directly, without a tap on
        // the list.
        type(a, R.id.et_school_domain, "common.school.example");
        ((TextView) a.findViewById(R.id.et_school_domain)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://common.school.example", SPCacheUtils.getString(a, "URL"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void favouritesAreKeptAndPickTheirSchoolOnceTheAgreementIsTicked() {
        SearchSchoolInActivity a = open();
        type(a, R.id.et_school_domain, "common.campus.example");
        click(a.findViewById(R.id.btn_school_favorites));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Saving the same text a second time is answered as already saved.
        click(a.findViewById(R.id.btn_school_favorites));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_school_domain, "星河");
        // A school name can be saved as a favourite too; no toast is checked for it.
        click(a.findViewById(R.id.btn_school_favorites));

        a = open();
        click(a.findViewById(R.id.school_collection));
        // The favourites button shows the rl_pupo popup.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pupo).getVisibility());
        RecyclerView favourites = (RecyclerView) a.findViewById(R.id.rv_school_collection);
        // A new activity still lists both favourites, the domain first and the name second, in the
        // order they were saved.
        assertEquals(2, favourites.getAdapter().getItemCount());
        View favourite = favourites.getChildAt(0).findViewById(R.id.item_collection_tv);
        assertEquals("common.campus.example", ((TextView) favourite).getText().toString());
        click(favourite);
        assertEquals("请勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Without the agreement the favourite is refused: nothing is stored under URL and no
        // screen starts.
        assertEquals("", SPCacheUtils.getString(a, "URL"));
        assertNull(started());
        click(a.findViewById(R.id.cb_check));
        click(favourite);
        assertEquals("http://common.campus.example", SPCacheUtils.getString(a, "URL"));
        assertEquals(LoginPageActivity.class.getName(), started().getComponent().getClassName());

        // a favourite saved by a school's name lists that school
        a = open();
        click(a.findViewById(R.id.cb_check));
        click(a.findViewById(R.id.school_collection));
        favourites = (RecyclerView) a.findViewById(R.id.rv_school_collection);
        // Tapping the name favourite searches for it and lists the matching school instead of
        // picking at once.
        click(favourites.getChildAt(1).findViewById(R.id.item_collection_tv));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rl_School_list);
        assertEquals("星河职业学校", text(list, 0));
        click(list.getChildAt(0));
        assertEquals("http://star.school.example", SPCacheUtils.getString(a, "URL"));
    }

    private static SearchSchoolInActivity open() {
        return Robolectric.buildActivity(SearchSchoolInActivity.class).setup().get();
    }

    private static String text(RecyclerView list, int row) {
        // Reads tv_school_item from the row view at that position among the list's current child
        // views.
        return Screens.text(list.getChildAt(row), R.id.tv_school_item);
    }
}
