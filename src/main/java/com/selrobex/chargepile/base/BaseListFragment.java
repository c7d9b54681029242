/*
 * Sets itself up from its arguments by reflection: the holder class given to newInstance is built
 * once on an empty view to learn the row layout. The holder's type argument names the Repository
 * class, which is made with its no-arg constructor and given the type parameter. Each page result
 * is appended as clones of that repository, each holding one item, and the adapter hands those
 * clones to new holders. page holds the last page loaded, so each fetch asks for page + 1.
 */
package com.selrobex.chargepile.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.Repository;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A refreshable list of rows of one BaseViewHolder class. The Repository named by the holder's
 * type argument, with the "type" parameter, is paged from 1: a pull down loads the first page
 * again, scrolling to the end loads the next one, until a page comes back empty.
 */
public class BaseListFragment extends Fragment {
    private static final String VH_CLASS = "vhClass";
    private static final String TYPE = "type";

    private XRefreshView xRefreshView;
    private Class<? extends BaseViewHolder> vhClass;
    private Repository<Object> repository;
    private int layoutId;
    private int page;
    private final List<Repository<Object>> items = new ArrayList<>();
    private final RxManager mRxManager = new RxManager();

    public static BaseListFragment newInstance(Class<? extends BaseViewHolder> vhClass, String type) {
        BaseListFragment fragment = new BaseListFragment();
        Bundle args = new Bundle();
        args.putSerializable(VH_CLASS, vhClass);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        xRefreshView = (XRefreshView) view.findViewById(R.id.baselist_refresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.baselist_recycler);
        // The holder class needs a public constructor taking a View, and must extend
        // BaseViewHolder directly with a concrete class as its type argument; otherwise the lookup
        // or cast fails and the fragment throws IllegalStateException.
        vhClass = (Class<? extends BaseViewHolder>) getArguments().getSerializable(VH_CLASS);
        // A holder on an empty layout tells the row layout; the holder's type argument is the Repository.
        layoutId = newHolder(new LinearLayout(getActivity())).getType();
        try {
            Class<?> repositoryClass = (Class<?>) ((ParameterizedType) vhClass.getGenericSuperclass()).getActualTypeArguments()[0];
            repository = (Repository<Object>) repositoryClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A fresh map for this fragment; clones made later share it, because the copy is shallow.
        repository.param = new HashMap<>();
        repository.param.put("type", getArguments().getString(TYPE));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        xRefreshView.setPullLoadEnable(true);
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
        // Loads page 1 at once, before the user pulls.
        reFetch();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes pending page requests, so no reply touches the destroyed views.
        mRxManager.clear();
        super.onDestroyView();
    }

    private void reFetch() {
        // Resetting page makes fetch ask for page 1; clearing the load-complete flag lets
        // scrolling load more again after the end was reached.
        page = 0;
        xRefreshView.setLoadComplete(false);
        fetch();
    }

    @SuppressWarnings("unchecked")
    private void fetch() {
        // Captured for the reply: a result for page 1 replaces the list, and any other page is
        // appended.
        final int next = page + 1;
        mRxManager.add(repository.getPageAt(next).subscribe(data -> {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore(false);
            if (next == 1) {
                // The old rows stay on screen until page 1 arrives, and only then are they
                // replaced.
                items.clear();
            }
            for (Object o : data.results) {
                // Each row gets its own clone, so it holds one item in data while sharing param
                // with the rest.
                Repository<Object> item = (Repository<Object>) repository.clone();
                item.data = o;
                items.add(item);
            }
            page = next;
            // An empty page ends paging. For example, with pages 1 and 2 loaded, a load-more asks
            // for 3; an empty reply sets page to 3 and stops further loads until the next pull.
            xRefreshView.setLoadComplete(data.results.isEmpty());
            adapter.notifyDataSetChanged();
        }, e -> {
            // On failure page is left unchanged, so the next load-more retries the same page.
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore(false);
            e.printStackTrace();
        }));
    }

    private BaseViewHolder newHolder(View itemView) {
        try {
            return vhClass.getConstructor(View.class).newInstance(itemView);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final RecyclerView.Adapter<BaseViewHolder> adapter = new RecyclerView.Adapter<BaseViewHolder>() {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.onBindViewHolder(holder.itemView, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
}
