/*
 * Shows the finished downloads from two sources and lets the user either play them or, in edit
 * mode, select and delete them. getData rebuilds one shared list from two sources: the
 * BJYDownloadInfo database rows, and the 96ke SDK downloads whose status is 4 and whose id matches
 * a stored OwnDownloadInfo. It then refreshes the adapter. A row tap either toggles that row's
 * check flag or opens the matching local player, and edit/complete switch between those two modes.
 * Deleting removes database rows, files or SDK tasks, then posts a download_completed event that
 * this fragment itself receives to reload the list.
 */
package brasaro.brasaro.fragment.download;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.Interface.OnCheckedListener;
import brasaro.brasaro.R;
import brasaro.brasaro.adapter.DownloadedAdapter;
import brasaro.brasaro.baijiayun.BaiJiaYunLocalPlayActivity;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.course96k.Play96k.LocalPlayVideo96keActivity;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.OwnDownloadInfoDao;
import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;
import brasaro.brasaro.entity.DownloadedEntity;
import brasaro.brasaro.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已缓存列表页面的fragment
 */
public class DownloadedFragment extends BaseFragment implements OnCheckedListener,View.OnClickListener,BaseQuickAdapter.OnItemClickListener{
    RecyclerView rv_content;
    LinearLayout ll_bottom;
    TextView tv_check_all;
    TextView tv_delete;
    /**
     * Handed to the adapter in initData and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private List<DownloadedEntity> downloadedList;
    private DownloadedAdapter adapter;
    /**
     * When true, row taps toggle selection instead of starting playback; edit sets it and complete
     * clears it.
     */
    private boolean isEdit;
    /**
     * Mirrors whether every row was checked at the last countSelectNum call; the check-all button
     * flips it to choose between selecting and clearing all.
     */
    private boolean isCheckAll;
    private boolean isVisibleToUser;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_downloaded, null);
        // The isRegistered check keeps a second register call from being made if this instance is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//注册EventBus
        }
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_check_all = (TextView) view.findViewById(R.id.tv_check_all);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        // The bottom bar with check-all and delete starts hidden; edit shows it and complete hides
        // it again.
        ll_bottom.setVisibility(View.GONE);
        tv_check_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        // Created before the adapter because the adapter is built over this same list instance.
        downloadedList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        adapter = new DownloadedAdapter(R.layout.item_dl_complete, downloadedList);
        rv_content.setAdapter(adapter);
        adapter.setOnCheckedListener(this);
        adapter.setOnItemClickListener(this);
        // Initial load; getData needs the adapter set above, otherwise it returns without loading.
        getData();
    }

    /**
     * 注册EventBus后 用以监听消息 进行不同的操作
     * 列表页面的刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The delete branch of onClick posts this type, so after a deletion the list is emptied
        // and rebuilt from storage.
        if (TextUtils.equals(event.type, "download_completed")) {//删除后更新数据
            if (adapter != null) {
                downloadedList.clear();
                adapter.notifyDataSetChanged();
            }
            getData();

        }
    }


    private void getData() {
        // setUserVisibleHint can call this before initData has created the adapter and list;
        // returning here avoids touching them.
        if (adapter == null) {
            return;
        }
        // Cleared first so each call rebuilds from scratch and repeated calls do not duplicate
        // rows.
        downloadedList.clear();
        List<BJYDownloadInfo> listbaiiaya = GreenDaoManager.getInstance().getNewSession().getBJYDownloadInfoDao().loadAll();
        for (BJYDownloadInfo bjyDownloadInfo :listbaiiaya){
            DownloadedEntity downloadedEntity = new DownloadedEntity();
            downloadedEntity.setType("baijiayun");
            downloadedEntity.setBaiJiaYunDownloadCourseSon(bjyDownloadInfo);//百家云资料类
            downloadedList.add(downloadedEntity);
        }
        //96课
        List<OwnDownloadInfo> listOwn = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        // Only SDK entries with status 4 are listed. Each is paired with every OwnDownloadInfo
        // whose downloadId, as a string, equals the SDK id: for example, SDK id "17" matches a row
        // with downloadId 17.
        List<DownloadInfo_> list = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ downloadInfo : list) {
            if (downloadInfo.getStatus() == 4) {
                for (OwnDownloadInfo ownDownloadInfo : listOwn){
                    if (TextUtils.equals(downloadInfo.getId(), String.valueOf(ownDownloadInfo.getDownloadId()))) {
                        DownloadedEntity downloadedEntity = new DownloadedEntity();
                        downloadedEntity.setType("96ke");
                        downloadedEntity.setDownloadInfo(downloadInfo);//96课资料类 相关数据信息
                        downloadedEntity.setOwnDownloadInfo(ownDownloadInfo);//96课下载的数据类型
                        downloadedList.add(downloadedEntity);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (isEdit){//编辑状态下
            downloadedList.get(i).setCheck(!downloadedList.get(i).isCheck());
            adapter.notifyDataSetChanged();
        }else {//非编辑状态
            if (TextUtils.equals(downloadedList.get(i).getType(), "baijiayun")){//百家云视频
                //获取当前item数据 BJYDownloadInfo
                BJYDownloadInfo bjyDownloadInfo = downloadedList.get(i).getBaiJiaYunDownloadCourseSon();
                // Baijiayun files are looked up by video name under a fixed folder on external
                // storage; the delete branch rebuilds the same path.
                String url = Environment.getExternalStorageDirectory().getAbsolutePath()+"/aindexudownloade/"+bjyDownloadInfo.getVideoName();
                File file = new File(url);
                if (file.exists()){//文件存在则进行播放  否则提示
                    // The title is the video name up to the first underscore, so
                    // "lesson1_720p.mp4" gives "lesson1"; a name without an underscore is used
                    // whole.
                    String title = bjyDownloadInfo.getVideoName().split("_")[0];
                    Intent intent = new Intent();
                    intent.setClass(mContext, BaiJiaYunLocalPlayActivity.class);
                    intent.putExtra("baijiayun_url", url);
                    intent.putExtra("baijiayun_title", title);
                    intent.putExtra("Taskkey", bjyDownloadInfo.getVideoKey());
                    mContext.startActivity(intent);
                }else {
                    Toast.makeText(mContext, url +"文件不存在", Toast.LENGTH_SHORT).show();
                }
            }else if (TextUtils.equals(downloadedList.get(i).getType(), "96ke")){
                DownloadInfo_ downloadInfo = downloadedList.get(i).getDownloadInfo();
                OwnDownloadInfo ownDownloadInfo = downloadedList.get(i).getOwnDownloadInfo();
                Intent intent = new Intent();
                intent.setClass(getActivity(), LocalPlayVideo96keActivity.class);
                // 96ke playback passes the url and name stored in OwnDownloadInfo, not values from
                // the SDK entry.
                intent.putExtra("url", ownDownloadInfo.getUrl());
                intent.putExtra("name", ownDownloadInfo.getName());
                getActivity().startActivity(intent);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all://全选
                // Passes the opposite of the current state, so the same button selects all rows
                // when any is unchecked and clears all when every row is checked.
                checkAll(!isCheckAll);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete://删除
                // Index-based loop because rows are removed while iterating. After a removal, i--
                // makes the next pass revisit the same index, which now holds the following row.
                // Example: with rows A, B, C and A and B checked, A is removed at 0, B shifts to 0
                // and is removed, then C is checked at 0.
                for (int i = 0; i < downloadedList.size(); i++) {
                    DownloadedEntity audioClass = downloadedList.get(i);
                    if (audioClass.isCheck()) {
                        if (TextUtils.equals(audioClass.getType(), "baijiayun")) {//百家云视频
                            //从数据库中删除数据库信息
                            GreenDaoManager.getInstance().getNewSession().getBJYDownloadInfoDao().deleteByKey(audioClass.getBaiJiaYunDownloadCourseSon().getId());
                            //从文件夹中删除真实数据
                            String url = Environment.getExternalStorageDirectory().getAbsolutePath()+"/aindexudownloade/"+audioClass.getBaiJiaYunDownloadCourseSon().getVideoName();
                            deleteFile(url);
                        } else if (TextUtils.equals(audioClass.getType(), "96ke")) {
                            OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
                            // The 96ke row is found again in the database by the SDK download id,
                            // then both that row and the SDK download are deleted.
                            OwnDownloadInfo ownDownloadInfo = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(audioClass.getDownloadInfo().getId())).build().unique();
                            //删除数据库内容之后，同时删除相关的下载内容
                            ownDownloadInfoDao.delete(ownDownloadInfo);
                            DownloadManager_.delete(audioClass.getDownloadInfo().getId());
                        }
                        downloadedList.remove(audioClass);
                        i--;
                        countSelectNum();
                    }
                }
                // The adapter is not notified here; the posted event reaches onEvent, which clears
                // the list and reloads it from storage.
                EventBus.getDefault().post(new MessageEvent("更新下载数据", "download_completed"));
                break;
        }
    }

    /**
     * 删除相应文件
     * @param url 文件路径
     */
    private void deleteFile(String url) {
        File file = new File(url);
        // A missing file only produces a toast; the database row was already deleted by the
        // caller.
        if (file.exists()){
            file.delete();
        }else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChecked(boolean isChecked) {
        // The adapter reports one checkbox change, but the whole list is recounted rather than
        // adjusted by one.
        countSelectNum();
    }

    /**
     * 设置是否全选
     * @param isCheck
     */
    private void checkAll(boolean isCheck) {
        for (DownloadedEntity youAudioClass : downloadedList) {
            youAudioClass.setCheck(isCheck);
        }
        // Refreshes both labels and isCheckAll after the bulk change.
        countSelectNum();
    }

    /**
     * 点击编辑  进入是否全选  是否删除等操作（更改adapter中相关的数据参数信息）
     */
    public void edit() {
        if (adapter == null) {
            return;
        }
        isEdit = true;
        adapter.setCheckBoxVisible(true);
        ll_bottom.setVisibility(View.VISIBLE);
        // Counts existing checks so the labels are right as soon as the bar appears.
        countSelectNum();
    }

    /**
     * 点击完成的时候adapter中相关的参数设置
     */
    public void complete() {
        if (adapter == null) {
            return;
        }
        // Row check flags are left as they are, so earlier selections show again on the next edit.
        isEdit = false;
        adapter.setCheckBoxVisible(false);
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * 计算选择标签的总数量
     */
    public void countSelectNum() {
        // With 3 rows and 3 checked, the label becomes 取消全选, isCheckAll turns true and delete
        // shows "(3)删除". With 2 checked, the label is 全选 and delete shows "(2)删除". An empty list
        // gives 0 == 0, so it also counts as all checked.
        int count = 0;
        for (DownloadedEntity youAudioClass : downloadedList) {
            if (youAudioClass.isCheck()) {
                count++;
            }
        }
        if (count == downloadedList.size()) {//全选
            tv_check_all.setText("取消全选");
            isCheckAll = true;
        } else {
            tv_check_all.setText("全选");
            isCheckAll = false;
        }
        if (count > 0) {//删除
            tv_delete.setText("(" + count + ")删除");
        } else {
            tv_delete.setText("删除");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Reloads whenever the visibility hint changes, whether the page becomes visible or
        // hidden.
        getData();
    }

    @Override
    public void onDestroy() {
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    @Override
    public void addOnClick() {
        System.out.println("11111111111111");
    }
}
