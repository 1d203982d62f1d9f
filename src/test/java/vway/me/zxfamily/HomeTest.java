/*
 * Drives the home screen's hourly-rental tab, its update prompts, the web page's debugging and
 * location hooks, the message centre and the about and help screens under Robolectric against the
 * local backend server. Most tests begin with hourlyRental, because opening that tab is what loads
 * the page and sets off the update check. State is shared through BackendTest's server and
 * preferences, and some tests change the server partway through (forcing the update, stopping it),
 * so the order of steps inside a test matters. DebuggingWebView keeps a static flag that the test
 * reads after the activity has been set up.
 */
package vway.me.zxfamily;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import vway.me.zxfamily.backend.ServerState;
import vway.me.zxfamily.home.AboutOurActivity;
import vway.me.zxfamily.home.CompanyProfileActivity;
import vway.me.zxfamily.home.HelpCenterContentActivity;
import vway.me.zxfamily.utils.CustomDialogUpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rest of the home screen: the hourly-rental tab and its update check, messages, about us and help. */
public class HomeTest extends BackendTest {

    /**
     * Mobile number the login-dependent tests sign in with; its session token is what later
     * appears in the page URL.
     */
    static final String MEMBER = "13800000001";

    /** The home screen on its hourly-rental tab, once the tab has loaded its page. */
    static WebView hourlyRental(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("ShortRentFragment");
        // Idling the main looper runs the fragment transaction started by setCurrentTabByTag, so
        // the fragment has a view to search when the next line runs.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) main.getSupportFragmentManager().findFragmentByTag("ShortRentFragment").getView()
                .findViewById(R.id.wb_shortrent);
        // The page's URL comes after the tab opens, so the helper waits until the shadow has
        // recorded a load rather than asserting at once; callers then compare the exact URL.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        return page;
    }

