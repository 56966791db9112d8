/*
 * Stand-in for the list adapter of an outside UI library the app was written against, which no
 * registry serves. Written from its callers: it binds each field named in `from` to the view at the
 * same place in `to`, then hands every view in `to` to the ViewBinder.
 */
package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PowerAdapter<T> extends BaseAdapter {

	public interface ViewBinder {
		void binderViewValue(View parentView, View view, int position);
	}

	public interface IAdapterLoadNetWorkImgCallBack {
		void loadImgCallBack(String url, ImageView imageView, int position);
	}

	private final LayoutInflater inflater;
	private final int resource;
	private final int[] to;
	private final Class<?> cla;
	private final String[] from;
	private final List<T> items = new ArrayList<T>();
	private ViewBinder viewBinder;
	private IAdapterLoadNetWorkImgCallBack imgCallBack;

	public PowerAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		this.inflater = LayoutInflater.from(context);
		this.resource = resource;
		this.to = to;
		this.cla = cla;
		this.from = from;
	}

	public void setViewBinder(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	public void setAdapterLoadNetWorkImgCallBack(IAdapterLoadNetWorkImgCallBack imgCallBack) {
		this.imgCallBack = imgCallBack;
	}

	public void addAll(List<? extends T> list, boolean notify) {
		items.addAll(list);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(resource, parent, false);
		for (int i = 0; i < to.length; i++) {
			View view = row.findViewById(to[i]);
			if (i < from.length) {
				Object value = value(getItem(position), from[i]);
				String text = value == null ? "" : value.toString();
				if (view instanceof ImageView) {
					if (imgCallBack != null) {
						imgCallBack.loadImgCallBack(text, (ImageView) view, position);
					}
				} else if (view instanceof TextView) {
					((TextView) view).setText(text);
				}
			}
			if (viewBinder != null) {
				viewBinder.binderViewValue(row, view, position);
			}
		}
		return row;
	}

	/** The named field of the item, looked up on the class given and its superclasses. */
	private Object value(T item, String name) {
		for (Class<?> c = cla; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(item);
			} catch (NoSuchFieldException e) {
				// on to the superclass
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}
}
