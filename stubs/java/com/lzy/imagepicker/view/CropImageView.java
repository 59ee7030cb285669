// Stand-in for ImagePicker's CropImageView: only its crop-frame styles (this picker does not crop).
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
