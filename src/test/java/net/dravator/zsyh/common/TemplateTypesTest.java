/*
 * Tests TemplateTypes.skipToTemplate and skipToDetail against columns from the server's Jiugongge
 * and IndexList lists. Types found in neither list are made by Gson from a one-field JSON. For
 * each module type code, fragment mode must return a fragment that shows that column's data, both
 * when first hosted and again after a rebuild. Screen mode must start the named screen, or nothing
 * at all. The started helper actually builds the started activity from its intent and waits for
 * its text, so a screen that ignores or misreads its extras fails here and not only on a device.
 */
package net.dravator.zsyh.common;

import static net.dravator.ScreenTestSupport.host;
import static net.dravator.ScreenTestSupport.shows;
import static net.dravator.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import example.newsapp.NewsServerRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.ScreenTestSupport;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.data.HttpRequestHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TemplateTypesTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private final List<ShowLinkedModel> columns = new ArrayList<ShowLinkedModel>();

	private FragmentActivity activity;

	@Before
	public void columns() {
		ScreenTestSupport.playableLiveStream();
		// Both lists are merged, so column() can find a type from either one; when a type appears
		// twice, the first in list order wins.
		for (String key : new String[] { "Jiugongge", "IndexList" }) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("action", "General/GetShowByKey");
			map.put("key", key);
			columns.addAll(HttpRequestHelper.getShowLinkedModelList(map));
		}
		// The blank fragment's host activity serves only as the context passed to TemplateTypes
		// and as the shadow whose started intents are read.
		activity = host(new Fragment());
	}

	private ShowLinkedModel column(String type) {
		for (ShowLinkedModel column : columns) {
			if (column.getShowModuleType().equals(type)) {
				return column;
			}
		}
		// A column made this way has only its type set and every other field at its Gson default,
		// such as linkedDataId 0 and a null out link.
		return new com.google.gson.Gson().fromJson("{showModuleType:'" + type + "'}", ShowLinkedModel.class);
	}

	/** A detail column linked to one item, as rows and adverts are. */
	private static ShowLinkedModel link(String type, int id) {
		// The id becomes the linkedDataId that the detail screen later loads, so the text it shows
		// proves the id reached it.
		return new com.google.gson.Gson().fromJson("{showModuleType:'" + type + "',linkedDataId:" + id + "}",
				ShowLinkedModel.class);
	}

	/** The screen the last start asked for, built from its intent, once it shows text. */
	private Activity started(String screen, String text) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Everything up to the last dot is removed, so names like FragmentActivity match whatever
		// package the started class comes from.
		assertEquals(screen, intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		@SuppressWarnings("unchecked")
		Activity opened = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();
		waitFor(() -> shows(opened.getWindow().getDecorView(), text));
		return opened;
	}

	/** Module type, what its screen shows, the screen activity mode opens ("" none). */
	private static final String[][] TYPES = {
			{ "10001", "全市经济平稳开局", "" }, { "10002", "晨曦中的古桥", "ImageTextActivity" },
			{ "10003", "千年古镇", "ScenicSpotActivity" }, { "10004", "云海", "PicListActivity" },
			{ "11004", "http://www.example.com/", "WapDetailActivity" }, { "12001", "航拍新城", "FragmentActivity" },
			{ "12002", "城市之声", "FragmentActivity" }, { "13001", "春到山乡", "CustomShootActivity" },
			{ "14001", "古镇", "" }, { "15001", "全市经济平稳开局", "FragmentActivity" }, { "16001", "如何办理居住证", "" },
			{ "17001", "公交", "FragmentActivity" }, { "17002", "公交站牌字迹模糊", "" },
			{ "17003", "市民服务热线", "HotLineActivity" }, { "18001", "加油站", "FragmentActivity" },
			{ "19001", "2", "PicListActivity" }, { "19002", "竹笋", "ScenicSpotActivity" }, { "700001", "推荐", "" } };

	@Test
	public void everyTypeShowsItsColumnAsFragmentAndAsScreen() throws Exception {
		for (String[] type : TYPES) {
			Fragment fragment = TemplateTypes.skipToTemplate(activity, column(type[0]), TemplateTypes.FRAGMENTLAUCH);
			ActivityController<FragmentActivity> host = ScreenTestSupport.hosting(fragment);
			waitFor(() -> shows(fragment.getView(), type[1]));
			// The rebuilt fragment comes from recreating its host, so a type that loads only from
			// constructor state and not from its arguments would fail here.
			Fragment rebuilt = ScreenTestSupport.rebuild(host);
			waitFor(() -> shows(rebuilt.getView(), type[1]));

			TemplateTypes.skipToTemplate(activity, column(type[0]), TemplateTypes.ACTIVITYLAUCH);
			if (type[2].isEmpty()) {
				// The type code is the assertion message, so a failure names the type that started
				// an unexpected screen.
				assertNull(type[0], shadowOf(activity).getNextStartedActivity());
			} else {
				started(type[2], type[1]);
			}
		}
	}

	@Test
	public void detailTypesOpenOnlyAsScreensAndUnknownTypesGiveTheBlankFragment() throws Exception {
		// Mode 2 returns a fragment, as the other tests show by hosting its result. Detail types,
		// unknown codes and a code with a leading zero must all give a plain Fragment, not a
		// subclass, which getClass equality checks.
		for (String type : new String[] { "10005", "11001", "11002", "11003", "010001", "99999" }) {
			assertEquals(Fragment.class, TemplateTypes.skipToTemplate(activity, column(type), 2).getClass());
		}
		// Mode 1 with a linked id opens a detail screen, and the content each screen loads is
		// checked against that id.
		TemplateTypes.skipToTemplate(activity, link("11001", 1), 1);
		started("NewsDetailActivity", "全市经济平稳开局");
		TemplateTypes.skipToTemplate(activity, link("11002", 2), 1);
		started("NewsContentActivity", "新建三座公园今日开放");
		TemplateTypes.skipToTemplate(activity, link("11003", 1), 1);
		Intent photos = shadowOf(activity).getNextStartedActivity();
		assertEquals("net.dravator.temple2.activity.SubjectPhotoBrowserActivity", photos.getComponent().getClassName());
		assertEquals("1", photos.getStringExtra("themeId"));
		// A web column without its out link opens nothing.
		TemplateTypes.skipToTemplate(activity, column("10005"), 1);
		// The out link is set but isOutLink stays at 0, and in that case neither mode opens the
		// page; the null below covers both the 10005 call and this one.
		ShowLinkedModel noLink = new com.google.gson.Gson().fromJson("{showModuleType:'11004',outLink:'http://a.example/'}",
				ShowLinkedModel.class);
		TemplateTypes.skipToTemplate(activity, noLink, 1);
		assertEquals(Fragment.class, TemplateTypes.skipToTemplate(activity, noLink, 2).getClass());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void skipToDetailOpensTheArticleByItsModuleType() throws Exception {
		// Two module lists are fetched and joined so that ids 1, 2, 4 and 13 are all present;
		// skipToDetail then picks the screen from each model's module type.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", "News/getnewslist");
		map.put("mid", "101");
		List<NewsModel> news = HttpRequestHelper.getNewsModleList(map);
		map.put("mid", "102");
		news.addAll(HttpRequestHelper.getNewsModleList(map));
		String[][] expected = { { "1", "NewsDetailActivity", "一季度全市生产总值同比增长百分之六。" },
				{ "2", "NewsContentActivity", "三座公园位于城东、城西和江滨。" },
				{ "4", "NewsContentActivity", "地铁二号线试运行" }, { "13", "ImageTextActivity", "古桥晨雾" } };
		for (String[] article : expected) {
			for (NewsModel model : news) {
				if (String.valueOf(model.getId()).equals(article[0])) {
					TemplateTypes.skipToDetail(activity, model);
				}
			}
			Activity opened = started(article[1], article[2]);
			// Only the image-text screen titles itself with the article; the other detail screens
			// keep a fixed heading.
			assertEquals(article[0].equals("13") ? "晨曦中的古桥" : "详情",
					((android.widget.TextView) opened.findViewById(R.id.tvTitle)).getText().toString());
		}
	}

	@Test
	public void tapsOpenTheArticleThePlayerThePhotosAndTheChildColumn() throws Exception {
		String[][] taps = { { "10001", "全市经济平稳开局", "NewsDetailActivity" }, { "12001", "航拍新城", "" },
				{ "13001", "春到山乡", "" }, { "14001", "古镇", "ScenicSpotActivity" } };
		for (String[] tap : taps) {
			// Each fragment gets its own host, so the tap's intent is read from that host and not
			// from the shared activity.
			Fragment fragment = TemplateTypes.skipToTemplate(activity, column(tap[0]), 2);
			FragmentActivity host = host(fragment);
			waitFor(() -> shows(fragment.getView(), tap[1]));
			ListView list = (ListView) fragment.getView().findViewById(R.id.xListView);
			// Position 0 is the first data item, so these lists put no header view before their
			// rows.
			list.performItemClick(null, 0, 0);
			Intent intent = shadowOf(host).getNextStartedActivity();
			if (tap[0].equals("12001")) {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals("http://video.newsapp.example/1.mp4", intent.getDataString());
			} else if (tap[0].equals("13001")) {
				assertEquals("net.dravator.temple2.activity.SubjectPhotoBrowserActivity", intent.getComponent().getClassName());
				assertEquals("1", intent.getStringExtra("themeId"));
			} else {
				assertEquals("net.dravator.zsyh.activity." + tap[2], intent.getComponent().getClassName());
			}
		}
	}

	@Test
	public void opinionsFilterByTheSearchKeyAndHotLinesPage() throws Exception {
		net.dravator.zsyh.fragment.PublicOpinionFragment opinions = new net.dravator.zsyh.fragment.PublicOpinionFragment();
		host(opinions);
		waitFor(() -> shows(opinions.getView(), "公交站牌字迹模糊"));
		opinions.getEtSearch().setText("路灯");
		opinions.getView().findViewById(R.id.btnSearch).performClick();
		waitFor(() -> !shows(opinions.getView(), "公交站牌字迹模糊"));
		// The adapter count includes the load-more footer row, so subtracting 1 leaves the two
		// opinions that match the search key.
		assertEquals(2, ((ListView) opinions.getView().findViewById(R.id.xListView)).getAdapter().getCount() - 1);
		assertEquals(true, shows(opinions.getView(), "小区门口路灯不亮"));

		Fragment hotLines = TemplateTypes.skipToTemplate(activity, column("17003"), 2);
		host(hotLines);
		ListView list = (ListView) hotLines.getView().findViewById(R.id.xListView);
		// 16 rows are the fifteen hotlines of page one plus the footer, so position 15 is the
		// footer itself.
		waitFor(() -> list.getAdapter().getCount() == 16);
		View loadMore = list.getAdapter().getView(15, null, list).findViewById(R.id.xlistview_footer_content);
		loadMore.performClick();
		// The second page adds one hotline, giving 17. Because that page is shorter than fifteen,
		// the footer hides itself.
		waitFor(() -> list.getAdapter().getCount() == 17);
		assertEquals(View.GONE, loadMore.getVisibility());
	}
}
