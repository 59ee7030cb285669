package brasaro.brasaro.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Activity that is its own click and item-click listener; subclasses set their layout.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
