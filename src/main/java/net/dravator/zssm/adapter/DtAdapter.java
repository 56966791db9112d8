/*
 * Binds DtItemEntity rows through PowerAdapter, passing its constructor arguments on unchanged.
 */
package net.dravator.zssm.adapter;

import android.content.Context;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zssm.entity.DtItemEntity;

/**
 * The programme rows of the live bill.
 */
public class DtAdapter extends PowerAdapter<DtItemEntity> {

	public DtAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
	}
}
