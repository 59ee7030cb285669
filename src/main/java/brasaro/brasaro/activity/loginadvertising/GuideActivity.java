/*
 * Shows a first-run guide whose pages are image URLs fetched from the server, then moves on to the
 * school search screen. onCreate starts the request. A successful reply fills the pager, while a
 * network error or a null page list skips straight to the next screen. Building the first page on
 * API 23 or later opens the dialog, whose confirm button goes through the generated dispatcher,
 * and the results come back through onRequestPermissionsResult. The start button appears only on
 * the last page and records that the guide was completed.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.entity.ComprehensiveEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * First-run guide pager whose pages come from the server. The first page opens a dialog that leads
 * to the storage and camera permission request. Refusing any of them ends the app.
 */
@RuntimePermissions
public class GuideActivity extends Activity {

    /**
     * Preference key set true when the start button is pressed and false on every refusal path in
     * this class.
     */
    public static final String START_MAIN = "start_main";
    private final String TAG = "URL";
    private ImageButton imageButton;
    private ViewPager viewPager;
    private List<ComprehensiveEntity.EntityBean> entity;
    private ArrayList<ImageView> imageViews;
    /**
     * Static and overwritten by each getBitmapForImgResourse call, so it holds only the last
     * decoded bitmap.
     */
    public static Bitmap btp;
    /**
     * Limits the permission dialog to one showing per activity instance, however many pages get
     * instantiated.
     */
    private boolean permissionboolean = false;
   GuideInterface guideInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The service must exist before getNetImage runs. Its result is delivered through the
        // main-thread scheduler, which posts it, so viewPager and imageButton are assigned by the
        // time it arrives.
        guideInterface = RetrofitManager.getInstace().create(GuideInterface.class);
        getNetImage();
        imageButton = (ImageButton) findViewById(R.id.btn_start_main);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == imageButton) {
                    // Records completion before leaving; finish() removes the guide from the back
                    // stack so Back cannot return to it.
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, true);
                    Log.e("TAG", "SPCacheUtils.getBoolean(SplashActivity.this, START_MAIN);=" + SPCacheUtils.getBoolean(GuideActivity.this, START_MAIN));
                    Intent intent = new Intent(GuideActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Shows the start button only on the last page; see MyOnPageChangeListener.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Runs the request on the IO scheduler and delivers its callbacks on the main thread. A failed
     * server flag only shows a toast, leaving the pager empty and the activity open.
     */
    public void getNetImage() {
        guideInterface.getNetImage(Constants.getToken(), Constants.getTime()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComprehensiveEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "获取浏览图联网失败=" + e.getLocalizedMessage());
                // Without images the guide is skipped and the school search screen opens.
                Intent intent = new Intent(GuideActivity.this, SearchSchoolInActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNext(ComprehensiveEntity entity) {
                SPCacheUtils.getString(GuideActivity.this, "URL");
                SPCacheUtils.getString(GuideActivity.this, "flg");
                if (entity.isSuccess()) {
                    GuideActivity.this.entity = entity.getEntity();
                    // A null list also skips the guide; an empty but non-null list installs an
                    // adapter with zero pages.
                    if (GuideActivity.this.entity != null) {
                        viewPager.setAdapter(new MyPagerAdapter());
                    } else {
                        Intent intent = new Intent(GuideActivity.this, SearchSchoolInActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
                } else {
                    Utils.setToast(GuideActivity.this, entity.getMessage());
                }
            }
        });
    }

    /**
     * 运行时权限拒绝回调
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void RefuseReadAndWritePermission() {
        Log.e("TAG", "...........................");
        // The dispatcher calls this when any of the three permissions is refused. It resets
        // START_MAIN and stores "-0" under showWelcome, then System.exit(0) ends the whole
        // process, so nothing after it runs.
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        System.exit(0);
    }


    /**
     * 运行时权限再也不问回调
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void NeverAskAgainRead() {
        Log.e("TAG", "READ_EXTERNAL_STORAGE:::");
        Utils.setToast(GuideActivity.this, "请去权限管理==》打开读写权限");
        // Same reset as on denial, after asking the user to enable the permissions in
        // settings. The activity finishes so that the message can still be shown.
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        finish();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void NeverAskAgainCamera() {
        // The toast is posted with runOnUiThread, and the same preference reset as on the other
        // refusal paths follows before finishing.
        Log.e("TAG", "NeverAskAgainCamera:::");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GuideActivity.this, "请去权限管理==》打开相机权限");
            }
        });
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which calls showReadAndWritePermission or
        // RefuseReadAndWritePermission for the request code it issued.
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(GuideActivity.this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on the guide, so the user leaves only through the start button, a skip
        // path or a refusal.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decodes a drawable resource at full size and shows it in imageView. RGB_565 uses 2 bytes per
     * pixel instead of 4 for ARGB_8888, so a 1080x1920 image takes about 4.1 MB rather than 8.3
     * MB.
     */
    public static void getBitmapForImgResourse(Context context, int resId, ImageView imageView) throws IOException {

        InputStream is = context.getResources().openRawResource(resId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        btp = BitmapFactory.decodeStream(is, null, options);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(btp);
        is.close();
    }

    /**
     * Decodes the three bundled welcome drawables into imageViews and installs a MyPagerAdapter.
     * If one image throws IOException, the exception is printed and its empty ImageView is still
     * added.
     */
    private void initData() {
        int[] resIds = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};
        imageViews = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            ImageView imageView = new ImageView(this);
            try {
                getBitmapForImgResourse(this, resIds[i], imageView);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new MyPagerAdapter());
    }

    /**
     * Creates one page per server entry, each a fresh ImageView loaded by Glide; pages are not
     * reused.
     */
    class MyPagerAdapter extends PagerAdapter {
        private Button btLoginCancel;
        private Button btLoginDetermine;

        @Override
        public int getCount() {
            // Zero pages until the server list has arrived.
            return entity == null ? 0 : entity.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(GuideActivity.this);
            // The server's image path is appended to Constants.MAIN_URL.
            final String imageUrl = Constants.MAIN_URL + entity.get(position).getImagesUrl();
            RequestOptions options = new RequestOptions().centerCrop();
            // centerCrop fills the page and crops the overflow instead of letterboxing.
            Glide.with(GuideActivity.this).load(imageUrl).apply(options).into(imageView);

            container.addView(imageView);
            // 首次显示页面时弹出权限说明对话框
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The pager builds its first page as soon as the adapter is set, so the dialog
                // appears right after the images load. Below API 23 permissions are granted at
                // install and no dialog is shown.
                if (!permissionboolean) {
                    permissionboolean = true;
                    PermissionDialog();
                }
            }
            return imageView;
        }

        /**
         * Builds a full-width, centered dialog whose height is the measured natural height of its
         * layout. Its buttons either exit the app or start the permission request.
         */
        private void PermissionDialog() {
            final Dialog dialog = new Dialog(GuideActivity.this, R.style.my_dialog);
            //填充对话框的布局
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(GuideActivity.this).inflate(R.layout.permission_dialog, null);
            dialog.setContentView(inflate);
            // Touching outside does not dismiss it.
            dialog.setCanceledOnTouchOutside(false);

            btLoginDetermine = (Button) dialog.findViewById(R.id.bt_login_determine);
            btLoginCancel = (Button) dialog.findViewById(R.id.bt_login_cancel);


            Window window = dialog.getWindow();
            //设置窗口显示位置
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.select_anim);
            WindowManager.LayoutParams params = window.getAttributes();
            //设置窗口参数：宽、高
            params.width = getResources().getDisplayMetrics().widthPixels;
            // measure(0, 0) passes UNSPECIFIED specs, giving the layout's unconstrained size for
            // the height below.
            inflate.measure(0, 0);//通知控件进行测量尺寸
            params.height = inflate.getMeasuredHeight();
            params.alpha = 9.0f;
            window.setAttributes(params);
            //显示出来
            dialog.show();

            btLoginCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining here has the same effect as refusing the permissions: the
                    // preferences are reset and the process exits.
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
                    SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
                    System.exit(0);
                }
            });

            btLoginDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dispatcher calls showReadAndWritePermission directly if all three
                    // permissions are already held; otherwise it shows the system prompt.
                    GuideActivityPermissionsDispatcher.showReadAndWritePermissionWithCheck(GuideActivity.this);
                }
            });

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView added in instantiateItem.
            container.removeView((View) object);
        }
    }


    /**
     * 读写与相机权限请求
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showReadAndWritePermission() {

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // entity is non-null here because pages exist only after it is set. With three entries
            // the button shows on position 2 and hides elsewhere.
            if (position == entity.size() - 1) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public interface GuideInterface {
        /**
         * typeId is fixed in the path's query string; token and tokenTime are appended as further
         * query parameters.
         */
        @POST("/webapp/websiteImages?typeId=28")
        Observable<ComprehensiveEntity> getNetImage(@Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
