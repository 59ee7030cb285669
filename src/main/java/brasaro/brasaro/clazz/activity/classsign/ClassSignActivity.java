/*
 * Shows a class sign-in screen with three parts: a month calendar that marks the days the user
 * signed in, a sign button, and a ranked list of the class's sign-ins. initData calls fist and
 * then requests the class ranking and the user's own sign-ins for the current time. It then sets
 * up the seven-column calendar grid. Results come back through signResponse, mySignResponse and
 * tost, and mySignResponse fills clockList and rebuilds the calendar. lastMonth and nextMonth move
 * the shared calendar and request that month's data again. The shrink icon switches between a
 * one-week view and a six-week view.
 */
package brasaro.brasaro.clazz.activity.classsign;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.ClassSignInCalendarAdapter;
import brasaro.brasaro.clazz.adapter.ClassSignListAdapter;
import brasaro.brasaro.clazz.entity.ClassMySignlIstEntity;
import brasaro.brasaro.clazz.entity.ClassSignListEntity;
import brasaro.brasaro.entity.DateUtilsEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;
import brasaro.brasaro.utils.Utils;

public class ClassSignActivity extends MVPBaseActivity<ClassSignContract.View, ClassSignPresenter> implements ClassSignContract.View {

    @BindView(R.id.calendar_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.calendar_month_head)
    TextView calendar_month_head;
    @BindView(R.id.iv_shrink)
    ImageView ivShrink;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time_data)
    TextView tvTimeData;
    @BindView(R.id.sing_list)
    RecyclerView singList;
    /**
     * The month currently shown. lastMonth and nextMonth move it, and refreshCaledar works on a
     * clone so that its walk over the days leaves this value unchanged.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Day-of-month numbers on which the user signed in, taken from the last mySignResponse; null
     * until that arrives.
     */
    private List<Double> clockList;
    /**
     * Cells behind the calendar grid. This is the list handed to the adapter, and refreshCaledar
     * clears and refills this same list.
     */
    private List<DateUtilsEntity> dates = new ArrayList<>();
    private ClassSignInCalendarAdapter adapter;
    /**
     * Number of days before the 1st in its week row, from 0 for Sunday to 6 for Saturday; set by
     * refreshCaledar.
     */
    private int weekday;//第一个星期
    /**
     * true after a one-week refresh and false after a six-week one.
     */
    private boolean isboolean;//判断是否是展开或是收起

    private ChangerDateOfAdapter changerDateOfAdapter;
    private int classId;//班级id
    private ClassMySignlIstEntity mySignlIstEntity;//我的签到数据
    private ClassSignListAdapter classSignListAdapter;//班级签到适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_sign;
    }

    @Override
    protected void initData() {

        mPresenter.fist();
        // The class id defaults to 170 when the intent carries no classId extra.
        classId = getIntent().getIntExtra("classId", 170);
        //请求网络
        mPresenter.classClockRank(String.valueOf(classId), Utils.getCurrentTime_zqdgs());
        mPresenter.myClassClock(String.valueOf(classId), Utils.getCurrentTime_zqdgs());
        // Seven columns give one row per week.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 7);
        adapter = new ClassSignInCalendarAdapter(R.layout.recycler_view_item_tv, dates, this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        // The pattern prints the date followed by the full weekday name in the default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd EEEE");
        tvTimeData.setText(sdf2.format(date));
    }

    @OnClick({R.id.iv_shrink, R.id.tv_title, R.id.bt_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shrink:
                // When the flag is false the calendar shrinks to one week and the icon turns;
                // otherwise it returns to six weeks. refreshCaledar sets the flag itself, so each
                // tap alternates between the two views.
                if (!isboolean) {
                    ivShrink.setRotation(180);
                    refreshCaledar(1);
                    adapter.notifyDataSetChanged();
                } else {
                    ivShrink.setRotation(360);
                    refreshCaledar(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.bt_sign:
                mPresenter.buttonSign(String.valueOf(classId));//班级签到
                break;
            default:
                break;
        }

    }

    //上个月
    public void lastMonth(View v) {
        // Needs a callback set through setChangerDatrOfAdapter first. MONTH is 0-based, hence the
        // +1 in the header, so MONTH 0 shows as 1月.
        calendar.add(Calendar.MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        calendar_month_head.setText(year + "年" + month + "月");
        changerDateOfAdapter.changerMonth(-1);//月份前一个月

        //将当前的时间换成月份传给服务器
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The request time is the moved calendar's full date and time, not the first of the month,
        // because only MONTH was changed.
        Date date1 = calendar.getTime();
        String format = simpleDateFormat.format(date1);
        mPresenter.myClassClock(String.valueOf(classId), format);
    }

    //下个月
    public void nextMonth(View v) {
        // Same as lastMonth, but one month forward; a MONTH of 11 moves on to January of the next
        // year.
        calendar.add(Calendar.MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        calendar_month_head.setText(year + "年" + month + "月");
        changerDateOfAdapter.changerMonth(1);//月份后一个月

        //将当前的时间换成月份传给服务器
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = calendar.getTime();
        String format = simpleDateFormat.format(date1);
        mPresenter.myClassClock(String.valueOf(classId), format);

    }


    /**
     * 刷新整个日历控件
     */
    private void refreshCaledar(int a) {
        // SelectDay is the cell count of the one-week view.
        int SelectDay = 7;
        if (dates != null)
            dates.clear();
        // 用来加载上个月剩余天数
        Calendar calendar = (Calendar) this.calendar.clone();
        // Starts from the 1st and steps back weekday days to the Sunday that opens its row; for
        // example, a 1st on a Wednesday gives weekday 3, and the grid starts three days earlier.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DAY_OF_MONTH, -weekday);
        int cellCount = 0;
        // An a of 0 gives six rows (42 cells, enough for any month), and any other value gives a
        // single row of 7.
        if (a == 0) {
            isboolean = false;
            cellCount = 42;
        } else {
            cellCount = SelectDay;
            isboolean = true;

        }

        // Each cell records the year, the 0-based month and the day, then the copy moves forward
        // one day, so the cells run on into the next month.
        while (dates.size() < cellCount) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateUtilsEntity dateEntity = new DateUtilsEntity();
            dateEntity.setYear(year);
            dateEntity.setMonth(month);
            dateEntity.setDay(day);
            dates.add(dateEntity);
            calendar.add(Calendar.DATE, 1);
        }

        // clockList holds day-of-month numbers loaded by mySignResponse; before that no day is
        // marked. Day d sits at index weekday - 1 + d; with weekday 3, day 1 goes to index 3.
        for (int j = 0; clockList != null && j < clockList.size(); j++) {
            int anInt = clockList.get(j).intValue();
            if (a == 1) {
                // In the one-week view only days whose index falls inside the first row are
                // marked, so later days are skipped rather than looked up past the 7 cells.
                if (weekday - 1 + anInt < SelectDay) {
                    dates.get(weekday - 1 + anInt).setThisMonth(true);
                }
            }
            if (a == 0) { //全部星期显示
                dates.get(weekday - 1 + anInt).setThisMonth(true);
            }
        }

    }


    /**
     * Must be called before lastMonth or nextMonth, which use the stored callback directly.
     */
    public void setChangerDatrOfAdapter(ChangerDateOfAdapter changerDateOfAdapter) {
        this.changerDateOfAdapter = changerDateOfAdapter;

    }


    /**
     * 签到结果返回时触发
     *
     * @param status  是否签到成功
     * @param message 提示信息
     */
    @Override
    public void tost(String status, String message) {
        // status is compared as text and only "true" counts as success. "false" is logged, and
        // every other value, null included, shows the message followed by "！".
        if (TextUtils.equals(status, "false")) {
            Log.e("签到", "str:::" + status);
        }
        if (TextUtils.equals(status, "true")) {
            // Adds one to the count loaded earlier for the sign-in just made, so 4 loaded days
            // show as 5天. This step is skipped if mySignResponse has not run yet.
            if (mySignlIstEntity != null) tvDay.setText(((int) mySignlIstEntity.getEntity().getClockNum() + 1) + "天");//星期数据显示
            adapter.setNewDay(true);//点击成功显示本日的星期
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message + "！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 我的打卡数据返回成功返回数据
     *
     * @param entity 返回我的签到的数据
     */
    @Override
    public void mySignResponse(ClassMySignlIstEntity entity) {
        // The entity is stored so tost can add to its count later. The calendar is then rebuilt
        // from the new clockList. The header is read from the shared calendar, which lastMonth and
        // nextMonth may already have moved.
        mySignlIstEntity = entity;
        clockList = entity.getEntity().getClockList();
        tvDay.setText((int) mySignlIstEntity.getEntity().getClockNum() + "天");//星期数据显示
        // This always rebuilds the six-week layout and resets the flag, even if the one-week view
        // was showing.
        refreshCaledar(0);//刷新日历
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        calendar_month_head.setText(year + "年" + month + "月");
        adapter.setNotifyDataSetChanged();
    }


    /**
     * 获取班级签到信息
     *
     * @param entity 班级签到信息的数据
     */
    @Override
    public void signResponse(ClassSignListEntity entity) {
        // Each response builds a new adapter, so header views from earlier responses are not
        // carried over. The header is the user's own entry when myClock is present, and a second
        // layout otherwise.
        List<ClassSignListEntity.EntityBean.ClockListBean> clockList = entity.getEntity().getClockList();
        ClassSignListEntity.EntityBean.MyClockBean myClock = entity.getEntity().getMyClock();
        classSignListAdapter = new ClassSignListAdapter(this, R.layout.class_sign_list_adpater, clockList);
        singList.setLayoutManager(new LinearLayoutManager(this));
        singList.setAdapter(classSignListAdapter);
        if (myClock != null) { //显示我的班级签到入口
            View viewTop = View.inflate(this, R.layout.class_sign_list_adpater, null);//添加头部
            RelativeLayout rlRanking = (RelativeLayout) viewTop.findViewById(R.id.rl_ranking);//头部布局
            TextView tvRanking = (TextView) viewTop.findViewById(R.id.tv_ranking);//序号控件
            ImageView ivRanking = (ImageView) viewTop.findViewById(R.id.iv_ranking);//前三名的图像背景控件
            ImageView ivHeardRanking = (ImageView) viewTop.findViewById(R.id.iv_heard_ranking);//头像
            TextView name = (TextView) viewTop.findViewById(R.id.tv_name);
            TextView tvCompleteNameRanking = (TextView) viewTop.findViewById(R.id.tv_complete_name_ranking);//签到时间

            // The rank badge is hidden in the user's own row. The avatar URL is Constants.MAIN_URL
            // followed by the returned path.
            ivRanking.setVisibility(View.INVISIBLE);
            rlRanking.setVisibility(View.VISIBLE);
            GlidManageUtils.GlidUtils(this, Constants.MAIN_URL + myClock.getPicImg(), ivHeardRanking);
            name.setText(myClock.getDisplayName());
            // addTime is read as milliseconds and shown as a formatted date-time.
            tvCompleteNameRanking.setText(Utils.getDateTimeFromMillisecond(Long.valueOf(myClock.getAddTime())));
            tvRanking.setText(String.valueOf(myClock.getRank()));
            classSignListAdapter.addHeaderView(viewTop);

        } else {//我的班级签到排名隐藏
            View view = View.inflate(this, R.layout.class_sign_list_adpater2, null);//添加头部
            classSignListAdapter.addHeaderView(view);
        }

    }
}
