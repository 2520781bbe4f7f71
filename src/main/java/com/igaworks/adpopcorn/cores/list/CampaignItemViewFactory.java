/*
 * Builds a campaign row by hand, with no layout resource: a horizontal container with a vertical
 * column of three empty text views and a button view beside it. Callers then find the children by
 * the fixed ids and fill them in.
 */
package com.igaworks.adpopcorn.cores.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.AdListener;
import com.igaworks.adpopcorn.cores.list.model.CampaignItem;

/**
 * Builds one campaign row: title, description and reward stacked, the participate button beside
 * them, with the ids CampaignListAdapter looks up.
 */
public class CampaignItemViewFactory {

	public static View createItemView(Context context, CampaignItem item, AdListener callback) {
		LinearLayout container = new LinearLayout(context);
		container.setId(0);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		// Ids 2, 3 and 4 go, top to bottom, to the title, description and reward fields; the tests
		// look them up by these numbers.
		for (int id = 2; id <= 4; id++) {
			TextView textView = new TextView(context);
			textView.setId(id);
			texts.addView(textView);
		}
		// Width 0 with weight 1 lets the text column take whatever width the button leaves, which
		// keeps the button at the right edge.
		container.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		TextView participateButton = new TextView(context);
		// The button is a plain TextView with id 5, so its text and colour are set like those of
		// the other fields.
		participateButton.setId(5);
		container.addView(participateButton);
		return container;
	}
}