    /**
     * Idles first so that a title change posted to the main looper, such as the unread count, is
     * already applied when the title is read.
     */
    static String menuTitle(MainActivity main, int item) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) main.findViewById(R.id.base_toolbar)).getMenu().findItem(item).getTitle().toString();
    }

    @Test
    public void theHourlyTabLoadsTheServersPageWithTheTokenAndItsRefreshReloadsIt() {
        // Base address of the page on the local server; the app appends its query parameters to
        // it.
        String h5 = "http://127.0.0.1:" + server.getPort() + "/h5/shortrent";
        WebView page = hourlyRental(Robolectric.setupActivity(MainActivity.class));
        // Without a login the query has only appkey and hidemenu, with no token parameter.
        assertEquals(h5 + "?appkey=YOUR_APP_KEY&hidemenu=1", shadowOf(page).getLastLoadedUrl());

        logIn(MEMBER);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        page = hourlyRental(main);
        // After logIn the session token is the first query parameter, placed ahead of appkey and
        // hidemenu.
        String withToken = h5 + "?token=" + prefs().getValue("sessionToken") + "&appkey=YOUR_APP_KEY&hidemenu=1";
        assertEquals(withToken, shadowOf(page).getLastLoadedUrl());
        // h5Url is stored some time after the load, so the test waits for it; it holds the base
        // address without the query, so the token is never kept in it.
        waitFor(() -> !prefs().getValue("h5Url").isEmpty());
        assertEquals(h5, prefs().getValue("h5Url"));
        // Replacing the last loaded URL means the assertion after the refresh click can only pass
        // if that click loads the page again.
        page.loadUrl("about:blank");
        View refresh = main.findViewById(R.id.main_img_fresh);
        assertTrue(refresh.isShown());
        refresh.performClick();
        assertEquals(withToken, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        hourlyRental(main);
        // The update check runs after the tab opens, so the test waits until the latest dialog is
        // the update dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogUpd);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否升级？", ((android.widget.TextView) offer.findViewById(R.id.tv_update_message)).getText());
        // The optional offer can be dismissed; the forced one below cannot.
        assertTrue(shadowOf(offer).isCancelable());
        offer.findViewById(R.id.tv_update_positive).performClick();

        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's data path is the downloaded file, and reading its bytes checks that the
        // download wrote the server's update body.
        File apk = new File(install[0].getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Update package of the backend stand-in"));

        // forceTheUpdate sets the server's must flag to 1; h5Url is emptied before the refresh
        // click, and the test then waits for a second update dialog.
        ServerState.forceTheUpdate(server);
        prefs().putValue("h5Url", "");
        main.findViewById(R.id.main_img_fresh).performClick();
        // The first dialog may still be the latest one, so the wait also requires a dialog other
        // than offer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogUpd && ShadowDialog.getLatestDialog() != offer);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，请更新！", ((android.widget.TextView) forced.findViewById(R.id.tv_update_message)).getText());
        assertFalse(shadowOf(forced).isCancelable());
        // In the forced case the decline button is hidden, leaving only the option to update.
        assertFalse(forced.findViewById(R.id.tv_update_negative).isShown());
    }

    @Test
    public void theUpdateIsOfferedOnEveryStartAndAFailedDownloadClosesItsProgress() {
        logIn(MEMBER);
        hourlyRental(Robolectric.setupActivity(MainActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogUpd);
        Dialog first = ShadowDialog.getLatestDialog();
        // Declining the offer here is not remembered: a new MainActivity shows the offer again.
        first.findViewById(R.id.tv_update_negative).performClick();

        hourlyRental(Robolectric.setupActivity(MainActivity.class));
        // Comparing with first stops the dialog from the previous start satisfying the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogUpd && ShadowDialog.getLatestDialog() != first);
        // The server is stopped before the positive click, so the download that follows fails.
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_positive).performClick();
        // Right after the click the latest dialog is the download progress; the test passes once
        // the failure dismisses it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor(() -> !progress.isShowing());
    }

    /** Keeps what the app last asked of WebView's remote debugging, which Robolectric's own shadow drops. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Boxed so it stays null until the app makes the call; it is static, so it holds the last
         * value across activities set up within one test.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            // Records the argument instead of doing anything, so the test can read what the app
            // asked for.
            DebuggingWebView.enabled = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingWebView.class)
    public void thePageIsOpenToRemoteDebuggingInADebuggableBuildAlone() {
        hourlyRental(Robolectric.setupActivity(MainActivity.class));
        // The test application is not debuggable by default, so the app passes false.
        assertEquals(false, DebuggingWebView.enabled);

        // Setting FLAG_DEBUGGABLE before the next activity starts makes that setup pass true.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        hourlyRental(Robolectric.setupActivity(MainActivity.class));
        assertEquals(true, DebuggingWebView.enabled);
    }

    @Test
    public void thePageGetsTheLocationOnlyWhenTheMemberAllowsIt() {
        WebView page = hourlyRental(Robolectric.setupActivity(MainActivity.class));
        // Holds the answer passed to the geolocation callback so the assertions can read it.
        Boolean[] allowed = new Boolean[1];
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Cleared every round so that an answer left over from the previous button cannot
            // satisfy this round's check.
            allowed[0] = null;
            shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.app.example",
                    (origin, allow, retain) -> allowed[0] = allow);
            // No answer is given before a button is pressed: the page's request goes through an
            // alert dialog first.
            assertEquals(null, allowed[0]);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // Runs any task posted by the button click before the answer is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The negative button gives false and the positive button gives true.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, allowed[0]);
        }
    }

    @Test
    public void messagesAreListedDeletedAndTheUnreadCountClearedOnLeaving() {
        logIn(MEMBER);
        // An order and a payment log each leave the member one message, for two in all; logIn runs
        // again before MainActivity opens, and the menu then shows 2.
        call("order/add", "car_id", "11", "rent_star_time", "2030-05-06 10:00", "rent_end_time", "2030-05-07 10:00");
        call("order/crePaymentLog", "amount", "100", "type", "2");
        logIn(MEMBER);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The unread count appears in brackets after the title.
        assertEquals("消息中心(2)", menuTitle(main, R.id.menu_message_center));
        shadowOf(main).clickMenuItem(R.id.menu_message_center);
        Activity messages = next(main);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pull_list_view)).getRefreshableView();
        waitFor(() -> rows(list).size() == 2);
        // Newest first: the recharge reminder from the later payment call comes before the order
        // message.
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("充值提醒"));

        deleteTheFirst(messages, list);
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("下单成功"));
        tap(messages, R.id.tv_all_selsct);
        // rows is called between the taps so the list has bound child views before the next tap
        // acts on them.
        rows(list);
        tap(messages, R.id.btn_select_close);
        // With every message deleted, the message-centre view is shown and the list is empty.
        waitFor(() -> messages.findViewById(R.id.tv_message_center).isShown());
        assertEquals(0, rows(list).size());

        // Leaving the screen finishes it, and the menu title loses its count, so the unread count
        // has been cleared.
        tap(messages, R.id.iv_back);
        assertTrue(messages.isFinishing());
        assertEquals("消息中心", menuTitle(main, R.id.menu_message_center));
    }

    @Test
    public void moreMessagesThanAPageArePagedAndDeleted() {
        logIn(MEMBER);
        // Twelve payment calls give twelve messages, which is more than the first page of 10.
        for (int i = 0; i < 12; i++) {
            call("order/crePaymentLog", "amount", "100", "type", "2");
        }
        Activity messages = fromMenu(R.id.menu_message_center);
        PullToRefreshListView pull = (PullToRefreshListView) messages.findViewById(R.id.pull_list_view);
        ListView list = pull.getRefreshableView();
        waitFor(() -> count(list) == 10);
        // A pull up while offline fails; the next pull up online must still fetch the second page,
        // taking the list from 10 to 12.
        offline(() -> pull(pull, true));
        pull(pull, true);
        waitFor(() -> count(list) == 12);

        deleteTheFirst(messages, list);
        // After one deletion the list shows its first page of 10 again, while 11 remain on the
        // server.
        waitFor(() -> count(list) == 10 && !pull.isRefreshing());
        tap(messages, R.id.tv_center_right);
        tap(messages, R.id.tv_center_right);
        tap(messages, R.id.tv_all_selsct);
        tap(messages, R.id.btn_select_close);
        // Select-all removes only the 10 listed rows, so 11 minus 10 leaves 1, which the server's
        // first page also confirms below.
        waitFor(() -> count(list) == 1);
        assertEquals(1, call("member/messageList", "pageNo", "1").getAsJsonObject("data").getAsJsonArray("messages").size());
    }

    /** Turns on the edit mode, selects the first message listed and deletes it. */
    static void deleteTheFirst(Activity messages, ListView list) {
        tap(messages, R.id.tv_center_right);
        // Binds the rows first, since getChildAt only sees child views that the list has already
        // created.
        rows(list);
        // Adding getHeaderViewsCount skips the pull-to-refresh header, so the index is that of the
        // first message row.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_message_edit).performClick();
        rows(list);
        tap(messages, R.id.btn_select_close);
        // The success toast marks the end of the delete, so later waits see the reloaded list.
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutUsShowsTheVersionDialsItsHotlinesAndLeadsToTheProfileAndHelp() {
        AboutOurActivity about = (AboutOurActivity) fromMenu(R.id.menu_about_our);
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
        tap(about, R.id.layout_mobile);
        // The first hotline's intent carries this tel: address.
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
        tap(about, R.id.layout_urgent_contact_phone);
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The urgent-contact number opens the dialler and does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        tap(about, R.id.layout_company_profile);
        assertTrue(next(about) instanceof CompanyProfileActivity);

        // Help is opened from the menu on its own; its page title confirms which screen opened.
        HelpCenterContentActivity help = (HelpCenterContentActivity) fromMenu(R.id.menu_help_center);
        assertEquals("帮助中心", text(help, R.id.base_center_title));
    }
}
