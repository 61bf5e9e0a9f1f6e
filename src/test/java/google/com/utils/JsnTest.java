package google.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import games_appstore.guess_the_pictuer.R;

@RunWith(RobolectricTestRunner.class)
public class JsnTest {

	private static final int[] LISTS = {0, R.array.srr1, R.array.srr2, R.array.srr3, R.array.srr4, R.array.srr5};

	private ActivityController<jsn> controller;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private jsn open(int groub) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), jsn.class).putExtra("groub", groub);
		controller = Robolectric.buildActivity(jsn.class, intent).setup();
		return controller.get();
	}

	private static TextView view(jsn screen, String name) {
		return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
	}

	private static String word(jsn screen, int groub, int level) {
		return screen.getResources().getStringArray(LISTS[groub])[level];
	}

	/** The letters on the shown buttons, in button order. */
	private static List<String> keyboard(jsn screen) {
		List<String> letters = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			TextView button = view(screen, "lBu" + i);
			if (button.getVisibility() == View.VISIBLE) {
				letters.add(button.getText().toString());
			}
		}
		return letters;
	}

	/** The word's slots show, the rest are gone, and the buttons hold the word's letters and others. */
	private static void assertWordShown(jsn screen, String word) {
		for (int i = 0; i < 10; i++) {
			assertEquals("slot " + i, i < word.length() ? View.VISIBLE : View.GONE, view(screen, "letterView" + i).getVisibility());
		}
		List<String> letters = keyboard(screen);
		assertEquals(12, letters.size());
		for (char c : word.toCharArray()) {
			assertTrue(word + " needs " + c + " in " + letters, letters.remove(String.valueOf(c)));
		}
		for (String other : letters) {
			assertFalse(other + " is in " + word, word.contains(other));
		}
	}

	@Test
	public void firstRunOfEachGroupShowsWordOne() {
		for (int groub = 1; groub <= 5; groub++) {
			jsn screen = open(groub);
			assertEquals("100", view(screen, "money").getText().toString());
			assertEquals("0", view(screen, "pointsView").getText().toString());
			assertWordShown(screen, word(screen, groub, 1));
			assertNotNull(screen.ln4.getBackground());
		}
	}

	@Test
	public void groubOutsideOneToFiveOpensWithNoWord() {
		jsn screen = open(0);
		for (int i = 0; i < 10; i++) {
			assertEquals(View.GONE, view(screen, "letterView" + i).getVisibility());
		}
	}

	@Test
	public void reopenedGroupStartsAtItsSavedLevel() {
		for (int groub = 1; groub <= 5; groub++) {
			prefs().edit().putInt("level_" + groub, 7).putInt("xp", 30).commit();
			jsn screen = open(groub);
			assertEquals("30", view(screen, "pointsView").getText().toString());
			assertWordShown(screen, word(screen, groub, 7));
		}
	}
}
