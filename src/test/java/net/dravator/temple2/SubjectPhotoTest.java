/*
 * Tests the photo subject screens against the local server. SubjectFragment's list opens a
 * SubjectListDetailActivity, whose pictures open SubjectPhotoBrowserActivity; the browser pages
 * through a set, saves a picture, toggles its collection and opens PhotoListCommentActivity.
 * UserNickNameUpdateActivity checks and sends a new nickname. The helpers read views by id, build
 * the next started activity from its intent, and wait either on a plain looper idle or, in
 * alert(), on a fake-clock advance.
 */
package net.dravator.temple2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import example.newsapp.NewsServerRule;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.dravator.temple2.activity.PhotoListCommentActivity;
import net.dravator.temple2.activity.SubjectListDetailActivity;
import net.dravator.temple2.activity.SubjectPhotoBrowserActivity;
import net.dravator.temple2.activity.UserNickNameUpdateActivity;
import net.dravator.zssm.fragment.SubjectFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.data.HttpRequestHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubjectPhotoTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	/**
	 * Unlike ScreenTestSupport.waitFor(), this runs only tasks already due and never moves the
	 * fake clock; real 10 ms sleeps let background work finish, for up to 1000 rounds, about 10 s.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.xListView);
	}

	private static View row(Activity activity, int position) {
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	private static int rows(Activity activity) {
		// Counts only the wrapped adapter's rows, leaving out any header and footer views the list
		// adds.
		return ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter().getCount();
	}

	private static <T extends Activity> T start(Activity from, Class<T> cls) {
		// Pops the next intent from's queue holds, asserts it targets cls, then builds the
		// activity with that same intent so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static SubjectPhotoBrowserActivity browser(String themeId, int index) throws InterruptedException {
		Intent intent = new Intent().putExtra("themeId", themeId).putExtra("index", index).putExtra("title", "春到山乡");
		SubjectPhotoBrowserActivity browser = Robolectric.buildActivity(SubjectPhotoBrowserActivity.class, intent).setup().get();
		waitFor(() -> pager(browser).getAdapter() != null);
		return browser;
	}

	private static ViewPager pager(Activity browser) {
		return (ViewPager) ((ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void subjectsOpenTheirPhotoSetsAndAPictureOpensTheBrowser() throws InterruptedException {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectFragment()).commitNow();
		waitFor(() -> rows(host) == 2);
		row(host, 1).findViewById(R.id.ibtnClickActivity).performClick();

		SubjectListDetailActivity detail = start(host, SubjectListDetailActivity.class);
		waitFor(() -> list(detail) != null && rows(detail) == 2);
		assertEquals("湿地之春", text(detail, R.id.tvTitle));
		View one = row(detail, 0);
		assertEquals("湿地飞鸟", ((TextView) one.findViewById(R.id.tvSubjectTitle)).getText().toString());
		assertEquals(View.VISIBLE, one.findViewById(R.id.subjectFrameOne).getVisibility());
		// Each row shows one of the subjectFrame layouts: row 0 the first, row 1 the third.
		assertEquals(View.GONE, one.findViewById(R.id.subjectFrameTwo).getVisibility());
		View three = row(detail, 1);
		assertEquals(View.VISIBLE, three.findViewById(R.id.subjectFrameThree).getVisibility());
		ActivityController<SubjectListDetailActivity> rebuilt = Robolectric.buildActivity(SubjectListDetailActivity.class,
				detail.getIntent()).setup().recreate();
		waitFor(() -> list(rebuilt.get()) != null && rows(rebuilt.get()) == 2);
		assertEquals("湿地之春", text(rebuilt.get(), R.id.tvTitle));

		// Clicks the third picture of row 1 on the first detail; the browser intent carries
		// themeId "1", index 2 and the set's title.
		three.findViewById(R.id.ibtnSubjectImgThree).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(SubjectPhotoBrowserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("themeId"));
		assertEquals(2, intent.getIntExtra("index", -1));
		assertEquals("春到山乡", intent.getStringExtra("title"));
	}

	private static int icon(Activity browser) {
		// The resource id the ibtnCollection background was made from, read through its shadow,
		// tells the collected and uncollected icons apart.
		return shadowOf(browser.findViewById(R.id.ibtnCollection).getBackground()).getCreatedFromResId();
	}

	private static void alert(Activity activity, int text) throws InterruptedException {
		waitFor(() -> activity.findViewById(R.id.alertView).getVisibility() == View.VISIBLE
				&& activity.getString(text).equals(text(activity, R.id.tvAlertTxt)));
		// After the alert shows, 2 s of fake time are run so anything it posted with a delay has
		// run before the next step reads the screen.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
	}

	@Test
	public void browserPagesFromTheIndexDownloadsAndCollects() throws InterruptedException {
		SubjectPhotoBrowserActivity browser = browser("1", 2);
		assertEquals(3, pager(browser).getAdapter().getCount());
		assertEquals(2, pager(browser).getCurrentItem());
		// btnRight shows the set's comment count, "0" here; the comments test sees it reach "1"
		// after a post.
		assertEquals("0", text(browser, R.id.btnRight));

		// Downloading needs mounted external storage; with it removed, the browser shows the
		// no-SD-card error instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		browser.findViewById(R.id.ibtnDownload).performClick();
		alert(browser, R.string.success_save_photo);
		// The saved file for themeId "1" on page index 2 is "1-3.jpg" in the public Pictures
		// directory.
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "1-3.jpg").isFile());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		browser.findViewById(R.id.ibtnDownload).performClick();
		alert(browser, R.string.error_save_null_sdcard);

		int uncollected = icon(browser);
		browser.findViewById(R.id.ibtnCollection).performClick();
		alert(browser, R.string.status_collection_suceess);
		int collected = icon(browser);
		assertTrue(collected != uncollected);
		SubjectPhotoBrowserActivity again = browser("1", 0);
		// A second browser on the same set, at page 0, shows the collected icon too, so collecting
		// holds for the whole set.
		waitFor(() -> icon(again) == collected);

		browser.findViewById(R.id.ibtnCollection).performClick();
		alert(browser, R.string.status_cancel_collection_suceess);
		assertEquals(uncollected, icon(browser));
	}

	@Test
	public void commentsOfTheSetListWhatIsPosted() throws InterruptedException {
		SubjectPhotoBrowserActivity browser = browser("2", 0);
		browser.findViewById(R.id.btnRight).performClick();
		PhotoListCommentActivity comments = start(browser, PhotoListCommentActivity.class);
		ListView list = (ListView) comments.findViewById(R.id.listView);
		((EditText) comments.findViewById(R.id.etComment)).setText("夜景真美");
		comments.findViewById(R.id.ibtnRight).performClick();
		// The list reloads with the posted comment; the toast and the emptied input follow, and
		// the reopened browser below shows the raised count.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(comments.getString(R.string.status_comment_success), ShadowToast.getTextOfLatestToast());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("夜景真美", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
		assertEquals("", text(comments, R.id.etComment));

		SubjectPhotoBrowserActivity reopened = browser("2", 0);
		assertEquals("1", text(reopened, R.id.btnRight));
	}

	private UserNickNameUpdateActivity nickname(String name) {
		// Logs in as "vip" synchronously through HttpRequestHelper and makes that the app's user
		// before the screen opens.
		UIApplication.application.setUserModel(HttpRequestHelper.login("vip", "123456").getData());
		UserNickNameUpdateActivity activity = Robolectric.buildActivity(UserNickNameUpdateActivity.class,
				new Intent().putExtra("name", "vip")).setup().get();
		((EditText) activity.findViewById(R.id.etNickName)).setText(name);
		activity.findViewById(R.id.btnUpdate).performClick();
		return activity;
	}

	@Test
	public void nicknameChecksInputAndUpdatesOrShowsTheRefusal() throws InterruptedException {
		// Two spaces count as blank: the error shows and, even after 1 s of fake time, no
		// "user/EditName" request reaches the server.
		UserNickNameUpdateActivity blank = nickname("  ");
		assertEquals(blank.getString(R.string.input_nickname), text(blank, R.id.tvAlertError));
		assertEquals(View.VISIBLE, blank.findViewById(R.id.tvAlertError).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertFalse(rule.server.requests().contains("user/EditName"));

		UserNickNameUpdateActivity refused = nickname("vip");
		// The server refuses "vip"; the screen shows update_error, keeps the button clickable and
		// stays open.
		waitFor(() -> refused.getString(R.string.update_error).equals(text(refused, R.id.tvAlertError)));
		assertEquals(View.VISIBLE, refused.findViewById(R.id.tvAlertError).getVisibility());
		assertTrue(refused.findViewById(R.id.btnUpdate).isClickable());
		assertFalse(refused.isFinishing());

		UserNickNameUpdateActivity updated = nickname("山乡摄影");
		alert(updated, R.string.update_success);
		assertTrue(updated.isFinishing());
		assertEquals(UserNickNameUpdateActivity.UPDATE_NICKNAME_REQUESTCODE, shadowOf(updated).getResultCode());
		assertTrue(shadowOf(updated).getResultIntent().getBooleanExtra("update", false));
		assertEquals("山乡摄影", UIApplication.application.getUserModel().getName());
		// Logging in under the new name succeeds, so the rename took effect on the server for the
		// rest of this test.
		assertTrue(HttpRequestHelper.success(HttpRequestHelper.login("山乡摄影", "123456").getStatus()));
	}
}
