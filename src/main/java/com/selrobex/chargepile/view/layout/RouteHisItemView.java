/*
 * Lays out a list of route point names as a snake-shaped route diagram inside an inflated
 * point_view layout. The diagram has a top row of up to four points read left to right, a middle
 * connector band, and a bottom row of up to four more points read right to left. The constructor
 * and setDatas pick one of three visibility setups by list length. getTopEntities and
 * getBomEntities then turn the strings into PonitEntity slots, which drawTop and drawBom inflate
 * into weighted child views. All of these read the shared datas field, so it must be assigned
 * before any of them runs.
 */
package com.selrobex.chargepile.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.PonitEntity;

import java.util.ArrayList;
import java.util.List;

public class RouteHisItemView extends RelativeLayout {

    private Context context;
    private View conView;
    /**
     * The caller's list is stored as is and read only inside the constructor or setDatas, so later
     * edits to it show only after the next setDatas call.
     */
    private List<String> datas;

    private LinearLayout topView;
    private LinearLayout millView;
    private ImageView millLine;
    private ImageView millImage;
    private LinearLayout bomView;

    private List<PonitEntity> topEntities;
    private List<PonitEntity> bomEntities;

    /**
     * Name given to filler slots; the draw methods spot fillers by comparing names to this string,
     * so a real point named "---" is also drawn as a filler.
     */
    private static final String SUB="---";

    /**
     * Leaves every view field null, so calling setDatas on an instance built this way throws
     * NullPointerException; only the two-argument constructor builds the diagram.
     */
    public RouteHisItemView(Context context) {
        super(context);
    }

