/*
 * Lists the unfinished downloads from two sources in one screen: DownloadManager_ downloads (typed
 * "96ke") that have a matching OwnDownloadInfo database row, and VideoDownloadManager tasks (typed
 * "baijiayun"). getData appends both kinds to the shared downloadList, and onResume and the
 * "download_completed" event clear and refill it. The two bottom buttons act as start-all and
 * pause-all, or as select-all and delete while edit() is in force until complete(). Progress for
 * 96ke items reaches onDownloadStatusChanged, which writes straight into the visible row views,
 * while EventBus network events start or stop the VideoDownloadManager tasks.
 */
package brasaro.brasaro.fragment.download;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.Interface.OnCheckedListener;
import brasaro.brasaro.R;
import brasaro.brasaro.adapter.DownloadingAdapter;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.OwnDownloadInfoDao;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;
import brasaro.brasaro.entity.DownloadingEntity;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the two buttons, the fragment receives row child-view clicks and checkbox changes from
 * DownloadingAdapter and status callbacks from DownloadManager_, all of which read or change
 * downloadList.
 */
public class DownloadingFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnCheckedListener,DownloadManager_.OnDownloadStatusChangedListener {

    private RecyclerView rv_content;
    /**
     * The same list object is handed to the adapter in initData, so it is only cleared and
     * refilled, never reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<DownloadingEntity> downloadList;
    private DownloadingAdapter adapter;
    private TextView tv_start;
    private TextView tv_pause;
    /**
     * When true, tv_start toggles the selection and tv_pause deletes the checked items instead of
     * starting or pausing everything.
     */
    private boolean isEdit;
    /**
     * Written only by countSelectNum; tv_start in edit mode reads it to decide whether to check or
     * uncheck every item.
     */
    private boolean isCheckAll;
    /**
     * Stays null until getData first runs, which is why most handlers check it before use.
     */
    private VideoDownloadManager downloadManager;
    private boolean isVisibleToUser;

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_downloading, null);
        rv_content = inflate.findViewById(R.id.rv_content);
        tv_start = inflate.findViewById(R.id.tv_start);
        tv_pause = inflate.findViewById(R.id.tv_pause);
        tv_start.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        // greenrobot EventBus throws if the same subscriber registers twice, so the check keeps a
        // rebuilt view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅消息
        }
        return inflate;
    }
    @Override
    public void addOnClick() {

    }
    @Override
    public void initData() {
        downloadList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter binds rows straight from downloadList, so later clear and add calls on that
        // list change what is shown.
        adapter = new DownloadingAdapter(R.layout.item_downloading, downloadList);
        rv_content.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnCheckedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: DownloadingFragment");
        if (adapter!=null){
            //清空已下载，重新获得数据
            downloadList.clear();
            adapter.notifyDataSetChanged();
            getData(); }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Sent by onDownloadStatusChanged when a 96ke download finishes; the reload drops it
        // because getData skips status 4.
        if (TextUtils.equals(event.type, "download_completed")){ //下载完成
            if (adapter!=null){
                //清空已下载，重新获得数据
                downloadList.clear();
                adapter.notifyDataSetChanged(); }
            getData();

        }else if (TextUtils.equals(event.type, "chongxin_wifi")){//连接到wifi了

            // The saved "wifi" flag only picks the toast text; both branches restart every
            // VideoDownloadManager task.
            boolean wifi = SPCacheUtils.getBoolean(getContext(), "wifi");
            if (downloadManager != null) {
                if (wifi){
                    Toast.makeText(mContext, "连接到wifi，下载继续", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "连接到wifi或4g，下载继续", Toast.LENGTH_SHORT).show();
                }
                downloadManager.startAllTask();
            }

        }else if (TextUtils.equals(event.type, "no_gongzuo_wifi")){
            // Only VideoDownloadManager tasks are stopped here; 96ke downloads keep running.
            if (downloadManager != null) {
                Log.e("TAG", "切换到4g，停止下載");
                downloadManager.stopAllTask();
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                if (isEdit) { //选中所有
                    // Passing the negation toggles: if every item is already checked, all are
                    // unchecked, otherwise all become checked.
                    checkAll(!isCheckAll);
                    adapter.notifyDataSetChanged();
                } else {
                    if (downloadManager != null) {
                        // startAllTask covers only the baijiayun tasks, so the loop below starts
                        // each 96ke download by its id.
                        downloadManager.startAllTask();
                    }
                    //遍历所有下载，开始
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadingEntity downloadingEntity = downloadList.get(i);
                        if (TextUtils.equals(downloadingEntity.getType(), "96ke")){
                            DownloadManager_.start(downloadingEntity.getDownloadInfo().getId());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_pause:
                if (isEdit) { //删除
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadingEntity downloadingEntity = downloadList.get(i);
                        // Deletes every checked item, whichever source it came from.
                        if (downloadingEntity.isCheck()) {
                            if (TextUtils.equals(downloadingEntity.getType(), "baijiayun")){
                                // No null check here, unlike the start and pause paths, so a
                                // checked baijiayun item needs getData to have set
                                // downloadManager.
                                downloadManager.removeTask(downloadingEntity.getDownloadInformation().getTaskKey());
                            }else if (TextUtils.equals(downloadingEntity.getType(), "96ke")){

                                //首先数据库删除数据
                                GreenDaoManager mGreenDaoManager = GreenDaoManager.getInstance();
                                OwnDownloadInfoDao ownDownloadInfoDao = mGreenDaoManager.getNewSession().getOwnDownloadInfoDao();
                                // Looks up the database row by download id; unique() expects at
                                // most one row per id.
                                OwnDownloadInfo ownDownloadInfo = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadingEntity.getDownloadInfo().getId())).build().unique();
                                if (ownDownloadInfo != null) {
                                    ownDownloadInfoDao.delete(ownDownloadInfo);
                                }
                                // The database row is removed before the download itself, so
                                // getData will not list this id again even if DownloadManager_
                                // still reports it.
                                DownloadManager_.delete(downloadingEntity.getDownloadInfo().getId());
                            }
                            downloadList.remove(downloadingEntity);
                            // After remove, the next item shifts into index i, so stepping back
                            // keeps it from being skipped; for [A checked, B checked], removing A
                            // at i=0 leaves B at 0, and i goes to -1, then back to 0.
                            i--;
                            // Called after each removal, so the button labels match the remaining
                            // checked count once the loop ends.
                            countSelectNum();

                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //全部暂停
                    if (downloadManager != null) {
                        // As with starting, the manager pauses the baijiayun tasks and the loop
                        // stops each 96ke download one by one.
                        downloadManager.pauseAllTask();
                    }
                    //遍历所有下载，暂停
                    for (int i = 0; i < downloadList.size(); i++) {
                        DownloadingEntity downloadingEntity = downloadList.get(i);
                        if (TextUtils.equals(downloadingEntity.getType(), "96ke")){
                            DownloadManager_.stop(downloadingEntity.getDownloadInfo().getId());
                        }

                    }
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    /**
     * Adds to downloadList without clearing it, so callers must clear first; 96ke items go in
     * before baijiayun items.
     */
    private void getData() {
        //首先查询数据库，全部数据
        GreenDaoManager mGreenDaoManager = GreenDaoManager.getInstance();
        OwnDownloadInfoDao ownDownloadInfoDao = mGreenDaoManager.getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> ownDownloadInfos = ownDownloadInfoDao.loadAll();
        //获得所有下载任务
        List<DownloadInfo_> downloadInfos = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ downloadInfo : downloadInfos) {
            //未下载完成的数据
            if (downloadInfo.getStatus() != 4) {
                // A download appears only if a database row carries its id, and it appears once
                // for each such row.
                for (OwnDownloadInfo ownDownloadInfo : ownDownloadInfos) {
                    if (TextUtils.equals(ownDownloadInfo.getDownloadId(), downloadInfo.getId())) {
                        DownloadingEntity downloadingEntity = new DownloadingEntity();
                        downloadingEntity.setType("96ke");
                        downloadingEntity.setDownloadInfo(downloadInfo);
                        downloadingEntity.setOwnDownloadInfo(ownDownloadInfo);
                        downloadList.add(downloadingEntity);
                    }
                }

            }
        }
        // Set on every reload, so status changes for 96ke downloads come to this fragment from
        // then on.
        DownloadManager_.setOnDownloadStatusChangedListener(this);
        //================百家云代码================
        downloadManager = VideoDownloadService.getDownloadManager(mContext);
        List<DownloadInfo> allTask = downloadManager.getAllTask();
        for (DownloadInfo downloadInfo : allTask) {
            // Every unfinished task is listed, so that onItemChildClick can resume a paused one.
            if (downloadInfo.getState() != 4) {
                DownloadingEntity downloadingEntity = new DownloadingEntity();
                downloadingEntity.setType("baijiayun");
                downloadingEntity.setDownloadInformation(downloadInfo);
                downloadList.add(downloadingEntity);


            }
        }

        adapter.notifyDataSetChanged();


    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo_ downloadInfo) {
        //通过监听来刷新数据
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadingEntity downloadingEntity = downloadList.get(i);
            if (TextUtils.equals(downloadingEntity.getType(), "96ke")){
                if (downloadingEntity.getDownloadInfo()!=null){
                    if (TextUtils.equals(downloadingEntity.getDownloadInfo().getId(), downloadInfo.getId())) { //是同一个视频
                        // getViewByPosition gives null for rows that are not on screen, which is
                        // why every view below is null-checked before use.
                        TextView tv_start = ((TextView) adapter.getViewByPosition(rv_content, i, R.id.tv_state));
                        TextView tv_size = ((TextView) adapter.getViewByPosition(rv_content, i, R.id.tv_size));
                        ImageView iv_dl_image = (ImageView) adapter.getViewByPosition(rv_content, i, R.id.iv_dl_image);
                        ProgressBar dl_progressbar = (ProgressBar) adapter.getViewByPosition(rv_content, i, R.id.dl_progressbar);
                        //======================获得下载进度
                        String downloadLength = formatBytes(downloadInfo.getSize() * downloadInfo.getProgress() / 10000 / 1024);
                        String totalLength = formatBytes(downloadInfo.getSize() / 1024);
                        // %S upper-cases its argument, which leaves "/" as it is.
                        String downloadText = String.format("%s %S %s", downloadLength, "/", totalLength);
                        if (tv_size != null&&dl_progressbar!=null) {
                            tv_size.setText(downloadText);
                            Log.e("TAG", "onDownloadStatusChanged: downloadInfo.getProgress()=="+downloadInfo.getProgress());
                            // Dividing by 100 turns the 0 to 10000 progress into 0 to 100, so 5000
                            // sets the bar to 50.
                            dl_progressbar.setProgress(downloadInfo.getProgress()/100);
                        }

                        // Status codes not listed here leave the state text and icon unchanged;
                        // only the size and bar above are updated.
                        switch (downloadInfo.getStatus()) {
                            case 2: //等待下载
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("等待");
                                    iv_dl_image.setImageResource(R.mipmap.waiting_slices);
                                }
                                break;
                            case 3: //下载进行中
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("下载中");
                                    iv_dl_image.setImageResource(R.drawable.dl_waiting);
                                }
                                break;
                            case 4: //下载完成
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("下载完成");
                                    iv_dl_image.setImageResource(R.mipmap.download_slices);
                                }
                                // This listener replaced the service's, so the service is told to start
                                // the next waiting download; both lists reload.
                                EventBus.getDefault().post("downLoadFinish");
                                // onEvent handles this by clearing downloadList and calling
                                // getData, which leaves out the finished download.
                                EventBus.getDefault().post(new MessageEvent("更新下载数据", "download_completed"));
                                break;

                            case 5: //下载失败
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("失败");
                                    iv_dl_image.setImageResource(R.mipmap.download_slices);
                                }
                                break;

                            case 6: //下载停止
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("停止");
                                    iv_dl_image.setImageResource(R.drawable.downloading);
                                }
                                break;

                            case 8: //下载暂停
                                if (tv_start != null&&iv_dl_image!=null) {
                                    tv_start.setText("暂停中");
                                    iv_dl_image.setImageResource(R.drawable.downloading);
                                }
                                break;

                        }
                    }
                }
            }

        }
    }

    /**
     * 编辑
     */
    public void edit() {
        if (adapter == null) {
            return;
        }
        isEdit = true;
        // Shows the row checkboxes so each item can be marked for deletion.
        adapter.setCheckBoxVisible(isEdit);
        tv_start.setText("全选");
        tv_pause.setText("删除");
        // Overrides the labels just set from the checks already present; with an empty list, 0
        // checked equals size 0, so the label reads "取消全选" and isCheckAll becomes true.
        countSelectNum();
    }

    /**
     * 完成
     */
    public void complete() {
        if (adapter == null) {
            return;
        }
        isEdit = false;
        // Check flags are not cleared, so items checked earlier are still counted by the next
        // edit().
        adapter.setCheckBoxVisible(isEdit);
        tv_start.setText("全部开始");
        tv_pause.setText("全部暂停");
    }


    private void checkAll(boolean isCheck) {
        for (DownloadingEntity downloadItem : downloadList) {
            // Only the flags change; the caller calls notifyDataSetChanged so the checkboxes
            // redraw.
            downloadItem.setCheck(isCheck);
        }
        countSelectNum();
    }

    @Override
    public void onChecked(boolean isCheck) {
        countSelectNum();
    }

    /**
     * 统计个数
     */
    public void countSelectNum() {
        int i = 0;
        for (DownloadingEntity downloadItem : downloadList) {
            if (downloadItem.isCheck()) {
                i++;
            }
        }
        //控制全选
        if (i == downloadList.size()) {
            tv_start.setText("取消全选");
            isCheckAll = true;
        } else {
            tv_start.setText("全选");
            isCheckAll = false;
        }
        //控制删除
        if (i > 0) {
            tv_pause.setText("(" + i + ")" + "删除");
        } else {
            tv_pause.setText("删除");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read for every item, but used only in the 96ke branch, where getDownloadInfo is the
        // DownloadManager_ record.
        final DownloadInfo_ downloadInfo = downloadList.get(position).getDownloadInfo();
        TextView tv_start = ((TextView) adapter.getViewByPosition(rv_content, position, R.id.tv_state));
        ImageView iv_dl_image = (ImageView) adapter.getViewByPosition(rv_content, position, R.id.iv_dl_image);
        if (TextUtils.equals(downloadList.get(position).getType(), "baijiayun")){

            DownloadInfo downloadInformation = downloadList.get(position).getDownloadInformation();
            // State 2 pauses, state 1 resumes at once, and states 0 and 3 add the task again with
            // its saved request, listener and video fields; any other state changes nothing before
            // the rows are redrawn.
            switch (downloadInformation.getState()) {
                case 2: //暂停
                    downloadManager.pauseTask(downloadInformation.getTaskKey());
                    tv_start.setText("暂停中");
                    iv_dl_image.setImageResource(R.mipmap.download_slices);
                    break;
                case 1: //开始
                    downloadManager.resumeTaskNow(downloadInformation.getTaskKey());
                    tv_start.setText("下载中");
                    iv_dl_image.setImageResource(R.mipmap.waiting_slices);

                    break;
                case 0://再次添加
                case 3:
                    downloadManager.addVideoTask(downloadInformation.getFileName(), downloadInformation.getTaskKey(),
                            downloadInformation.getRequest(),
                            downloadInformation.getListener(),
                            downloadInformation.getVideoId(),
                            downloadInformation.getVideoType(),
                            downloadInformation.getEncryptType(),
                            downloadInformation.getVideoToken(),
                            downloadInformation.getExtraInfo());
                    break;

            }
            adapter.notifyDataSetChanged();


        }else if (TextUtils.equals(downloadList.get(position).getType(), "96ke")){
            // Status 3 is the downloading state, so a click on it stops the download, and a click
            // on any other status starts it.
            if (downloadInfo.getStatus() == 3) { //暂停
                DownloadManager_.stop(downloadInfo.getId());
                tv_start.setText("暂停中");
                iv_dl_image.setImageResource(R.mipmap.download_slices);
            } else { //再开始
                if (downloadInfo.getStatus() == 5) { //如果下载失败，
                    // A failed download (status 5) is stopped first, so start runs on a stopped
                    // download.
                    DownloadManager_.stop(downloadInfo.getId());
                }
                DownloadManager_.start(downloadInfo.getId());
                tv_start.setText("下载中");
                iv_dl_image.setImageResource(R.mipmap.waiting_slices);

            }

        }

    }
    //格式化字节
    public String formatBytes(double bytes) {
        String unit = "KB";
        if (bytes > 1000 * 1000) {
            unit = "GB";
            return String.format("%.2f" + unit, bytes / 1024 / 1024);
        } else if (bytes > 1000) {
            unit = "MB";
            return String.format("%.2f" + unit, bytes / 1024);
        }
        return String.format("%.2f" + unit, bytes);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//解除订阅
        // Clears the callback so DownloadManager_ does not keep calling into this destroyed
        // fragment.
        DownloadManager_.setOnDownloadStatusChangedListener(null);
        // The service sets its own listener again, so waiting downloads still start after this
        // page is gone.
        EventBus.getDefault().post("default");
        super.onDestroy();
    }
}
