/*
 * Stand-in for the live player view of com.xhmm.livePlayer, a library that no registry serves. Written
 * from the calls of net.dravator.zsyh.help.AudioPlayerHelper: a view that opens one stream and plays it
 * with android.media.MediaPlayer, telling its listener when the url opens and when it plays.
 */
package com.xhmm.livePlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class LivePlayer extends View {

	public interface OnPlayerListener {
		void onOpening();

		void onPlaying();
	}

	private MediaPlayer mediaPlayer;
	private OnPlayerListener listener;
	private boolean prepared;

	public LivePlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPlayerListener(OnPlayerListener listener) {
		this.listener = listener;
	}

	/** Opens the stream and starts it as soon as it is ready. */
	public void openUrl(String url) {
		release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				prepared = true;
				start();
			}
		});
		try {
			mediaPlayer.setDataSource(url);
		} catch (IOException e) {
			return;
		}
		if (listener != null) {
			listener.onOpening();
		}
		mediaPlayer.prepareAsync();
	}

	public void start() {
		if (prepared) {
			mediaPlayer.start();
			if (listener != null) {
				listener.onPlaying();
			}
		}
	}

	public void pause() {
		if (prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return prepared && mediaPlayer.isPlaying();
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}
}
