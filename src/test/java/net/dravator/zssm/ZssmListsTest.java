/*
 * Robolectric tests for the zssm list fragments and adapters, each fragment hosted in the content
 * frame of a plain FragmentActivity with NewsServerRule answering requests. pagedList runs one
 * shared scenario for the paged news lists: a first page of ten rows, a load-more that appends the
 * rest and hides the footer, a pull-to-refresh back to ten rows, then an offline fragment that
 * shows an alert and an empty view without a request. Other tests cover the two-entries-a-row
 * speciality list, the subject list that opens a detail activity, the movie schedule with its
 * empty image, and row binding in two adapters. Polling helpers run the main looper between short
 * sleeps because rows arrive from server responses.
 */
package net.dravator.zssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import example.newsapp.NewsServerRule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.dravator.ScreenTestSupport;
import net.dravator.temple2.activity.NewsSubjectDetailActivity;
import net.dravator.zssm.adapter.SmActivityAdapter;
import net.dravator.zssm.adapter.XianQingTeChanAdapter;
import net.dravator.zssm.entity.BillItemEntity;
import net.dravator.zssm.entity.NewsEntity;
import net.dravator.zssm.entity.SmActivityEntity;
import net.dravator.zssm.fragment.FoodFragment;
import net.dravator.zssm.fragment.GovernmentFragment;
import net.dravator.zssm.fragment.MovieProgramFragment;
import net.dravator.zssm.fragment.NewsSubjectFragment;
import net.dravator.zssm.fragment.XianQingTeChanFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.adapter.HotLineAdapter;
import net.dravator.zsyh.bean.HotLineModel;
import net.dravator.zsyh.fragment.BaseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZssmListsTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	/** Hosts the fragment the way a caller would, in a plain support FragmentActivity. */
	private static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow adds the fragment synchronously, so its view and list exist as soon as host
		// returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 1000 times with a 10 ms sleep, running posted work each round, then asserts
		// so a timeout fails on the condition's last value.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static ListView list(Fragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.xListView);
	}

	private static Adapter rows(Fragment fragment) {
		// The list has a footer, so ListView wraps the fragment's adapter in a
		// HeaderViewListAdapter; the wrapped adapter counts only the data rows.
		return ((HeaderViewListAdapter) list(fragment).getAdapter()).getWrappedAdapter();
	}

	private static View row(Fragment fragment, int position) {
		return rows(fragment).getView(position, null, list(fragment));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View loadMore(Fragment fragment) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(fragment).getAdapter();
		// The footer is the last position of the wrapping adapter, one past the data rows; its
		// content view is what load-more hides.
		return adapter.getView(adapter.getCount() - 1, null, list(fragment)).findViewById(R.id.xlistview_footer_content);
	}

	/**
	 * Pulls the list down as a finger would, then runs the refresh layout's listener, as the layout
	 * does once its spinner has settled (an animation Robolectric does not draw).
	 */
	private static SwipeRefreshLayout pull(Fragment fragment) throws ReflectiveOperationException {
		SwipeRefreshLayout layout = (SwipeRefreshLayout) list(fragment).getParent();
		long time = SystemClock.uptimeMillis();
		// Sends 13 events at one time stamp: DOWN at y 0, MOVEs from 50 to 550, UP at 600, a drag
		// long enough that releasing it must start the refresh.
		for (int y = 0; y <= 600; y += 50) {
			layout.dispatchTouchEvent(MotionEvent.obtain(time, time, y == 0 ? MotionEvent.ACTION_DOWN
					: y == 600 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		assertTrue(layout.isRefreshing());
		// The listener is a private field, so it is read by reflection; the name must match the
		// field in the support library in use.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
		return layout;
	}

	/** The list requests the server had, leaving out the images. */
	private long posts() {
		// Image fetches also reach the server, so only paths under news/ are counted as list
		// requests.
		return rule.server.requests().stream().filter(path -> path.startsWith("news/")).count();
	}

	/** Page 1 in, page 2 appended with load-more gone after it, a pull back to page 1; offline no request. */
	private void pagedList(BaseFragment online, Runnable loadOnline, BaseFragment offline, Runnable loadOffline,
			int titleId, String first, int total) throws Exception {
		host(online);
		loadOnline.run();
		// Ten rows is the size of a full first page here.
		waitFor(() -> rows(online).getCount() == 10);
		assertEquals(first, text(row(online, 0), titleId));
		assertEquals(View.VISIBLE, loadMore(online).getVisibility());

		loadMore(online).performClick();
		// With food, total is 12: ten from the first page plus two from the second; the second
		// page is short, so the footer must go.
		waitFor(() -> rows(online).getCount() == total);
		assertEquals(View.GONE, loadMore(online).getVisibility());

		SwipeRefreshLayout refresh = pull(online);
		waitFor(() -> rows(online).getCount() == 10);
		assertFalse(refresh.isRefreshing());
		assertEquals(first, text(row(online, 0), titleId));
		// Three list requests in all: the first page, the second page and the refresh.
		assertEquals(3, posts());

		// A separate fragment is hosted after going offline, so the offline scenario starts from a
		// clean list.
		NewsServerRule.offline();
		FragmentActivity activity = host(offline);
		loadOffline.run();
		View alert = activity.findViewById(R.id.alertView);
		assertEquals(View.VISIBLE, alert.getVisibility());
		assertEquals(activity.getString(R.string.network_error), text(alert, R.id.tvAlertTxt));
		assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.uiNotDataView).getVisibility());
		// The count is still three, so the offline fragment sent nothing.
		assertEquals(3, posts());
		// The alert must hide by itself within two seconds of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, alert.getVisibility());
	}

	@Test
	public void foodFragmentPagesRefreshesAndStaysOffline() throws Exception {
		FoodFragment online = new FoodFragment("news/food", "餐饮美食");
		FoodFragment offline = new FoodFragment("news/food", "餐饮美食");
		pagedList(online, online::loadData, offline, offline::loadData, R.id.tvFoodTitle, "老街牛肉面", 12);
	}

	@Test
	public void governmentFragmentPagesRefreshesAndStaysOffline() throws Exception {
		GovernmentFragment online = new GovernmentFragment("news/government");
		GovernmentFragment offline = new GovernmentFragment("news/government");
		pagedList(online, online::loadData, offline, offline::loadData, R.id.tvNewsTxt, "政府工作报告全文", 11);
	}

	@Test
	public void rebuiltListsLoadTheirOwnAction() throws Exception {
		for (BaseFragment fragment : new BaseFragment[] { new GovernmentFragment("news/government"),
				new FoodFragment("news/food", "餐饮美食"), new XianQingTeChanFragment("news/techan", "特产") }) {
			// The list on the instance rebuild returns must still load rows when started through
			// startRefresh, for each of the three fragment types.
			BaseFragment rebuilt = (BaseFragment) ScreenTestSupport.rebuild(ScreenTestSupport.hosting(fragment));
			rebuilt.startRefresh();
			waitFor(() -> rows(rebuilt).getCount() > 0);
		}
	}

	@Test
	public void xianQingTeChanShowsTwoEntriesARow() throws InterruptedException {
		XianQingTeChanFragment fragment = new XianQingTeChanFragment("news/techan", "特产");
		host(fragment);
		fragment.loadData();
		// Three rows for five entries, two to a row: ceil(5 / 2) = 3, with the last row holding
		// only a left entry.
		waitFor(() -> rows(fragment).getCount() == 3);

		View first = row(fragment, 0);
		assertEquals("脐橙", text(first, R.id.txtLeftTitle));
		assertEquals("腊肉", text(first, R.id.txtRightTitle));
		View last = row(fragment, 2);
		assertEquals("米酒", text(last, R.id.txtLeftTitle));
		// The last row has no right entry, so its right half is hidden but keeps its space.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.rlRightLayout).getVisibility());
		// Rebinding row 0 into the last row's view must show the right half again; a recycled row
		// must not keep the hidden state.
		View recycled = rows(fragment).getView(0, last, list(fragment));
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.rlRightLayout).getVisibility());

		// A one-element array lets the lambda record the tapped entity.
		NewsEntity[] tapped = new NewsEntity[1];
		((XianQingTeChanAdapter<?>) rows(fragment)).setOnItemClickCallBack(entity -> tapped[0] = entity);
		// The right button of row 0 stands for the second entry, so the callback must receive 腊肉.
		first.findViewById(R.id.ibtnRight).performClick();
		assertEquals("腊肉", tapped[0].getNEWS_TITLE());
	}

	@Test
	public void newsSubjectListOpensTheTopic() throws InterruptedException {
		NewsSubjectFragment fragment = new NewsSubjectFragment();
		FragmentActivity activity = host(fragment);
		waitFor(() -> rows(fragment).getCount() == 4);

		View first = row(fragment, 0);
		// The state label shows the entry's text when it has one, and row 1 has none, so its label
		// is invisible.
		assertEquals("进行中", text(first, R.id.tvActivityState));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tvActivityState).getVisibility());
		assertEquals(View.INVISIBLE, row(fragment, 1).findViewById(R.id.tvActivityState).getVisibility());
		assertEquals(0, margin(first));
		// Only the last of the four rows has a bottom margin, 20, the first and others 0.
		assertEquals(20, margin(row(fragment, 3)));

		// Tapping row 2 starts the detail activity; the captured intent is then used to build it,
		// so the detail reads the topic from what the list put in the intent.
		row(fragment, 2).findViewById(R.id.ibtnClickActivity).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsSubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
		NewsSubjectDetailActivity detail = Robolectric.buildActivity(NewsSubjectDetailActivity.class, intent).setup().get();
		// The detail title arrives from the server, so the test polls for it before checking the
		// body text.
		waitFor(() -> "美食地图".equals(text(detail.getWindow().getDecorView(), R.id.tvTitle)));
		assertEquals("网友推荐的五十家小店", text(detail.getWindow().getDecorView(), R.id.tvNewsTxt));
	}

	private static int margin(View row) {
		return ((FrameLayout.LayoutParams) row.findViewById(R.id.itemFrameLayout).getLayoutParams()).bottomMargin;
	}

	@Test
	public void movieProgramShowsTheScheduleOrTheEmptyImage() {
		// Gson's fromJson reads leniently, accepting the unquoted keys and single-quoted values
		// here.
		ArrayList<BillItemEntity> bill = new ArrayList<BillItemEntity>(Arrays.asList(new Gson().fromJson(
				"[{time:'19:30',money:'45元',type:'国语2D'},{time:'21:40',money:'50元',type:'国语3D'}]", BillItemEntity[].class)));
		MovieProgramFragment fragment = new MovieProgramFragment(bill);
		host(fragment);
		ListView listView = (ListView) fragment.getView().findViewById(R.id.listView);
		assertEquals(2, listView.getAdapter().getCount());
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("21:40", text(row, R.id.tvMovieTime));
		assertEquals("50元", text(row, R.id.tvMoviePrice));
		assertEquals("国语3D", text(row, R.id.tvMovieName));
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.ivCollectionNull).getVisibility());
		// A rebuilt schedule fragment must still list both showings.
		Fragment rebuilt = ScreenTestSupport.rebuild(ScreenTestSupport.hosting(new MovieProgramFragment(bill)));
		assertEquals(2, ((ListView) rebuilt.getView().findViewById(R.id.listView)).getAdapter().getCount());

		MovieProgramFragment empty = new MovieProgramFragment(new ArrayList<BillItemEntity>());
		host(empty);
		// An empty bill leaves the list without any adapter and shows the empty image instead.
		assertNull(((ListView) empty.getView().findViewById(R.id.listView)).getAdapter());
		assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.ivCollectionNull).getVisibility());
	}

	@Test
	public void smActivityAndHotLineRowsBindAndLineOnlyTheLast() {
		Gson gson = new Gson();
		// The adapter takes the row layout, the view ids it binds, the entity class and the entity
		// field names whose values fill the rows.
		SmActivityAdapter topics = new SmActivityAdapter(RuntimeEnvironment.getApplication(), R.layout.sm_release_item_layout,
				new int[] { R.id.ivActivityImg, R.id.tvActivityState, R.id.ibtnClickActivity, R.id.viewBottomLine },
				SmActivityEntity.class, new String[] { "HTTPFULLNAME", "NEWS_SUBTITLE" });
		topics.addAll(Arrays.asList(gson.fromJson("[{NEWS_SUBTITLE:'进行中'},{NEWS_SUBTITLE:''},{NEWS_SUBTITLE:'已结束'}]",
				SmActivityEntity[].class)), true);
		HotLineAdapter hotLines = new HotLineAdapter(RuntimeEnvironment.getApplication(), R.layout.hot_line_item_layout,
				new int[] { R.id.tvPhoneType, R.id.tvPhoneNum, R.id.viewBottomLine }, HotLineModel.class,
				new String[] { "title", "phone" });
		hotLines.addAll(Arrays.asList(gson.fromJson("[{title:'市长热线',phone:'12345'},{title:'报警',phone:'110'},"
				+ "{title:'火警',phone:'119'}]", HotLineModel[].class)), true);

		for (int i = 0; i < 3; i++) {
			// Of three rows only the last, index 2, shows its bottom line, in both adapters.
			int line = i == 2 ? View.VISIBLE : View.GONE;
			View topic = topics.getView(i, null, null);
			// Row 1's subtitle is empty, so its state label is invisible while the others show.
			assertEquals(i == 1 ? View.INVISIBLE : View.VISIBLE, topic.findViewById(R.id.tvActivityState).getVisibility());
			assertEquals(line, topic.findViewById(R.id.viewBottomLine).getVisibility());
			View hotLine = hotLines.getView(i, null, null);
			assertEquals(line, hotLine.findViewById(R.id.viewBottomLine).getVisibility());
			assertEquals(new String[] { "12345", "110", "119" }[i], text(hotLine, R.id.tvPhoneNum));
		}
		assertEquals("已结束", text(topics.getView(2, null, null), R.id.tvActivityState));
		assertEquals("市长热线", text(hotLines.getView(0, null, null), R.id.tvPhoneType));
	}
}
