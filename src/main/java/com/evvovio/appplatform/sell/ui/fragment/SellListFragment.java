/*
 * Shows the signed-in user's orders for one trade status as a paged list with pull-to-refresh.
 * onCreateView binds the views in initView, then initControl reads the list type from the
 * arguments and starts the first request; only type 15 is handled, and any other value shows
 * param_error and finishes the host. Replies reach onResponse or onCacheResponse, pass through
 * response and filledData, and end in setCommonAdapter, which appends rows to a server list or a
 * cache list and creates the adapter by reflection the first time. currentPage, pageTotal and
 * totalRecords are taken from each reply's PageInfo. Pulling down restarts at page 1 and clears
 * the rows, pulling up asks for the next page, and a failed request moves the page back.
 */
package com.evvovio.appplatform.sell.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.OrderItem;
import com.evvovio.appplatform.common.bean.OrderResponse;
import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.DevelopListView;
import com.evvovio.appplatform.common.view.PullToRefreshView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用列表
 *
 */
public class SellListFragment extends Fragment implements Response.Listener<Object>, Response.CacheListener<Object>,
        Response.ErrorListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    // 请求类型
    private final static int TYPE_CACHE = 1;

    /**
     * These two values decide whether rows go into the server list or the cache list.
     */
    private final static int TYPE_NET = 2;
    // 构造函数所需参数
    private BaseActivity mActivity;
    // 通用列表
    private DevelopListView commonListView;
    // 列表要显示的数据（数据源为服务器请求）
    private final List<?> generalListServer;
    // 列表要显示的数据（数据源为缓存）
    private final List<?> generalListCache;
    // 通用适配器
    private BaseListAdapter commonListAdapter;
    // 当前页
    private int currentPage = 1;
    // 总页数
    private int pageTotal = 1;
    // 总记录数
    private int totalRecords = 0;
    // 是否是刷新
    private boolean isRefresh = false;
    // 刷新view
    private PullToRefreshView mPullToRefreshView;
    private Bundle bundle;
    // 点我刷新
    private Button refreshButton;
    // 订单类型
    private String orderType;
    private FrameLayout unexpectedLayout;
    private FrameLayout blankHeader;
    private int listType;
    private PageInfo pageinfo;
    private VolleyHttpClient volleyHttpClient;
    public SellListFragment() {
        // Both lists are created once here and are final, so refreshes clear them in place instead
        // of replacing them.
        generalListServer = new ArrayList<Object>();
        generalListCache = new ArrayList<Object>();
    }

    /**
     * Both ends are closed, since the code does not record whether a header or footer pull started
     * the request.
     */
    private void completeRefresh() {
        mPullToRefreshView.onHeaderRefreshComplete();
        mPullToRefreshView.onFooterRefreshComplete();
    }

    /**
     * 填充列表
     *
     * @param datas       数据源
     * @param adapterName 适配器名称
     * @param type        数据源是服务器还是缓存
     * @param emptyTextId  收货  待付款……
     */
    private void filledData(List<?> datas, Class<?> adapterName, int type, int emptyTextId) {
        // The paging fields are updated before the empty check, so totalRecords describes this
        // reply. Example: an empty page with totalRecords 0 shows the empty view, while an empty
        // page with totalRecords 12 only shows the refresh button and keeps the list.
        setPageInfo(pageinfo);
        if (datas.isEmpty()) {
            refreshButton.setVisibility(View.VISIBLE);
            // 服务器中没有数据
            if (type == TYPE_NET && totalRecords == 0) {
                int resId = ResourceUtil.getDrawableId(getActivity(), "empty_content");
                setUnexpectedView(resId, getString(emptyTextId));
                if (datas.isEmpty()) {
                    // 服务端无对应数据
                    if (type == TYPE_NET && totalRecords == 0) {
                        // The retry button is labelled with the refresh string in the empty state.
                        refreshButton.setText(ResourceUtil.getStringId(getActivity(), "refresh"));
                        int resIdno = ResourceUtil.getDrawableId(getActivity(), "empty_content");
                        setUnexpectedView(resIdno, getString(emptyTextId));
                    }
                } else {
                    mActivity.cancelProgress();
                    setCommonAdapter(type, datas, adapterName);
                }
            }
        } else {
            // 数据不为空，填充数据
            mActivity.cancelProgress();
            // Hides any earlier empty or error view and shows the list again once real data arrives.
            unexpectedLayout.setVisibility(View.GONE);
            // Shown again because setUnexpectedView and onErrorResponse hide it.
            mPullToRefreshView.setVisibility(View.VISIBLE);
            setCommonAdapter(type, datas, adapterName);
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // The arguments must be set; the bundle is kept because requestOrder reads tradeStatus
        // from it.
        bundle = getArguments();
        // A missing type defaults to 0, which requestDataSource rejects by finishing the host.
        listType = bundle.getInt("common_listview_type", 0);
        // The progress is cancelled in onResponse, onErrorResponse or filledData.
        mActivity.showProgress(true);
        // 请求服务端数据
        requestDataSource();
    }

    /**
     * 初始化view
     */
    private void initView(View view) {
        // 样式
        ThemeStyle themeStyle = BaseApplication.getInstance()
                .getThemeStyle();
        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        // An empty frame that becomes the list header below; initView runs before any reply
        // arrives, so the header is in place before setAdapter is called.
        blankHeader = new FrameLayout(mActivity);
        // 初始化控件
        int resId = ResourceUtil.getId(getActivity(), "unexpected_layout");
        unexpectedLayout = (FrameLayout) view.findViewById(resId);
        refreshButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "empty_btn"));
        resId = ResourceUtil.getId(getActivity(), "fragment_list_pull_refresh_view");
        mPullToRefreshView = (PullToRefreshView) view.findViewById(resId);
        resId = ResourceUtil.getId(getActivity(), "fragment_listview");
        commonListView = (DevelopListView) view.findViewById(resId);
        // 设置监听
        refreshButton.setOnClickListener(this);
        commonListView.setOnItemClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // 样式加载
        if (themeStyle != null
                && !TextUtils.isEmpty(themeStyle.getListbgcolor())) {
            commonListView.setBackgroundColor(Utils.getSimpleColor(themeStyle
                    .getListbgcolor()));
        }

        commonListView.addHeaderView(blankHeader);
    }

    // 服务器请求
    private void requestDataSource() {
        // Type 15 is the only handled list type.
        switch (listType) {
            // 订单
            case 15:
                requestOrder();
                break;
            // 默认 参数错误
            default:
                mActivity.showToast(ResourceUtil.getStringId(getActivity(), "param_error"));
                mActivity.finish();
                break;
        }
    }

    /**
     * 我的订单
     */
    private void requestOrder() {
        // tradeStatus must be in the arguments, because the equals call below is made on it.
        String type = bundle.getString("tradeStatus");
        // orderType is this list's last requested status. Switching to a different status
        // restarts at page 1; the same status keeps the current page for paging.
        if (!type.equals(orderType)) {
            currentPage = 1;
            orderType = type;
        }
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mallOrderlistV2");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("orderType", type);
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("currentPage", String.valueOf(currentPage));
        // Each page asks for 8 rows; the server's PageInfo then decides pageTotal and
        // totalRecords.
        params.put("pageRecords", String.valueOf(8));

        // This fragment is passed for all three listener arguments, so replies come back through
        // the listener methods below.
        volleyHttpClient.getWithoutCache(url, OrderResponse.class, null, this,
                this, this, params);

    }

    /**
     * 服务端数据处理
     *
     * @param resultObject 数据
     * @param type         数据源是服务端还是缓存
     */
    private void response(Object resultObject, int type) {
        switch (listType) {
            case 15:
                // The cast relies on the request for type 15 having been made with
                // OrderResponse.class.
                OrderResponse orderForm = (OrderResponse) resultObject;
                List<OrderItem> orderList = orderForm.getOrderList();
                pageinfo = orderForm.getPageinfo();
                try {
                    // The adapter is loaded by name and built later in setCommonAdapter; if the
                    // class is missing, the trace is printed and nothing is filled.
                    Class adapterClass = Class.forName("com.evvovio.appplatform.sell.ui.adapter.OrderAdapter");
                    // The empty-list text follows the status: "uponreceipt" gives upon_receipt,
                    // "other" gives upon_other and any other value gives upon_paid.
                    if ("uponreceipt".equals(orderType)) {
                        filledData(orderList, adapterClass, type, ResourceUtil.getStringId(getActivity(), "upon_receipt"));
                    } else if ("other".equals(orderType)) {
                        filledData(orderList, adapterClass, type, ResourceUtil.getStringId(getActivity(), "upon_other"));
                    } else {
                        filledData(orderList, adapterClass, type, ResourceUtil.getStringId(getActivity(), "upon_paid"));
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 设置适配器
     *
     * @param type         数据源是服务端还是缓存
     * @param data         数据
     * @param adapterClass 适配器类型，通过反射创建
     */
    private void setCommonAdapter(int type, List data, Class adapterClass) {

        // Set by onHeaderRefresh, so a pull-down reply replaces the old rows instead of adding to
        // them; it is cleared at once so later pages append.
        if (isRefresh) {
            generalListServer.clear();
            generalListCache.clear();
            isRefresh = false;
        }

        // 数据源类型
        List generalList = null;
        // Any type other than the two constants leaves generalList null.
        switch (type) {
            case TYPE_CACHE:
                generalListCache.addAll(data);
                generalList = generalListCache;
                break;
            case TYPE_NET:
                generalListServer.addAll(data);
                generalList = generalListServer;
                break;
        }
        // The adapter is created once through its (Context, List) constructor and after that only
        // gets refreshData. If construction fails, the adapter stays null, the list is given no
        // adapter, and the next reply tries again.
        if (commonListAdapter == null) {
            try {
                Constructor<?> ct = adapterClass.getDeclaredConstructor(new Class[]{Context.class, List.class});
                commonListAdapter = (BaseListAdapter) ct.newInstance(new Object[]{mActivity, generalList});
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            commonListView.setAdapter(commonListAdapter);
        } else {
            commonListAdapter.refreshData(generalList);
        }

    }

    /**
     * 获取分页对象
     */
    private void setPageInfo(PageInfo pageinfo) {
        // A reply without PageInfo keeps the previous paging values.
        if (pageinfo != null) {
            currentPage = pageinfo.getCurrentPage();
            pageTotal = pageinfo.getTotalPages();
            totalRecords = pageinfo.getTotalRecords();
        }
        // Loading from the footer is turned off for a single page. Example: totalPages 3 turns it
        // on, totalPages 1 turns it off.
        if (pageTotal == 1) {
            mPullToRefreshView.setBottomRefresh(false);
        } else {
            mPullToRefreshView.setBottomRefresh(true);
        }
    }

    /**
     * 空界面提示
     *
     * @param drawable
     * @param title
     */
    private void setUnexpectedView(int drawable, String title) {
        mPullToRefreshView.setVisibility(View.GONE);
        unexpectedLayout.setVisibility(View.VISIBLE);
        // The host activity fills the icon and text of the empty frame.
        mActivity.initUnexpectedLayout(unexpectedLayout, drawable, title);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Unlike HomeFragment, any BaseActivity can host this list.
            mActivity = (BaseActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must extends BaseActivity");
        }
    }

    @Override
    public void onCacheResponse(Object resultObject) {
        response(resultObject, TYPE_CACHE);
    }

    public void onClick(View view) {
        // Every click is passed to the host first; only the empty_btn button also sends a new
        // request for the current page and status.
        mActivity.onClick(view);
        if (ResourceUtil.getId(getActivity(), "empty_btn") == view.getId()) {
            mActivity.showProgress();
            requestDataSource();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseApplication.getInstance().setmContext(getActivity());
        BaseApplication.getInstance().addCurrentActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle bundle) {
        // initView must run before initControl, because the request and its replies use the bound
        // views.
        int resId = ResourceUtil.getLayoutId(getActivity(), "fragment_listview");
        View view = inflater.inflate(resId, group, false);
        initView(view);
        initControl();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().remove(getActivity());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mActivity.cancelProgress();
        completeRefresh();
        mPullToRefreshView.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        // 无数据时显示错误界面
        if (totalRecords == 0) {
            int resId = Utils.errorImg(error.mStatus);
            setUnexpectedView(resId,
                    Utils.error(error.mStatus, getActivity(), error.message));
            refreshButton.setText(ResourceUtil.getStringId(getActivity(), "again_net"));
        } else {
            // The rows already shown stay, and a further page that failed is asked for again.
            mPullToRefreshView.setVisibility(View.VISIBLE);
            // Example: a footer pull moved the page from 2 to 3 and the request failed, so the
            // page goes back to 2 and the next pull asks for 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            mActivity.showToast(ResourceUtil.getStringId(getActivity(), "not_net"));
        }
    }

    public void onFooterRefresh(PullToRefreshView view) {
        // Example: with pageTotal 4 and currentPage 4 the no_more_page toast is shown; with
        // currentPage 2, page 3 is requested.
        if (pageTotal == 1 || currentPage == pageTotal) {
            mPullToRefreshView.onFooterRefreshComplete();
            mActivity.showToast(ResourceUtil.getStringId(getActivity(), "no_more_page"));
        } else {
            currentPage++;
            requestDataSource();
        }
    }

    // 头部下拉刷新
    public void onHeaderRefresh(PullToRefreshView view) {
        // Page 1 is requested and the flag makes setCommonAdapter drop the old rows once the reply
        // arrives.
        currentPage = 1;
        isRefresh = true;
        requestDataSource();
    }

    /**
     * 列表点击
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        switch (listType) {
            // 我的订单
            case 15:
                // Rows are the OrderItem objects that response passes to the order adapter.
                OrderItem orderItem = (OrderItem) adapterView.getItemAtPosition(position);
                Intent intent = Utils.intentEPortal(mActivity, "com.evvovio.appplatform.sell.ui.OrderDetailActivity");
                if (intent != null) {
                    intent.putExtra("orderId", orderItem.getOrderId());
                    // When shippingStatus is 2 the detail screen receives it as tradeStatus;
                    // otherwise it receives the order status.
                    if (orderItem.getShippingStatus() == 2) {
                        intent.putExtra("tradeStatus", orderItem.getShippingStatus());
                    } else {
                        intent.putExtra("tradeStatus", orderItem.getOrderStatus());
                    }
                    intent.putExtra("activity_type", "activity_type");
                    // Started from the host activity, so the result with request code 1001 goes to
                    // the host's onActivityResult.
                    mActivity.startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    @Override
    public void onResponse(Object resultObject) {
        // A server reply cancels progress and ends both pull gestures before the rows are filled.
        mActivity.cancelProgress();
        completeRefresh();
        response(resultObject, TYPE_NET);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().setmContext(getActivity());
    }

    // 订单页面刷新
    public void refreshOrder() {
        // The lists are cleared only when the application flag is set, and the request then
        // restarts at page 1, as the pull-down does. The flag is not reset here.
        if (BaseApplication.getInstance().isRefresh()) {
            currentPage = 1;
            if (generalListServer != null) {
                generalListServer.clear();
            }
            if (generalListCache != null) {
                generalListCache.clear();
            }
        }
        // The request runs even without the flag; requestOrder still resets to page 1 if the
        // tradeStatus argument has changed.
        requestDataSource();
    }
}
