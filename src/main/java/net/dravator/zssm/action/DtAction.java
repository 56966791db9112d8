/*
 * Loads the live station and its bill, then tracks which programme is on air. After each load the
 * page listener runs first, then onAir finds the programme covering the current time, keeps the
 * bill from there on, tells the page its title and reschedules itself on the main thread for that
 * programme's end.
 */
package net.dravator.zssm.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dravator.zssm.entity.DtEntity;
import net.dravator.zssm.entity.DtItemEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * The live bill of the audio page. Once the page has the bill, it is told the programme now on air,
 * and again when that programme ends; getArrayList is the bill from that programme on.
 */
public class DtAction extends BaseAction {

	public interface IUpdateProgram {
		void update(String program);
	}

	/**
	 * Main-thread handler, so onAir runs on the thread where the page listener and getData are
	 * used.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IUpdateProgram updateProgram;
	private List<DtItemEntity> arrayList;

	/**
	 * Never started by itself: only onPostExecute runs it, after each completed load, and then it
	 * reposts itself.
	 */
	private final Runnable onAir = new Runnable() {
		@Override
		public void run() {
			// The cast holds only if getDtProgram returns a DtEntity or null.
			DtEntity dtEntity = (DtEntity) getData();
			if (dtEntity == null || dtEntity.getBill() == null) {
				return;
			}
			List<DtItemEntity> bill = dtEntity.getBill();
			String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
			// Takes the first programme whose span covers now; if none does, nothing is reported,
			// arrayList keeps its old value and no further run is scheduled.
			for (int i = 0; i < bill.size(); i++) {
				DtItemEntity item = bill.get(i);
				// Strings compare as times because both are zero-padded "HH:mm": for a 10:00–11:00
				// programme at "10:45", "10:00" <= "10:45" and "10:45" < "11:00", so it matches;
				// at "11:00" it no longer does.
				if (item.getStartTime().compareTo(now) <= 0 && now.compareTo(item.getEndTime()) < 0) {
					// Copies the tail: with five programmes and a match at index 2, the list holds
					// items 2 to 4, apart from the bill itself.
					arrayList = new ArrayList<DtItemEntity>(bill.subList(i, bill.size()));
					if (updateProgram != null) {
						updateProgram.update(item.getTitle());
					}
					// End "11:00", now "10:45": 660 − 645 = 15 minutes, so onAir runs again after
					// 900000 ms.
					handler.postDelayed(this, minutesUntil(item.getEndTime(), now) * 60000L);
					return;
				}
			}
		}
	};

	public DtAction(Context context) {
		super(context);
	}

	public void setUpdateProgram(IUpdateProgram updateProgram) {
		this.updateProgram = updateProgram;
	}

	public List<DtItemEntity> getArrayList() {
		return arrayList;
	}

	/** The page hears of the bill first, then of the programme on air. */
	@Override
	public void setTaskListener(final TaskListener taskListener) {
		super.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
				taskListener.onPreExecute();
			}

			@Override
			public void onPostExecute() {
				taskListener.onPostExecute();
				// Drops any pending run first, so a reload never leaves two timers racing.
				handler.removeCallbacks(onAir);
				onAir.run();
			}
		});
	}

	@Override
	protected Object doInBackground(int pageNo) {
		return HttpRequestHelper.getDtProgram();
	}

	private static int minutesUntil(String end, String now) {
		return minutes(end) - minutes(now);
	}

	/**
	 * Minutes since midnight: "10:45" gives 10 × 60 + 45 = 645.
	 */
	private static int minutes(String time) {
		String[] parts = time.split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}
}
