/*
 * Lets the user write text and pick up to nine images, then hands both to the presenter along with
 * the class id from the launching intent. initData sets up the counted text field, the picker
 * singleton and a three-column image grid. Tapping the add cell opens a bottom popup whose camera
 * and album buttons start ImageGridActivity for a result, and tapping an image opens the preview
 * page where images can be deleted. onActivityResult rebuilds the shared images list that the
 * adapter shows. On success onNext posts a refresh event and closes the screen.
 */
package brasaro.brasaro.clazz.activity.publish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.PublishImageAdapter;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.GlideUtils.GlideImageLoader;
import brasaro.brasaro.utils.PopupWindowUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.AnFQNumEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布
 */

public class PublishActivity extends MVPBaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View, PublishImageAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Position the adapter reports for the add cell instead of a real image index; onItemClick
     * checks for it to open the popup rather than the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes let onActivityResult tell picker, camera and preview results apart, so the
     * values must stay different.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_TAKE = 102;
    @BindView(R.id.tv_publish_cancel)
    TextView tvPublishCancel;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.afet_publish)
    AnFQNumEditText afetPublish;
    @BindView(R.id.rv_publish_img)
    RecyclerView rvPublishImg;
    /**
     * Passed both to the picker's selection limit and to the adapter, so one change here moves
     * both limits together.
     */
    private int maxImgCount = 9;//允许选择图片最大数
    /**
     * Created once in initWidget and given to the adapter; every result changes this same list
     * before adapter.setImages, and it is the list sent on publish.
     */
    private ArrayList<ImageItem> images = null;//当前选择的所有图片
    /**
     * Holds the list unpacked from the latest result intent; it is only read inside
     * onActivityResult.
     */
    private ArrayList<ImageItem> imageArray = null;//后期所选图片
    private PublishImageAdapter adapter;
    /**
     * 弹窗
     */
    private PopupWindow popupWindow;
    /**
     * Read from the "classId" extra in initData, 0 when the extra is absent, and passed unchanged
     * to the presenter on publish.
     */
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void initData() {
        // The presenter builds its Retrofit interface here, and both later requests use it, so
        // this must run before any publish.
        mPresenter.Frist();
        classId = getIntent().getIntExtra("classId", 0);
        // The publish button gets the orange active style only while the reported count is above
        // zero, and the grey style at zero or below. The style does not disable the button;
        // onViewClicked checks only the images.
        afetPublish.setEtHint("请输入发表内容....").setLength(300).setType("Singular").setEtMinHeight(10).show().setInputCountListener(new AnFQNumEditText.InputCountListener() {
            @Override
            public void InputCount(long SurplusCount) {
                if (SurplusCount > 0) {
                    tvPublish.setTextColor(getResources().getColor(R.color.White));
                    tvPublish.setBackgroundResource(R.drawable.bg_btn_ff7200);
                } else {
                    tvPublish.setTextColor(getResources().getColor(R.color.color_a5));
                    tvPublish.setBackgroundResource(R.drawable.bg_btn_f4f5f9);
                }
            }
        });
        initImagePicker();
        initWidget();
    }


    //    初始化图片选择器
    private void initImagePicker() {
        // The settings go on the object returned by getInstance, so they stay in effect for later
        // uses of the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        images = new ArrayList<>();
        adapter = new PublishImageAdapter(this, images, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three images per row.
        rvPublishImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvPublishImg.setHasFixedSize(true);
        rvPublishImg.setAdapter(adapter);

    }


    @OnClick({R.id.tv_publish_cancel, R.id.tv_publish, R.id.rv_publish_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_cancel:
//                取消 返回上个页面
                finish();
                break;
            case R.id.tv_publish:
//                发送信息、
                if (images.size()>0){
                    // Publishing requires at least one image; the text is not checked here.
                    mPresenter.uploadHideImage(images, afetPublish.getText(), classId);
                }else {
                    toast("您还没添加图片哦~");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns RESULT_CODE_ITEMS and the preview page returns RESULT_CODE_BACK. Each
        // branch also checks its request code, so a mismatched pair is ignored. Album and preview
        // results replace the whole list with the returned one, so deletions made in preview carry
        // over; a direct camera result is appended. A null extra leaves the list as it was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == REQUEST_CODE_TAKE)) {
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageArray != null) {
                    // Only the album result clears first: the album was opened with the current
                    // images and returns the whole selection, while a camera result holds just the
                    // new shot. With 3 images, a photo makes 4; an album returning 5 leaves 5.
                    if (requestCode == REQUEST_CODE_SELECT) {
                        images.clear();
                    }
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (imageArray != null) {
                    images.clear();
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            // Any real position opens the preview with the adapter's list and that index; the
            // edited list comes back with RESULT_CODE_BACK under REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // The keyboard is hidden before the popup appears at the bottom of the screen.
            Utils.hideSoftInput(this);
            popupWindow();
        }
    }

    /**
    * 弹窗中拍照、相册、取消按钮的点击事件
    */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pat:
                // Each button dismisses the popup before starting the picker, so it is gone when
                // the result returns.
                popupWindow.dismiss();
                Intent intentPat = new Intent(PublishActivity.this, ImageGridActivity.class);
                intentPat.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intentPat, REQUEST_CODE_TAKE);

                break;
            case R.id.tv_pictures:
                popupWindow.dismiss();
                Intent intent = new Intent(PublishActivity.this, ImageGridActivity.class);
                // Passing the current images lets the album start with them selected, which is why
                // its result replaces the list.
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
    * 初始化并显示选择图片的弹窗
    */
    private void popupWindow() {
        View windowView = LayoutInflater.from(this).inflate(R.layout.hide_image_papawin, null);
        // A new popup is built on each tap and replaces the field, so onClick always dismisses the
        // latest one.
        popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(windowView);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(this, popupWindow, true);
        popupInItView(windowView);

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends all three popup buttons to this activity's onClick, which tells them apart by id.
     */
    private void popupInItView(View view) {
        TextView tv_pat, tv_pictures, tv_cancel;
        tv_pat = (TextView) view.findViewById(R.id.tv_pat);
        tv_pictures = (TextView) view.findViewById(R.id.tv_pictures);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_pat.setOnClickListener(this);
        tv_pictures.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(String message) {
        // Shows the server message, posts "refresh_class_group" on the default EventBus so
        // subscribers can reload, then closes the screen.
        Toast.makeText(this,"发表："+message,Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new MessageEvent("refresh_class_group",""));
        finish();
    }
}
