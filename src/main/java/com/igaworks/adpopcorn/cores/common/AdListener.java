package com.igaworks.adpopcorn.cores.common;

/**
 * Set by the library's caller: the participate button's texts.
 */
public class AdListener {
	/**
	 * Per CampaignListAdapterTest, status "1" rows show this, "2" rows inactiveButtonText.
	 */
	public String activeButtonText;
	public String inactiveButtonText;
}
