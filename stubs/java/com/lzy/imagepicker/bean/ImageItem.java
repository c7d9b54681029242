/*
 * Stand-in for the ImagePicker library's ImageItem (the library is not served): one image on the
 * device.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    /** The image file's path. */
    public String path;
}
