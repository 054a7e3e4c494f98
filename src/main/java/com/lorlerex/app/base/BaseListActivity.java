/*
 * Base screen for a paged list shown in a pull-to-refresh RecyclerView under the title bar.
 * onCreate installs the list view, wires refresh, load-more and item clicks in initView, shows the
 * loading state and asks the presenter for the first page. The anonymous presenter forwards its
 * empty icon, empty message and request building back to this class, so subclasses override those
 * here and must supply getListAdapter. Each page the presenter returns comes back through
 * showListData, where mPageHelper merges it into mListModel and the adapter is refilled from the
 * merged list.
 */
package com.lorlerex.app.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.BasePageModel;
import com.lorlerex.app.mvp.view.ListView2;
import com.lorlerex.app.utils.PageHelper;
import com.lorlerex.app.views.pullrefresh.SwipePullRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

public abstract class BaseListActivity<ListModel, ItemModel>
        extends BaseTitleErrorViewActivity<BaseListPresenter<ItemModel>>
        implements ListView2<ItemModel> {

    protected SwipePullRefreshRecyclerView mSwipePullRefreshRecyclerView;
    protected PageHelper<ItemModel> mPageHelper;
    protected MultiItemTypeAdapter<ItemModel> mAdapter;
    protected BasePageModel<ItemModel> mListModel;

    public BaseListActivity() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PageHelper<ItemModel> getPageHelper() {
        // Paging starts at page 1 with 10 items per page, counted by page number.
        return new PageHelper<ItemModel>().start(1).size(10).mode(PageHelper.MODE_PAGE_NUMBER);
    }

    private Class<?> getGenericClass() {
        // Reads the first type argument (ListModel) of the direct superclass, so the concrete
        // class must extend BaseListActivity directly with concrete type arguments, or the cast
        // throws ClassCastException.
        return (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected BaseListPresenter<ItemModel> createPresenter() {
        return new BaseListPresenter<ItemModel>(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected int getEmptyIcon() {
                return BaseListActivity.this.getEmptyIcon();
            }

            @Override
            protected String getEmptyMessage() {
                return BaseListActivity.this.getEmptyMessage();
            }

            @Override
            protected HttpTask getHttpTask(int start, int pageSize) {
                return BaseListActivity.this.getHttpTask(start, pageSize);
            }
        };
    }

    @Override
    protected BaseListPresenter<ItemModel> getPresenter() {
        // The class is pushed into the presenter on every access, so it is set before each
        // getListData call made from this class reaches the response callback.
        BaseListPresenter<ItemModel> presenter = super.getPresenter();
        presenter.setClass(getGenericClass());
        return super.getPresenter();
    }

    protected View getContentListView() {
        // Created here rather than in initView because onCreate needs the view for setContentView
        // before initView configures it.
        mSwipePullRefreshRecyclerView = new SwipePullRefreshRecyclerView(this);
        return mSwipePullRefreshRecyclerView;
    }

    public int getEmptyIcon() {
        return -1;
    }

    public String getEmptyMessage() {
        return "暂时没有数据";
    }

    /**
     * 自定义 HttpTask 的话 可以从这里加参数
     */
    public HttpTask getHttpTask(int start, int pageSize) {
        // Example: the first request carries pageNum=1 and pageSize=10.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNum", String.valueOf(start));
        return new HttpTask().param(param);
    }

    public abstract MultiItemTypeAdapter<ItemModel> getListAdapter();

    public void initView() {
        mPageHelper = getPageHelper();
        mSwipePullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipePullRefreshRecyclerView.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        // The refresh flag is set before the request so that, when showListData
                        // runs, mPageHelper knows which gesture the page answers; load-more below
                        // passes false.
                        mPageHelper.setRefresh(true);
                        getPresenter().getListData(mPageHelper.getPageStart(), mPageHelper.getPageSize());
                    }
                });

        mSwipePullRefreshRecyclerView.setOnLoadMoreListener(
                new SwipePullRefreshRecyclerView.OnLoadMoreListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onLoadMore() {
                        mPageHelper.setRefresh(false);
                        getPresenter().getListData(mPageHelper.getPageStart(), mPageHelper.getPageSize());
                    }
                });

        mAdapter = getListAdapter();
        mSwipePullRefreshRecyclerView.setAdapter(mAdapter);

        //添加 item 点击事件
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(
                    new MultiItemTypeAdapter.OnItemClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The clicked item is looked up by position in the adapter's current
                            // data and passed to onListItemClick, which subclasses override.
                            onListItemClick(view, holder, position, mAdapter.getDatas().get(position));
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    }
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing a View goes through BaseTitleActivity's view overload, which does not create the
        // error view; showLoadingView creates it on first use through getErrorView. Order matters:
        // initView needs the list view from getContentListView, and requestData needs mPageHelper
        // from initView.
        setContentView(getContentListView());
        initView();
        showLoadingView();
        requestData();
    }

    @Override
    protected void onErrorRefresh() {
        requestData();//点击刷新后 直接去取数据
    }

    @Override
    public void onRefreshComplete() {
        // Both indicators are closed because the presenter does not say whether a pull-down or a
        // load-more started the request.
        mSwipePullRefreshRecyclerView.setPullDownRefreshComplete();
        mSwipePullRefreshRecyclerView.setPullUpRefreshComplete();
    }

    protected void requestData() {
        // Used for the first load and for retry from the error view, and it asks as a refresh each
        // time.
        startProgressDialog();//显示等待框
        mPageHelper.setRefresh(true);
        getPresenter().getListData(mPageHelper.getPageStart(), mPageHelper.getPageSize());
    }

    protected void onListItemClick(View view, RecyclerView.ViewHolder holder, int position, ItemModel item) {
    }

    @Override
    public void showListData(BasePageModel<ItemModel> listModel) {
        // After each page the adapter's list is cleared and refilled from the merged model, so it
        // mirrors mListModel; hasMore follows mPageHelper.isAllDataLoaded.
        mListModel = mPageHelper.refreshData(mListModel, listModel);
        mAdapter.getDatas().clear();//清空原来别舍的
        mAdapter.getDatas().addAll(mListModel.getList());
        mAdapter.notifyDataSetChanged();
        mSwipePullRefreshRecyclerView.setHasMore(!mPageHelper.isAllDataLoaded());//数据加载完了 结束刷新
    }
}
