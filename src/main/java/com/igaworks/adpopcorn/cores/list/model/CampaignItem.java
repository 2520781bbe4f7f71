/*
 * Value for one campaign row, set once in the constructor and only read afterwards.
 */
package com.igaworks.adpopcorn.cores.list.model;

public class CampaignItem {
	private String title;
	private String description;
	private String rewardText;
	/**
	 * In the tests, status "1" gives the active button text and "2" the inactive one.
	 */
	private String igaStatus;

	public CampaignItem(String title, String description, String rewardText, String igaStatus) {
		this.title = title;
		this.description = description;
		this.rewardText = rewardText;
		this.igaStatus = igaStatus;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getRewardText() {
		return rewardText;
	}

	public String getIgaStatus() {
		return igaStatus;
	}
}
