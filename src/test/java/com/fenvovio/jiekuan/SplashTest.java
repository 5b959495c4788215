package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import com.fenvovio.jiekuan.activity.RegisterAndLoginActivity;
import com.fenvovio.jiekuan.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTestBase {
    private SplashActivity splash;

    private PopupWindow launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void firstLaunchStoresWebControlAndAgreeOpensLogin() {
        reply("systemMsg", 1, "{\"system_content\":\"0\"}");
        PopupWindow pop = launch();
        assertTrue(pop.isShowing());
        assertEquals("id=94&type=1&status=1", request("systemMsg"));
        await(() -> "0".equals(prefs.getDataString("web_control")));

        pop.getContentView().findViewById(R.id.tv_pop_agree).performClick();
        assertEquals("true", prefs.getDataString("is_agree"));
        assertEquals("channel=393&is_agree=1", request("agree"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RegisterAndLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        PopupWindow pop = launch();
        pop.getContentView().findViewById(R.id.tv_pop_disagree).performClick();
        assertEquals("false", prefs.getDataString("is_agree"));
        assertEquals("channel=393&is_agree=0", request("agree"));
        assertFalse(pop.isShowing());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreedLaunchRoutesByLoginStatus() {
        app.getSharedPreferences("user_data", 0).edit().putBoolean("isFirstIn", false).commit();
        prefs.putDataString("is_agree", "true");
        prefs.putDataInt("user_status", 10001);
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());

        prefs.putDataInt("user_status", 10002);
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RegisterAndLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
