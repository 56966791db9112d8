/*
 * Part of the news API stand-in (see NewsApiServer): the subjects of the subject list and their
 * photo sets. "subject/GetSubjectList" pages the subjects of "photoSubjects" in news-data.json;
 * "subject/GetSubjectDetailList" pages the photo sets (of "atlases") the subject names, with their
 * pictures.
 */
package example.newsapp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

class SubjectRoutes {

	static void register(NewsApiServer s) {
		s.route("subject/GetSubjectList", form -> NewsApiServer.ok(NewsApiServer.page(s.table("photoSubjects"), form)));
		s.route("subject/GetSubjectDetailList", form -> {
			JsonArray subject = NewsApiServer.where(s.table("photoSubjects"), "id", form.get("subjectId"));
			if (subject.size() == 0) {
				return NewsApiServer.status(NewsApiServer.FAILED, "没有这个专题");
			}
			JsonArray sets = new JsonArray();
			for (JsonElement id : subject.get(0).getAsJsonObject().getAsJsonArray("atlases")) {
				sets.addAll(NewsApiServer.where(s.table("atlases"), "id", id.getAsString()));
			}
			return NewsApiServer.ok(NewsApiServer.page(sets, form));
		});
	}
}
