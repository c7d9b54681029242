/*
 * Stand-in for the lzy ImagePicker library's ImagePicker (its settings object; the library is
 * not served). So far only a field of this type is declared (NewDetailActivity); no member is
 * called.
 */
package com.lzy.imagepicker;

public class ImagePicker {
}
