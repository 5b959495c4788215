/*
 * Shows a loan-product home screen with four parts: a scrolling message strip, one featured
 * product card, a list of the remaining products and four category shortcuts. initData sends two
 * independent asynchronous requests, one filling the marquee and one filling mList. The first
 * entry of mList goes to the card and the rest go to the adapter, so list row positions are one
 * less than mList indexes. A product tap runs checks in order (sold out, stored phone number,
 * detail flag, channel request) and ends on a detail screen, an in-app web page or the system
 * browser. The product click paths read mList, so they depend on the product response having
 * arrived.
 */
package com.fenvovio.jiekuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.activity.NProductActivity;
import com.fenvovio.jiekuan.activity.ProductDetailActivity;
import com.fenvovio.jiekuan.activity.X5WebViewActivity;
import com.fenvovio.jiekuan.adapter.NListAdapter;
import com.fenvovio.jiekuan.base.BaseFragment;
import com.fenvovio.jiekuan.entity.AddBrowseEntity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.BaseSuccessEntity;
import com.fenvovio.jiekuan.entity.RollRawEntity;
import com.fenvovio.jiekuan.entity.RollingEntity;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.net.GlideManager;
import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.ResUtils;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Work is split across the BaseFragment hooks setLayout, initView, initData and initEvents.
 * initEvents dereferences mAdapter, which only initView creates, so initView must run before it.
 */
