/*
 * Drives MainActivity against the mock server. The tests check which requests the home and borrow
 * tabs send and how the first product becomes a header card with the rest as rows. They also check
 * where a tap goes, depending on sold-out state, the detail-page and is_browse flags, the stored
 * phone, the channel check and web_control. Replies are registered before the activity is built,
 * because the tabs request their data during setup.
 */
package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvovio.jiekuan.activity.NProductActivity;
import com.fenvovio.jiekuan.activity.ProductDetailActivity;
import com.fenvovio.jiekuan.activity.X5WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Home and borrow tabs: what they list and where a product tap leads.
 */
public class HomeTest extends AppTestBase {
    /**
     * The page every channel route is expected to open, whether by channel check or stored phone.
     */
    private static final String CHANNEL_PAGE = "http://h5.example/android-DataAuthentication.html";
    private View home;

    /**
     * Registers roll and products first, because the tabs request them during setup. It waits
     * until the list has rows or the empty hint shows.
     */
    private void openMain(String... products) {
        reply("roll", 1, "[{\"content\":\"first\"},{\"content\":\"second\"}]");
        reply("products", 1, "{\"list\":[" + String.join(",", products) + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the home tab, as MainTest checks.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> list(R.id.n_rv).getAdapter().getItemCount() > 0 || home.findViewById(R.id.tv_no_product).getVisibility() == View.VISIBLE);
    }

