/*
 * Tests the charging-station list, its search, sort and filter popups, paging, a station's detail
 * and comments, and the map route, against the local server. Each test first places the device
 * near the first station, so distances and the nearest-first order are fixed. stations and station
 * open the screens and wait for known content before any test acts on them. The popup helpers lay
 * out the popup's content before finding text in it, and tripleTheStations changes the server's
 * seeded list through reflection while holding the server's lock.
 */
package vway.me.zxfamily.charge;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.R;
import vway.me.zxfamily.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChargingStationsTest extends BackendTest {

    static final String S1 = "泉城广场地下停车场充电站";
    static final String S2 = "明湖东路公交场站充电站";
    static final String S3 = "济南西站P2停车场充电站";
    static final String S4 = "齐鲁软件园充电站";
    static final String S5 = "千佛山宾馆充电站";
    static final String S6 = "洪楼个人共享桩";

    @Before
    public void standAtTheSquare() {
        // Standing near S1 gives it a distance of 0.12 km and puts it first in the nearest-first
        // order.
        setLocation(36.6617, 117.0244);
    }

    /** 充电站 from the home screen's menu, with its list shown. */
    static ChargingStationsListActivity stations() {
        ChargingStationsListActivity stations = (ChargingStationsListActivity) fromMenu(R.id.menu_charge_stations);
        // Default order, nearest first; each test that opens the list starts from this order.
        assertStations(stations, S1, S5, S2, S6, S4, S3);
        return stations;
    }

    /** Waits until the list shows these stations, in this order. */
    static void assertStations(ChargingStationsListActivity stations, String... names) {
        ListView list = ((PullToRefreshListView) stations.findViewById(R.id.lv_charge)).getRefreshableView();
        // Waits instead of asserting once, since the list refills asynchronously after each
        // search, sort, filter or pull.
        waitFor(() -> {
            List<String> rows = rows(list);
            boolean same = rows.size() == names.length;
            // A row only needs to contain the name, because rows also show type, price and
            // distance; the loop stops at the first mismatch.
            for (int i = 0; same && i < names.length; i++) {
                same = rows.get(i).contains(names[i]);
            }
            return same;
        });
    }

    static void search(ChargingStationsListActivity stations, String keyword) {
        EditText search = (EditText) stations.findViewById(R.id.edt_search_charging);
        search.setText(keyword);
        // The key event is sent to the focused field; a search with an empty keyword restores the
        // full list.
        shadowOf(stations).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static void sort(ChargingStationsListActivity stations, String by) {
        tap(stations, R.id.rl_fm_sort);
        View content = latestPopup().getContentView();
        // The popup's views are not laid out until this call, and laying them out makes the sort
        // row findable.
        layOut(content);
        tapRow((ListView) content.findViewById(R.id.pop_sort_message), by);
    }

    /** Opens the filter popup and taps, in turn, texts in it ("group/option" for an option of that group). */
    static void filter(ChargingStationsListActivity stations, String... taps) {
        waitFor(() -> filterGroups(stations) != null);
        tap(stations, R.id.rl_fm_screen_message);
        View content = latestPopup().getContentView();
        for (String text : taps) {
            // Laid out again before each tap, because the previous tap may have changed the
            // popup's content.
            layOut(content);
            String[] groupOption = text.split("/");
            // With "group/option" only the group title's parent is searched, so an option that
            // appears in several groups, such as the all option, is tapped in the named group.
            // "站点类型/公交" finds the group title, takes its parent and taps 公交 there, while a plain
            // "完成" is looked up across the whole popup.
            View scope = groupOption.length == 1 ? content : (View) find(content, groupOption[0]).getParent();
            tapText(scope, groupOption[groupOption.length - 1]);
        }
    }

    /** The filter groups the screen asked for when it opened (a tap before they come asks again). */
    static Object filterGroups(ChargingStationsListActivity stations) {
        try {
            // Reads the private sceenList field, which is null until the groups arrive, so filter
            // can wait for it; a reflection failure becomes an AssertionError and fails the test.
            Field groups = ChargingStationsListActivity.class.getDeclaredField("sceenList");
            groups.setAccessible(true);
            return groups.get(stations);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pulls the list down (or up, at its end) as a finger would, and waits until the refresh completes. */
    static void pull(ChargingStationsListActivity stations, boolean up) {
        pull((PullToRefreshListView) stations.findViewById(R.id.lv_charge), up);
    }

    /** Gives the stand-in each of its stations three times, so that the list runs past its page of 10. */
    @SuppressWarnings("unchecked")
    void tripleTheStations() throws ReflectiveOperationException {
        Field data = BackendServer.class.getDeclaredField("mData");
        data.setAccessible(true);
        // mData is the server's seeded data object, and its stations list is changed in place.
        Object seeded = data.get(server);
        Field field = seeded.getClass().getDeclaredField("stations");
        field.setAccessible(true);
        // Holds the server's lock while the list changes, the same lock ServerState takes when it
        // reads or changes server state.
        synchronized (server) {
            List<Object> stations = (List<Object>) field.get(seeded);
            // A copy is taken first so both addAll calls append the original six: 6 becomes 12 and
            // then 18, where appending the live list a second time would give 24.
            List<Object> once = new ArrayList<>(stations);
            stations.addAll(once);
            stations.addAll(once);
        }
    }

    @Test
    public void theListShowsStationsNearestFirstAndASearchSortOrFilterChangesIt() {
        ChargingStationsListActivity stations = stations();
        ListView list = ((PullToRefreshListView) stations.findViewById(R.id.lv_charge)).getRefreshableView();
        // Row text is name, type, operator, some varying text, free status, free count, price and
        // distance.
        assertTrue(rows(list).get(0), rows(list).get(0).matches(S1 + " 公共  泉城充电 .* 空闲 3 1.0元/度电 0.12km"));

        search(stations, "西站");
        assertStations(stations, S3);
        search(stations, "");
        sort(stations, "价格最低");
        // Cheapest first, with the search cleared so all six stations are sorted.
        assertStations(stations, S5, S4, S2, S1, S3, S6);
        filter(stations, "站点类型/公交", "完成");
        assertStations(stations, S2);
        filter(stations, "清空", "完成");
        assertStations(stations, S1, S5, S2, S6, S4, S3);
    }

    @Test
    public void aPullUpOrDownKeepsTheFilter() throws ReflectiveOperationException {
        ChargingStationsListActivity stations = stations();
        tripleTheStations();
        filter(stations, "站点类型/公交", "完成");
        // Tripling the data makes the bus filter match S2 three times.
        assertStations(stations, S2, S2, S2);
        pull(stations, true);
        assertStations(stations, S2, S2, S2);
        pull(stations, false);
        assertStations(stations, S2, S2, S2);
    }

    @Test
    public void aPageThatFailedToLoadComesOnTheNextPullUp() throws ReflectiveOperationException {
        ChargingStationsListActivity stations = stations();
        tripleTheStations();
        ListView list = ((PullToRefreshListView) stations.findViewById(R.id.lv_charge)).getRefreshableView();
        pull(stations, false);
        offline(() -> pull(stations, true));
        pull(stations, true);
        // 6 stations times 3 gives 18: a pull down reloads the first 10, the offline pull up
        // fails, and the next pull up fetches the remaining 8.
        assertEquals(18, count(list));
    }

    @Test
    public void optionsOfAGroupAreJoinedAndItsAllOptionDropsThem() {
        ChargingStationsListActivity stations = stations();
        // Two options in one group add to each other, so the public and the personal stations are
        // both listed.
        filter(stations, "站点类型/公共", "站点类型/个人", "完成");
        assertStations(stations, S1, S6, S4, S3);
        // The group's all option drops the options chosen before it.
        filter(stations, "站点类型/全部", "完成");
        assertStations(stations, S1, S5, S2, S6, S4, S3);
        sort(stations, "评级最好");
        // Sorting by rating keeps all six stations, since the filter was cleared.
        assertStations(stations, S4, S1, S6, S3, S5, S2);
    }

    /** The first station's detail tab, from its row. */
    static ChargingStationsListDetailActivity station() {
        ChargingStationsListActivity stations = stations();
        tapRow(((PullToRefreshListView) stations.findViewById(R.id.lv_charge)).getRefreshableView(), S1);
        ChargingStationsListDetailActivity detail = (ChargingStationsListDetailActivity) next(stations);
        // The detail arrives after the screen opens; the company name shows it has loaded.
        waitFor(() -> text(detail, R.id.tv_company_name).equals(S1));
        return detail;
    }

    @Test
    public void aStationShowsItsDetailAndConnectorsAndOpensAConnector() {
        ChargingStationsListDetailActivity detail = station();
        assertEquals("距离:0.12km", text(detail, R.id.txt_distance));
        assertEquals("1.0元/度电", text(detail, R.id.tv_charge_price));
        assertEquals("营业时间:周一至周日:00:00-24:00", text(detail, R.id.tv_business));
        // The two free counts are consistent with the four connector rows below (3 plus 1).
        assertEquals("空闲2/总数3", text(detail, R.id.tv_charge_free1));
        assertEquals("空闲1/总数1", text(detail, R.id.tv_charge_free2));
        ListView connectors = (ListView) detail.findViewById(R.id.lv_charge_message);
        assertEquals(4, rows(connectors).size());
        // The third connector row shows its number, name and bay.
        assertTrue(rows(connectors).get(2), rows(connectors).get(2).contains("编号:3702120244303 名称:2号桩 车位号:B1-03"));
        tapRow(connectors, "编号:3702120244303");

        Activity terminal = next(detail);
        assertTrue(terminal instanceof TerminalDetailActivity);
        // The chosen connector's number is passed to the terminal screen as the connectorid extra.
        assertEquals("3702120244303", terminal.getIntent().getStringExtra("connectorid"));
    }

    @Test
    public void theMapOfAStationWhoseDetailFailedToComeStaysShut() {
        ChargingStationsListActivity stations = stations();
        offline(() -> {
            tapRow(((PullToRefreshListView) stations.findViewById(R.id.lv_charge)).getRefreshableView(), S1);
            ChargingStationsListDetailActivity detail = (ChargingStationsListDetailActivity) next(stations);
            // With the server unreachable the detail fails; the wait ends when its progress dialog
            // closes.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            detail.findViewById(R.id.layout_map).performClick();
            // Without the station's detail the map button starts nothing.
            assertNull(shadowOf(detail).getNextStartedActivity());
        });
    }

    @Test
    public void aRatingAddsTheCommentAndMovesTheStarsButNotWithoutText() {
        logIn("13800000001");
        ChargingStationsListDetailActivity detail = station();
        ((FragmentTabHost) detail.findViewById(android.R.id.tabhost)).setCurrentTabByTag("comment");
        shadowOf(Looper.getMainLooper()).idle();
        View tab = detail.getSupportFragmentManager().findFragmentByTag("comment").getView();
        ListView comments = (ListView) tab.findViewById(R.id.lv_charge_comment);
        waitFor(() -> rows(comments).size() == 2);
        // Two comments rate 4.5 on average; adding one at 3 gives (4.5 × 2 + 3) / 3 = 4.0, the
        // value checked at the end.
        assertEquals(4.5, ((RatingBar) tab.findViewById(R.id.rb_charge_comment)).getRating(), 0.01);
        tab.findViewById(R.id.tv_charge_comment_add).performClick();
        SubmitCommentActivity rate = (SubmitCommentActivity) next(detail);
        tap(rate, R.id.btn_submit_comment);
        // Submitting with no text shows a prompt and sends nothing.
        assertEquals("请输入评论信息!", ShadowToast.getTextOfLatestToast());

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) rate.findViewById(R.id.edt_submit_comment)).setText("车位好找");
        // The submission gets an empty reply, so the screen must stay open for another try.
        answering("", () -> {
            tap(rate, R.id.btn_submit_comment);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertTrue(!rate.isFinishing());
        tap(rate, R.id.btn_submit_comment);
        waitFor(rate::isFinishing);
        // The list on the detail's comment tab grows to three, newest first.
        waitFor(() -> rows(comments).size() == 3);
        assertTrue(rows(comments).get(0).contains("车位好找"));
        assertEquals(4.0, ((RatingBar) tab.findViewById(R.id.rb_charge_comment)).getRating(), 0.01);
    }

    @Test
    public void theMapPlansTheWalkToTheStationAndDrawsIt() {
        ChargingStationsListDetailActivity detail = station();
        detail.findViewById(R.id.layout_map).performClick();
        Activity map = next(detail);
        List<OverlayOptions> overlays = ((MapView) map.findViewById(R.id.map)).getMap().getOverlays();

        // The route is drawn once the walk has been planned; waiting for the polyline shows the
        // plan has come back.
        waitFor(() -> overlays.stream().anyMatch(o -> o instanceof PolylineOptions));
        List<String> drawn = new ArrayList<>();
        for (OverlayOptions overlay : overlays) {
            List<LatLng> points = overlay instanceof MarkerOptions ? java.util.Collections.singletonList(
                    ((MarkerOptions) overlay).getPosition()) : ((PolylineOptions) overlay).getPoints();
            drawn.add(overlay.getClass().getSimpleName() + points.stream().map(p -> " " + p.latitude + "," + p.longitude)
                    .reduce("", String::concat));
        }
        // One polyline from where the device stands to the station, plus markers at both ends,
        // with the start marked twice.
        assertEquals("[PolylineOptions 36.6617,117.0244 36.6612,117.0256, MarkerOptions 36.6617,117.0244, "
                + "MarkerOptions 36.6617,117.0244, MarkerOptions 36.6612,117.0256]", drawn.toString());
    }
}
