/*
 * Binds BillItemEntity rows through PowerAdapter, passing its constructor arguments on unchanged.
 */
package net.dravator.zssm.adapter;

import android.content.Context;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zssm.entity.BillItemEntity;

/**
 * The rows of a film's schedule.
 */
public class MovieProgramAdapter extends PowerAdapter<BillItemEntity> {

	public MovieProgramAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
	}
}
