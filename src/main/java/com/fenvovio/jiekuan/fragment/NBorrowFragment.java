/*
 * Lists loan products in a two-column grid and decides where a tap leads. initData builds the
 * adapter and fetches the list once. The result is kept in mList, and every click path indexes it
 * by adapter position. A tap ends in one of several places: a sold-out toast, the channel page for
 * two listed accounts, a recorded detail browse followed by ProductDetailActivity, or
 * channelControl. channelControl either opens the channel page or records a browse and opens the
 * product URL. The member id, the phone and the web_control switch all come from shared
 * preferences.
 */
package com.fenvovio.jiekuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.activity.ProductDetailActivity;
import com.fenvovio.jiekuan.activity.X5WebViewActivity;
import com.fenvovio.jiekuan.adapter.NBorrowAdapter;
import com.fenvovio.jiekuan.base.BaseFragment;
import com.fenvovio.jiekuan.entity.AddBrowseEntity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.RecycleGridDivider;
import com.fenvovio.jiekuan.utils.ResUtils;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;
import com.fenvovio.jiekuan.utils.UiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NBorrowFragment extends BaseFragment {
    @BindView(R.id.rv_loan)
    RecyclerView            mRecyclerView;
    private NBorrowAdapter  mAdapter;
    private List<SellEmptyEntity.ListBean> mList;

    @Override
    protected int setLayout() {
        return R.layout.frg_n_borrow;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is painted white, and fitsSystemWindows keeps the grid below it.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite).init();
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        mAdapter = new NBorrowAdapter(R.layout.item_product_borrow);
        // The grid has two columns, and the divider adds 2dp, converted to this device's pixels,
        // between cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new RecycleGridDivider(UiUtils.dip2px(mContext, 2.0F)));
        mRecyclerView.setAdapter(mAdapter);

        // The request is asynchronous, so the grid stays empty and mList stays null until a
        // successful reply arrives.
        HttpManager.getInstance().getApi().sellEmpty(SharedPreferencesUtil.getInstance(mContext)
                .getDataString("memberId"), 224, 393, 1, 99)
                .enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                        BaseEntity<SellEmptyEntity> body = response.body();
                        // Data is replaced only when the code is 1 and the list is non-empty. An
                        // empty list, any other code, a null body or a failure (ignored below)
                        // leave the grid as it was.
                        if (body != null && body.getCode()==1) {
                            SellEmptyEntity data = body.getData();
                            if (null != data && !data.getList().isEmpty()) {
                                mList = data.getList();
                                mAdapter.setNewData(mList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void initEvents() {
        // mAdapter is created in initData, so this must run after initData or it throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int isDetailPage = mList.get(position).getIsDetailPage();
                // The sold-out flag is a string, so only exactly "1" blocks the tap. The toast
                // says the quota is gone until ten tomorrow, and no request is sent.
                if ("1".equals(mList.get(position).getSoldOut())) {
                    Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                    return;
                }
                String cellPhone = SharedPreferencesUtil.getInstance(getContext()).getDataString("cellPhone");
                // These accounts always go straight to the channel page
                if ("13800000001".equals(cellPhone) || "13800000002".equals(cellPhone)) {
                    jumpToChannelWeb(position);
                    return;
                }
                // The checks run in order: sold-out, then the listed accounts, then isDetailPage.
                // For example, an available item with isDetailPage 0, tapped from an ordinary
                // account, goes to channelControl.
                if (1 == isDetailPage) {
                    addDetailBrowse(position, isDetailPage);
                } else {
                    channelControl(position, isDetailPage);
                }
            }
        });
    }

    /**
     * Records a detail view, then opens the detail page whatever the outcome. Both onResponse (for
     * any code or body) and onFailure call toDetail, so the record never blocks navigation.
     */
    private void addDetailBrowse(final int position, final int detailPage) {
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        HttpManager.getInstance().getApi().detailBrowse(memberId, mList.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                toDetail(position, detailPage);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                toDetail(position, detailPage);
            }
        });

    }

    private void toDetail(int position, int detailPage) {
        // The detail screen gets the product id, list position and is_browse flag from mList, plus
        // the fixed values type 1 and productType 219.
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", detailPage);
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", mList.get(position).getId());
        bundle.putInt("productType", 219);
        bundle.putInt("is_out_web", mList.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }

    private void channelControl(int position, int detailPage) {
        // The reply decides the route. Data "1" opens the channel page. Any other non-null data, a
        // non-1 code, a null body or a failure records a browse and opens the product. Code 1 with
        // null data does nothing, so that tap has no visible effect.
        HttpManager.getInstance().getApi().channel("38", "1", 393, 3).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                if (null != body && body.getCode() == 1) {
                    String data = body.getData();
                    if (null != data) {
                        if (!data.equals("1")) {
                            addBrowseToWeb(position, detailPage);
                        } else {
                            jumpToChannelWeb(position);
                        }
                    }
                } else {
                    addBrowseToWeb(position, detailPage);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                addBrowseToWeb(position, detailPage);
            }
        });
    }

    /**
     * The product URL opens only after the browse is recorded. A non-1 code or a failure shows a
     * network-error toast.
     */
    private void addBrowseToWeb(final int position, final int detailPage) {
        String cellPhone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        HttpManager.getInstance().getApi().addBrowse(memberId, cellPhone, mList.get(position).getId(), 1, 393, 224, 0, detailPage)
                .enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                        BaseEntity<AddBrowseEntity> addBrowseEntityBase = response.body();
                        if (null != addBrowseEntityBase && addBrowseEntityBase.getCode() == 1) {
                            // The returned product id is saved under "aa" and the browse id under
                            // "browse_id" before the screen is left.
                            SharedPreferencesUtil.getInstance(mContext).putDataInt("aa", addBrowseEntityBase.getData().getProduct_id());
                            SharedPreferencesUtil.getInstance(mContext).putDataInt("browse_id", addBrowseEntityBase.getData().getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", mList.get(position).getName());
                            bundle.putString("url", mList.get(position).getUrl());
                            bundle.putString("web_from", "product_detail");
                            bundle.putInt("list_position", position);
                            // With web_control "0" and is_browse 1, the URL opens in another app
                            // through ACTION_VIEW. With web_control "0" and any other is_browse,
                            // X5WebViewActivity opens with the bundle. Any other web_control value
                            // always uses ACTION_VIEW and leaves the bundle unused.
                            if ("0".equals(SharedPreferencesUtil.getInstance(mContext).getDataString("web_control"))) {
                                if (mList.get(position).getIs_browse() == 1) {
                                    Uri uri = Uri.parse(mList.get(position).getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    startActivity(X5WebViewActivity.class, bundle);
                                }
                            } else {
                                Uri uri = Uri.parse(mList.get(position).getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        } else {
                            showToast(ResUtils.getString(R.string.text_network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable t) {
                        showToast(ResUtils.getString(R.string.text_network_error));
                    }
                });

    }

    /**
     * 先跳转渠道页面;
     */
    private void jumpToChannelWeb(int position) {
        // The bundle carries a fixed page address instead of the product URL, along with the
        // product id under h5_product_id and the list position.
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        bundle.putString("url", "http://h5.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mList.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }
}