    public RouteHisItemView(Context context, List<String> datas) {
        super(context);
        this.context = context;
        this.datas = datas;
        // Inflated without a parent and attached with addView at the end, once every row is
        // filled.
        conView = View.inflate(context, R.layout.point_view, null);
        topView = (LinearLayout) conView.findViewById(R.id.pointview_top);
        millView = (LinearLayout) conView.findViewById(R.id.pointview_mill);
        millLine = (ImageView) conView.findViewById(R.id.pointview_millline);
        millImage = (ImageView) conView.findViewById(R.id.pointview_millimage);
        bomView = (LinearLayout) conView.findViewById(R.id.pointview_bom);

        int size = datas.size();
        // Up to four points fit the top row alone, so the connector band and the bottom row are
        // GONE and take no space.
        if (size <= 4) {
            millView.setVisibility(GONE);
            bomView.setVisibility(GONE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            drawTop();
        } else if (size <= 8) {
            millView.setVisibility(VISIBLE);
            bomView.setVisibility(VISIBLE);
            millLine.setVisibility(VISIBLE);
            millImage.setVisibility(GONE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            bomEntities = getBomEntities();
            drawTop();
            drawBom();
        } else {
            millView.setVisibility(VISIBLE);
            bomView.setVisibility(VISIBLE);
            millLine.setVisibility(VISIBLE);
            millImage.setVisibility(VISIBLE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            bomEntities = getBomEntities();
            drawTop();
            drawBom();
        }
        addView(conView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Repeats the constructor's layout choice on the existing views; the draw methods clear their
     * rows first, so each call replaces the rows rather than adding to them. In the four-or-fewer
     * branch bomEntities keeps its old value, but bomView is GONE.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;

        int size = datas.size();
        if (size <= 4) {
            millView.setVisibility(GONE);
            bomView.setVisibility(GONE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            drawTop();
        } else if (size <= 8) {
            millView.setVisibility(VISIBLE);
            bomView.setVisibility(VISIBLE);
            millLine.setVisibility(VISIBLE);
            millImage.setVisibility(GONE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            bomEntities = getBomEntities();
            drawTop();
            drawBom();
        } else {
            millView.setVisibility(VISIBLE);
            bomView.setVisibility(VISIBLE);
            millLine.setVisibility(VISIBLE);
            millImage.setVisibility(VISIBLE);
            topView.setVisibility(VISIBLE);
            topEntities = getTopEntities();
            bomEntities = getBomEntities();
            drawTop();
            drawBom();
        }
    }

    /**
     * Builds the top-row slots from the head of datas. Fewer than two points give an empty row,
     * and two points get a "---" filler between them. Three or four points get one slot each, with
     * 1 and 2 as the second argument for the first and last and 0 for the middles. Longer lists
     * take the first four points, and only the first gets 1.
     */
    private  List<PonitEntity> getTopEntities() {
        List<PonitEntity> ponitEntities = new ArrayList<>();
        int size = datas.size();
        if (size < 2) {
            ponitEntities = new ArrayList<>();
        } else if (size == 2) {
            for (int i = 0; i < size; i++) {
                PonitEntity ponitEntity;
                if (i == 0) {
                    ponitEntity = new PonitEntity(datas.get(i), 1, 1);
                    ponitEntities.add(ponitEntity);
                }
                if (i == size - 1) {
                    ponitEntity = new PonitEntity(datas.get(i), 2, 1);
                    ponitEntities.add(ponitEntity);
                }
            }
            PonitEntity ponitEntity = new PonitEntity(SUB, 2, 2);
            // Inserting at index size - 1 = 1 after the loop puts the filler between the two
            // points: [first, ---, last].
            ponitEntities.add(size - 1, ponitEntity);
        } else if (size == 3) {
            for (int i = 0; i < size; i++) {
                PonitEntity ponitEntity;
                if (i == 0) {
                    ponitEntity = new PonitEntity(datas.get(i), 1, 1);
                    ponitEntities.add(ponitEntity);
                } else if (i == size - 1) {
                    ponitEntity = new PonitEntity(datas.get(i), 2, 1);
                    ponitEntities.add(ponitEntity);
                } else {
                    // The single middle point of a three-point list gets 2 as its third argument
                    // where four-point middles get 1.
                    ponitEntity = new PonitEntity(datas.get(i), 0, 2);
                    ponitEntities.add(ponitEntity);
                }
            }
        } else if (size == 4) {
            for (int i = 0; i < size; i++) {
                PonitEntity ponitEntity;
                if (i == 0) {
                    ponitEntity = new PonitEntity(datas.get(i), 1, 1);
                    ponitEntities.add(ponitEntity);
                } else if (i == size - 1) {
                    ponitEntity = new PonitEntity(datas.get(i), 2, 1);
                    ponitEntities.add(ponitEntity);
                } else {
                    ponitEntity = new PonitEntity(datas.get(i), 0, 1);
                    ponitEntities.add(ponitEntity);
                }
            }
        } else {
            // Here size > 4, so i never reaches size - 1 and the fourth slot is built like a
            // middle one; the route's end point goes to the bottom row instead.
            int i;
            for (i = 0; i < 4; i++) {
                PonitEntity ponitEntity;
                if (i == 0) {
                    ponitEntity = new PonitEntity(datas.get(i), 1, 1);
                    ponitEntities.add(ponitEntity);
                } else if (i == size - 1) {
                    ponitEntity = new PonitEntity(datas.get(i), 0, 1);
                    ponitEntities.add(ponitEntity);
                } else {
                    ponitEntity = new PonitEntity(datas.get(i), 0, 1);
                    ponitEntities.add(ponitEntity);
                }
            }
        }
        return ponitEntities;
    }

    /**
     * Builds the bottom-row slots right to left: the tail of datas is walked backwards, so the
     * route's last point comes first in the list and sits leftmost.
     */
    private List<PonitEntity> getBomEntities() {
        List<PonitEntity> ponitEntities = new ArrayList<>();
        int size = datas.size();
        if (size >= 4) {
            if (size <= 8) {
                for (int i = size - 1; i >= 4; i--) {
                    PonitEntity ponitEntity;
                    if (i == size - 1) {
                        ponitEntity = new PonitEntity(datas.get(i), 2, 1);
                        ponitEntities.add(ponitEntity);
                    } else {
                        ponitEntity = new PonitEntity(datas.get(i), 0, 1);
                        ponitEntities.add(ponitEntity);
                    }
                }
                // Pads the row to four slots by prepending 8 - size fillers, which pushes the real
                // points right so datas[4] sits under the top row's last point. For 6 points the
                // loop gives [d5, d4], and two fillers make [---, ---, d5, d4].
                int m = 8 - size;
                for (int i = 0; i < m; i++) {
                    PonitEntity ponitEntity = new PonitEntity(SUB, 0, 1);
                    ponitEntities.add(0, ponitEntity);
                }
            } else {
                // More than eight points: only indices size-1 down to size-4 are taken, which
                // fills all four slots without padding.
                int m = size - 4;
                for (int i = size - 1; i >= m; i--) {
                    PonitEntity ponitEntity;
                    if (i == size - 1) {
                        ponitEntity = new PonitEntity(datas.get(i), 2, 1);
                        ponitEntities.add(ponitEntity);
                    } else {
                        ponitEntity = new PonitEntity(datas.get(i), 0, 1);
                        ponitEntities.add(ponitEntity);
                    }
                }
            }
        }
        return ponitEntities;
    }


    private void drawTop() {
        // Clears earlier children so repeated setDatas calls do not stack extra slots.
        topView.removeAllViews();
        for (int i = 0; i < topEntities.size(); i++) {

            PonitEntity ponitEntity = topEntities.get(i);
            View view;

            if (SUB.equals(ponitEntity.name)){
                view=View.inflate(context, R.layout.point_lin, null);
                // Width 0 with a weight makes topView split its width among slots by weight; the
                // filler takes the full row height while point items wrap their content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, ponitEntity.weight);
                topView.addView(view, layoutParams);
            }else{
                view = View.inflate(context, R.layout.point_topitem, null);

                TextView nameView = (TextView) view.findViewById(R.id.pointtopitem_name);
                ImageView leftlin = (ImageView) view.findViewById(R.id.pointtopitem_leftlin);
                ImageView rightLin = (ImageView) view.findViewById(R.id.pointtopitem_rightlin);
                ImageView iconView = (ImageView) view.findViewById(R.id.pointtopitem_icon);
                ImageView top_toplin = (ImageView) view.findViewById(R.id.top_toplin);
                ImageView top_bomlin = (ImageView) view.findViewById(R.id.top_bomlin);


                nameView.setText(ponitEntity.name);

                // Icon by flag: 0 gives the pass-station icon, 1 the start icon, any other value
                // the stop icon.
                if(ponitEntity.flag==0){
                    iconView.setImageResource(R.mipmap.plan_pass_station);
                }else if(ponitEntity.flag==1){
                    iconView.setImageResource(R.mipmap.plan_start_icon);
                }else{
                    iconView.setImageResource(R.mipmap.plan_stop_icon);
                }

                // The first item has nothing to its left and the last nothing to its right;
                // top_bomlin shows only on the last item, and only when a bottom row exists (more
                // than four points).
                if (i == 0) {
                    leftlin.setVisibility(INVISIBLE);
                    rightLin.setVisibility(VISIBLE);
                    top_bomlin.setVisibility(INVISIBLE);
                } else if (i == topEntities.size() - 1) {
                    leftlin.setVisibility(VISIBLE);
                    rightLin.setVisibility(INVISIBLE);
                    if (datas.size() > 4) {
                        top_bomlin.setVisibility(VISIBLE);
                    }else{
                        top_bomlin.setVisibility(INVISIBLE);
                    }
                } else {
                    leftlin.setVisibility(VISIBLE);
                    rightLin.setVisibility(VISIBLE);
                    top_bomlin.setVisibility(INVISIBLE);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, ponitEntity.weight);
                topView.addView(view, layoutParams);
            }
        }
    }

    private void drawBom() {
        bomView.removeAllViews();
        for (int i = 0; i < bomEntities.size(); i++) {

            PonitEntity ponitEntity = bomEntities.get(i);
            View view;


            if (SUB.equals(ponitEntity.name)){
                view=View.inflate(context, R.layout.point_lin, null);
                // INVISIBLE rather than GONE, so the filler keeps its weighted width and the real
                // points stay right-aligned.
                view.setVisibility(INVISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, ponitEntity.weight);
                bomView.addView(view, layoutParams);
            }else{
                view = View.inflate(context, R.layout.point_bomitem, null);

                TextView nameView = (TextView) view.findViewById(R.id.pointbomitem_name);
                ImageView leftlin = (ImageView) view.findViewById(R.id.pointbomitem_leftlin);
                ImageView rightLin = (ImageView) view.findViewById(R.id.pointbomitem_rightlin);
                ImageView iconView = (ImageView) view.findViewById(R.id.pointbomitem_icon);
                ImageView bom_toplin = (ImageView) view.findViewById(R.id.bom_toplin);
                ImageView bom_bomlin = (ImageView) view.findViewById(R.id.bom_bomlin);

                nameView.setText(ponitEntity.name);
                if(ponitEntity.flag==0){
                    iconView.setImageResource(R.mipmap.plan_pass_station);
                }else if(ponitEntity.flag==1){
                    iconView.setImageResource(R.mipmap.plan_start_icon);
                }else{
                    iconView.setImageResource(R.mipmap.plan_stop_icon);
                }

                // Slot 0 holds a real point only when no fillers were added (eight or more
                // points); it is then the route's last point and gets no left line.
                if (i == 0) {
                    leftlin.setVisibility(INVISIBLE);
                    rightLin.setVisibility(VISIBLE);
                    bom_toplin.setVisibility(INVISIBLE);
                } else if (i == bomEntities.size() - 1) {
                    rightLin.setVisibility(INVISIBLE);
                    // An entry whose flag is 2 gets no left line, both in the last slot and in
                    // middle slots.
                    if(ponitEntity.flag==2){
                        leftlin.setVisibility(INVISIBLE);
                    }else {
                        leftlin.setVisibility(VISIBLE);
                    }
                    bom_toplin.setVisibility(VISIBLE);
                } else {
                    bom_toplin.setVisibility(INVISIBLE);
                    rightLin.setVisibility(VISIBLE);
                    if(ponitEntity.flag==2){
                        leftlin.setVisibility(INVISIBLE);
                    }else {
                        leftlin.setVisibility(VISIBLE);
                    }
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, ponitEntity.weight);
                bomView.addView(view, layoutParams);
            }
        }
    }

}
