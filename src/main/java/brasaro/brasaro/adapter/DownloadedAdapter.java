/*
 * Binds finished downloads from two sources into list rows, each with a selection checkbox that
 * edit mode shows or hides. convert chooses the row text by the item's type string: for
 * "baijiayun" it reads the stored course record, and for "96ke" it reads the own download record
 * and the SDK file size. setCheckBoxVisible flips a flag that every row reads on its next bind.
 * Each checkbox change is written back to its item and passed on to the listener set through
 * setOnCheckedListener.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.Interface.OnCheckedListener;
import brasaro.brasaro.R;
import brasaro.brasaro.entity.DownloadedEntity;

public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(int layoutResId, @Nullable List<DownloadedEntity> data) {
        super(layoutResId, data);
    }
    /**
     * Told of each checkbox change; it must be set before any row can be checked, since the row
     * listener calls it directly.
     */
    private OnCheckedListener listener;

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        // The checked state is kept on the item, so a recycled row shows the state of the item it
        // now holds. The row gets this item's listener before setChecked, so a rebind never writes
        // another item's flag, and a check that a tap in edit mode changed is still counted.
        helper.setGone(R.id.id_cb_select_all,isCheckBoxVisible)
                .setOnCheckedChangeListener(R.id.id_cb_select_all,new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setCheck(isChecked);
                        listener.onChecked(isChecked);
                    }
                })
                .setChecked(R.id.id_cb_select_all,item.isCheck());
        // A type other than these two leaves the text views as the recycled row last had them.
        switch (item.getType()) {
            //百家云
            case "baijiayun":
                // Only the part of the video name before the first underscore is shown, so
                // "Lesson1_720p" shows as "Lesson1"; the type field fills the size view.
                helper.setText(R.id.tv_dl_complete, item.getBaiJiaYunDownloadCourseSon().getVideoName().split("_")[0])
                        .setText(R.id.tv_size_complete, item.getBaiJiaYunDownloadCourseSon().getType())
                        .setText(R.id.tv_time_complete, item.getBaiJiaYunDownloadCourseSon().getVideoTime())
                ;
                break;

            //96课
            case "96ke":
                String videoName = item.getOwnDownloadInfo().getName();
                // A name with exactly one "&" shows the part after it, so "Course&Part2" gives
                // "Part2"; with no "&" or with more than one, the first part is shown.
                String names[] = videoName.split("&");
                String courseName;
                if (names.length == 2) {
                    courseName = names[1];
                } else {
                    courseName = names[0];
                }

                // The size is divided by 1024 before formatting, so formatBytes receives
                // kilobytes.
                helper.setText(R.id.tv_dl_complete, courseName)
                        .setText(R.id.tv_size_complete,
                                formatBytes(item.getDownloadInfo().getSize() / 1024));
                break;

        }
    }

    private boolean isCheckBoxVisible;

    /**
     * Rebinds every row so each checkbox is shown or taken out of the layout at once.
     */
    public void setCheckBoxVisible(boolean isCheckBoxVisible) {
        this.isCheckBoxVisible = isCheckBoxVisible;
        notifyDataSetChanged();
    }

    /**
     * Takes kilobytes: above 1,000,000 it divides twice by 1024 for GB, above 1000 once for MB,
     * otherwise it prints KB; 2048 gives "2.00MB" and 500 gives "500.00KB".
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

}
