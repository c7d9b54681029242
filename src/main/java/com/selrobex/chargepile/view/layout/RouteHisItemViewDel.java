/*
 * Stores a context, a list of point names and a Paint whose text size and colour come from
 * resources, but onDraw only calls the View default, so nothing from datas is drawn.
 */
package com.selrobex.chargepile.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.selrobex.chargepile.R;

import java.util.List;

public class RouteHisItemViewDel extends View {

    private Context context;
    private List<String> datas;
    private Paint mPaint;

    public RouteHisItemViewDel(Context context, List<String> datas) {
        super(context);
        this.context = context;
        this.datas = datas;
        mPaint = new Paint();
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.thrid_font));
        mPaint.setColor(context.getResources().getColor(R.color.find_time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

}
