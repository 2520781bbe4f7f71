/*
 * Adapter that draws a list of CampaignItem rows, each with a title, description, reward and
 * participate button. The constructor fixes text and reward colours from the AdPOPcornStyler
 * theme, or uses built-in colours, and prepares two outlined button backgrounds. getView builds a
 * row through CampaignItemViewFactory only when no recycled view is offered and caches its child
 * views in a CampaignViewHolder tag. It then restyles the whole row on every bind, picking the
 * blue or the gray button by the item's igaStatus.
 */
package com.igaworks.adpopcorn.cores.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.list.model.CampaignItem;
import com.igaworks.adpopcorn.cores.list.holder.CampaignViewHolder;
import com.igaworks.adpopcorn.cores.common.AdListener;
import com.igaworks.adpopcorn.cores.common.DisplayUtil;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

import java.util.List;

public class CampaignListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list; getView casts every element to CampaignItem. A null list is reported as zero rows.
	 */
	private List items;
	private AdListener callback;
	private String textColor;
	private String rewardColor;
	private GradientDrawable grayBackground;
	private GradientDrawable blueBackground;

	public CampaignListAdapter(Context context, List adItems, AdListener callback) {
		this.context = context;
		this.items = adItems;
		this.callback = callback;

		// init style
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME)
		{
			// Converts the themed ARGB int into a "#..." string for Color.parseColor, e.g.
			// 0xff355b07 becomes "#ff355b07".
			textColor = "#"+Integer.toHexString(AdPOPcornStyler.themeStyle.textThemeColor);
		}else{
			textColor = "#ff355b07";
		}
		
		
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME)
		{
			rewardColor = "#"+Integer.toHexString(AdPOPcornStyler.themeStyle.rewardThemeColor);
		}else{
			rewardColor = "#ffeb4f23";
		}

		// Both gradient colours are white, so this is a plain white rectangle with rounded corners
		// and a 2-pixel gray outline, used for the inactive button.
		this.grayBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		this.grayBackground.setShape(GradientDrawable.RECTANGLE);
		this.grayBackground.setCornerRadius(5.0F);
		this.grayBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		this.grayBackground.setStroke(2, Color.parseColor("#939394"));

		// Same white rounded shape with a blue outline, used for the active button.
		this.blueBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		this.blueBackground.setShape(GradientDrawable.RECTANGLE);
		this.blueBackground.setCornerRadius(5.0F);
		this.blueBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		this.blueBackground.setStroke(2, Color.parseColor("#007aff"));
	}

	/**
	 * Sets text and look of one TextView. The size is multiplied by DisplayUtil.getScale and
	 * applied in pixels, then truncated to an int, e.g. 32 at scale 1.5 gives 48 px. A null font
	 * falls back to Typeface.DEFAULT. The fake-bold flag is only ever added here, never cleared.
	 */
	private void styleText(TextView textView, String text, int textSize, int textColor, Typeface font, int style, boolean singleLine, TextUtils.TruncateAt truncate, boolean fakeBold) {
		textView.setText(text);
		textSize = (int) (textSize * DisplayUtil.getScale(this.context));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		if (font == null) {
			textView.setTypeface(Typeface.DEFAULT, style);
		} else
			textView.setTypeface(font, style);
		textView.setSingleLine(singleLine);
		textView.setEllipsize(truncate);
		
		if (fakeBold) {
			textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		}
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns null and id 0, so callers must read campaign data from the list
		// itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CampaignItem item = (CampaignItem) this.items.get(position);
		
		String title = item.getTitle();
		String description = item.getDescription();
		String rewardText = item.getRewardText();
		String igaStatus  = item.getIgaStatus();
		
		
		CampaignViewHolder holder;
		// A row view is created only when the list offers no recycled view; the holder is stored
		// as the view's tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new CampaignViewHolder();
			
			convertView = CampaignItemViewFactory.createItemView(this.context, item, callback);

			// Child views are looked up by the fixed ids 0, 2, 3, 4 and 5 in the view built by the
			// factory.
			holder.container = convertView.findViewById(0);
			holder.titleView = convertView.findViewById(2);
			holder.descriptionView = convertView.findViewById(3);
			holder.rewardView = convertView.findViewById(4);
			holder.participateButton = convertView.findViewById(5);

			holder.view = convertView;
			// Records the position only when the row is created; it is not updated when the view
			// is later reused for another position.
			holder.position = position;

			convertView.setTag(holder);
		} else {
			holder = (CampaignViewHolder) convertView.getTag();
		}

		// All styling is reapplied on each call because a recycled view still carries the previous
		// row's colours, text and button background.
		holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
		styleText(holder.titleView, title, 32, Color.parseColor(textColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

		// participate button style switching
		if(igaStatus.equals("1"))
		{
			styleText(holder.descriptionView, description, 24, Color.parseColor("#222c23"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);
			styleText(holder.rewardView, "+ " + rewardText, 26, Color.parseColor(rewardColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
			styleText(holder.participateButton, callback.activeButtonText, 26, Color.parseColor("#007aff"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
			// The same drawable instance is set on the button of every active row.
			holder.participateButton.setBackgroundDrawable(this.blueBackground);
			
			
		}else{
			styleText(holder.descriptionView, description, 24, Color.parseColor("#222c23"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, false);
			styleText(holder.rewardView, "+ " + rewardText, 26, Color.parseColor(rewardColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
			styleText(holder.participateButton, callback.inactiveButtonText, 26, Color.parseColor("#939394"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
			holder.participateButton.setBackgroundDrawable(this.grayBackground);
			
		}
		
		return convertView;
	}

}
