/*
 * Binds each product to a row of the given layout, which must hold tv_name and iv_logo.
 */
package com.fenvovio.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvovio.jiekuan.R;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.net.GlideManager;

/**
 * A row per product: its logo and its name.
 */
public class NListAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {
    public NListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The logo field is a path joined to a fixed image base. The context comes from the row
        // view, so the adapter holds none of its own.
        GlideManager.getInstance().loadImageCircle(helper.itemView.getContext(),
                "http://images.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo), 4);
    }
}
