/*
 * Each execute runs doInBackground on a new thread, then posts the result to the main looper,
 * where data is set and the listener told. onPreExecute runs on the calling thread before the work
 * starts. Subclasses store their inputs in fields before calling execute, since the worker reads
 * them from there.
 */
package net.dravator.zsyh.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One request of a screen: the work runs off the UI thread, the TaskListener hears of it on the UI
 * thread, and the result is getData(). Paged requests keep the page number here.
 */
public abstract class BaseAction {

	public interface TaskListener {

		public void onPreExecute();

		public void onPostExecute();
	}

	/** Rows of a full page; a shorter page is the last one. */
	public static final int PAGE_SIZE = 10;

	/**
	 * One main-looper handler for all actions, so results reach listeners on the main thread
	 * whatever thread called execute.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	protected Context context;

	/**
	 * Posted by NewsAction with every page; setRequestParams replaces the whole map rather than
	 * merging into it.
	 */
	protected HashMap<String, Object> requestParams = new HashMap<String, Object>();

	/** The page the last answered request asked for. */
	protected int pageNo = 1;

	private TaskListener taskListener;

	private Object data;

	public BaseAction(Context context) {
		this.context = context;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		this.requestParams = requestParams;
	}

	public Object getData() {
		return data;
	}

	public boolean hasNextPage(int size) {
		// Ten or more rows means another page may follow; 9 rows means this was the last.
		return size >= PAGE_SIZE;
	}

	/**
	 * A refresh asks for page 1, otherwise the page after the last one answered.
	 */
	public void execute(boolean isRefresh) {
		final int page = isRefresh ? 1 : pageNo + 1;
		// Throws if no listener was set, before any work starts.
		taskListener.onPreExecute();
		new Thread() {
			@Override
			public void run() {
				final Object result = doInBackground(page);
				// data and pageNo are written only inside this posted runnable, on the main
				// thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						data = result;
						// A null answer still clears data but keeps the page: at pageNo 2, a
						// failed next-page load leaves 2, so the retry asks for 3 again.
						if (result != null) {
							pageNo = page;
						}
						taskListener.onPostExecute();
					}
				});
			}
		}.start();
	}

	/**
	 * The request itself, off the UI thread; null when it failed.
	 */
	protected abstract Object doInBackground(int pageNo);
}
