/*
 * initLivePlayer takes the player, hooks its opening and playing events to the callback and opens
 * the url; playing toggles the player and onPause pauses it. The volume bar and the volume keys
 * both act on the music stream, and onResume brings the bar back in line with the stream's actual
 * level.
 */
package net.dravator.zsyh.help;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.xhmm.livePlayer.LivePlayer;

/**
 * Drives the live player of an audio page: opens the stream, toggles playback, and keeps the volume
 * bar and the volume keys on the music stream.
 */
public class AudioPlayerHelper {

	/**
	 * OpenUrl is called when the player starts opening, and player when it plays.
	 */
	public interface IPlayeringCallBack {
		void OpenUrl();

		void player();
	}

	private final AudioManager audioManager;
	private LivePlayer livePlayer;
	/**
	 * Read each time an event fires, so it may be set before or after initLivePlayer.
	 */
	private IPlayeringCallBack playeringCallBack;
	private SeekBar seekBar;

	public AudioPlayerHelper(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void setPlayeringCallBack(IPlayeringCallBack playeringCallBack) {
		this.playeringCallBack = playeringCallBack;
	}

	/** The bar shows and sets the volume. */
	public void setVideoSeekBar(SeekBar seekBar) {
		this.seekBar = seekBar;
		// The bar uses the stream's own range, so one step of the bar is one volume step.
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Only the user's moves set the volume, so setProgress from onResume does not
				// write back.
				if (fromUser) {
					// With flags 0, no system volume panel is shown.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}

	public void initLivePlayer(LivePlayer livePlayer, String url) {
		this.livePlayer = livePlayer;
		livePlayer.setOnPlayerListener(new LivePlayer.OnPlayerListener() {
			@Override
			public void onOpening() {
				if (playeringCallBack != null) {
					playeringCallBack.OpenUrl();
				}
			}

			@Override
			public void onPlaying() {
				if (playeringCallBack != null) {
					playeringCallBack.player();
				}
			}
		});
		livePlayer.openUrl(url);
	}

	/** The play button: pauses a playing stream or starts a paused one; true when it now plays. */
	public boolean playing() {
		// Before initLivePlayer there is nothing to toggle.
		if (livePlayer == null) {
			return false;
		}
		if (livePlayer.isPlaying()) {
			livePlayer.pause();
		} else {
			livePlayer.start();
		}
		// Reads the state after the toggle: true when the player is now playing.
		return livePlayer.isPlaying();
	}

	public void onResume() {
		if (seekBar != null) {
			seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}

	public void onPause() {
		if (livePlayer != null) {
			livePlayer.pause();
		}
	}

	/** The volume keys step the music stream and the bar; other keys are left to the caller. */
	public boolean onKeyDown(int keycode, KeyEvent event) {
		int direction;
		if (keycode == KeyEvent.KEYCODE_VOLUME_UP) {
			direction = AudioManager.ADJUST_RAISE;
		} else if (keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			direction = AudioManager.ADJUST_LOWER;
		} else {
			return false;
		}
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
		// Pushes the key's change onto the bar.
		onResume();
		// true marks the key as handled, so the system does not change the volume a second time.
		return true;
	}
}