    private RecyclerView list(int id) {
        // Looked up from the window root because rv_loan sits in the borrow tab's view, not in the
        // home view.
        RecyclerView list = home.getRootView().findViewById(id);
        // Measures and lays the list out by hand so its rows are bound and
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void tapRow(int id, int position) {
        list(id).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** screen null: an outside browser. */
    private void assertOpened(Class<?> screen, String url) {
        // Waits for the next started intent, since some taps start a screen only after a server
        // reply.
        Intent intent = awaitStarted();
        if (screen == null) {
            // An outside browser is an ACTION_VIEW intent carrying the URL as data; in-app screens
            // get it as the url extra instead.
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        } else {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(url, intent.getStringExtra("url"));
        }
    }

    @After
    public void tearDownGlide() {
        // Glide keeps global state, so it is torn down to give each test a fresh instance.
        Glide.tearDown();
    }

    @Test
    public void homeShowsRollingMessagesHeaderCardAndTheRestAsRows() {
        // Three products: product 1 fills the header card and the other two become rows, so the
        // list counts 2 and row 1 shows P3.
        openMain(product(1, "0", 0, 0), product(2, "0", 0, 0), product(3, "0", 0, 0));
        // roll sends its parameters as a JSON body, while products sends them in the query.
        assertEquals("{\"type\":9,\"page\":1,\"limit\":10,\"channel\":393}", request("roll"));
        assertTrue(request("products").contains("product_type=219&channel=393&page=1&limit=99"));
        ViewGroup marquee = home.findViewById(R.id.marquee_view);
        // The marquee adds its children only after the roll reply, hence the wait.
        await(() -> marquee.getChildCount() == 2);
        assertEquals("second", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_product_1st).getVisibility());
        assertEquals(2, list(R.id.n_rv).getAdapter().getItemCount());
        assertEquals("P3", text(list(R.id.n_rv).findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
    }

    @Test
    public void homeWithoutProductsShowsTheEmptyHint() {
        // With an empty product list the header card stays hidden.
        openMain();
        assertEquals(View.GONE, home.findViewById(R.id.rl_product_1st).getVisibility());
    }

    @Test
    public void headerTapBeforeTheListArrivesOpensNothing() {
        // No replies are registered, so both requests get 404 and no product sits behind the
        // header; the tap must start nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rl_product_1st);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void categoryOpensItsProductList() {
        openMain();
        // tv_small needs no server reply: it opens NProductActivity with product_type 217 and its
        // title.
        click(home, R.id.tv_small);
        Intent intent = awaitStarted();
        assertEquals(NProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(217, intent.getIntExtra("product_type", 0));
        assertEquals("大额低息", intent.getStringExtra("product_title"));
    }

    @Test
    public void soldOutListedPhoneAndDetailPageTaps() {
        // Product 1 is sold out and goes in the header, product 2 has the detail-page flag, and
        // product 3 is plain.
        openMain(product(1, "1", 0, 0), product(2, "0", 1, 0), product(3, "0", 0, 0));
        click(home, R.id.rl_product_1st);
        // The sold-out header only toasts.
        assertEquals("额度已抢光, 明天十点开抢", ShadowToast.getTextOfLatestToast());

        reply("detailBrowse", 1, "null");
        // Row 0 is product 2: it records a detail browse for product 2, then opens
        // ProductDetailActivity with list_position 1 and detailPage 1.
        tapRow(R.id.n_rv, 0);
        Intent detail = awaitStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(request("detailBrowse").contains("product_id=2&type=1"));
        assertEquals(2, detail.getIntExtra("productId", 0));
        assertEquals(1, detail.getIntExtra("list_position", 0));
        assertEquals(1, detail.getIntExtra("detailPage", 0));

        // With this phone stored, row 1 (product 3) goes straight to the channel page and no
        // channel request is sent.
        prefs.putDataString("cellPhone", "13800000000");
        tapRow(R.id.n_rv, 1);
        assertOpened(X5WebViewActivity.class, CHANNEL_PAGE);
        assertFalse(requested("channel"));
    }

    @Test
    public void channelCheckRoutesToChannelPageInAppWebOrOutsideBrowser() {
        // Product 1 is plain and sits in the header; product 2 has is_browse 1 and becomes row 0.
        openMain(product(1, "0", 0, 0), product(2, "0", 0, 1));
        // Channel answer "1" routes the tap to the channel page; the request carries id 38,
        // channel 393 and platform 3.
        reply("channel", 1, "\"1\"");
        click(home, R.id.rl_product_1st);
        assertOpened(X5WebViewActivity.class, CHANNEL_PAGE);
        assertEquals("id=38&type=1&channel=393&platform=3", request("channel"));

        // With channel answer "0" and web_control "0", the tap records a browse and opens the
        // product in the in-app web screen. It stores the returned id 7 as browse_id and sets aa
        // to 1.
        reply("channel", 1, "\"0\"");
        reply("addBrowse", 1, "{\"id\":7,\"product_id\":1}");
        prefs.putDataString("web_control", "0");
        click(home, R.id.rl_product_1st);
        assertOpened(X5WebViewActivity.class, "http://h5.example/1");
        assertEquals(7, prefs.getDataInt("browse_id"));
        assertEquals(1, prefs.getDataInt("aa"));

        // The is_browse product opens in an outside browser even though web_control is still "0".
        tapRow(R.id.n_rv, 0);
        assertOpened(null, "http://h5.example/2");

        // web_control "1" sends the plain header product to the outside browser too.
        prefs.putDataString("web_control", "1");
        click(home, R.id.rl_product_1st);
        assertOpened(null, "http://h5.example/1");

        // An addBrowse reply with code 0 ends in the network-error toast.
        reply("addBrowse", 0, "null");
        click(home, R.id.rl_product_1st);
        awaitToast(app.getString(R.string.text_network_error));
    }

    @Test
    public void borrowGridListsItsProductsAndListedPhonesGoToTheChannelPage() {
        // The phone is stored before the activity is built, so the borrow grid's tap already sees
        // it.
        prefs.putDataString("cellPhone", "13800000001");
        openMain(product(4, "0", 0, 0), product(5, "0", 0, 0));
        // The mock answers by path, not query, so the borrow grid's product_type 224 request gets
        // the same two products.
        await(() -> list(R.id.rv_loan).getAdapter().getItemCount() == 2);
        assertTrue(request("products").contains("product_type=224"));
        RecyclerView grid = list(R.id.rv_loan);
        // Two columns and one item decoration.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getItemDecorationCount());
        // Cell 1 is product 5; the channel page gets its id as h5_product_id.
        tapRow(R.id.rv_loan, 1);
        Intent intent = awaitStarted();
        assertEquals(CHANNEL_PAGE, intent.getStringExtra("url"));
        assertEquals(5, intent.getIntExtra("h5_product_id", 0));
    }
}
