/*
 * Opens the app's FragmentActivity with different extras and checks what it shows. A "data" column
 * shows its screen under the column's title. A "startImgLinkUrl" with a "title" shows a web page
 * with a share button, and a back button that opens the home. No extras give an empty Fragment
 * under the app name.
 */
package net.dravator.main;

import static net.dravator.ScreenTestSupport.shows;
import static net.dravator.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import example.newsapp.NewsServerRule;

import java.util.HashMap;

import net.dravator.main.activity.FragmentActivity;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.data.HttpRequestHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private static FragmentActivity open(Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtras(extras);
		// setup() takes the activity through create, start and resume, so the title and the first
		// fragment are in place when it returns.
		return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
	}

	private static String title(FragmentActivity activity) {
		return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void linkedColumnShowsItsScreenUnderItsTitle() throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", "General/GetShowByKey");
		map.put("key", "Jiugongge");
		Bundle extras = new Bundle();
		// The column list comes from the server synchronously on the test thread; the last column
		// titled "要闻" wins, and if none matches the extras stay empty.
		for (ShowLinkedModel column : HttpRequestHelper.getShowLinkedModelList(map)) {
			if (column.getTitle().equals("要闻")) {
				extras.putSerializable("data", column);
			}
		}
		FragmentActivity activity = open(extras);
		assertEquals("要闻", title(activity));
		waitFor(() -> shows(activity.findViewById(R.id.left_menu_frame), "全市经济平稳开局"));
		// A column screen hides btnRight, unlike the web page in the next test.
		assertEquals(View.GONE, activity.findViewById(R.id.btnRight).getVisibility());
	}

	@Test
	public void webPageSharesItsTitleAndUrlAndClosingOpensTheHome() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("startImgLinkUrl", "http://www.example.com/");
		extras.putString("title", "城市旅游节");
		FragmentActivity activity = open(extras);
		assertEquals("城市旅游节", title(activity));
		// find() matches a WebView by the last url it loaded, so this checks the page that was
		// opened.
		assertTrue(shows(activity.findViewById(R.id.left_menu_frame), "http://www.example.com/"));

		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnRight).getVisibility());
		activity.findViewById(R.id.btnRight).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the title, one space, then the url.
		assertEquals("城市旅游节 http://www.example.com/", send.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(FragmentHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withNeitherAnEmptyPageTitledWithTheAppNameClosesAlone() {
		FragmentActivity activity = open(new Bundle());
		assertEquals("新闻客户端", title(activity));
		assertEquals(Fragment.class,
				activity.getSupportFragmentManager().findFragmentById(R.id.left_menu_frame).getClass());
		activity.finish();
		// With no extras, finishing starts no other activity, unlike the web page's back button.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
