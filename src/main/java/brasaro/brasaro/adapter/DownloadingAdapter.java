/*
 * Binds in-progress downloads from two download SDKs into rows showing name, size, a progress bar
 * and a state label with an icon. For "baijiayun" items each bind also makes sure a matching
 * BJYDownloadInfo record exists in the greenDAO store, and attaches a DownloadListener whose
 * progress callback replaces the item's info and rebinds every row. When that listener reports a
 * finish, the task is removed from the download manager and a "download_completed" MessageEvent is
 * posted on EventBus. Checkbox handling and the visibility flag work as in DownloadedAdapter.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.koo96.sdk.DownloadInfo_;

import java.util.List;

import brasaro.brasaro.Interface.OnCheckedListener;
import brasaro.brasaro.R;
import brasaro.brasaro.data.greendao.BJYDownloadInfoDao;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;
import brasaro.brasaro.entity.DownloadingEntity;
import brasaro.brasaro.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadingEntity, BaseViewHolder> {


    public DownloadingAdapter(int layoutResId, @Nullable List<DownloadingEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Told of each checkbox change; set it before rows can be checked, since the row listener
     * calls it directly.
     */
    private OnCheckedListener listener;

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownloadingEntity item) {
        // Removes the old row listener first: setChecked below would otherwise fire the listener
        // left from the item this recycled row showed before, writing that item's flag and
        // reporting a change no one made.
        helper.setOnCheckedChangeListener(R.id.dl_cb_select_all, null);
        // Image clicks go to the adapter's child-click listener; the new checkbox listener is
        // attached only after the state is set, so binding itself reports no change.
        helper.setGone(R.id.dl_cb_select_all,isCheckBoxVisible).addOnClickListener(R.id.iv_dl_image).setChecked(R.id.dl_cb_select_all,item.isCheck())
                .setOnCheckedChangeListener(R.id.dl_cb_select_all,new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Storing the flag on the item keeps the choice across recycling; the
                        // outside listener then hears whether this row became checked or
                        // unchecked.
                        item.setCheck(isChecked);
                        listener.onChecked(isChecked);
                    }
                });
        // A type other than these two leaves text, bar and state from the row's last bind.
        switch (item.getType()){

            //百家云
            case "baijiayun":
                final DownloadInfo downloadInformation = item.getDownloadInformation();

                // This first progress value is replaced below, once the bar's maximum is set to
                // the total length.
                helper.setText(R.id.tv_downloading, downloadInformation.getFileName())
                        .setProgress(R.id.dl_progressbar, (int) downloadInformation.getProgress());

                // Formatter turns the byte counts into readable sizes with units for the
                // "done/total" text.
                String completedSize = Formatter.formatFileSize(mContext, downloadInformation.getDownloadLength());
                String totalSize = Formatter.formatFileSize(mContext, downloadInformation.getTotalLength());
                // The bar works in bytes: its maximum is the total length and its progress the
                // downloaded length, both cast to int.
                helper.setMax(R.id.dl_progressbar, (int) downloadInformation.getTotalLength())
                        .setProgress(R.id.dl_progressbar, (int) downloadInformation.getDownloadLength())
                        .setText(R.id.tv_size, completedSize + "/" + totalSize)
                        .setText(R.id.tv_state, "下载中");
                // The default "downloading" label set above is replaced by state: 0 clears it, and
                // 3, 5, 1 and 4 show paused, error, waiting and complete. Only state 2 uses the
                // waiting_slices icon, while the others use download_slices. A state not listed
                // keeps the default label and the icon from the row's last bind.
                if (downloadInformation.getState() == 0) {
                    helper.setText(R.id.tv_state, "")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);

                } else if (downloadInformation.getState() == 3) {
                    helper.setText(R.id.tv_state, "暂停中")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);

                } else if (downloadInformation.getState() == 5) {
                    helper.setText(R.id.tv_state, "下载出错")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);

                } else if (downloadInformation.getState() == 1) {
                    helper.setText(R.id.tv_state, "等待中")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);

                } else if (downloadInformation.getState() == 4) {
                    helper.setText(R.id.tv_state, "下载完成")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);
                    // A task seen as complete while binding is dropped from the download manager
                    // at once, without waiting for onFinish.
                    VideoDownloadService.getDownloadManager(mContext).removeTask(downloadInformation.getTaskKey());


                } else if (downloadInformation.getState() == 2) {
                    helper.setText(R.id.tv_state, "下载中")
                            .setImageResource(R.id.iv_dl_image, R.mipmap.waiting_slices);
                }

                // Runs on every bind, and a record is inserted only when none has this video id,
                // so repeated binds and progress rebinds add no duplicates.
                BJYDownloadInfoDao bjyDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getBJYDownloadInfoDao();
                List<BJYDownloadInfo> infos = bjyDownloadInfoDao.queryBuilder().where(BJYDownloadInfoDao.Properties.VideoId.eq(downloadInformation.getVideoId())).build().list();
                if (infos.size() <= 0) {
                    BJYDownloadInfo bjyDownloadInfo = new BJYDownloadInfo();
                    bjyDownloadInfo.setVideoKey(downloadInformation.getTaskKey());
                    bjyDownloadInfo.setVideoName(downloadInformation.getFileName());
                    // The video time is the text before the first comma of the extra info, so
                    // "45:10,hd" stores "45:10".
                    bjyDownloadInfo.setVideoTime(downloadInformation.getExtraInfo().split(",")[0]);
                    // The type field holds the formatted total size text, which DownloadedAdapter
                    // rows show in their size view.
                    bjyDownloadInfo.setType(totalSize);
                    bjyDownloadInfo.setVideoId(String.valueOf(downloadInformation.getVideoId()));
                    bjyDownloadInfoDao.insert(bjyDownloadInfo);
                }
                //一直监听该downloadInfo对象，时刻更新进度信息
                downloadInformation.setListener(new DownloadListener() {
                    // Stores the new info on the item and rebinds all rows, which runs convert
                    // again and attaches a listener once more.
                    @Override
                    public void onProgress(DownloadInfo info) {
                        item.setDownloadInformation(info);
                        notifyDataSetChanged();
                    }

                    // Repeats the insert-if-missing check so the video has a record once it
                    // finishes; totalSize here is the text captured when this listener was
                    // created.
                    @Override
                    public void onFinish(DownloadInfo info) {

                        BJYDownloadInfoDao bjyDownloadInfoDao1 = GreenDaoManager.getInstance().getNewSession().getBJYDownloadInfoDao();
                        List<BJYDownloadInfo> infos = bjyDownloadInfoDao1.queryBuilder().where(BJYDownloadInfoDao.Properties.VideoId.eq(info.getVideoId())).build().list();

                        if (infos.size() <= 0) {
                            BJYDownloadInfo bjyDownloadInfo = new BJYDownloadInfo();
                            bjyDownloadInfo.setVideoKey(info.getTaskKey());
                            bjyDownloadInfo.setVideoName(info.getFileName());
                            bjyDownloadInfo.setVideoTime(info.getExtraInfo().split(",")[0]);
                            bjyDownloadInfo.setType(totalSize);
                            bjyDownloadInfo.setVideoId(String.valueOf(info.getVideoId()));
                            bjyDownloadInfoDao1.insert(bjyDownloadInfo);
                        }
                        VideoDownloadService.getDownloadManager(mContext).removeTask(info.getTaskKey());
                        EventBus.getDefault().post(new MessageEvent("更新下载数据", "download_completed"));
                    }

                    // Errors are only shown in a toast and logged; the item and its row are left
                    // as they are.
                    @Override
                    public void onError(DownloadInfo info, String error, Exception e) {
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "onError:百家下载== " + e.toString());
                    }
                });
                break;


            //96课
            case "96ke":
                // A missing own record leaves the name empty; otherwise the part before the first
                // "&" is shown.
                OwnDownloadInfo ownDownloadInfo = item.getOwnDownloadInfo();
                DownloadInfo_ downloadInfo = item.getDownloadInfo();
                String name = "";
                if (ownDownloadInfo != null) {
                    String videoName = ownDownloadInfo.getName();
                    String[] names = videoName.split("&");


                    name = names[0];
                }


                // Progress counts hundredths of a percent: a size of 10,485,760 bytes at progress
                // 5000 gives 5,242,880 bytes, or 5120 KB, so the text reads "5.00MB / 10.00MB"; %S
                // upper-cases the slash, which leaves it unchanged.
                String sizeResult = String.format("%s %S %s",
                        formatBytes((downloadInfo.getSize() * downloadInfo.getProgress()) / 10000L /1024L)
                        , "/"
                        , formatBytes(downloadInfo.getSize() / 1024L));
                helper.setText(R.id.tv_downloading, name)
                        .setText(R.id.tv_size, sizeResult)
                        .setMax(R.id.dl_progressbar, 100)
                        .setProgress(R.id.dl_progressbar, (int) (downloadInfo.getProgress() / 100));
                // Statuses 2 and 3 show waiting and downloading with waiting_slices, and 8, 5 and
                // 6 show paused, failed and stopped with download_slices; any other status keeps
                // the label and icon from the row's previous bind.
                switch (downloadInfo.getStatus()) {

                    // 等待中
                    case 2:

                        //等待下载
                        helper.setText(R.id.tv_state, "等待")
                                .setImageResource(R.id.iv_dl_image, R.mipmap.waiting_slices);
                        break;

                    // 下载中
                    case 3:

                        //下载中
                        helper.setText(R.id.tv_state, "下载中")
                                .setImageResource(R.id.iv_dl_image, R.mipmap.waiting_slices);
                        break;

                    // 已暂停
                    case 8:

                        //暂停中
                        helper.setText(R.id.tv_state, "暂停中")
                                .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);
                        break;

                    //下载失败
                    case 5:

                        //失败
                        helper.setText(R.id.tv_state, "失败")
                                .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);
                        break;

                    case 6:

                        helper.setText(R.id.tv_state, "停止")
                                .setImageResource(R.id.iv_dl_image, R.mipmap.download_slices);
                        break;


                }
                break;

        }

    }

    /**
     * Takes kilobytes, as in DownloadedAdapter: above 1,000,000 it shows GB, above 1000 MB,
     * otherwise KB.
     */
    public String formatBytes(double b) {
        if (b > 1000 * 1000) {
            return String.format("%.2fGB", b / 1024 / 1024);
        } else if (b > 1000) {
            return String.format("%.2fMB", b / 1024);
        } else {
            return String.format("%.2fKB", b);
        }
    }
    private boolean isCheckBoxVisible;

    /**
     * Redraws every row so the checkboxes appear or disappear together.
     */
    public void setCheckBoxVisible(boolean isCheckBoxVisible) {
        this.isCheckBoxVisible = isCheckBoxVisible;
        notifyDataSetChanged();
    }


}
