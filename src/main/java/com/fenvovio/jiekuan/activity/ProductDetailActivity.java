/*
 * Product detail screen. initView copies the extras into fields, and initData fetches the product
 * by id and shows its name and logo. The apply button does nothing until that fetch has set
 * mProduct; after that it records a browse, then opens the product's URL. The browse request sends
 * the ids and flags received from the list screen, and its reply's product id and browse id are
 * stored in shared preferences. The stored web_control flag and the product's is_out_web flag
 * decide whether the URL opens in the in-app web screen or through an outside app.
 */
package com.fenvovio.jiekuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.base.BaseActivity;
import com.fenvovio.jiekuan.entity.AddBrowseEntity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.net.GlideManager;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.ResUtils;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one product, read by the extras that the lists' toDetail put; apply records the browse and
 * opens the product's URL.
 */
public class ProductDetailActivity extends BaseActivity {
    private int mDetailPage;
    private int mListPosition;
    private int mType;
    private int mProductId;
    private int mProductType;
    private int mIsOutWeb;
    private SellEmptyEntity.ListBean mProduct;

    @Override
    public int setLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        // getExtras is read without a null check, so this screen must be started with a bundle;
        // any missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        mDetailPage = extras.getInt("detailPage");
        mListPosition = extras.getInt("list_position");
        mType = extras.getInt("type");
        mProductId = extras.getInt("productId");
        mProductType = extras.getInt("productType");
        mIsOutWeb = extras.getInt("is_out_web");
        setTitle("产品详情");
        showBack();
    }

    @Override
    protected void initData() {
        HttpManager.getInstance().getApi().productDetail(mProductId).enqueue(new Callback<BaseEntity<SellEmptyEntity.ListBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity.ListBean>> call, Response<BaseEntity<SellEmptyEntity.ListBean>> response) {
                BaseEntity<SellEmptyEntity.ListBean> body = response.body();
                if (body != null && body.getCode() == 1) {
                    // Kept for apply, which needs the product's name and URL; until it is set the
                    // apply button does nothing.
                    mProduct = body.getData();
                    ((TextView) findViewById(R.id.tv_name)).setText(mProduct.getName());
                    // The logo field is a path joined to a fixed image base address, loaded with
                    // the same call and arguments the list rows use.
                    GlideManager.getInstance().loadImageCircle(ProductDetailActivity.this,
                            "http://images.example/image/images" + mProduct.getLogo(), (ImageView) findViewById(R.id.iv_logo), 4);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity.ListBean>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_apply).setOnClickListener(v -> {
            if (mProduct != null) {
                apply();
            }
        });
    }

    private void apply() {
        // Sends 393 as channel and 0 as source, plus the type, product type and detail page flag
        // received from the list.
        HttpManager.getInstance().getApi().addBrowse(ResUtils.getMemberId(this), ResUtils.getPhone(this), mProductId,
                mType, 393, mProductType, 0, mDetailPage).enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                BaseEntity<AddBrowseEntity> body = response.body();
                if (body == null || body.getCode() != 1) {
                    onFailure(call, null);
                    return;
                }
                SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(ProductDetailActivity.this);
                // The product id goes under the key "aa" and the browse id under "browse_id",
                // replacing the values from any earlier apply.
                preferences.putDataInt("aa", body.getData().getProduct_id());
                preferences.putDataInt("browse_id", body.getData().getId());
                // web_control "0" lets is_out_web choose: 1 opens an outside browser, else the in-app page.
                if ("0".equals(preferences.getDataString("web_control")) && mIsOutWeb != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mProduct.getName());
                    bundle.putString("url", mProduct.getUrl());
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", mListPosition);
                    startActivity(X5WebViewActivity.class, bundle);
                } else {
                    // When web_control is not "0", is_out_web is not consulted and the URL always
                    // opens through ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mProduct.getUrl())));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable t) {
                Toast.makeText(ProductDetailActivity.this, R.string.text_network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
