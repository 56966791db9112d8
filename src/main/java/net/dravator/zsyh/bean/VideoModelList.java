/*
 * Pairs one page of video rows with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of the video list: one page of videos.
 */
public class VideoModelList extends StatusModel {

	private List<VideoModel> data;

	public List<VideoModel> getData() {
		return data;
	}
}
