/*
 * Shows one news item in a list row: its source, title and time as text, plus either one side
 * image or a row of three images chosen from a comma-separated image field. The constructor works
 * out one image size from the screen width, and each bind reuses it for every image view. Binding
 * also sets a click handler that opens the detail screen with the current item.
 */
package com.selrobex.chargepile.view.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseViewHolder;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.ImageUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.NewsEntity;
import com.selrobex.chargepile.data.repository.NewsRepository;
import com.selrobex.chargepile.ui.newdetail.NewDetailActivity;

public class FindItemVH extends BaseViewHolder<NewsRepository> {
    @Bind(R.id.ffinditem_rigimage)
    ImageView ffinditemRigimage;
    @Bind(R.id.ffinditem_tip)
    TextView ffinditemTip;
    @Bind(R.id.ffinditem_image1)
    ImageView ffinditemImage1;
    @Bind(R.id.ffinditem_image2)
    ImageView ffinditemImage2;
    @Bind(R.id.ffinditem_image3)
    ImageView ffinditemImage3;
    @Bind(R.id.ffinditem_treelin)
    LinearLayout ffinditemTreelin;
    @Bind(R.id.ffinditem_from)
    TextView ffinditemFrom;
    @Bind(R.id.ffinditem_time)
    TextView ffinditemTime;
    @Bind(R.id.ffinditem_bomlin)
    LinearLayout ffinditemBomlin;

    /**
     * Computed once per holder and shared by the single side image and the three row images, so
     * all of them come out the same size.
     */
    private int imageWidth, imageHeight;

    public FindItemVH(View view) {
        super(view);
        int width = DensityUtil.getScreenWidth(mContext);
        // Subtracts a 32-dip margin from the screen width and splits the rest into three columns,
        // with height at three quarters of the width. If the screen is 1080 pixels and the 32
        // converts to 96 pixels, each image is (1080 - 96) / 3 = 328 wide and (int)(328 * 0.75) =
        // 246 tall.
        imageWidth = (width - DensityUtil.dip2px(mContext, 32)) / 3;
        imageHeight = (int) (imageWidth * 0.75);
    }

    @Override
    public int getType() {
        return R.layout.ffind_item;
    }

    @Override
    public void onBindViewHolder(View view, NewsRepository model) {
        // The wrapper's data must be present, because every field below is read from it.
        final NewsEntity newsEntity = model.data;
        String datasource = newsEntity.dataSource;
        // Empty fields clear their view, so a reused row keeps none of the previous item's text.
        if (!ToosUtils.isStringEmpty(datasource)) {
            ffinditemFrom.setText(datasource);
        } else {
            ffinditemFrom.setText("");
        }
        String title = newsEntity.title;
        if (!ToosUtils.isStringEmpty(title)) {
            ffinditemTip.setText(title);
        } else {
            ffinditemTip.setText("");
        }

        String createtime = newsEntity.createTime;
        if (!ToosUtils.isStringEmpty(createtime)) {
            ffinditemTime.setText(createtime);
        } else {
            ffinditemTime.setText("");
        }
        // A new listener is set on each bind, so a recycled row opens the item it shows now and
        // not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewDetailActivity.class);
                intent.putExtra("newentity", newsEntity);
                mContext.startActivity(intent);

            }
        });
        // Holds image addresses separated by commas; how many there are decides the layout below.
        String toutu = newsEntity.touTu;
        if (ToosUtils.isStringEmpty(toutu)) {
            ffinditemTreelin.setVisibility(View.GONE);
            ffinditemRigimage.setVisibility(View.GONE);
        } else {
            // A string made only of commas, such as ",", splits to an empty array because trailing
            // empty strings are dropped, and then both image areas are hidden.
            String[] images = toutu.split(",");
            if (images == null || images.length == 0) {
                ffinditemTreelin.setVisibility(View.GONE);
                ffinditemRigimage.setVisibility(View.GONE);
            } else {
                // One or two addresses, as in "a,b", show only the side image, loaded from the
                // first address; the second is not used.
                if (images.length < 3) {
                    ffinditemTreelin.setVisibility(View.GONE);
                    ffinditemRigimage.setVisibility(View.VISIBLE);
                    // The cast requires the side image's parent to be a RelativeLayout. The size
                    // is written back on every bind so the view matches the computed image size.
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ffinditemRigimage.getLayoutParams();
                    linearParams.width = imageWidth;
                    linearParams.height = imageHeight;
                    ffinditemRigimage.setLayoutParams(linearParams);
                    ImageUtil.loadImg(ffinditemRigimage, images[0]);
                } else if (images.length >= 3) {
                    ffinditemTreelin.setVisibility(View.VISIBLE);
                    ffinditemRigimage.setVisibility(View.GONE);
                    // These three views require LinearLayout parameters, since they sit in the
                    // linear row.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ffinditemImage1.getLayoutParams();
                    linearParams.width = imageWidth;
                    linearParams.height = imageHeight;
                    ffinditemImage1.setLayoutParams(linearParams);
                    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ffinditemImage2.getLayoutParams();
                    linearParams2.width = imageWidth;
                    linearParams2.height = imageHeight;
                    ffinditemImage2.setLayoutParams(linearParams2);
                    LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) ffinditemImage3.getLayoutParams();
                    linearParams3.width = imageWidth;
                    linearParams3.height = imageHeight;
                    ffinditemImage3.setLayoutParams(linearParams3);
                    ImageUtil.loadImg(ffinditemImage1, images[0]);
                    ImageUtil.loadImg(ffinditemImage2, images[1]);
                    ImageUtil.loadImg(ffinditemImage3, images[2]);
                }
            }
        }
    }
}
