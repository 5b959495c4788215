package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvovio.jiekuan.activity.NProductActivity;
import com.fenvovio.jiekuan.activity.ProductDetailActivity;
import com.fenvovio.jiekuan.activity.X5WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductTest extends AppTestBase {
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void categoryListsItsProductsAndATapOpensTheDetail() {
        reply("products", 1, "{\"list\":[" + product(8, "0", 0, 1) + "]}");
        Intent intent = new Intent(app, NProductActivity.class).putExtra("product_type", 218).putExtra("product_title", "利率最低");
        View root = Robolectric.buildActivity(NProductActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("利率最低", text(root, R.id.tv_title));
        assertEquals("member_id=&product_type=218&channel=393&page=1&limit=99", request("products"));
        RecyclerView list = root.findViewById(R.id.rv_product);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detail = awaitStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("productId", 0));
        assertEquals(218, detail.getIntExtra("productType", 0));
        assertEquals(1, detail.getIntExtra("is_out_web", 0));
    }

    @Test
    public void detailShowsTheProductAndApplyRecordsTheBrowseAndOpensItsUrl() {
        prefs.putDataString("memberId", "1001");
        prefs.putDataString("cellPhone", "13800000001");
        prefs.putDataString("web_control", "0");
        reply("product", 1, product(5, "0", 1, 0));
        reply("addBrowse", 1, "{\"id\":9,\"product_id\":5}");
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("productId", 5).putExtra("detailPage", 1)
                .putExtra("type", 1).putExtra("productType", 219).putExtra("list_position", 2).putExtra("is_out_web", 0);
        View root = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("product_id=5", request("product"));
        await(() -> text(root, R.id.tv_name).equals("P5"));

        click(root, R.id.tv_apply);
        Intent web = awaitStarted();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/5", web.getStringExtra("url"));
        assertEquals("member_id=1001&cell_phone=13800000001&product_id=5&type=1&channel=393&product_type=219&source=0&detail_page=1",
                request("addBrowse"));
        assertEquals(9, prefs.getDataInt("browse_id"));

        prefs.putDataString("web_control", "1");
        click(root, R.id.tv_apply);
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
