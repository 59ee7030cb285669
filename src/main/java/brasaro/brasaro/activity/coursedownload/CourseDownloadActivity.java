/*
 * Shows a course's downloadable lessons as a two-level expandable list, lets the user tick single
 * lessons or all of them, and hands the ticked tree to the presenter to download. initData creates
 * the presenter's request interface and the progress dialog before it asks for the data, and
 * showData installs the adapter once the lesson tree arrives. Selection lives in the isCheck flags
 * of the parentKpointDownList entries given to the adapter; they are changed in place and then
 * notifyDataSetChanged redraws. countDownloadNum recomputes the count field and the select-all box
 * after each change and before every download request.
 */
package brasaro.brasaro.activity.coursedownload;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.CourseDownloadAdapter;
import brasaro.brasaro.entity.CourseDownloadEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

/**
 * 课程下载
 */

public class CourseDownloadActivity extends MVPBaseActivity<CourseDownloadContract.View, CourseDownloadPresenter>
        implements CourseDownloadContract.View, ExpandableListView.OnChildClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expandable)
    ExpandableListView expandable;
    @BindView(R.id.ll_All_Download)
    LinearLayout llAllDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.ll_Choice_Download)
    LinearLayout llChoiceDownload;
    /**
     * Created only in showData when the tree is non-empty, so it is null whenever
     * parentKpointDownList is null or empty; checkAll relies on that pairing.
     */
    private CourseDownloadAdapter courseDownloadAdapter;
    /**
     * Course-to-lesson tree from the last response; its isCheck flags hold the selection that
     * download reads.
     */
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList;
    private String courseId="0";
    /**
     * Number of checked, downloadable child lessons as of the last countDownloadNum call; passed
     * to the presenter as the number of tasks.
     */
    private int count;
    @BindView(R.id.id_cb_select_all)
    CheckBox idCbSelectAll;
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {
        // Must run before getNetData, which uses the request interface that Frist creates.
        mPresenter.Frist();
        verifyStoragePermissions(this);//获取写入外部存储的权限
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("课程下载");
        tvTitle.setVisibility(View.VISIBLE);
        // Created before getNetData because getNetData at once calls showProgressDialog, which
        // uses this dialog.
        progressDialog = new ProgressDialog(this);
        //获取课程的id
        courseId = getIntent().getStringExtra("course_download");
        //调接口得到数据
        mPresenter.getNetData(courseId);

    }

    @Override
    public void showData(CourseDownloadEntity entity) {
        parentKpointDownList = entity.getEntity().getParentKpointDownList();
        // With a null or empty tree no adapter is set and the list stays blank, but the child
        // click listener below is still installed.
        if (parentKpointDownList != null&&parentKpointDownList.size()>0) {
            //设置Expandable
            courseDownloadAdapter = new CourseDownloadAdapter(this, parentKpointDownList);
            expandable.setAdapter(courseDownloadAdapter);
            //设置默认展开
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                // Every group starts expanded.
                expandable.expandGroup(i);
            }
        }

        //设置子课程的点击事件
        expandable.setOnChildClickListener(this);

    }

    //所有的点击事件
    @OnClick({R.id.iv_back, R.id.id_cb_select_all, R.id.ll_Choice_Download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//关闭此页面
                break;
            case R.id.ll_Choice_Download://点击下载
                int netWorkState = NetUtil.getNetWorkState(this);//获取网络状态
                boolean aBoolean = SPCacheUtils.getBoolean(this, "wifi");
                // Recounted first so the value sent matches the current ticks rather than an
                // earlier tap.
                countDownloadNum();//统计选中数量
                // With the "wifi" preference on, only network state 1 goes ahead; with it off,
                // states 0 and 1 go ahead; any other state gets a toast, and a count of 0 gets the
                // nothing-selected toast.
                if (aBoolean){
                    if (netWorkState==1){
                        if (count>0) {
                            mPresenter.download(this, parentKpointDownList, count);
                        }else{
                            Utils.setToast(this,"您没有选中");
                        }
                    }else {
                        Utils.setToast(this,"请在wifi下下载");
                    }
                }else {
                    if (netWorkState==0||netWorkState==1){
                        if (count>0) {
                            mPresenter.download(this, parentKpointDownList, count);
                        }else{
                            Utils.setToast(this,"您没有选中");
                        }
                    }else {
                        Utils.setToast(this,"请连接网络");
                    }
                }
                break;

            case R.id.id_cb_select_all:
                //点击全选
                boolean checked = idCbSelectAll.isChecked();
                checkAll(checked);
                break;
        }
    }

    //设置子课程点击事件
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //设置子列表点击，选中
        boolean check = parentKpointDownList.get(groupPosition).getKpointList().get(childPosition).isCheck();
        // Toggles the tapped child whether or not it is downloadable; children whose canDown is
        // not "true" are ignored by countDownloadNum and by the presenter.
        parentKpointDownList.get(groupPosition).getKpointList().get(childPosition).setCheck(!check);

        //设置：如果子集都选中，父级点击也选中
        List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointList = parentKpointDownList.get(groupPosition).getKpointList();
        // The group is checked only when every child with canDown "true" is checked, e.g. (true,
        // checked), (true, checked), (false, unchecked) gives a checked group; a group with no
        // downloadable child is always checked after a tap.
        boolean checkAll = true;
        for (int i = 0; i < kpointList.size(); i++) {//不可下载的子课程不参与判断
            if (TextUtils.equals(kpointList.get(i).getCanDown(), "true") && !kpointList.get(i).isCheck()) {
                checkAll = false;
                break;
            }
        }
        parentKpointDownList.get(groupPosition).setCheck(checkAll);

        courseDownloadAdapter.notifyDataSetChanged();//刷新列表
        countDownloadNum();//统计选中数量

        // Returning false reports the click to ExpandableListView as not consumed.
        return false;

    }

    /**
     * 全选与反全选  parentKpointDownList
     *
     * @param checked
     */
    public void checkAll(boolean checked) {
        // An empty tree also means no adapter exists, so returning here avoids notifying a null
        // adapter.
        if (parentKpointDownList == null || parentKpointDownList.isEmpty()) {
            return;
        }

        for (int i = 0; i < parentKpointDownList.size(); i++) {
            //设置父级
            if (TextUtils.equals(parentKpointDownList.get(i).getCanDown(), "true")) {
                parentKpointDownList.get(i).setCheck(checked);
            }

            //设置子级
            for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                    parentKpointDownList.get(i).getKpointList().get(j).setCheck(checked);
                }
            }
        }

        // Recounting also syncs the select-all box and its text with the new flags.
        countDownloadNum();
        courseDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的总数量
     */
    public void countDownloadNum() {
        // A null or empty tree leaves count and both labels untouched.
        if (parentKpointDownList!=null&&!parentKpointDownList.isEmpty()) {
            count = 0;
            // count_ck counts every downloadable child, and count the checked ones among them.
            int count_ck = 0;
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                // The loop condition skips groups whose child list is null.
                for (int j = 0; parentKpointDownList.get(i).getKpointList() != null && j < parentKpointDownList.get(i).getKpointList().size(); j++) {


                    if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                        count_ck++;
                        if (parentKpointDownList.get(i).getKpointList().get(j).isCheck()) {
                            count++;
                        }
                    }


                }
            }
            // E.g. 4 downloadable children with 4 checked ticks the box and switches to the cancel
            // text; 0 downloadable children leaves it unticked, since count must be above 0.
            if (count > 0 && count == count_ck) {   //用来设置全选标签的状态
                idCbSelectAll.setChecked(true);
                idCbSelectAll.setText("取消全选");
            } else {
                idCbSelectAll.setChecked(false);
                idCbSelectAll.setText("全部选择");
            }
            // Shows the checked count in the download label, e.g. 3 checked lessons put 3 in the
            // parentheses.
            tvDownload.setText("(已选" + count + ")");
        }

    }

    @Override

    protected int getLayoutId() {
        return R.layout.activity_download_course;
    }

    /**
     * 检测权限
     *
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {

        // Checks only the write permission but requests read and write together, with request code
        // 1.
        int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            // A failure is only printed and the screen goes on without the permission.
            e.printStackTrace();
        }

    }

    @Override
    public void showProgressDialog(){
        // Both dialog methods hand the dialog made in initData to Utils.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog(){
        Utils.exitProgressDialog(progressDialog);
    }
}
