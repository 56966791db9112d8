/*
 * Tests HomeAdapter inside a FragmentHomeActivity built by Robolectric, fed with the rows that
 * HttpRequestHelper.getNewsHome reads from the NewsServerRule server. Each row view is inflated
 * through getView, and the tests check three things: the text bound into its slots, which slots
 * are hidden when a row has too few items, and what a tap on a slot starts. Taps are checked
 * through the activity shadow's queue of started intents, which each check drains in click order.
 */
package net.dravator.zsyh.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import example.newsapp.NewsServerRule;

import java.util.ArrayList;
import java.util.Arrays;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zssm.entity.HomeEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.data.HttpRequestHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private FragmentHomeActivity home;
	private HomeAdapter adapter;
	/** The stand-in's home list: advert, news, videos, columns, more bar. */
	private ArrayList<Object> rows;

	@Before
	public void homeList() {
		// setup() takes the activity through create, start and resume, so the adapter gets a live
		// context whose started intents the shadow records.
		home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		adapter = new HomeAdapter(home);
		rows = HttpRequestHelper.getNewsHome();
	}

	private View row(int position) {
		// A null convertView makes every call inflate a fresh row, so the five views in the first
		// test never share widgets.
		return adapter.getView(position, null, new ListView(home));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Intent started(String screen) {
		// getNextStartedActivity removes the intent it returns, so each call checks the next tap
		// in order and a missing start shows up as a null intent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("net.dravator.zsyh.activity." + screen, intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void rowsBindTheirSlotsAndTapsOpenTheirScreens() {
		adapter.addList(rows);
		View advert = row(0), news = row(1), videos = row(2), columns = row(3), more = row(4);
		assertEquals("城市旅游节开幕", text(advert, R.id.tvBigAdvertTxtNewsTitle));
		assertEquals("全市经济平稳开局", text(news, R.id.tvNewsTxtTitleOne));
		assertEquals("城市旅游节开幕", text(news, R.id.tvNewsTxtTitleThree));
		assertEquals("非遗手艺", text(videos, R.id.tvNewsVideoTitleTwo));
		assertEquals("要闻", text(columns, R.id.home_column_one_title));
		assertEquals("美图", text(columns, R.id.home_column_four_title));

		// The second news slot carries article id "2" as the "id" extra of the content screen.
		news.findViewById(R.id.llNewsLayoutTwo).performClick();
		assertEquals("2", started("NewsContentActivity").getStringExtra("id"));
		videos.findViewById(R.id.rlVideoLayoutThree).performClick();
		// A video tap fires a plain ACTION_VIEW on the video address rather than a named screen,
		// so started(), which asserts a component, cannot be used here.
		Intent video = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://video.newsapp.example/3.mp4", video.getDataString());
		advert.findViewById(R.id.ibtnAdvert).performClick();
		assertEquals("3", started("NewsDetailActivity").getStringExtra("id"));
		columns.findViewById(R.id.home_column_two).performClick();
		assertEquals("102", started("ImageTextActivity").getStringExtra("mid"));
		more.findViewById(R.id.frameMoreColumn).performClick();
		// The more bar only opens the side menu; the null check proves the four earlier taps
		// started exactly four screens and this one started none.
		assertTrue(home.menu.isMenuShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void shortRowsHideTheSlotsTheyDoNotFill() {
		// The columns row is cut to its first two of four entries, so slots three and four have
		// nothing to show.
		ArrayList<Object> twoColumns = new ArrayList<Object>(((HomeEntity) rows.get(3)).getData().subList(0, 2));
		HomeEntity news = (HomeEntity) rows.get(1), videos = (HomeEntity) rows.get(2);
		// Positions: 0 two columns, 1 empty advert, 2 empty news, 3 full news, 4 news with one
		// item, 5 full videos, 6 one video, and 7 a key that none of the fetched rows uses.
		adapter.addList(new ArrayList<Object>(Arrays.asList(new HomeEntity(50004, twoColumns),
				new HomeEntity(50003, new ArrayList<Object>()), new HomeEntity(50001, new ArrayList<Object>()),
				news, new HomeEntity(50001, new ArrayList<Object>(news.getData().subList(0, 1))),
				videos, new HomeEntity(50002, new ArrayList<Object>(videos.getData().subList(0, 1))),
				new HomeEntity(50005, new ArrayList<Object>()))));
		View columns = row(0);
		assertEquals("图文", text(columns, R.id.home_column_two_title));
		assertEquals(View.VISIBLE, columns.findViewById(R.id.home_column_two).getVisibility());
		assertEquals(View.GONE, columns.findViewById(R.id.home_column_three).getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.advertframeLayout).getVisibility());
		assertEquals(View.GONE, row(2).findViewById(R.id.llNewsLayoutOne).getVisibility());

		// Row 3's three-item news view is passed back as convertView for position 4, so the check
		// proves a recycled view hides slots two and three instead of keeping their old content.
		View oneNews = adapter.getView(4, row(3), null);
		assertEquals(View.GONE, oneNews.findViewById(R.id.llNewsLayoutTwo).getVisibility());
		assertEquals(View.GONE, oneNews.findViewById(R.id.llNewsLayoutThree).getVisibility());
		View oneVideo = adapter.getView(6, row(5), null);
		assertEquals(View.GONE, oneVideo.findViewById(R.id.rlVideoLayoutThree).getVisibility());
		// ListView's recycler indexes its scrap lists by view type, so every type must stay below
		// getViewTypeCount, even for a key the adapter has no layout for.
		assertTrue(adapter.getItemViewType(7) < adapter.getViewTypeCount());
		assertNotNull(row(7));
	}
}
