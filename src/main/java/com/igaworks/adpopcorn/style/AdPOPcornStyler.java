package com.igaworks.adpopcorn.style;

/**
 * Theme colours a caller may set; a field left at its DEFAULT_ value means "not set".
 */
public class AdPOPcornStyler {

	/**
	 * Static and shared, so CampaignListAdapterTest resets textThemeColor after changing it.
	 */
	public static ThemeStyle themeStyle = new ThemeStyle();

	public static class ThemeStyle {
		public static final int DEFAULT_TEXT_THEME = 0;
		public static final int DEFAULT_REWARD_THEME = 0;

		public int textThemeColor = DEFAULT_TEXT_THEME;
		public int rewardThemeColor = DEFAULT_REWARD_THEME;
	}
}
