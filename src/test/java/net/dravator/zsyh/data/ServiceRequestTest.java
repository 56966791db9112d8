/*
 * Drives the account, opinion, hotline, live bill, weather, splash, version and feedback calls of
 * HttpRequestHelper. The server keeps what each call posted for the rest of the test, so the order
 * of calls inside a test is part of what is checked. For example, register and findPwd fail until
 * verify has checked a code for that phone and type.
 */
package net.dravator.zsyh.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import example.newsapp.NewsServerRule;
import net.dravator.zssm.entity.DtEntity;
import net.dravator.zssm.entity.DtItemEntity;
import net.dravator.zsyh.bean.HotLineModel;
import net.dravator.zsyh.bean.OpinionModel;
import net.dravator.zsyh.bean.StatusModel;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.zsyh.bean.UserModelList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account, opinion, hotline, live bill and settings calls of HttpRequestHelper against the
 * stand-in, which keeps what was posted to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	/** Asks for a code and checks it; the stand-in tells the code it sent in msg. */
	private static void verify(int type, String phone) {
		StatusModel sent = HttpRequestHelper.getCheckCode(type, phone);
		assertTrue(HttpRequestHelper.success(sent.getStatus()));
		// All non-digits are stripped from msg to get the code; the wrong guess is 111111 when the
		// code is 000000 and 000000 otherwise, so it never equals the real one.
		String code = sent.getMsg().replaceAll("\\D", "");
		assertFalse(HttpRequestHelper.checkCode(phone, code.equals("000000") ? "111111" : "000000"));
		assertTrue(HttpRequestHelper.checkCode(phone, code));
	}

	private static boolean ok(StatusModel answer) {
		return HttpRequestHelper.success(answer.getStatus());
	}

	@Test
	public void accountFlowFromCodeToResetPassword() {
		String phone = "13900000002";
		// Registering before any code is checked must fail.
		assertFalse(ok(HttpRequestHelper.register("lin", "pw1", phone)));
		verify(1, phone);
		assertTrue(ok(HttpRequestHelper.register("lin", "pw1", phone)));

		UserModelList login = HttpRequestHelper.login("lin", "pw1");
		assertTrue(ok(login));
		UserModel user = login.getData();
		assertEquals("lin", user.getName());
		assertEquals(1, user.getLevel());
		assertFalse(ok(HttpRequestHelper.login("lin", "wrong")));

		assertFalse(ok(HttpRequestHelper.updatePwd(user.getId(), "wrong", "pw2")));
		assertTrue(ok(HttpRequestHelper.updatePwd(user.getId(), "pw1", "pw2")));
		// Logging in with the phone number and the new password works too, so login accepts either
		// name or phone.
		assertTrue(ok(HttpRequestHelper.login(phone, "pw2")));

		// Resetting a password needs its own check with type 2; the type 1 check done for
		// registering does not count.
		assertFalse(ok(HttpRequestHelper.findPwd(phone, "pw3")));
		verify(2, phone);
		assertTrue(ok(HttpRequestHelper.findPwd(phone, "pw3")));
		assertFalse(ok(HttpRequestHelper.login("lin", "pw2")));
		assertTrue(ok(HttpRequestHelper.login("lin", "pw3")));
		// The vip account is level 2, one above a newly registered user.
		assertEquals(2, HttpRequestHelper.login("vip", "123456").getData().getLevel());
	}

	@Test
	public void opinionSubmittedListedSearchedAndAnswered() {
		assertTrue(HttpRequestHelper.submitRequest(1, "建议增设夜班公交"));
		assertFalse(HttpRequestHelper.submitRequest(1, ""));
		// Page one holds ten opinions, newest first, so the one just submitted leads it; page two
		// holds two more.
		List<OpinionModel> first = HttpRequestHelper.getOpinionModeList(1, null);
		assertEquals(10, first.size());
		assertEquals("建议增设夜班公交", first.get(0).getContent());
		assertEquals(2, HttpRequestHelper.getOpinionModeList(2, null).size());
		List<OpinionModel> found = HttpRequestHelper.getOpinionModeList(1, "公交");
		// Four opinions contain the key, and the one with id 2 is the oldest of them, so it comes
		// last.
		assertEquals(4, found.size());
		assertEquals(2, found.get(3).getId());

		assertEquals("已列入计划", HttpRequestHelper.getOpinionDetail(found.get(3).getId()).getReply());
		// An unknown opinion id gives null.
		assertNull(HttpRequestHelper.getOpinionDetail(99));
	}

	@Test
	public void hotlinesComeFifteenToAPage() {
		assertEquals(15, HttpRequestHelper.getHotLineList(1).size());
		List<HotLineModel> second = HttpRequestHelper.getHotLineList(2);
		assertEquals(1, second.size());
		assertEquals("96390", second.get(0).getPhone());
	}

	@Test
	public void liveBillCoversTheWholeDay() {
		DtEntity live = HttpRequestHelper.getDtProgram();
		assertEquals("城市之声", live.getTitle());
		assertTrue(live.getUrl().startsWith("http://"));
		// Zero-padded 24-hour HH:mm strings sort the same way as the times they stand for, so
		// plain compareTo works below.
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		String end = "00:00";
		int playing = 0;
		for (DtItemEntity item : live.getBill()) {
			assertEquals(end, item.getStartTime());
			end = item.getEndTime();
			// Each item must start where the one before ended, from 00:00 through to 24:00, and
			// exactly one item holds the current minute, with its start inclusive and its end
			// exclusive.
			if (item.getStartTime().compareTo(now) <= 0 && now.compareTo(end) < 0) {
				playing++;
			}
		}
		assertEquals("24:00", end);
		assertEquals(1, playing);
	}

	@Test
	public void weatherSplashVersionAndFeedback() {
		assertEquals("晴", HttpRequestHelper.getWeatherinfo().get(0).getWeather());
		assertEquals("http://img.newsapp.example/s/android.jpg", HttpRequestHelper.getStartImage(1).getImgUrl());
		// An unknown splash type gives null.
		assertNull(HttpRequestHelper.getStartImage(9));
		assertEquals("1.1", HttpRequestHelper.updateApp().getVerName());
		assertTrue(HttpRequestHelper.subimitSuggess("字体可以再大些", "13900000003", 1));
		// Empty feedback text is refused.
		assertFalse(HttpRequestHelper.subimitSuggess("", "13900000003", 1));
	}
}
