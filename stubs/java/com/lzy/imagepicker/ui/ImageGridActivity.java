// Stand-in for ImagePicker's ImageGridActivity: opens the system's image picker (or camera) and hands back the
// chosen images, copied to local files, after the ones given in EXTRAS_IMAGES, up to the select limit.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    /** boolean: take a photo instead of picking from the gallery. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** ArrayList of ImageItem: images already chosen, kept at the front of the result. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the system screen is already open
        }
        try {
            if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
                // Without MediaStore.EXTRA_OUTPUT the camera app hands back only a small thumbnail
                // Bitmap in the "data" extra, so savePhoto stores a low-resolution image, unlike
                // ImagePicker, whose camera writes a full-size file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
                startActivityForResult(pick, REQUEST_PICK);
            }
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        List<ImageItem> given = (List<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (given != null) {
            items.addAll(given);
        }
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                Bitmap photo = extras == null ? null : (Bitmap) extras.get("data");
                if (photo != null) {
                    add(items, savePhoto(photo));
                }
            } else {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        add(items, copy(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    add(items, copy(data.getData()));
                }
            }
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /**
     * The system picker is not told the select limit, so picks past it are dropped here without
     * notice, whereas ImagePicker's own grid stops the user at the limit.
     */
    private static void add(List<ImageItem> items, String path) {
        if (items.size() < ImagePicker.getInstance().getSelectLimit()) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
    }

    private File newImageFile() throws IOException {
        File folder = new File(getCacheDir(), "imagepicker");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return File.createTempFile("image", ".jpg", folder);
    }

    /** A file path as it is; anything else is copied into a local file. */
    private String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File target = newImageFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return target.getAbsolutePath();
    }

    private String savePhoto(Bitmap photo) throws IOException {
        File target = newImageFile();
        try (OutputStream out = new FileOutputStream(target)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return target.getAbsolutePath();
    }
}
