package brasaro.brasaro.activity.mepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import brasaro.brasaro.R;
import brasaro.brasaro.fragment.main.DownloadFragment;

/**
 * 下载管理: the downloaded and downloading lists of DownloadFragment under this screen's own title
 * bar, whose 编辑/完成 switches both lists in and out of edit mode. The extra "wakeLock" keeps the
 * screen on while downloads run.
 */
public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private DownloadFragment downloadFragment;
    private TextView tvEdit;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        if (getIntent().getStringExtra("wakeLock") != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        ((TextView) findViewById(R.id.tv_title)).setText("下载管理");
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        downloadFragment = (DownloadFragment) getSupportFragmentManager().findFragmentById(R.id.fl_download);
        if (downloadFragment == null) {
            downloadFragment = new DownloadFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_download, downloadFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists from here on; this screen's title bar stands for its own.
        downloadFragment.setTitleVisible(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                isEdit = !isEdit;
                if (isEdit) {
                    downloadFragment.edit();
                } else {
                    downloadFragment.complete();
                }
                tvEdit.setText(isEdit ? "完成" : "编辑");
                break;
        }
    }
}
