/*
 * Drives RegisterAndLoginActivity against the mock server. It covers sending a code, logging in
 * and storing the result, the message for each missing or refused input, and the agreement link.
 * Messages appear in the screen's own tv_toast_text view, and tv_agree and iv_agree both toggle
 * the same agreement tick.
 */
package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvovio.jiekuan.activity.ProtocolActivity;
import com.fenvovio.jiekuan.activity.RegisterAndLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {
    private RegisterAndLoginActivity login;
    private View root;

    @Before
    public void open() {
        // Each test gets a fresh activity, brought up to the resumed state by setup.
        login = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        root = login.getWindow().getDecorView();
    }

    private void type(int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void loginWithTheSentCodeStoresTheMemberAndOpensMain() {
        reply("sendCode", 1, "null");
        // The login data, the string "1001", is what ends up stored as memberId.
        reply("login", 1, "\"1001\"");
        type(R.id.et_phone, "13800000001");
        click(root, R.id.tv_get_code);
        assertEquals("phone=13800000001", request("sendCode"));
        // The server's message for the code request shows in the screen's message view.
        await(() -> text(root, R.id.tv_toast_text).equals("msg sendCode"));

        type(R.id.et_code, "123456");
        // Ticks the agreement, which the login button requires.
        click(root, R.id.tv_agree);
        click(root, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Login posts phone, code and channel 393 as form fields.
        assertEquals("phone=13800000001&code=123456&channel=393", request("login"));
        assertEquals("13800000001", prefs.getDataString("cellPhone"));
        assertEquals("1001", prefs.getDataString("memberId"));
        // 10001 marks a logged-in user; MeTest expects 10002 after logout.
        assertEquals(10001, prefs.getDataInt("user_status"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachMissingOrRefusedInputShowsItsMessageUntilTapped() {
        // Checks run in order: empty phone, a 10-digit phone, empty code, then the untouched tick.
        // Each one blocks the request.
        click(root, R.id.tv_login);
        assertEquals("请输入手机号", text(root, R.id.tv_toast_text));
        type(R.id.et_phone, "1380000000");
        click(root, R.id.tv_login);
        assertEquals("手机号格式不正确", text(root, R.id.tv_toast_text));
        type(R.id.et_phone, "13800000001");
        click(root, R.id.tv_login);
        assertEquals("请输入验证码", text(root, R.id.tv_toast_text));
        type(R.id.et_code, "000000");
        // Pressing both toggles leaves the tick unset, so login is refused again.
        click(root, R.id.iv_agree);
        click(root, R.id.tv_agree);
        click(root, R.id.tv_login);
        assertEquals("请先阅读并同意《注册协议》", text(root, R.id.tv_toast_text));
        assertFalse(requested("login"));

        // Ticked once more, a code-0 reply shows the server message and stores no user_status,
        // which reads as 0.
        reply("login", 0, "null");
        click(root, R.id.iv_agree);
        click(root, R.id.tv_login);
        await(() -> text(root, R.id.tv_toast_text).equals("msg login"));
        assertEquals(0, prefs.getDataInt("user_status"));
        // Tapping the message view hides it.
        click(root, R.id.tv_toast_text);
        assertEquals(View.GONE, root.findViewById(R.id.tv_toast_text).getVisibility());
    }

    @Test
    public void agreementOpensTheRegistrationAgreement() {
        click(root, R.id.tv_agreement);
        Intent intent = awaitStarted();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        // 41 is the registration agreement's id; settings opens the same one in MeTest.
        assertEquals("41", intent.getStringExtra("protocol"));
    }
}
