/*
 * Shows the signed-in user's shopping cart, lets them select, change the quantity of and delete
 * lines, and hands the selected lines to an order screen. The cart loads through a POST whose
 * result arrives in onResponse, which resets the selections with initMap, builds a CartAdapter
 * over that same list and totals it with computePrice. Selections live in isCheck, keyed by goods
 * id followed by spec id, and are shared by the fragment, the adapter's checkbox listeners and
 * checkout. A quantity change reloads the whole cart from the server, while a delete removes the
 * line locally and subtracts its amount from the running total. A global refresh flag, set at
 * checkout and read in onResume, decides whether returning to this screen reloads the cart.
 */
package com.evvovio.appplatform.sell.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodSpac;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.GoodsItemList;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.sell.bean.CheckCartGoodsRespone;
import com.evvovio.appplatform.sell.bean.GoodDetail;
import com.evvovio.appplatform.sell.ui.GrouponDetailDialogView;
import com.evvovio.appplatform.sell.ui.ShopHomeActivity;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment passes itself as the success listener of the cart request, so onResponse here only
 * ever receives the GoodsItemList from getShoppingCart; the quantity and delete requests use their
 * own anonymous listeners.
 */
public class ShoppingCartFragment extends HomeFragment implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener {

	/**
	 * Edit-mode flag behind the title button. Each toggle copies it into the adapter's own flag,
	 * which is the one that actually switches the rows between checkbox and delete layouts.
	 */
	private boolean isEditMode = false;

	private RelativeLayout mLoginLayout;
	private RelativeLayout mShoppingCartLayout;
	private RelativeLayout cartNullLayout;
	private ImageLoader imageLoader;
	private ListView mProductListView;
	private Button mProductSettle;
	private TextView mProductTotalPrice;
	private CartAdapter adapter;
	/**
	 * Same pattern as format below. Only format is used for the amounts shown.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("##0.00");
	private List<GoodsItem> list;
	/**
	 * A format string with one placeholder for the amount, e.g. filled with "24.00" by format.
	 */
	private String groupGoodPrice;
	private VolleyHttpClient volleyHttpClient;

