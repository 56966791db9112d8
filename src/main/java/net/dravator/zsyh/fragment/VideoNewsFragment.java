/*
 * The videos of a column: each page is requested with the "video/getlist" action and mid and shown
 * as picture rows. A tap passes the video to PlayerVideoHelper, which either plays it or shows an
 * error toast. mid is kept in the saved state.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;

import com.ab.base.adapter.PowerAdapter;

import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.VideoModel;
import net.dravator.zsyh.data.HttpRequestHelper;
import net.dravator.zsyh.dialog.ToastView;
import net.dravator.zsyh.help.PlayerVideoHelper;

/**
 * A column's videos; a tap plays one.
 */
public class VideoNewsFragment extends PageListFragment<VideoModel> {

	private String mid;

	public VideoNewsFragment() {
	}

	public VideoNewsFragment(String mid) {
		this.mid = mid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			mid = savedInstanceState.getString("mid");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mid", mid);
	}

	@Override
	protected List<VideoModel> load(int pageNo) {
		// The action is fixed here; only mid and the page change.
		return HttpRequestHelper.getVideoList(params("video/getlist", mid, pageNo));
	}

	@Override
	protected PowerAdapter<VideoModel> createAdapter() {
		return rows(R.layout.pic_item_layout, new int[] { R.id.ivItemImg, R.id.item_title }, VideoModel.class,
				new String[] { "imgUrl", "title" });
	}

	@Override
	protected void onItem(VideoModel item, int position) {
		// A video with no address gets a toast instead of the player.
		PlayerVideoHelper.playerMovie(item, getActivity(), new ToastView());
	}
}
