/*
 * Product list for one category. initView reads the type and title extras, initData requests that
 * type's products and fills the adapter, and a tap on a row sends that product's fields to the
 * detail screen. The fetched list is kept in mList, so the click handler reads the same items the
 * adapter shows, by position.
 */
package com.fenvovio.jiekuan.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.adapter.NListAdapter;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.ResUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the products of one category (the "product_type" extra); a tap opens the product's detail.
 */
public class NProductActivity extends BaseActivity {
    private final NListAdapter mAdapter = new NListAdapter(R.layout.item_product);
    private int mProductType;
    private List<SellEmptyEntity.ListBean> mList;

    @Override
    public int setLayout() {
        return R.layout.activity_n_product;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent; initData runs after initView, so the request
        // sees this value.
        mProductType = getIntent().getIntExtra("product_type", 0);
        setTitle(getIntent().getStringExtra("product_title"));
        showBack();
        RecyclerView rvProduct = findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Asks for page 1 with a limit of 99, so at most 99 products are shown and no later pages
        // are fetched; 393 goes in the channel query.
        HttpManager.getInstance().getApi().sellEmpty(ResUtils.getMemberId(this), mProductType, 393, 1, 99).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> body = response.body();
                // Only a success code with data replaces the rows; otherwise the adapter keeps
                // what it had, which is nothing on first load.
                if (body != null && body.getCode() == 1 && body.getData() != null) {
                    mList = body.getData().getList();
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SellEmptyEntity.ListBean product = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("detailPage", product.getIsDetailPage());
            bundle.putInt("list_position", position);
            // The type 1 is carried on to the addBrowse request made when the user applies.
            bundle.putInt("type", 1);
            bundle.putInt("productId", product.getId());
            bundle.putInt("productType", mProductType);
            bundle.putInt("is_out_web", product.getIs_browse());
            startActivity(ProductDetailActivity.class, bundle);
        });
    }
}
