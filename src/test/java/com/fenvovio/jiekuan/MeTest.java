/*
 * Starts each test as a logged-in user. It then checks the me tab's masked phone, customer-service
 * toast, links and logout, and the settings screen's agreement links and confirmed logout. It also
 * checks feedback submission and the agreement page's server text. Logout is checked the same way
 * everywhere: user_status becomes 10002, the token in the separate "config" preferences is
 * removed, and login is started.
 */
package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenvovio.jiekuan.activity.FeedbackActivity;
import com.fenvovio.jiekuan.activity.ProtocolActivity;
import com.fenvovio.jiekuan.activity.RegisterAndLoginActivity;
import com.fenvovio.jiekuan.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and the screens it opens: settings, feedback and the agreements.
 */
public class MeTest extends AppTestBase {
    @Before
    public void loggedIn() {
        prefs.putDataString("cellPhone", "13800000001");
        prefs.putDataString("memberId", "1001");
        prefs.putDataInt("user_status", 10001);
        // The token sits in another preferences file, "config", and commit writes it before the
        // test body runs.
        app.getSharedPreferences("config", 0).edit().putString("token", "t").commit();
    }

    private void assertLoggedOut() {
        assertEquals(10002, prefs.getDataInt("user_status"));
        assertFalse(app.getSharedPreferences("config", 0).contains("token"));
        // Takes the next started intent, so any earlier starts must have been consumed already.
        assertEquals(RegisterAndLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    private String startedClass() {
        return awaitStarted().getComponent().getClassName();
    }

    @Test
    public void meShowsTheMaskedPhoneAndCustomerServiceAndLogsOut() {
        reply("systemMsg", 1, "{\"system_content\":\"客服电话：400-000-0000\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 2 is the me tab.
        View me = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The middle four digits of the stored phone are starred.
        assertEquals("138****0001", text(me, R.id.tv_phone));

        // The request matches BizUtil.getSystemConfigByType, id 39 with type and status 1, and the
        // server's text is toasted.
        click(me, R.id.tv_customer);
        awaitToast("客服电话：400-000-0000");
        assertTrue(request("systemMsg").contains("id=39&type=1&status=1"));
        // Each click's intent is taken before the next click, so startedClass reads them in order.
        click(me, R.id.tv_feedback);
        assertEquals(FeedbackActivity.class.getName(), startedClass());
        click(me, R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), startedClass());

        // The me tab logs out at once, with no confirm window, and finishes MainActivity.
        click(me, R.id.tv_out);
        assertLoggedOut();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOpenTheAgreementsAndLogOutOnlyWhenConfirmed() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        // 41 and 40 are the two agreement ids; the last test shows 40 as the privacy policy.
        click(root, R.id.tv_protocol1);
        assertEquals("41", awaitStarted().getStringExtra("protocol"));
        click(root, R.id.tv_protocol2);
        assertEquals("40", awaitStarted().getStringExtra("protocol"));

        click(root, R.id.tv_set_logout);
        // The latest popup is the logout confirm, and the same object shows again on the second
        // tap.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        click(pop.getContentView(), R.id.tv_logout_cancel);
        assertFalse(pop.isShowing());
        // Cancel only closes the window; the user stays logged in.
        assertEquals(10001, prefs.getDataInt("user_status"));

        click(root, R.id.tv_set_logout);
        assertTrue(pop.isShowing());
        // Confirm logs out and finishes the settings screen.
        click(pop.getContentView(), R.id.tv_logout_confirm);
        assertLoggedOut();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackSendsTheTextWithTheMemberIdButNotAnEmptyOne() {
        reply("feedback", 1, "null");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View root = feedback.getWindow().getDecorView();
        // Empty feedback is refused with a toast and no request.
        click(root, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("feedback"));

        ((EditText) root.findViewById(R.id.et_feedback)).setText("good");
        click(root, R.id.tv_submit);
        // The member id stored in loggedIn is sent with the text.
        assertEquals("member_id=1001&content=good", request("feedback"));
        // The screen finishes only after the server reply, hence the wait, then the thanks toast
        // shows.
        await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPageShowsTheServersText() {
        reply("systemMsg", 1, "{\"system_content\":\"隐私政策正文\"}");
        // protocol chooses the system message to fetch; protocol_title is shown as the title
        // unchanged.
        Intent intent = new Intent(app, ProtocolActivity.class).putExtra("protocol", "40").putExtra("protocol_title", "《隐私保护政策》");
        View root = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("《隐私保护政策》", text(root, R.id.tv_title));
        assertEquals("id=40&type=1&status=1", request("systemMsg"));
        // The content arrives from systemMsg asynchronously, so it is awaited.
        await(() -> text(root, R.id.tv_content).equals("隐私政策正文"));
    }
}
