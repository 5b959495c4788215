/*
 * Covers MainActivity's three tabs, the guide screen's hand-off to login, and the BindEventBus
 * annotation. The tab test checks that home starts visible and me hidden, and that tapping the me
 * tab swaps them. The event-bus test marks subclasses of GuideActivity and MeFragment with the
 * annotation. It checks that both are registered while alive and unregistered once the activity is
 * destroyed.
 */
package com.fenvovio.jiekuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvovio.jiekuan.activity.GuideActivity;
import com.fenvovio.jiekuan.activity.RegisterAndLoginActivity;
import com.fenvovio.jiekuan.eventbus.BindEventBus;
import com.fenvovio.jiekuan.eventbus.ListStatusChangeEvent;
import com.fenvovio.jiekuan.fragment.MeFragment;
import com.fenvovio.jiekuan.fragment.NBorrowFragment;
import com.fenvovio.jiekuan.fragment.NHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class MainTest extends AppTestBase {
    @Test
    public void mainShowsThreeTabsOneAtATime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // The order matters to other tests: 0 is home, 1 borrow, 2 me.
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof NHomeFragment);
        assertTrue(tabs.get(1) instanceof NBorrowFragment);
        assertTrue(tabs.get(2) instanceof MeFragment);
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(2).isHidden());

        // Tapping the me tab hides home and shows me.
        click(main.getWindow().getDecorView(), R.id.tv_tab_me);
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(2).isHidden());
        assertEquals(View.VISIBLE, tabs.get(2).getView().getVisibility());
    }

    @Test
    public void guideLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // tv_start opens login and finishes the guide.
        click(guide.getWindow().getDecorView(), R.id.tv_start);
        assertEquals(RegisterAndLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Marked with the annotation only. onEvent keeps the last event so the test can read its
     * position.
     */
    @BindEventBus
    public static class BusActivity extends GuideActivity {
        ListStatusChangeEvent event;

        @Subscribe
        public void onEvent(ListStatusChangeEvent event) {
            this.event = event;
        }
    }

    @BindEventBus
    public static class BusFragment extends MeFragment {
        @Subscribe
        public void onEvent(ListStatusChangeEvent event) {
        }
    }

    @Test
    public void bindEventBusRegistersWhileAlive() {
        ActivityController<BusActivity> controller = Robolectric.buildActivity(BusActivity.class).setup();
        BusActivity activity = controller.get();
        BusFragment fragment = new BusFragment();
        // commitNow adds the fragment right away, so it is in place before the event is posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // EventBus delivers on the posting thread by default, so the field is already set when the
        // next line reads it.
        EventBus.getDefault().post(new ListStatusChangeEvent(2, true));
        assertEquals(2, activity.event.getPosition());
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        // Destroying the activity also destroys the fragment added to it, so neither may stay
        // registered.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
