/*
 * Shows one image full screen. The relative path from the "image" extra is appended to
 * Constants.MAIN_URL and Glide loads it into the view. A tap on the image closes the activity.
 */
package brasaro.brasaro.clazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import brasaro.brasaro.R;
import brasaro.brasaro.utils.Constants;

public class BigImageActivity extends AppCompatActivity {
    private ImageView big_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        initView();
    }

    private void initView() {
        big_image = (ImageView) findViewById(R.id.big_image);

        Intent intent = getIntent();
        // If the extra is absent, getStringExtra returns null, and the concatenation below then
        // ends in the text "null".
        String image = intent.getStringExtra("image");

        Glide.with(this).load(Constants.MAIN_URL + image).into(big_image);
        big_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