public class NHomeFragment extends BaseFragment {

    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.n_rv)
    RecyclerView nRv;
    @BindView(R.id.tv_rec)
    TextView tvRec;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.rl_product_1st)
    RelativeLayout rlProduct1st;
    @BindView(R.id.iv_logo_1st)
    ImageView ivLogo1st;
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_no_product)
    TextView tvNoProduct;
    private NListAdapter mAdapter;
    /**
     * Holds the full product list from the last successful product response, including the
     * featured first entry. It is null until that response arrives and is replaced whole each
     * time.
     */
    private List<SellEmptyEntity.ListBean> mList;
    /**
     * Keeps the rolling-message entries from the marquee request. They are only read here to build
     * the marquee text.
     */
    private List<RollingEntity> mRollingData;

    @Override
    protected void initView(View rootView) {
        // The adapter starts empty. It only receives data when the product response holds at least
        // two entries.
        mAdapter = new NListAdapter(R.layout.item_product);
        //设置布局管理器
        nRv.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        nRv.setAdapter(mAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.frg_n_home;
    }

    @Override
    protected void initData() {
        //动态滚动消息
        HttpManager
                .getInstance()
                .getApi()
                .getRoll(new RollRawEntity(9, 1, 10, 393))
                .enqueue(new Callback<BaseSuccessEntity<List<RollingEntity>>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<List<RollingEntity>>> call, Response<BaseSuccessEntity<List<RollingEntity>>> response) {
                        BaseSuccessEntity<List<RollingEntity>> body = response.body();
                        // A missing body or any code other than 1 shows the network-error toast. A
                        // transport failure in onFailure stays silent.
                        if (body != null && body.getCode() == 1) {
                            if (body.getData().size() != 0) {
                                mRollingData = body.getData();
                                // MarqueeView takes text only, so each entry is reduced to its
                                // content string, keeping response order.
                                List<CharSequence> data = new ArrayList<>();
                                for (RollingEntity rollingEntity : mRollingData) {
                                    data.add(rollingEntity.getContent());
                                }
                                mMarqueeView.startWithList(data, R.anim.anim_bottom_in, R.anim.anim_top_out);
                            } else {
                                // An empty list hides the strip instead of starting an animation
                                // with nothing in it.
                                mMarqueeView.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(ResUtils.getString(R.string.text_network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<List<RollingEntity>>> call, Throwable t) {
                    }
                });
        //获取产品列表
        HttpManager.getInstance().getApi().sellEmpty(SharedPreferencesUtil.getInstance(mContext).getDataString("memberId"), 219, 393, 1, 99).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> body = response.body();
                if (body != null && body.getCode() == 1) {
                    SellEmptyEntity data = body.getData();
                    if (data != null) {
                        mList = data.getList();
                        // For a null or empty list, hide the featured card, show the no-product
                        // text and leave the adapter untouched.
                        if (mList == null || mList.isEmpty()) {
                            rlProduct1st.setVisibility(View.GONE);
                            tvNoProduct.setVisibility(View.VISIBLE);
                            return;
                        }
                        // With exactly one product only the card gets a logo, the adapter gets
                        // nothing, and the no-product text is shown alongside the card.
                        if (mList.size() == 1) {
                            GlideManager.getInstance().loadImageCircle(mContext, "http://images.example/image/images" + mList.get(0).getLogo(), ivLogo1st, 4);
                            tvNoProduct.setVisibility(View.VISIBLE);
                        }
                        if (mList.size() >= 2) {
                            GlideManager.getInstance().loadImageCircle(mContext, "http://images.example/image/images" + mList.get(0).getLogo(), ivLogo1st, 4);
                            // The list shows mList indexes 1 to size-1. For example, with 5
                            // products the adapter gets indexes 1 to 4, and adapter row 0 maps to
                            // mList index 1. subList returns a view backed by mList, not a copy.
                            mAdapter.setNewData(mList.subList(1, mList.size()));
                        }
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
        //Item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 列表从第二个产品开始显示，故下标加一
                final int detailPage = mList.get(position + 1).getIsDetailPage();
                //判断当前卡片是否已抢光
                if ("1".equals(mList.get(position + 1).getSoldOut())) {
                    Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in a fixed order: sold out, then the two stored phone numbers,
                // then the detail flag. The first one that matches ends the handler.
                String cellPhone = SharedPreferencesUtil.getInstance(getContext()).getDataString("cellPhone");
                //指定账号直接跳转内部H5
                if ("13800000000".equals(cellPhone) || "13900000000".equals(cellPhone)) {
                    jumpToChannelWeb(position + 1);
                    return;
                }
                // detailPage 1 records a detail view and opens the detail screen. Any other value
                // goes through the channel request, which picks between the internal page and the
                // product's own url.
                if (1 == detailPage) {//有详情
                    addDetailBrowse(position + 1, detailPage);
                } else {
                    //通道管控
                    channelControl(position + 1, detailPage);
                }
            }
        });
    }

    /**
     * The card case is handled fully inside the switch and returns. The four category buttons only
     * fill the bundle with a type and title for the shared startActivity call at the end.
     */
    @OnClick({R.id.tv_rec, R.id.tv_new, R.id.tv_small, R.id.rl_product_1st, R.id.tv_low})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_product_1st://详情按钮或者卡片本身点击事件
                // Guards against a tap before the product response arrives. An empty list hides
                // the card, so index 0 exists whenever a non-null list can be tapped here.
                if (mList == null) {
                    return;
                }
                int detailPage1st = mList.get(0).getIsDetailPage();
                //判断当前卡片是否已抢光
                if ("1".equals(mList.get(0).getSoldOut())) {
                    Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                    return;
                }
                String cellPhone = SharedPreferencesUtil.getInstance(getContext()).getDataString("cellPhone");
                //指定账号直接跳转内部H5
                if ("13800000000".equals(cellPhone) || "13900000000".equals(cellPhone)) {
                    jumpToChannelWeb(0);
                    return;
                }
                if (1 == detailPage1st) {//有详情
                    addDetailBrowse(0, detailPage1st);
                } else {
                    //通道管控
                    channelControl(0, detailPage1st);
                }
                return;
            case R.id.tv_rec:
                bundle.putInt("product_type", 214);
                bundle.putString("product_title", "通过率高");
                break;
            case R.id.tv_new:
                bundle.putInt("product_type", 216);
                bundle.putString("product_title", "闪电放款");
                break;
            case R.id.tv_small:
                bundle.putInt("product_type", 217);
                bundle.putString("product_title", "大额低息");
                break;
            case R.id.tv_low:
                bundle.putInt("product_type", 218);
                bundle.putString("product_title", "利率最低");
                break;
            // Any other id still reaches startActivity, with an empty bundle.
            default:
                break;
        }
        startActivity(NProductActivity.class, bundle);
    }

    /**
     * 添加产品详情浏览
     *
     * @param position   跳转订单
     * @param detailPage 是否有详情
     */
    private void addDetailBrowse(final int position, final int detailPage) {
        // The detail screen opens whether the browse call succeeds, fails or returns an error
        // code. Because the record is sent first, the screen change waits for its reply.
        final String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        // position here is an mList index that has already been offset for list rows, not an
        // adapter position.
        HttpManager.getInstance().getApi().detailBrowse(memberId, mList.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                toDetail(position);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                toDetail(position);
            }
        });
    }

    /**
     * 跳转详情页
     *
     * @param position 下标
     */
    private void toDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", mList.get(position).getIsDetailPage());// 产品详情
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", mList.get(position).getId());// 产品id
        // 219 is the same category value passed to sellEmpty when the list was loaded.
        bundle.putInt("productType", 219);//产品类型
        bundle.putInt("is_out_web", mList.get(position).getIs_browse());//0内1外
        startActivity(ProductDetailActivity.class, bundle);
    }

    /**
     * 通道管控
     *
     * @param position   下标
     * @param detailPage 是否有详情
     */
    private void channelControl(final int position, final int detailPage) {
        // The channel answer decides the route. Data "1" opens the internal page. Any other
        // non-null data, a non-1 code, a missing body or a transport failure falls back to
        // addBrowseToWeb. A code of 1 with null data opens nothing.
        HttpManager.getInstance().getApi().channel("38", "1", 393, 3).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                if (body != null && body.getCode() == 1) {
                    String data = body.getData();
                    if (data != null) {
                        if (data.equals("1")) {
                            jumpToChannelWeb(position);
                        } else {
                            addBrowseToWeb(position, detailPage);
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
     * 添加浏览记录后跳转到H5
     *
     * @param position 下标
     */
    private void addBrowseToWeb(final int position, final int detailPage) {
        // Records the browse with the stored phone number and member id. The product url opens
        // only if that call returns code 1; otherwise the user gets the network-error toast and
        // stays on this screen.
        String cellPhone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        HttpManager.getInstance().getApi().addBrowse(memberId, cellPhone, mList.get(position).getId(),
                1, 393, 219, 0, detailPage)
                .enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                        BaseEntity<AddBrowseEntity> body = response.body();
                        if (body != null && body.getCode() == 1) {
                            // A code-1 response must carry data here, because both stored values
                            // are read from it directly.
                            SharedPreferencesUtil.getInstance(mContext).putDataInt("aa", body.getData().getProduct_id());
                            SharedPreferencesUtil.getInstance(mContext).putDataInt("browse_id", body.getData().getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", mList.get(position).getName());
                            bundle.putString("url", mList.get(position).getUrl());
                            bundle.putString("web_from", "product_detail");
                            bundle.putInt("list_position", position);
                            // If web_control is "0", the product decides: is_browse 1 opens the
                            // system browser through ACTION_VIEW, and anything else opens
                            // X5WebViewActivity with the bundle. Any other stored web_control
                            // value always uses the system browser.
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
     * 跳转到内部H5
     *
     * @param position 下标
     */
    private void jumpToChannelWeb(int position) {
        // Opens the in-app web view on a fixed page instead of the product's url. It passes the
        // product name, product id and mList index along.
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        bundle.putString("url", "http://h5.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mList.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping starts here and stops in onStop, so the marquee only animates between those two
        // callbacks.
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }
}
