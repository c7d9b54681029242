/*
 * A LinearLayout that shows a paged search list: a pull-to-refresh RecyclerView whose rows are
 * clones of the Repository model T, one per result of getPageAt. setView must run first, since it
 * sets the row holder class and builds the model by reflection; setParam values are copied onto
 * the model at each request. reFetch restarts at page 1 and each fetch moves one page on,
 * replacing rows for page 1 and appending later pages. If page 1 has fewer than 10 rows, map input
 * tips for the 'type' keyword are requested and appended in onGetInputtips. An empty view stands
 * in when page 1 fails or no rows remain.
 */
package com.selrobex.chargepile.view.layout;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseViewHolder;
import com.selrobex.chargepile.base.RxManager;
import com.selrobex.chargepile.data.Data;
import com.selrobex.chargepile.data.Repository;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.repository.MapRepository;
import com.selrobex.chargepile.ui.main.PileFragment;
import com.selrobex.chargepile.view.viewholder.CommFooterVH;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * xRefreshView 网络获取数据的写法
 * 请参照 fetch()方法来写
 */
public class TRecyclerForSearchView<T extends Repository> extends LinearLayout implements Inputtips.InputtipsListener {
    /**
     * Used to build throwaway holders on a bare LinearLayout and to create the input-tips request.
     */
    private Context context;

