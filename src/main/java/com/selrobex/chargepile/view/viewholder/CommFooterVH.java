/*
 * Renders the list footer row from whether a model is present: a spinner with a loading message,
 * or no spinner and an end-of-list message.
 */
package com.selrobex.chargepile.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseViewHolder;

public class CommFooterVH extends BaseViewHolder<Object> {

    public static final int LAYOUT_TYPE = R.layout.list_footer_view;
    @Bind(R.id.tv_state)
    public TextView tv_state;
    @Bind(R.id.progressbar)
    public ProgressBar progressbar;

    public CommFooterVH(View itemView) {
        super(itemView);
    }

    /**
     * The model's value is never read; a null model means no more pages, so the spinner is hidden
     * and the text reads "已经没有啦", while any non-null object shows the spinner with "正在加载".
     */
    @Override
    public void onBindViewHolder(View view, Object model) {
        boolean hasMore = model != null;
        progressbar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        tv_state.setText(hasMore ? "正在加载" : "已经没有啦");
    }

    @Override
    public int getType() {
        return LAYOUT_TYPE;
    }
}
