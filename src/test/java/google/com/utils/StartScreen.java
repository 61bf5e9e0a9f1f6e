/*
 * A runnable entry point that opens jsn with full Robolectric setup and prints three lines: coins,
 * XP and level; the shown slots, with _ for empty ones; and all twelve buttons, with - for hidden
 * ones.
 */
package google.com.utils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test: opens jsn as its caller does, with the extra "groub" taken from
 * the system property groub, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), jsn.class)
				.putExtra("groub", Integer.parseInt(System.getProperty("groub", "1")));
		jsn screen = Robolectric.buildActivity(jsn.class, intent).setup().get();
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			TextView slot = screen.findViewById(screen.getResources().getIdentifier("letterView" + i, "id", screen.getPackageName()));
			if (slot.getVisibility() == View.VISIBLE) {
				// Only visible slots are printed, so the line matches the word length. A fresh
				// five-letter word prints "_ _ _ _ _".
				slots.append(slot.getText().length() == 0 ? "_" : slot.getText()).append(' ');
			}
		}
		StringBuilder letters = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			TextView button = screen.findViewById(screen.getResources().getIdentifier("lBu" + i, "id", screen.getPackageName()));
			// Hidden buttons still print as "-", so the twelve entries always line up with lBu1 to
			// lBu12.
			letters.append(button.getVisibility() == View.VISIBLE ? button.getText() : "-").append(' ');
		}
		TextView coins = screen.findViewById(games_appstore.guess_the_pictuer.R.id.money);
		TextView xp = screen.findViewById(games_appstore.guess_the_pictuer.R.id.pointsView);
		System.out.println("coins " + coins.getText() + "  XP " + xp.getText() + "  level " + screen.level);
		System.out.println("slots:   " + slots);
		System.out.println("letters: " + letters);
	}
}
