/*
 * Stand-in for the ImagePicker library's CropImageView (the library is not served): only its crop
 * frame shapes, which the settings name.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
