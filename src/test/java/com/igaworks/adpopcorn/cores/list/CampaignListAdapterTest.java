/*
 * Checks that CampaignListAdapter fills a row from its item and status. It covers the title, the
 * description and a reward prefixed with "+ ", the button text chosen from AdListener by status,
 * the theme colour on the title, and fixed colours for the reward and each button state. It also
 * checks that a supplied row is reused and refilled for another item.
 */
package com.igaworks.adpopcorn.cores.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.AdListener;
import com.igaworks.adpopcorn.cores.list.model.CampaignItem;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampaignListAdapterTest {

	@After
	public void resetTheme() {
		// The theme is static and shared by every test in the process, so the colour set below is
		// put back after each test to keep it from leaking into others.
		AdPOPcornStyler.themeStyle.textThemeColor = AdPOPcornStyler.ThemeStyle.DEFAULT_TEXT_THEME;
	}

	@Test
	public void rowsFollowTheirItemAndStatus() {
		// A colour other than the default, so the assertion on the title shows that the theme was
		// applied.
		AdPOPcornStyler.themeStyle.textThemeColor = 0xff112233;
		AdListener listener = new AdListener();
		listener.activeButtonText = "Join";
		listener.inactiveButtonText = "Closed";
		Context context = RuntimeEnvironment.getApplication();
		CampaignListAdapter adapter = new CampaignListAdapter(context, Arrays.asList(
				new CampaignItem("Quest", "Clear a level", "100 gems", "1"),
				new CampaignItem("Duel", "Win a duel", "50 gems", "2")), listener);
		ListView list = new ListView(context);

		View row = adapter.getView(0, null, list);
		// Status "1" gives the active text and one button colour; status "2" below gives the
		// inactive text and a different colour.
		assertRow(row, "Quest", "Clear a level", "+ 100 gems", "Join", 0xff007aff);
		assertEquals(0xff112233, text(row, 2).getCurrentTextColor());
		assertEquals(0xffeb4f23, text(row, 4).getCurrentTextColor());

		// Passing the first row as convertView must return that same object, refilled with the
		// second item.
		assertSame(row, adapter.getView(1, row, list));
		assertRow(row, "Duel", "Win a duel", "+ 50 gems", "Closed", 0xff939394);
	}

	private static void assertRow(View row, String title, String description, String reward, String button, int buttonColor) {
		assertEquals(title, text(row, 2).getText().toString());
		assertEquals(description, text(row, 3).getText().toString());
		assertEquals(reward, text(row, 4).getText().toString());
		assertEquals(button, text(row, 5).getText().toString());
		assertEquals(buttonColor, text(row, 5).getCurrentTextColor());
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}
}
