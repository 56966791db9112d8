/*
 * Each test calls HttpRequestHelper with an action map built the way the app's screens build one,
 * and checks the parsed beans against the fixed data the rule's server answers with. The upload
 * and comment calls change the server's data, so the reads later in the same test see them. The
 * last test runs every cache-backed call online, then switches to offline and compares the
 * results.
 */
package net.dravator.zsyh.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import example.newsapp.NewsServerRule;
import net.dravator.zssm.entity.HomeEntity;
import net.dravator.zsyh.bean.CommentModel;
import net.dravator.zsyh.bean.ImgModel;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.ShootDetailImgModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.VideoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news API calls of HttpRequestHelper for columns, news, videos, photo sets and comments,
 * against the stand-in's news-data.json, and what they read from the device cache offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRequestTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	/**
	 * Keys and values alternate; values keep the type they were given, so pageNo 1 is sent as an
	 * Integer. An odd number of arguments throws on the last key.
	 */
	static HashMap<String, Object> map(Object... pairs) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/**
	 * The key and the item count are checked before the row is returned, so a misordered response
	 * fails on the row itself rather than on a later cast.
	 */
	private static HomeEntity row(ArrayList<Object> rows, int i, int key, int size) {
		HomeEntity row = (HomeEntity) rows.get(i);
		assertEquals(key, row.getKey());
		assertEquals(size, row.getData().size());
		return row;
	}

	@Test
	public void newsHomeGivesEachRowItsItems() {
		ArrayList<Object> rows = HttpRequestHelper.getNewsHome();
		// Five rows in order: 50003 with one advert, 50001 with three news, 50002 with three
		// videos, 50004 with four columns and 50006 with no items.
		assertEquals(5, rows.size());
		assertEquals("城市旅游节开幕", ((ShowLinkedModel) row(rows, 0, 50003, 1).getData().get(0)).getTitle());
		NewsModel news = (NewsModel) row(rows, 1, 50001, 3).getData().get(0);
		assertEquals("全市经济平稳开局", news.getTitle());
		assertEquals(2, news.getModuleType());
		assertEquals("航拍新城", ((VideoModel) row(rows, 2, 50002, 3).getData().get(0)).getTitle());
		ShowLinkedModel column = (ShowLinkedModel) row(rows, 3, 50004, 4).getData().get(0);
		assertEquals("10001", column.getShowModuleType());
		assertEquals(101, column.getLinkedDataId());
		row(rows, 4, 50006, 0);
	}

	@Test
	public void columnsComeByKeyAndByParentId() {
		List<ShowLinkedModel> menu = HttpRequestHelper.getShowLinkedModelList(
				map("action", "General/GetShowByKey", "key", "Jiugongge"));
		// Jiugongge holds 18 columns; the first is flagged default and the last is flagged vip.
		assertEquals(18, menu.size());
		assertEquals("700001", menu.get(0).getShowModuleType());
		assertEquals(1, menu.get(0).getIsDefault());
		assertEquals(1, menu.get(17).getVip());
		List<ShowLinkedModel> tabs = HttpRequestHelper.getShowLinkedModelList(
				map("action", "General/GetShowByKey", "key", "IndexList"));
		ShowLinkedModel link = tabs.get(4);
		assertEquals(1, link.getIsOutLink());
		assertEquals("http://www.example.com/", link.getOutLink());

		// Asking by id instead of key returns the child columns of 501, two of them.
		List<ShowLinkedModel> children = HttpRequestHelper.getShowLinkedModelList(
				map("action", "General/GetShowByKey", "id", "501", "needimg", "0"));
		assertEquals(2, children.size());
		assertEquals("本地", children.get(0).getTitle());
		List<ShowLinkedModel> withImg = HttpRequestHelper.getShowLinkedModelList(
				map("action", "modilar/GetChildModilarWithImg", "id", "701", "needimg", "1"));
		assertEquals("http://img.newsapp.example/c/46.jpg", withImg.get(0).getImgUrl());

		// A map without an action returns null rather than an empty list, so callers must check
		// for null.
		assertNull(HttpRequestHelper.getShowLinkedModelList(new HashMap<String, Object>()));
	}

	@Test
	public void newsListPagesAndDetail() {
		// Module 101 holds twelve articles: with page size 10, page one has ten and page two has
		// the last two, starting at id 11.
		List<NewsModel> first = HttpRequestHelper.getNewsModleList(
				map("action", "News/getnewslist", "mid", "101", "pageNo", 1, "pageSize", 10));
		List<NewsModel> second = HttpRequestHelper.getNewsModleList(
				map("action", "News/getnewslist", "mid", "101", "pageNo", 2, "pageSize", 10));
		assertEquals(10, first.size());
		assertEquals(2, second.size());
		assertEquals(11, second.get(0).getId());
		assertEquals(2, HttpRequestHelper.getNewsModleList(map("action", "News/getnewslist", "siteId", "119")).size());
		List<NewsModel> types = HttpRequestHelper.getWangShiTypes(map("action", "news/GetNewsZgwsModilar"));
		assertEquals("办事咨询", types.get(0).getTitle());

		assertEquals("旅游节为期一个月。", HttpRequestHelper.getNewsDetail("3", "News/GetNewsDetail").getContent());
		// An unknown article id gives null, not an empty model.
		assertNull(HttpRequestHelper.getNewsDetail("99", "News/GetNewsDetail"));
	}

	@Test
	public void videoAndImageLists() {
		List<VideoModel> videos = HttpRequestHelper.getVideoList(
				map("action", "video/getlist", "mid", "201", "pageNo", 2, "pageSize", 3));
		assertEquals(1, videos.size());
		assertEquals("夜游江滨", videos.get(0).getTitle());
		List<ImgModel> images = HttpRequestHelper.getImgList(
				map("action", "atlas/getlist", "mid", "301", "pageNo", 1, "pageSize", 10));
		assertEquals(2, images.size());
		assertEquals("春到山乡", images.get(0).getTitle());
		assertEquals("拍客", HttpRequestHelper.getTitleList(
				map("action", "atlas/getmodilarlist", "pageNo", 1, "pageSize", 10)).get(0).getTitle());
	}

	@Test
	public void atlasDetailPicturesAndSaving() {
		assertEquals("春到山乡", HttpRequestHelper.getShootDetial("1").getTitle());
		// An unknown atlas id gives null.
		assertNull(HttpRequestHelper.getShootDetial("99"));
		List<ShootDetailImgModel> pictures = HttpRequestHelper.getShootDetailImgList("1");
		assertEquals(3, pictures.size());
		assertEquals("http://img.newsapp.example/p/1-2.jpg", pictures.get(1).getImgUrl());
		assertEquals("127.0.0.1", HttpRequestHelper.getFtpinfo().getHost());

		String atlas = "{\"title\":\"雨后彩虹\",\"pics\":[{\"imgUrl\":\"http://img.newsapp.example/p/9.jpg\"}]}";
		// Upload succeeds for module 302 and fails for an unknown module; the new atlas is then
		// listed second in 302.
		assertTrue(HttpRequestHelper.submitShootUpload(atlas, "302"));
		assertFalse(HttpRequestHelper.submitShootUpload(atlas, "999"));
		List<ImgModel> images = HttpRequestHelper.getImgList(map("action", "atlas/getlist", "mid", "302"));
		assertEquals("雨后彩虹", images.get(1).getTitle());
	}

	@Test
	public void commentSubmittedThenListed() {
		assertTrue(HttpRequestHelper.submitComment(
				map("action", "comment/savecomment", "userId", 1, "atlasid", "2", "content", "真美")));
		// An empty comment is refused. The accepted one is listed with the name of user 1, and the
		// atlas's first picture then reports a count of 1.
		assertFalse(HttpRequestHelper.submitComment(
				map("action", "comment/savecomment", "userId", 1, "atlasid", "2", "content", "")));
		List<CommentModel> comments = HttpRequestHelper.getCommentList(
				map("action", "comment/getlist", "atlasid", "2", "pageNo", 1, "pageSize", 10));
		assertEquals(1, comments.size());
		assertEquals("真美", comments.get(0).getContent());
		assertEquals("vip", comments.get(0).getUserName());
		assertEquals(1, HttpRequestHelper.getShootDetailImgList("2").get(0).getCount());
	}

	@Test
	public void offlineCallsReadWhatAnOnlineCallCached() {
		String[] online = texts();
		// The request count after the online pass is the baseline; any request made offline would
		// raise it.
		int asked = rule.server.requests().size();

		// offline() is static and switches the helper away from the network, so each call below
		// must be answered from the cache the online pass filled.
		NewsServerRule.offline();
		assertEquals(String.join("|", online), String.join("|", texts()));
		assertEquals(asked, rule.server.requests().size());
	}

	/** One text for each call that reads the cache offline. */
	private String[] texts() {
		// Each entry reads a deep index, such as the tenth article of page one or the fifteenth
		// hotline, so a cache holding only part of a response fails. The first entry turns a row
		// size into text so that it can be joined with the rest.
		return new String[] {
				((HomeEntity) HttpRequestHelper.getNewsHome().get(1)).getData().size() + "",
				HttpRequestHelper.getShowLinkedModelList(map("action", "General/GetShowByKey", "key", "Jiugongge")).get(1).getTitle(),
				HttpRequestHelper.getShowLinkedModelList(map("action", "General/GetShowByKey", "id", "501")).get(1).getTitle(),
				HttpRequestHelper.getNewsModleList(map("action", "News/getnewslist", "mid", "101", "pageNo", 1, "pageSize", 10)).get(9).getTitle(),
				HttpRequestHelper.getVideoList(map("action", "video/getlist", "mid", "201")).get(3).getTitle(),
				HttpRequestHelper.getWangShiTypes(map("action", "news/GetNewsZgwsModilar")).get(1).getTitle(),
				HttpRequestHelper.getTitleList(map("action", "atlas/getmodilarlist")).get(1).getTitle(),
				HttpRequestHelper.getHotLineList(1).get(14).getPhone(),
				HttpRequestHelper.getDtProgram().getBill().get(6).getTitle(),
				HttpRequestHelper.getWeatherinfo().get(2).getWeather() };
	}
}
