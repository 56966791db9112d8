/*
 * Builds a saying editor in code: a text box, a button that reveals the gallery choice, and the
 * hidden choice itself. Tapping the choice makes a new SysMedia and starts the gallery pick from
 * the host activity, so the result arrives in the activity, not here. The host passes that result
 * to getSysMedia.onActivityResult, then hands the MediaEntity it returns to pickUpMedia.
 * pickUpMedia adds it to medias and updates the count on the button.
 */
package net.dravator.temp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.media.MediaEntity;
import net.dravator.zsyh.common.KeyboardManager;

/**
 * A saying: its text and the pictures picked for it. The media choice asks the system's gallery
 * for a picture; the host activity hands the result to getSysMedia, then to pickUpMedia.
 */
public class SayingFragment extends Fragment {

	/** Set once a pick has started, for the host to read its result with. */
	public SysMedia getSysMedia;
	private EditText etSaying;
	private Button btnMedia;
	private MediaChoiceView mediaChoiceView;
	private final List<MediaEntity> medias = new ArrayList<MediaEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		etSaying = new EditText(getActivity());
		btnMedia = new Button(getActivity());
		btnMedia.setText("添加图片");
		btnMedia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mediaChoiceView.setVisibility(View.VISIBLE);
			}
		});
		mediaChoiceView = new MediaChoiceView(getActivity());
		mediaChoiceView.hiden();
		mediaChoiceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new SysMedia is made for each pick; getSysMedia stays null until the first
				// tap.
				getSysMedia = new SysMedia();
				getSysMedia.pick(getActivity());
			}
		});
		view.addView(etSaying);
		view.addView(btnMedia);
		view.addView(mediaChoiceView);
		return view;
	}

	/** Adds the picked media to the saying; null (nothing picked) adds nothing. */
	public void pickUpMedia(MediaEntity mediaEntity) {
		if (mediaEntity != null) {
			medias.add(mediaEntity);
			// Example: after the second picture the button's label shows 2.
			btnMedia.setText("添加图片（已选 " + medias.size() + "）");
		}
	}

	public MediaChoiceView getMediaChoiceView() {
		return mediaChoiceView;
	}

	public void hideKeyBord() {
		// Needs onCreateView to have run, since it takes the window token of etSaying.
		KeyboardManager.getInstance().hidenSoftKeyboard(getActivity(), etSaying.getWindowToken());
	}

	/** Picks a picture from the system's gallery; the result comes back to the activity. */
	public static class SysMedia {

		/**
		 * Request code that ties a gallery result to this pick.
		 */
		static final int REQUEST_ALBUM = 2;

		void pick(Activity activity) {
			activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
		}

		public MediaEntity onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any other request, a cancel, or a result without a uri yields null, which
			// pickUpMedia ignores.
			if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
				return null;
			}
			return new MediaEntity(data.getData());
		}
	}

	/** The choice of where the media comes from: the gallery. */
	public static class MediaChoiceView extends Button {

		public MediaChoiceView(Context context) {
			super(context);
			setText("从相册选择");
		}

		public void hiden() {
			setVisibility(View.GONE);
		}
	}
}
