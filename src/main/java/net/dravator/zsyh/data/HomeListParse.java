/*
 * Walks the home answer row by row and turns each row into a HomeEntity of its key and the items
 * read as that key's bean. Any failure inside the walk gives null for the whole answer.
 */
package net.dravator.zsyh.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import net.dravator.zssm.entity.HomeEntity;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.VideoModel;

/**
 * Reads the answer of general/getindexlist into the rows of the news home, each item as the bean
 * its row shows; null when the answer is not a success.
 */
public class HomeListParse {

	public static ArrayList<Object> parse(String response) {
		try {
			JsonObject json = JsonParser.parseString(response).getAsJsonObject();
			// A missing status throws inside the try and so also gives null; the success test
			// itself is HttpRequestHelper's.
			if (!HttpRequestHelper.success(json.get("status").getAsString())) {
				return null;
			}
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement element : json.getAsJsonArray("data")) {
				JsonObject row = element.getAsJsonObject();
				int key = row.get("key").getAsInt();
				// Key 50001 reads items as NewsModel, 50002 as VideoModel, and 50003 and 50004 as
				// ShowLinkedModel; any other key, say 50005, keeps its row with an empty list.
				Class<?> type = key == 50001 ? NewsModel.class : key == 50002 ? VideoModel.class
						: key == 50003 || key == 50004 ? ShowLinkedModel.class : null;
				ArrayList<Object> data = new ArrayList<Object>();
				if (type != null && row.has("data")) {
					for (JsonElement item : row.getAsJsonArray("data")) {
						// Each item is turned back into text and read on its own, so an item
						// GsonTools cannot read becomes a null element instead of ending the
						// parse.
						data.add(GsonTools.getObject(item.toString(), type));
					}
				}
				list.add(new HomeEntity(key, data));
			}
			return list;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
