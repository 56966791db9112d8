/*
 * Part of the news API stand-in (see NewsApiServer): the paths of the zssm lists. Each key of
 * "zssmNews" in news-data.json is the path of one news list; "subject/getlist" pages the topics of
 * "zssmSubjects", or gives the one topic whose NEWS_ID is the posted id.
 */
package example.newsapp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

class ZssmRoutes {

	static void register(NewsApiServer s) {
		for (Map.Entry<String, JsonElement> list : s.data.getAsJsonObject("zssmNews").entrySet()) {
			JsonArray rows = list.getValue().getAsJsonArray();
			s.route(list.getKey(), form -> NewsApiServer.ok(NewsApiServer.page(rows, form)));
		}
		s.route("subject/getlist", form -> {
			JsonArray topics = s.table("zssmSubjects");
			String id = form.get("id");
			return NewsApiServer.ok(id == null ? NewsApiServer.page(topics, form) : NewsApiServer.where(topics, "NEWS_ID", id));
		});
	}
}