	/**
	 * Rebuilt on every checkout with the checked lines only, then handed to ShopHomeActivity
	 * before the order screen starts.
	 */
	private List<GoodDetail> details;
	private CustomDialog dialog;
	/**
	 * A line whose state equals this value is treated as out of stock: it shows the none_stock
	 * label, cannot be checked and is left out of the total.
	 */
	private static final int STATE_NO = 1;
	/**
	 * Running total of the checked, in-stock lines. computePrice recomputes it in full, and
	 * removePosition adjusts it in place.
	 */
	private double productTotal;
	private DecimalFormat format = new DecimalFormat("##0.00");
	/**
	 * Selection per cart line, keyed by goods id concatenated with spec id, or by goods id alone
	 * when the line has no spec. For example, id "12" with spec "3" gives the key "123". This map
	 * is never cleared, so keys are only overwritten or removed one at a time.
	 */
	private final Map<String, Boolean> isCheck = new HashMap<String, Boolean>();
	/**
	 * Upper limit on the number of checked lines that can go to checkout in one order.
	 */
	private static final int MAX_GOODS = 10;
	/**
	 * Highest quantity offered by the quantity dialog.
	 */
	private static final int MAX_BUY = 99;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(ResourceUtil.getLayoutId(getActivity(),
				"activity_shopping_cart"), container, false);
		// The shared client that every cart request in this fragment posts through.
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		initViews(root);
		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10001 is the request code that the login button uses, so this branch runs on return from
		// the login screen. The cart is fetched only if a user is now signed in; otherwise the
		// login prompt stays.
		if (10001 == requestCode) {
			if (BaseApplication.getInstance().getUserInfo() != null) {
				mLoginLayout.setVisibility(View.GONE);
				getShoppingCart();
			} else {
				mLoginLayout.setVisibility(View.VISIBLE);
				mShoppingCartLayout.setVisibility(View.GONE);
				cartNullLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCacheResponse(Object response) {
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		// Replaces the list reference. The new adapter below shares this list object, so any
		// removal the adapter makes is also seen by storageGoods and computePrice.
		GoodsItemList lists = (GoodsItemList) response;
		list = lists.getGoodsList();
		if (list.size() > 0) {
			// A fresh load always starts outside edit mode, and the new adapter's own flag also
			// starts false, so the two agree.
			isEditMode = false;
			super.setImg(ResourceUtil.getDrawableId(getActivity(), "compile"));
			mLoginLayout.setVisibility(View.GONE);
			cartNullLayout.setVisibility(View.GONE);
			mShoppingCartLayout.setVisibility(View.VISIBLE);
			// Must run before computePrice, which reads a selection entry for every line.
			initMap();
			adapter = new CartAdapter(getActivity(), list);
			mProductListView.setAdapter(adapter);
			computePrice();

		} else {
			if (adapter != null) {
				// The old adapter still holds the previous list, so it is cleared and redrawn
				// before the empty-cart layout is shown.
				adapter.list.clear();
				adapter.notifyDataSetChanged();
			}
			hideImg();
			mLoginLayout.setVisibility(View.GONE);
			cartNullLayout.setVisibility(View.VISIBLE);
			mShoppingCartLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A signed-out user sees only the login prompt. A signed-in user's cart reloads only when
		// the refresh flag was raised, for example by checkout.
		if (BaseApplication.getInstance().getUserInfo() == null) {
			titleImg.setVisibility(View.GONE);
			mLoginLayout.setVisibility(View.VISIBLE);
			cartNullLayout.setVisibility(View.GONE);
			mShoppingCartLayout.setVisibility(View.GONE);
		} else if (BaseApplication.getInstance().isRefreshCart()) {
			list = new ArrayList<GoodsItem>();
			getShoppingCart();
		}
		// The flag is cleared on every resume, so one raised flag triggers at most one reload.
		BaseApplication.getInstance().setRefreshCart(false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 获取购物车数据
	 */
	private void getShoppingCart() {
		mActivity.showProgress();
		// Always asks for page 1 with 8 records per page. The result is handled in onResponse.
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getShoppingCart");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("pageRecords",
				String.valueOf(8));
		params.put("currentPage", String.valueOf(1));
		volleyHttpClient.post(url, GoodsItemList.class, null, params, this,
				null, this, false);
	}

	/**
	 * 初始化视图
	 * 
	 * @param root
	 */
	private void initViews(View root) {
		imageLoader = BaseApplication.getInstance().getImageLoader();
		cartNullLayout = (RelativeLayout) root.findViewById(ResourceUtil
				.getId(getActivity(), "rl_cart_null"));
		mProductListView = (ListView) root.findViewById(ResourceUtil.getId(
				getActivity(), "listview"));
		mProductSettle = (Button) root.findViewById(ResourceUtil.getId(
				getActivity(), "product_settle"));
		mProductTotalPrice = (TextView) root.findViewById(ResourceUtil.getId(
				getActivity(), "product_price"));
		mLoginLayout = (RelativeLayout) root.findViewById(ResourceUtil
				.getId(getActivity(), "mystore_none_relative"));
		mShoppingCartLayout = (RelativeLayout) root.findViewById(ResourceUtil
				.getId(getActivity(), "shopping_cart_layout"));
		mTopLayout = (RelativeLayout) root.findViewById(ResourceUtil.getId(
				getActivity(), "common_title_layout"));
		mTitleText = (TextView) root.findViewById(ResourceUtil.getId(
				getActivity(), "tv_title"));
		mBack = (Button) root.findViewById(ResourceUtil.getId(getActivity(),
				"btn_title_left"));
		groupGoodPrice = getString(ResourceUtil.getStringId(getActivity(),
				"group_good_price"));
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
			mTopLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getTitlebgcolor()));
		}
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
			mTitleText.setTextColor(Utils.getSimpleColor(themeStyle
					.getTitlefontcolor()));
		}
		setLeftButton();
		setTitleText(ResourceUtil.getStringId(getActivity(), "nav_cart"));
		// Shows 0.00 at first; the label is then hidden until computePrice makes it visible after
		// a load.
		mProductTotalPrice.setText(String.format(groupGoodPrice,
				format.format(productTotal)));
		titleImg = (ImageView) root.findViewById(ResourceUtil.getId(
				getActivity(), "btn_title"));
		// Sets the edit icon but keeps the button hidden; onResponse shows it only when the cart
		// has lines.
		setImg(ResourceUtil.getDrawableId(getActivity(), "compile"));
		titleImg.setVisibility(View.GONE);
		mProductSettle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				storageGoods();
			}
		});
		titleImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isEditMode) {
					setImg(ResourceUtil.getDrawableId(getActivity(), "submit"));
					isEditMode = true;
				} else {
					setImg(ResourceUtil.getDrawableId(getActivity(), "compile"));
					isEditMode = false;
				}
				// The adapter exists only after a non-empty load, which is also the only case in
				// which this button is shown.
				adapter.setEditMode(isEditMode);
				adapter.notifyDataSetChanged();
			}
		});
		root.findViewById(
				ResourceUtil.getId(getActivity(), "mystore_login_btn"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = Utils.intentEPortal(getActivity(),
								"com.evvovio.appplatform.common.ui.UserLogin");
						if (intent != null) {
							// Uses the same request code that onActivityResult checks for.
							startActivityForResult(intent, 10001);
						}
					}
				});
		mProductTotalPrice.setVisibility(View.GONE);
	}

	/**
	 * @function 结算存购物车中的商品
	 */
	private void storageGoods() {
		// Makes onResume reload the cart when the user comes back from the order screen, since the
		// order may have changed the cart.
		BaseApplication.getInstance().setRefreshCart(true);
		details = new ArrayList<GoodDetail>();
		for (int i = 0; i < list.size(); i++) {
			GoodsItem goodsItem = list.get(i);
			// Looks up each line's selection with the same key scheme as initMap and adds only the
			// checked lines to details.
			if (goodsItem.getSpecs().getSpec_id() == null) {
				add(isCheck.get(goodsItem.getId()).booleanValue(), goodsItem);
			} else {
				add(isCheck.get(goodsItem.getId() + goodsItem.getSpecs().getSpec_id()).booleanValue(), goodsItem);
			}
		}
		// With MAX_GOODS at 10, ten checked lines go through and eleven show the max_goods toast
		// instead. Nothing is sent when the order activity cannot be resolved.
		if (details.size() <= MAX_GOODS) {
			ShopHomeActivity.setGoodsItems(details);
			Intent intent = Utils.intentEPortal(getActivity(), "com.evvovio.appplatform.sell.ui.AddOrderActivity");
			if (intent != null) {
				intent.putExtra("activity_type", "common");
				startActivity(intent);
			}
		} else {
			Toast.makeText(mActivity,
					ResourceUtil.getStringId(getActivity(), "max_goods"),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @param check
	 *            check是否选中
	 * @param good
	 *            商品信息
	 */
	public void add(boolean check, GoodsItem good) {
		if (check) {
			GoodDetail cartGood = new GoodDetail();
			cartGood.setGoodsId(good.getId());
			cartGood.setGoodsname(good.getName());
			cartGood.setBuyNum(good.getGoodsNum());
			// A line with a spec is priced by its spec price, otherwise by its current price,
			// matching computePrice.
			if(good.getSpecs().getSpec_id()!=null){
				cartGood.setShopprice(good.getSpecs().getPrice());
			}else{
				cartGood.setShopprice(good.getNowPrice());
			}
 
			cartGood.setGiveIntegral(good.getIntegration());
			cartGood.setIsshopping(good.getIs_shopping());
			// The spec id is copied as is, so it is null for lines without a spec.
			cartGood.setSpacId(good.getSpecs().getSpec_id());
			details.add(cartGood);
		}
	}

	/**
	 * 初始化是否选中的值(默认选中全部有货的商品)
	 * */
	public void initMap() {
		// Defaults each line to checked unless it is out of stock. Lines whose spec object is null
		// get no entry at all.
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			GoodsItem goodsItem = list.get(i);
			if (goodsItem == null) {
				continue;
			}
			GoodSpac goodSpac = goodsItem.getSpecs();
			if (goodsItem != null && goodSpac != null) {
				if (goodSpac.getSpec_id() != null) {
					isCheck.put(goodsItem.getId() + goodSpac.getSpec_id(),
							goodsItem.getState() != STATE_NO);
				} else {
					isCheck.put(goodsItem.getId(), goodsItem.getState() != STATE_NO);
				}
			}
		}
	}

	public void computePrice() {
		// Totals price times quantity over lines that are both checked and in stock. For example,
		// 2 × 9.50 plus 1 × 5.00 gives 24.00, shown through format as "24.00".
		productTotal = 0;
		for (int i = 0; i < list.size(); i++) {
			boolean check;
			GoodsItem goodsItem = list.get(i); 
			GoodSpac goodSpac = goodsItem.getSpecs();
			if (goodsItem != null && goodSpac != null) {
				if (goodSpac.getSpec_id() == null) {
					check = isCheck.get(goodsItem.getId());
				} else {
					check = isCheck.get(goodsItem.getId()
							+ goodSpac.getSpec_id());
				}
			} else {
				check = isCheck.get(i);
			}
			// The stock check is repeated here even though out-of-stock lines are already
			// unchecked, so they are excluded whatever the map holds.
			if (check && goodsItem.getState() != STATE_NO) {
				if(goodSpac!=null && goodSpac.getSpec_id()!=null){
					productTotal = (productTotal + goodSpac.getPrice()
							* goodsItem.getGoodsNum());
					}else{
					productTotal = (productTotal + goodsItem.getNowPrice()
							* goodsItem.getGoodsNum());
			}}
		}
		mProductTotalPrice.setVisibility(View.VISIBLE);
		mProductTotalPrice.setText(String.format(
				getString(ResourceUtil.getStringId(getActivity(),
						"group_good_price")), format.format(productTotal)));
		// A zero total (nothing checked) makes the settle button unclickable and grey, so
		// storageGoods cannot run with an empty selection from this path.
		if (productTotal == 0) {
			mProductSettle.setClickable(false);
			mProductSettle
					.setBackgroundDrawable(getResources().getDrawable(
							ResourceUtil.getDrawableId(getActivity(),
									"big_gray_button_disable")));
		} else {
			mProductSettle.setClickable(true);
			mProductSettle
					.setBackgroundDrawable(getResources().getDrawable(
							ResourceUtil.getDrawableId(getActivity(),
									"big_red_button_disable")));
		}
	}

	/**
	 * 更改购物车中商品信息
	 * 
	 * @param goodsItem
	 *            要修改的商品
	 * @param goodsNumber
	 *            修改后的数量
	 */
	private void modifyCartGoods(GoodsItem goodsItem, String goodsNumber) {
		mActivity.showProgress();
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_checkCartGoods");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		params.put("goodsId", goodsItem.getId());
		params.put("goodsNum", goodsNumber);
		// With no spec, the server gets "0" as specId. On success the whole cart is reloaded, so
		// the new quantity and total come from the server.
		if (goodsItem.getSpecs().getSpec_id() == null) {
			params.put("specId", "0");
		} else {
			params.put("specId", goodsItem.getSpecs().getSpec_id());
		}
		volleyHttpClient.post(url, CheckCartGoodsRespone.class, null, params,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						mActivity.cancelProgress();
						getShoppingCart();
					}
				}, null, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						mActivity.cancelProgress();
						mActivity.showToast(Utils.error(e.mStatus,
								getActivity(), e.message));
					}
				}, false);
	}

	/**
	 * 从购物车删除商品
	 * 
	 * @param goodsId
	 *            商品id
	 * @param position
	 *            删除商品的位置
	 */
	public void deleteProduct(String goodsId, final int position,
			GoodsItem goodsItem) {
		mActivity.showProgress();
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_usedShoppiungCart");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.getInstance().getUserInfo()
				.getUserid());
		params.put("token", BaseApplication.getInstance().getmToken());
		// Sends the delete operation for one goods and spec pair, with spec_id "0" when there is
		// no spec. On success the row is removed locally by the adapter without a reload.
		params.put("operating", "delete");
		params.put("goodsId", goodsId);
		if (goodsItem.getSpecs().getSpec_id() == null) {
			params.put("spec_id", "0");
		} else {
			params.put("spec_id", goodsItem.getSpecs().getSpec_id());
		}
		volleyHttpClient.post(url, BaseResponse.class, null, params,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						mActivity.cancelProgress();
						mActivity.showToast(ResourceUtil.getStringId(
								getActivity(), "delete_success"));
						// The position was captured when the row was bound. It is valid as long as
						// the list has not changed since then.
						adapter.removePosition(position);
					}
				}, null, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						mActivity.cancelProgress();
						mActivity.showToast(Utils.error(e.mStatus,
								getActivity(), e.message));
					}
				}, false);
	}

	/**
	 * 
	 * @class CartAdapter
	 * 
	 * 适配器
	 **/
	@SuppressLint("UseSparseArrays")
	class CartAdapter extends BaseAdapter {
		/**
		 * The same list object that the fragment holds in its own list field, not a copy.
		 */
		public List<GoodsItem> list;
		private Context context;
		/**
		 * Separate from the fragment's flag of the same name. The title button copies the value
		 * across through setEditMode.
		 */
		private boolean isEditMode = false;

		public CartAdapter(Context context, List<GoodsItem> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public GoodsItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			if (list == null || list.isEmpty()) {
				return 0;
			}
			return list.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates a row and caches its views in a ViewHolder on first use. Recycled rows
			// reuse the holder from the tag, and initData then rebinds every field.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater
						.inflate(ResourceUtil.getLayoutId(context,
								"shopping_cart_item"), null);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(ResourceUtil.getId(context, "checkbox"));
				viewHolder.imageView = (ImageView) convertView
						.findViewById(ResourceUtil
								.getId(context, "product_image"));
				viewHolder.mTvProductTitle = (TextView) convertView
						.findViewById(ResourceUtil.getId(context,
								"product_name"));
				viewHolder.productNum = (TextView) convertView
						.findViewById(ResourceUtil
								.getId(context, "product_num"));
				viewHolder.mTvNowPrice = (TextView) convertView
						.findViewById(ResourceUtil
								.getId(context, "now_price"));
				viewHolder.mTvActPrice = (TextView) convertView
						.findViewById(ResourceUtil.getId(context, "act_price"));
				viewHolder.mTvNoneStock = (TextView) convertView
						.findViewById(ResourceUtil.getId(context, "none_stock"));
				viewHolder.productSpec = (TextView) convertView
						.findViewById(ResourceUtil
								.getId(context, "product_spec"));
				viewHolder.deleteBtnFalse = (Button) convertView
						.findViewById(ResourceUtil.getId(context,
								"btn_delete_false"));
				viewHolder.mProductPriceLayout = (LinearLayout) convertView
						.findViewById(ResourceUtil.getId(context,
								"product_price_layout"));
				viewHolder.deleteBtn = (Button) convertView
						.findViewById(ResourceUtil.getId(context, "btn_delete"));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			initData(viewHolder, getItem(position), position, convertView);
			return convertView;
		}

		private void initData(final ViewHolder viewHolder,
				final GoodsItem goodsItem, final int position, View convertView) {
			// The checkbox listener is replaced before setChecked is called further down.
			// setChecked on a recycled row fires the current listener, so this order makes it
			// write the new line's key rather than the key of the line the view showed before.
			GoodSpac goodSpac = goodsItem.getSpecs();
			if (goodSpac.getSpec_id() == null) {
				viewHolder.checkBox.setOnCheckedChangeListener(new CheckOnCheckChangeListener(goodsItem.getId(), ""));
			} else {
				viewHolder.checkBox.setOnCheckedChangeListener(new CheckOnCheckChangeListener(goodsItem.getId(), goodSpac.getSpec_id()));
			}
			imageLoader.displayImage(Utils.appendUrl(goodsItem.getImgUrl()),
					viewHolder.imageView);
			viewHolder.mTvProductTitle.setText(goodsItem.getName());
			viewHolder.productNum.setText(String.valueOf(goodsItem
					.getGoodsNum()));
			// A market price of 0 hides the struck-through price. Otherwise the price is shown
			// with a strike-through paint flag.
			if (goodsItem.getMarketPrice() == 0) {
				viewHolder.mTvNowPrice.setVisibility(View.GONE);
			} else {
				viewHolder.mTvNowPrice.setVisibility(View.VISIBLE);
				viewHolder.mTvNowPrice.setText(String.format(
						getString(ResourceUtil.getStringId(context,
								"group_good_price")),
						format.format(goodsItem.getMarketPrice())));
				viewHolder.mTvNowPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
			
			if(list.get(position).getSpecs().getSpec_id()==null) {
				viewHolder.mTvActPrice.setText(String.format(
						getString(ResourceUtil.getStringId(context,
								"group_good_price")),
						format.format(goodsItem.getNowPrice())));
			}else{
				viewHolder.mTvActPrice.setText(String.format(
						getString(ResourceUtil.getStringId(context,
								"group_good_price")),
						format.format(goodsItem.getSpecs().getPrice())));
			}
			viewHolder.productNum.setOnClickListener(new ChooseChangeListener(
					viewHolder, goodsItem, position));
			// 规格
			if (TextUtils.isEmpty(goodSpac.getSpec_1_name())
					&& TextUtils.isEmpty(goodSpac.getSpec_2_name())
					&& TextUtils.isEmpty(goodSpac.getSpec_3_name())
					&& TextUtils.isEmpty(goodSpac.getSpec_4_name())) {
				viewHolder.productSpec.setVisibility(View.GONE);
			} else {
				viewHolder.productSpec.setVisibility(View.VISIBLE);
				viewHolder.productSpec.setText(getString(ResourceUtil
						.getStringId(context, "standard"))
						+ (goodSpac.getSpec_1() == null ? "" : goodSpac.getSpec_1())
						+ (goodSpac.getSpec_2() == null ? "" : goodSpac.getSpec_2())
						+ (goodSpac.getSpec_3() == null ? "" : goodSpac.getSpec_3())
						+ (goodSpac.getSpec_4() == null ? "" : goodSpac.getSpec_4()));
			}
			// 商品是否缺货
			if (goodsItem.getState() == STATE_NO) {
				viewHolder.mTvNoneStock.setVisibility(View.VISIBLE);
				if (goodsItem.getSpecs().getSpec_id() == null) {
					isCheck.put(goodsItem.getId(), false);
				} else {
					isCheck.put(goodsItem.getId()
							+ goodsItem.getSpecs().getSpec_id(), false);
				}
				viewHolder.checkBox.setChecked(false);
				viewHolder.checkBox.setClickable(false);
				viewHolder.productNum.setClickable(false);
			} else {
				viewHolder.mTvNoneStock.setVisibility(View.GONE);
				if (goodsItem.getSpecs().getSpec_id() == null) {
					viewHolder.checkBox.setChecked(true==isCheck.get(goodsItem.getId()));
				} else {
					viewHolder.checkBox
							.setChecked(true==isCheck.get(goodsItem.getId()
									+ goodsItem.getSpecs().getSpec_id()));
				}
				viewHolder.checkBox.setClickable(true);
				viewHolder.productNum.setClickable(true);
			}
			// 编辑与不编辑的UI布局
			if (isEditMode) {
				mProductSettle.setClickable(false);
				mProductSettle.setBackgroundDrawable(getResources().getDrawable(
						ResourceUtil.getDrawableId(context,
								"big_gray_button_disable")));
				viewHolder.deleteBtnFalse.setVisibility(View.INVISIBLE);
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.mProductPriceLayout.setVisibility(View.GONE);
				viewHolder.deleteBtn.setVisibility(View.VISIBLE);
				viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteDialog(goodsItem.getId(), position, goodsItem);
					}
				});
			} else {
				// A zero total leaves the button as computePrice last set it: grey and
				// unclickable.
				if (productTotal != 0) {
					mProductSettle.setClickable(true);
					mProductSettle.setBackgroundDrawable(getResources()
							.getDrawable(
									ResourceUtil.getDrawableId(context,
											"big_red_button_disable")));
				}
				viewHolder.deleteBtnFalse.setVisibility(View.GONE);
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.mProductPriceLayout.setVisibility(View.VISIBLE);
				viewHolder.deleteBtn.setVisibility(View.GONE);
			}
			// Tapping a row opens the product detail screen with the serialized goods item.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = Utils.intentEPortal(getActivity(),
							"com.evvovio.appplatform.sell.ui.ProductDetailActivity");
					if (intent != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("productbean", goodsItem);
						intent.putExtra("activity_type",
								"common");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});
		}

		/**
		 * Updates the total without a full recount. The line's amount is subtracted only if the
		 * line is in stock and checked, and the total is clamped at 0 if the amount exceeds it.
		 */
		public void removePosition(int position) {
			double sum = 0;
			if(list.get(position).getSpecs().getSpec_id()==null){
				sum = list.get(position).getNowPrice()
						* list.get(position).getGoodsNum();
		} else {
			sum = list.get(position).getSpecs().getPrice()
					* list.get(position).getGoodsNum();
	}
			// The selection key here is built with the same goods id plus spec id scheme, and a
			// missing entry counts as unchecked through Boolean.TRUE.equals.
			if (list.get(position).getState() != STATE_NO && Boolean.TRUE.equals(isCheck.get(list.get(position).getId()
					+ (list.get(position).getSpecs().getSpec_id() == null ? "" : list.get(position).getSpecs().getSpec_id())))) {
				if (sum > productTotal) {
					productTotal = 0;
					mProductTotalPrice.setText(String.format(
							getString(ResourceUtil.getStringId(context,
									"group_good_price")),
							format.format(productTotal)));
				} else {
					productTotal = productTotal - sum;
					// Rounds the total to cents, so no double remainder is left once every line
					// is gone.
					productTotal = Math.round(productTotal * 100) / 100d;
					mProductTotalPrice.setText(String.format(
							getString(ResourceUtil.getStringId(context,
									"group_good_price")),
							format.format(productTotal)));
				}
			}
			// The map entry is removed before the list entry, because the key is read from the
			// line that is about to be removed.
			if (list.get(position).getSpecs().getSpec_id() == null) {
				isCheck.remove(list.get(position).getId());
			} else {
				isCheck.remove(list.get(position).getId()
						+ list.get(position).getSpecs().getSpec_id());
			}
			// Because the list is shared, this also removes the line from the fragment's list.
			// When it was the last line, the empty-cart layout replaces the cart.
			list.remove(position);
			if (list.size() == 0) {
				hideImg();
				mLoginLayout.setVisibility(View.GONE);
				cartNullLayout.setVisibility(View.VISIBLE);
				mShoppingCartLayout.setVisibility(View.GONE);
			}
			notifyDataSetChanged();
		}

		public void setEditMode(boolean isEditMode) {
			this.isEditMode = isEditMode;
		}

		class CheckOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
			private String goodId;
			private final String specId;

			public CheckOnCheckChangeListener(String id, String specId) {
				this.goodId = id;
				this.specId = specId;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With an empty specId the key is the goods id alone, which matches the key
				// initMap uses for lines without a spec. Each change recomputes the whole total.
				isCheck.put(goodId + specId, isChecked);
				computePrice();
			}
		}

		class ViewHolder {
			CheckBox checkBox;
			ImageView imageView;
			TextView mTvProductTitle;
			TextView mTvNowPrice;
			TextView mTvNoneStock;
			TextView productNum;
			TextView productSpec;
			Button deleteBtnFalse;
			Button deleteBtn;
			TextView mTvActPrice;
			LinearLayout mProductPriceLayout;
		}

		/**
		 * Opens a quantity picker that starts at the number currently shown, capped at MAX_BUY.
		 * Confirming sends the picked number through modifyCartGoods.
		 */
		class ChooseChangeListener implements View.OnClickListener {

			private final ViewHolder viewHolder;
			private final GoodsItem goodsItem;

			public ChooseChangeListener(ViewHolder viewHolder, GoodsItem item,
					int position) {
				this.viewHolder = viewHolder;
				this.goodsItem = item;
			}

			@Override
			public void onClick(View v) {
				final GrouponDetailDialogView view = new GrouponDetailDialogView(getActivity(), null);
				// Parses the text that initData set from getGoodsNum, so it holds a plain integer.
				int productnum = Integer.valueOf(viewHolder.productNum
						.getText().toString().trim());
				view.setData(productnum, MAX_BUY);
				CustomDialog.Builder builder = new CustomDialog.Builder(
						getActivity());
				builder.setTitle(getString(ResourceUtil.getStringId(context,
						"num_choose_dialog_title")));
				builder.setContentView(view);
				builder.setPositiveButton(ResourceUtil.getStringId(context,
						"common_title_confirm"),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									int which) {
								InputMethodManager imm = (InputMethodManager) getActivity()
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								// Both buttons hide the soft keyboard that the picker may have
								// opened, using the quantity view's window token.
								imm.hideSoftInputFromWindow(
										viewHolder.productNum
												.getWindowToken(), 0);
								modifyCartGoods(goodsItem,
										view.getCurrentNum());
							}
						});

				builder.setNegativeButton(ResourceUtil.getStringId(context,
						"version_update_cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									int which) {
								InputMethodManager imm = (InputMethodManager) getActivity()
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										viewHolder.productNum
												.getWindowToken(), 0);
								dialog.dismiss();
							}
						});
				CustomDialog dialog = builder.create();
				Utils.setCustomDialogSize(dialog,getActivity());
				dialog.show();

			}

		}
	}

	/**
	 * Asks for confirmation before deleting. Only the positive button calls deleteProduct, and it
	 * passes on the position and item captured when the row was bound.
	 */
	private void deleteDialog(final String id, final int position,
			final GoodsItem goodsItem) {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage(getString(ResourceUtil.getStringId(getActivity(),
				"confirm_detele_goods")));
		builder.setTitle(getString(ResourceUtil.getStringId(getActivity(),
				"hint")));
		builder.setPositiveButton(getString(ResourceUtil.getStringId(
				getActivity(), "version_update_confirm")),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(
							android.content.DialogInterface dialog,
							int which) {
						dialog.dismiss();
						deleteProduct(id, position, goodsItem);
					}

				}); 

		builder.setNegativeButton(getString(ResourceUtil.getStringId(
				getActivity(), "cancel")),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(
							android.content.DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}

				});
		// Kept in the field, replacing any earlier delete dialog reference.
		dialog = builder.create();
		dialog.show();

	}

}
