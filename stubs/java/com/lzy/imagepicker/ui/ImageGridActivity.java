/*
 * Stand-in for the ImagePicker library's ImageGridActivity (the library is not served): a grid of
 * the device's images from MediaStore, newest first, drawn by the settings' image loader. A tap
 * picks that image; with crop on, the image is cut to the settings' output size around its centre
 * (to a circle for the circle style unless a rectangle is to be saved) and written to the app's
 * cache. The result is RESULT_CODE_ITEMS with the picked ImageItem in EXTRA_RESULT_ITEMS. There is
 * no crop frame to move and no camera.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setPadding(48, 48, 48, 48);
            setContentView(empty);
            return;
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, images.get(position).path, view, size, size);
                }
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        setContentView(grid);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                if (item.path != null && new File(item.path).isFile()) {
                    images.add(item);
                }
            }
        } catch (RuntimeException e) {
            // No access to the images: the grid stays empty.
        }
    }

    private void pick(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop() && !picker.isMultiMode()) {
            item = crop(item, picker);
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    /** The centre of the image scaled to fill the output size; the original if it can't be read or written. */
    private ImageItem crop(ImageItem item, ImagePicker picker) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        int width = picker.getOutPutX();
        int height = picker.getOutPutY();
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle()) {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.name = file.getName();
        cropped.path = file.getAbsolutePath();
        return cropped;
    }
}
