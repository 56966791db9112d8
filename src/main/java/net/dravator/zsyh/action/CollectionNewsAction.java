/*
 * Each public call stores its arguments in fields, records the operation and starts a one-shot
 * request; the worker opens the database, runs one query, insert or delete, and closes it. The
 * Boolean arrives through getData, and getDoType tells the listener which call produced it.
 */
package net.dravator.zsyh.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.dravator.zssm.entity.CollectionNewsEntity;

/**
 * The items collected on the device, in SQLite. doType tells the last request: 4 whether an item is
 * collected, 3 collect one, 2 remove one; the result is a Boolean (found, added, removed).
 */
public class CollectionNewsAction extends BaseAction {

	/**
	 * Matches both key columns, so an id alone never identifies an item.
	 */
	private static final String WHERE = "newsId = ? AND newsType = ?";

	/**
	 * Read on the worker thread, so it must be set before execute, as start does.
	 */
	private int doType;
	private String id;
	private String type;
	private CollectionNewsEntity entity;

	public CollectionNewsAction(Context context) {
		super(context);
	}

	public int getDoType() {
		return doType;
	}

	public void findById(String id, String type) {
		this.id = id;
		this.type = type;
		start(4);
	}

	public void add(CollectionNewsEntity entity) {
		this.entity = entity;
		start(3);
	}

	public void del(String id, String type) {
		this.id = id;
		this.type = type;
		start(2);
	}

	private void start(int doType) {
		this.doType = doType;
		// Always page 1; nothing here is paged.
		execute(true);
	}

	/**
	 * One request at a time, the screens' requests included, so that one of them creates the table.
	 */
	@Override
	protected Object doInBackground(int pageNo) {
		synchronized (CollectionNewsAction.class) {
			SQLiteDatabase db = new Helper(context).getWritableDatabase();
			try {
				if (doType == 4) {
					Cursor cursor = db.rawQuery("SELECT newsId FROM collection WHERE " + WHERE, new String[] { id, type });
					// True when at least one row matches the id and type.
					boolean found = cursor.moveToFirst();
					cursor.close();
					return found;
				} else if (doType == 3) {
					ContentValues values = new ContentValues();
					values.put("newsId", entity.getNewsId());
					values.put("newsType", entity.getNewsType());
					values.put("title", entity.getTitle());
					values.put("imageUrlOne", entity.getImageUrlOne());
					values.put("imageUrlTwo", entity.getImageUrlTwo());
					values.put("imageUrlThree", entity.getImageUrlThree());
					values.put("date", entity.getDate());
					// CONFLICT_REPLACE overwrites a row with the same newsId and newsType, so
					// adding twice keeps one row with the newer values; -1 means the insert
					// failed.
					return db.insertWithOnConflict("collection", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
				}
				// Any doType other than 4 and 3 deletes; true only when a row was removed, so
				// deleting an item not collected gives false.
				return db.delete("collection", WHERE, new String[] { id, type }) > 0;
			} finally {
				// Closes even when a statement throws; each request opens a fresh helper.
				db.close();
			}
		}
	}

	private static class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			// Version 1 of collection.db; onCreate runs only when the file does not exist yet.
			super(context, "collection.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The composite primary key is what lets the replace in doInBackground find the
			// existing row.
			db.execSQL("CREATE TABLE collection (newsId TEXT, newsType TEXT, title TEXT, imageUrlOne TEXT,"
					+ " imageUrlTwo TEXT, imageUrlThree TEXT, date TEXT, PRIMARY KEY (newsId, newsType))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
