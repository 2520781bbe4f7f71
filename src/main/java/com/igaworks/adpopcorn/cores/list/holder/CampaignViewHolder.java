/*
 * Plain holder for one campaign row: its container, four text views, root view and list position.
 */
package com.igaworks.adpopcorn.cores.list.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CampaignViewHolder {
	public LinearLayout container;
	public TextView titleView;
	public TextView descriptionView;
	public TextView rewardView;
	public TextView participateButton;
	public View view;
	public int position;
}
