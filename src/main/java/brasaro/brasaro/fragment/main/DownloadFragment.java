/*
 * Shows downloaded and in-progress videos as two tabs of a ViewPager, and warns when the download
 * thread pool goes idle with work still unfinished. initView must run before initData, because
 * initData wires up the pager and tabs found there. initData then builds the two child fragments,
 * binds them to the tabs and registers this fragment as an all-tasks-ended listener on the shared
 * download manager's executor. onDestroyView removes that listener, and edit, complete and
 * setTitleVisible let the host drive both child lists and the title bar.
 */
package brasaro.brasaro.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.baijiahulian.downloader.task.ExecutorWithListener;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.fragment.download.DownloadedFragment;
import brasaro.brasaro.fragment.download.DownloadingFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.TabLayoutUtil;

/*目的：记录下载的视频*/
public class DownloadFragment extends BaseFragment implements ExecutorWithListener.OnAllTaskEndListener {

    private TabLayout tabLayout;
    private ViewPager vp_content;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    private DownloadedFragment downloadedFragment;
    private DownloadingFragment downloadingFragment;
    /**
     * Obtained in initData and null until then, which is why onDestroyView checks it before
     * unregistering.
     */
    private VideoDownloadManager downloadManager;
    private RelativeLayout rl_title;
    private TextView tv_center;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_download, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_center.setText(Constants.TOPMARK);
        return view;
    }

    @Override
    public void initData() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The adapter pairs titles with fragmentList by index, so tab 0 is the downloaded list and
        // tab 1 the downloading list; keep both lists in the same order.
        titleList.add("已完成");
        titleList.add("下载中");

        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        fragmentList.add(downloadedFragment);
        fragmentList.add(downloadingFragment);

        //加载数据
        vp_content.setOffscreenPageLimit(1);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentViewPageAdapder fragmentViewPageAdapder = new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, titleList);
        vp_content.setAdapter(fragmentViewPageAdapder);

        //关联
        tabLayout.setupWithViewPager(vp_content);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        // Sets the tab indicator's side spacing to 45 on each side through the project helper.
        TabLayoutUtil.setIndicator(tabLayout, 45, 45);
        //下载后的状态信息
        downloadManager = VideoDownloadService.getDownloadManager(mContext);
        // Registering gives the executor a reference to this fragment; the matching removal in
        // onDestroyView stops callbacks from reaching a fragment whose view is gone.
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onDestroyView() {
        // Guards against onDestroyView running before initData has assigned the manager.
        if (downloadManager != null) {
            downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Forwards edit mode to both child lists; both are created in initData, so calling this
     * earlier throws a NullPointerException.
     */
    public void edit() {
        downloadedFragment.edit();
        downloadingFragment.edit();
    }

    public void complete() {
        downloadedFragment.complete();
        downloadingFragment.complete();
    }

    /**
     * 显隐 标题
     */
    public void setTitleVisible(int visiable) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        rl_title.setVisibility(visiable);
    }


    @Override
    public void onAllTaskEnd() {
        // Scans every task and shows one toast at the first task whose state is not 4; the break
        // prevents duplicate toasts, and an empty task list shows nothing.
        List<DownloadInfo> allTask = downloadManager.getAllTask();
        for (DownloadInfo downloadInfo : allTask) {
            int state = downloadInfo.getState();
            if (state != 4) {
                Toast.makeText(mContext, "所有下载线程结束，部分下载未完成", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