    @Bind(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @Bind(R.id.recyclerview)
    public RecyclerView recyclerview;

    @Bind(R.id.ll_emptyview)
    LinearLayout ll_emptyview;
    public BaseViewHolder mIVH;
    /**
     * Created at field initialisation, before init runs, so initView can hand it to the
     * RecyclerView straight away.
     */
    public TRecyclerForSearchAdapter mCommAdapter = new TRecyclerForSearchAdapter<T>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Stays null until setView succeeds, and until then fetch only logs; each row of a page is a
     * clone of it whose data is one result.
     */
    private T model;
    /**
     * Page number of the last request: reFetch sets 0 and fetch increments before requesting, so
     * the first request asks for page 1 and the next load-more for page 2.
     */
    private int begin = 0;
    private boolean isRefreshable = true;
    private boolean isHasHeadView = false;  //是否有头部view
    private boolean isEmpty = false;
    public RxManager mRxManager = new RxManager();
    /**
     * Handed to the model by reference on every fetch, so setParam calls made later still reach
     * the next request.
     */
    private Map<String, String> param = new HashMap<>();

    public TRecyclerForSearchView(Context context) {
        super(context);
        init(context);
    }

    public TRecyclerForSearchView(Context context, AttributeSet att) {
        super(context, att);
        init(context);
    }

    /**
     * The page requests added in fetch and the delete_item and update_item handlers from initView
     * are all held by mRxManager, which is cleared here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRxManager.clear();
    }

    public void init(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout has no params of its own and is given
        // MATCH_PARENT on both axes before being added.
        View layout = View.inflate(context, R.layout.layout_list_recyclerview, null);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(layout);
        // Binding must come before initView, which uses xRefreshView, recyclerview and
        // ll_emptyview straight away.
        ButterKnife.bind(this, layout);
        initView(context);
    }

    /**
     * 控件初始化
     */
    private void initView(Context context) {
        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
//解决listView 下拉刷新滑动冲突
        xRefreshView.setMoveForHorizontal(true);
//                =============================上拉刷新属性
        xRefreshView.setPullLoadEnable(true);
// 设置滑动到底部、自动加载下一页的阈值
        xRefreshView.setPreLoadCount(10);
//设置是否自动加载更多(滑动到底部自动加载更多)
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.enableReleaseToLoadMore(true);
//        开启RecyclerView拉动滑动到底部自动加载更多的功能
        xRefreshView.enableRecyclerViewPullUp(true);
//当数据刷新完成后再加载时如果滑动到底部是否允许上拉加载
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setEnabled(isRefreshable);
        xRefreshView.setSilenceLoadMore();

        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
        //默认动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(mCommAdapter);
        // Pull-down restarts from page 1 through reFetch; load-more, silent or not, requests the
        // next page through fetch.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                reFetch();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                fetch();
            }
        });
        //item删除和更新


        mRxManager.on("delete_item", o -> {
            // The payload is the adapter position of the row to drop; removeItem refetches page 1
            // if this empties the list.
            int i = (int) o;
            mCommAdapter.removeItem(i);
        });

        mRxManager.on("update_item", o -> {
            UpDateData ud = (UpDateData) o;
            // Only items whose simple class name matches the model's are applied, so an event
            // carrying another Repository type leaves this list alone.
            if (model.getClass().getSimpleName().equals(ud.item.getClass().getSimpleName())) {
                mCommAdapter.upDateItem(ud.position, ud.item);
            }
        });
        // Tapping the empty view restores the list and restarts from page 1.
        ll_emptyview.setOnClickListener(view -> {
            isEmpty = false;
            ll_emptyview.setVisibility(GONE);
            xRefreshView.setVisibility(VISIBLE);
            reFetch();
        });


    }

    //返回适配器
    public TRecyclerForSearchAdapter getAdapter() {
        return mCommAdapter;
    }

    /**
     * Chainable; it also toggles the XRefreshView itself, which initView enabled from the default
     * true.
     */
    public TRecyclerForSearchView setIsRefreshable(boolean refreshable) {
        this.isRefreshable = refreshable;
        xRefreshView.setEnabled(refreshable);
        return this;
    }

    /**
     * 设置尾部视图
     *
     * @param cla
     * @return
     */
    public TRecyclerForSearchView setFooterView(Class<? extends BaseViewHolder> cla) {
        // Resets paging and, through setFooterViewType, empties the adapter, so the next fetch
        // starts at page 1 from a blank list.
        begin = 0;
        try {
            // cla needs a public constructor taking a View; a throwaway instance on an empty
            // LinearLayout only supplies getType(). On any reflection failure the error is printed
            // and the footer stays as before, CommFooterVH by default.
            Constructor<? extends BaseViewHolder> constructor = cla.getConstructor(View.class);
            BaseViewHolder footer = constructor.newInstance(new LinearLayout(context));
            mCommAdapter.setFooterViewType(footer.getType(), cla);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Does nothing when the empty view is already up or a head view is flagged, so repeated calls
     * from fetch and onGetInputtips don't toggle visibility again.
     */
    public void setEmpty() {
        if (!isHasHeadView && !isEmpty) {
            isEmpty = true;
            ll_emptyview.setVisibility(VISIBLE);
            xRefreshView.setVisibility(GONE);
        }
    }

    /**
     * 根据适配器的类型，通过反射获取适配器的对象，主要用于获取数据
     * 主要用于获取 T
     *
     * @param cla
     * @return
     */
    public TRecyclerForSearchView setView(Class<? extends BaseViewHolder<T>> cla) {
        try {
            Constructor<? extends BaseViewHolder> constructor = cla.getConstructor(View.class);
            mIVH = constructor.newInstance(new LinearLayout(context));
            int mType = mIVH.getType();
            // The holder class must directly extend a parameterized type whose first argument is a
            // concrete model class with a no-arg constructor; for example, FooVH extends
            // BaseViewHolder<FooRepository> makes model a new FooRepository. Otherwise the cast or
            // newInstance throws, the error is printed and model keeps its previous value.
            Type type = cla.getGenericSuperclass();
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Class claT = (Class) parameterizedType.getActualTypeArguments()[0];
            model = (T) claT.newInstance();
            // This also empties the adapter's rows and records cla as the row holder and mType as
            // the layout that rows inflate.
            mCommAdapter.setViewType(mType, cla);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * 可设置你需要的参数
     *
     * @param key
     * @param value
     */
    public TRecyclerForSearchView setParam(String key, String value) {
        param.put(key, value);
        return this;
    }


    /**
     * 直接设置 list
     *
     * @param datas
     * @return
     */
    public TRecyclerForSearchView setData(List<T> datas) {
        // Brings the list back if the empty view was up, then replaces the rows with datas itself
        // rather than a copy, so later appends add to the caller's list.
        if (isEmpty) {
            isEmpty = false;
            ll_emptyview.setVisibility(GONE);
            xRefreshView.setVisibility(VISIBLE);
        }
        mCommAdapter.setBeans(datas, 1);
        return this;
    }

    /**
     * 请求数据，重置begin,只会加载第一页的数据
     */
    public void reFetch() {
        // Re-enables pull-to-refresh and clears the load-complete state that a failed request
        // leaves, so load-more works again after page 1.
        begin = 0;
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setLoadComplete(false);
        fetch();
    }

    public void fetch() {
        // For example, after reFetch begin goes from 0 to 1 and page 1 replaces the rows; the next
        // onLoadMore makes it 2 and its rows are appended.
        begin++;
        if (isEmpty) {
            isEmpty = false;
            ll_emptyview.setVisibility(GONE);
            xRefreshView.setVisibility(VISIBLE);
        }

        if (model == null) {
            Log.e("model", "null");

        } else {
            //设置参数
            model.param = param;
            mRxManager.add(model.getPageAt(begin).subscribe(new Action1<Data>() {
                @Override
                public void call(Data subjects) {
                    //刷新或者加载完成，不然一直是刷新、加载状态
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(false);
                    List<T> mList = new ArrayList<>();
                    // Each result object becomes the data of a fresh model.clone(), so the adapter
                    // gets T items that the row holders can bind.
                    for (Object o : subjects.results) {
                        T d = (T) model.clone();
                        d.data = o;
                        mList.add(d);
                    }
                    // Page 1 with fewer than 10 rows, e.g. 3 matches, shows those 3 and then asks
                    // the input-tips service for more, with param 'type' as keyword and
                    // PileFragment.curCityName as city; later pages and full first pages take the
                    // else path.
                    if (begin == 1 && subjects.results.size() < 10) {
                        // The first page replaces the old keyword's rows at once, even when it
                        // is empty; onGetInputtips appends the tips with setBeans(..., 2).
                        mCommAdapter.setBeans(mList, begin);
                        String keywords = param.get("type");
                        //城市 可以是中文或者中文全拼
                        InputtipsQuery inputquery = new InputtipsQuery(keywords, PileFragment.curCityName);

                        Inputtips inputTips = new Inputtips(context, inputquery);
                        // The answer arrives in onGetInputtips, which appends to the rows set just
                        // above.
                        inputTips.setInputtipsListener(TRecyclerForSearchView.this);
                        inputTips.requestInputtipsAsyn();
                    } else {
                        mCommAdapter.setBeans(mList, begin);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    Log.e("----------------失败", "--------失败" + e.getMessage());
                    //刷新或者加载完成，不然一直是刷新、加载状态
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(false);
                    //禁止加载更多
                    xRefreshView.setLoadComplete(true);
                    e.printStackTrace();
                    // Only a failed first page shows the empty view; a failed later page keeps the
                    // rows already loaded, with load-more disabled until reFetch.
                    if (begin == 1) {
                        setEmpty();
                    }
                }
            }));
        }
    }

    public interface itemOnLongClickLister {
        void itemOnLongClick(int position);
    }

    public itemOnLongClickLister getItemOnLongClickLister() {
        return itemOnLongClickLister;
    }

    public void setItemOnLongClickLister(itemOnLongClickLister itemOnLongClickLister) {
        this.itemOnLongClickLister = itemOnLongClickLister;
    }

    public itemOnLongClickLister itemOnLongClickLister;

    public interface onItemClickLister {
        void onItemClick(int position);
    }

    public onItemClickLister onItemClickLister;

    public void setOnItemClickLister(onItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }


    /**
     * Holds the rows, the single row holder class with its layout, and the footer holder; rows are
     * built by reflection from mItemViewClass, so setView must have run before any row is created.
     */
    public class TRecyclerForSearchAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
        protected List<T> mItemList = new ArrayList<>();
        public boolean isHasMore = true;
        //额外的底部显示
        //底部显示控件
        public Class<? extends BaseViewHolder> mFooterViewClass = CommFooterVH.class;
        /**
         * Footer layout and holder default to the list footer and CommFooterVH until setFooterView
         * changes them.
         */
        public int mFooterViewType = R.layout.list_footer_view;
        //头部数据绑定类
        public Class<? extends BaseViewHolder> mHeadViewClass;
        public int mHeadViewType;
        public Object mHeadData;
        public Class<? extends BaseViewHolder> mItemViewClass;
        public int viewtype;

        public void setList(List<T> outList) {
            this.mItemList = outList;
        }

        public void setViewType(int viewType, Class<? extends BaseViewHolder> cla) {
            this.isHasMore = true;
            this.viewtype = viewType;
            mItemList = new ArrayList<>();
            //绑定 holder
            mItemViewClass = cla;
            notifyDataSetChanged();
        }

        public void setHeadViewData(Object data) {
            this.mHeadData = data;
        }

        public void setFooterViewType(int footerViewType, Class<? extends BaseViewHolder> cla) {
            this.mFooterViewType = footerViewType;
            mFooterViewClass = cla;
            mItemList = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getAdapterItemCount() {
            return mItemList.size();
        }

        public TRecyclerForSearchAdapter() {
        }


        /**
         * 设置是否有更多
         *
         * @param datas
         */
        public void setBeans(List<T> datas, int begin) {
            // A null batch becomes an empty list, so page 1 with null clears the rows.
            if (null == datas) {
                datas = new ArrayList<>();
            }
            // A batch of 10 or more means more may follow; e.g. a batch of 7 sets isHasMore to
            // false.
            isHasMore = datas.size() >= 10;
            // Later pages, and the tips passed with 2, are appended; page 1 replaces the list with
            // datas itself, not a copy.
            if (begin > 1) {
                mItemList.addAll(datas);
            } else {
                mItemList = datas;
            }
            notifyDataSetChanged();
        }

        /**
         * Same rules as setBeans, but the caller has to notify the adapter itself.
         */
        public void setBeansWithoutNotify(List<T> datas, int begin) {
            if (null == datas) {
                datas = new ArrayList<>();
            }
            isHasMore = datas.size() >= 10;
            if (begin > 1) {
                mItemList.addAll(datas);
            } else {
                mItemList = datas;
            }
        }

        public List<T> getDatas() {
            return mItemList;
        }

        /**
         * 提供给基类获取vh
         *
         * @param view
         * @return
         */
        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            // Builds a holder of the row class around an empty LinearLayout from the view's
            // context, ignoring the view passed in; on failure the error is printed and null is
            // returned.
            RecyclerView.ViewHolder holder = null;
            try {
                Constructor<? extends BaseViewHolder> constructor = mItemViewClass.getConstructor(View.class);
                holder = constructor.newInstance(new LinearLayout(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return holder;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            RecyclerView.ViewHolder holder = null;
            try {
                Constructor<? extends BaseViewHolder> constructor = mItemViewClass.getConstructor(View.class);
                // viewtype, the getType() value from setView, is inflated as a layout resource, so
                // the holder must report a layout id; the viewType argument is not consulted.
                holder = constructor.newInstance(LayoutInflater.from(parent.getContext()).inflate(viewtype, parent, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return holder;
        }

        /**
         * 相应的数据绑定
         *
         * @param holder
         * @param position
         * @param isItem   是否是主item 否则为 footview
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
            // Each holder is cast to BaseViewHolder and given the row object at position.
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            baseHolder.onBindViewHolder(holder.itemView, mItemList.get(position));
            // Listeners are attached only if they are set when the row is bound; rows bound
            // earlier get no listener until they are bound again.
            if (onItemClickLister != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's current position, as rows removed above it move it up.
                        if (onItemClickLister != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickLister.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
            if (itemOnLongClickLister != null) {
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        boolean longClick = false;
                        if (itemOnLongClickLister != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            itemOnLongClickLister.itemOnLongClick(holder.getAdapterPosition());
                            longClick = true;
                        }
                        return longClick;
                    }
                });
            }
        }

        /**
         * Removing the last row starts over from page 1 through reFetch.
         */
        public void removeItem(int position) {
            mItemList.remove(position);
            notifyItemRemoved(position);
            if (mItemList.size() == 0) {
                reFetch();
            }
        }

        public void upDateItem(int position, T item) {
            // Removing then inserting at the same index replaces the item in place. position must be a
            // valid index.
            mItemList.remove(position);
            mItemList.add(position, item);
            notifyItemChanged(position);
        }
    }


    /**
     * Answers the input-tips request started in fetch. Only tips with a point become StationEntity
     * rows, whose address joins district and address; these are appended after the page-1 rows
     * with setBeans(..., 2).
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 为成功返回码
        if (rCode == 1000) {

            List<MapRepository> mapRepositorys = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                Tip tip = tipList.get(i);
                if (tip.getPoint() == null) {
                    continue;
                }
                StationEntity stationEntity = new StationEntity();
                stationEntity.stationName = tip.getName();
                stationEntity.address = tip.getDistrict() + tip.getAddress();
                stationEntity.updateTime = -1L;
                stationEntity.stationLat = tip.getPoint().getLatitude();
                stationEntity.stationLng = tip.getPoint().getLongitude();
                //数据源
                MapRepository mapRepository = new MapRepository();
                mapRepository.data = stationEntity;
                mapRepositorys.add(mapRepository);
            }
            if (mapRepositorys.size() > 0) {
                mCommAdapter.setBeans(mapRepositorys, 2);
            }
        }
        // Checked even on a failing code: if page 1 and the tips together gave no rows, the empty
        // view is shown.
        if (mCommAdapter.getAdapterItemCount() == 0) {
            setEmpty();
        }
    }

    /**
     * Payload of the update_item event: position is the adapter index to replace and item the new
     * value, whose class is matched against the model's.
     */
    public class UpDateData {
        public UpDateData(int position, T item) {
            this.position = position;
            this.item = item;
        }

        public int position;
        public T item;
    }
}
