/*
 * Reuses the paged list screen of MeMessageActivity for membership records by overriding its four
 * hooks. Only the title, request path, list key and row text change.
 */
package brasaro.brasaro.activity.mepage.record;

import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;

import org.json.JSONObject;

/**
 * 开通记录: the memberships the user has opened, with price and the time each runs.
 */
public class RecordActivity extends MeMessageActivity {

    @Override
    protected String title() {
        return "开通记录";
    }

    @Override
    protected String path() {
        return "/webapp/user/associatorRecord";
    }

    @Override
    protected String listKey() {
        return "recordList";
    }

    @Override
    protected String[] row(JSONObject item) {
        // For example, title "A", price "99", beginTime "x" and endTime "y" give "A  ￥99" over "x
        // 至 y".
        return new String[]{item.optString("title") + "  ￥" + item.optString("price"),
                item.optString("beginTime") + " 至 " + item.optString("endTime")};
    }
}
