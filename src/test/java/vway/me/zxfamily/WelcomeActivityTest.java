/*
 * Checks that WelcomeActivity always ends on MainActivity and finishes itself: on a normal start,
 * with an expired session, with the server stopped, and when requests get an HTML page back. The
 * first test reads the tab labels from each tab's indicator view, and those views exist only
 * because RealTabHostShadow lets the real TabHost code run. It also checks the toolbar menu's
 * entries and their order.
 */
package vway.me.zxfamily;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vway.me.zxfamily.dailyrental.DailyRentalFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends BackendTest {

    @Test
    public void startShowsHomeWithItsThreeTabsAndEveryMenuEntry() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // next returns the activity that the welcome screen started, here the home screen.
        MainActivity main = (MainActivity) next(welcome);

        assertTrue(welcome.isFinishing());
        // The daily-rental fragment is created on start, since its tab is the one first shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DailyRentalFragment") instanceof DailyRentalFragment);
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab label is the TextView with id textview inside that tab's indicator view.
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
        }
        assertEquals(Arrays.asList("日租", "分时租车", "停车"), titles);
        Menu menu = ((Toolbar) main.findViewById(R.id.base_toolbar)).getMenu();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            entries.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("我的行程", "充电站", "充电记录", "扫码充电", "个人中心", "我的钱包", "消息中心", "关于我们",
                "帮助中心"), entries);
    }

    @Test
    public void startWithAStaleSessionLogsOut() {
        // An expired token with an empty member record: the start clears both values instead of
        // keeping the session.
        prefs().putValue("sessionToken", "expired");
        prefs().putValue("memberPhone", "{}");

        assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity);

        assertEquals("", prefs().getValue("sessionToken"));
        assertEquals("", prefs().getValue("memberPhone"));
    }

    @Test
    public void startWithoutTheServerStillOpensHome() {
        // With the server stopped, the start must not be held up by the failed session check.
        server.stop();

        assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity);
    }

    @Test
    public void startBehindAWifiLoginPageStillOpensHome() {
        // Requests made while the lambda runs get this HTML body instead of the API's JSON, as
        // behind a Wi-Fi login page.
        answering("<html><body>请先登录无线网络</body></html>",
                () -> assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity));
    }
}
