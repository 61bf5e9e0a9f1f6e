/*
 * Robolectric tests that drive the jsn activity through its word-guessing screen: they open it
 * with a "groub" extra, type answers on twelve letter buttons into up to ten slots, buy hints from
 * the help dialog, share, and leave. Progress lives in the default SharedPreferences under keys
 * such as level_<groub>, xp, coins and d1. Tests therefore seed preferences with commit() before
 * open() and read them back afterwards. Views are found by name, so the ids letterView0-9, lBu1-12
 * and hintView0-35 must keep those exact names. The controller field always tracks the last opened
 * activity, so a test destroys it before opening another.
 */
package google.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.f;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import games_appstore.guess_the_pictuer.R;

@RunWith(RobolectricTestRunner.class)
public class JsnTest {

	/**
	 * Index 0 holds no array so that LISTS[groub] lines up with groub 1 to 5; word() is never
	 * called with groub 0.
	 */
	private static final int[] LISTS = {0, R.array.srr1, R.array.srr2, R.array.srr3, R.array.srr4, R.array.srr5};

	/**
	 * open() overwrites this, so a test that reopens the screen must first call
	 * pause().stop().destroy() on the old controller.
	 */
	private ActivityController<jsn> controller;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private jsn open(int groub) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), jsn.class).putExtra("groub", groub);
		// setup() runs the whole create, start and resume sequence, so the returned activity
		// already shows its word.
		controller = Robolectric.buildActivity(jsn.class, intent).setup();
		return controller.get();
	}

	private static TextView view(jsn screen, String name) {
		// The id is looked up by name so that loops can build names such as "lBu" + i.
		return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
	}

	private static String word(jsn screen, int groub, int level) {
		// The level indexes the array directly. For example, groub 3 at level 50 reads srr3[50],
		// so word one is entry 1 and entry 0 is never asked for.
		return screen.getResources().getStringArray(LISTS[groub])[level];
	}

	/** The letters on the shown buttons, in button order. */
	private static List<String> keyboard(jsn screen) {
		List<String> letters = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			TextView button = view(screen, "lBu" + i);
			// Hidden buttons are letters that have been typed into a slot or deleted, so the list
			// shrinks as play goes on.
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
		// On a fresh word all twelve buttons are shown.
		assertEquals(12, letters.size());
		for (char c : word.toCharArray()) {
			// remove() takes a single occurrence, so a repeated letter needs its own button for
			// each copy. A word with two O's fails if only one O button exists.
			assertTrue(word + " needs " + c + " in " + letters, letters.remove(String.valueOf(c)));
		}
		for (String other : letters) {
			// Whatever remains after the word's letters are removed must be filler letters that
			// occur nowhere in the word.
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
		// With groub 0 no word list applies, so only the hidden slots are checked.
		jsn screen = open(0);
		for (int i = 0; i < 10; i++) {
			assertEquals(View.GONE, view(screen, "letterView" + i).getVisibility());
		}
	}

	@Test
	public void reopenedGroupStartsAtItsSavedLevel() {
		for (int groub = 1; groub <= 5; groub++) {
			// commit() writes synchronously, so the values are in place before the activity reads
			// them on create.
			prefs().edit().putInt("level_" + groub, 7).putInt("xp", 30).commit();
			jsn screen = open(groub);
			assertEquals("30", view(screen, "pointsView").getText().toString());
			assertWordShown(screen, word(screen, groub, 7));
		}
	}

	/** Opens the help dialog and taps one of its buttons. */
	private static void help(jsn screen, int button) {
		screen.findViewById(R.id.helpBox).performClick();
		// The help box opens a new dialog, and the latest dialog is the one whose button gets
		// tapped.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** The indexes of the boxes that no longer cover the picture. */
	private static List<Integer> uncovered(jsn screen) {
		List<Integer> boxes = new ArrayList<Integer>();
		for (int i = 0; i < 36; i++) {
			if (view(screen, "hintView" + i).getVisibility() != View.VISIBLE) {
				boxes.add(i);
			}
		}
		return boxes;
	}

	/** Taps Share in the share dialog, then comes back from the chooser after the given seconds. */
	private static ShadowActivity.IntentForResult shareAndReturn(jsn screen, long seconds) throws InterruptedException {
		screen.findViewById(R.id.shareb).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bu_share).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
		// This is a real sleep, so the share test takes at least 14 seconds in total (12 plus 2).
		Thread.sleep(seconds * 1000);
		shadowOf(Looper.getMainLooper()).idle();
		// Delivers RESULT_OK for the chooser intent, which Robolectric matches to the request code
		// it was started with.
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		return chooser;
	}

	/** Taps the first shown letter button with each letter of the answer. */
	private static void type(jsn screen, String answer) {
		for (char c : answer.toCharArray()) {
			for (int i = 1; ; i++) {
				TextView button = view(screen, "lBu" + i);
				if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(c))) {
					button.performClick();
					break;
				}
			}
		}
	}

	/** Each letter of the word is either in a slot or on a shown button, and nothing else is. */
	private static void assertKeyboardInStep(jsn screen, String word) {
		List<String> letters = keyboard(screen);
		for (int i = 0; i < word.length(); i++) {
			String slot = view(screen, "letterView" + i).getText().toString();
			// Empty slots are skipped, so a letter counts only once, either in a slot or on a
			// button.
			if (!slot.isEmpty()) {
				letters.add(slot);
			}
		}
		for (char c : word.toCharArray()) {
			assertTrue(word + " needs " + c + " in " + letters, letters.remove(String.valueOf(c)));
		}
		for (String other : letters) {
			assertFalse(other + " is in " + word, word.contains(other));
		}
	}

	/** The slots that hold their right letter and are locked. */
	private static int lockedRight(jsn screen, String word) {
		int locked = 0;
		for (int i = 0; i < 10; i++) {
			TextView slot = view(screen, "letterView" + i);
			// A disabled slot counts as locked and must hold the word's letter at the same index.
			if (!slot.isEnabled()) {
				assertEquals(String.valueOf(word.charAt(i)), slot.getText().toString());
				locked++;
			}
		}
		return locked;
	}

	@Test
	public void rightWordLevelsUpAndShowsTheNextWord() {
		jsn screen = open(1);
		type(screen, word(screen, 1, 1));
		assertTrue(shadowOf(screen.pool1).wasResourcePlayed(R.raw.levelup));
		assertEquals(2, prefs().getInt("level_1", -1));
		for (int i = 0; i < 36; i++) {
			assertEquals(View.INVISIBLE, view(screen, "hintView" + i).getVisibility());
		}
		// The next word appears only after a delay; 1600 ms of main-looper time is enough for it
		// to appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertWordShown(screen, word(screen, 1, 2));
		assertEquals("", view(screen, "letterView0").getText().toString());
		assertEquals(View.VISIBLE, view(screen, "hintView0").getVisibility());
	}

	@Test
	public void afterWordFiftyTheGroupStartsAgain() {
		// Level 50 is the last one tested, so solving it wraps the group back to level 1.
		prefs().edit().putInt("level_3", 50).commit();
		jsn screen = open(3);
		type(screen, word(screen, 3, 50));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertEquals(1, screen.level);
		assertWordShown(screen, word(screen, 3, 1));
	}

	@Test
	public void wrongWordFlashesAndTappedSlotGivesItsLetterBack() {
		jsn screen = open(1);
		String word = word(screen, 1, 1);
		// The reversed word is a wrong answer unless the word reads the same both ways; for
		// example, "ABC" would be typed as "CBA".
		type(screen, new StringBuilder(word).reverse().toString());
		assertEquals(0xFFD30505, ((ColorDrawable) screen.ln3.getBackground()).getColor());
		// -1 is the default, which proves a wrong answer writes no level.
		assertEquals(-1, prefs().getInt("level_1", -1));
		view(screen, "letterView0").performClick();
		assertEquals("", view(screen, "letterView0").getText().toString());
		// All n letters were typed, hiding n buttons, and tapping slot 0 returns one of them. For
		// a five-letter word this leaves 8 shown buttons and 4 hidden.
		assertEquals(word.length() - 1, 12 - keyboard(screen).size());
		assertKeyboardInStep(screen, word);
	}

	@Test
	public void revealLocksRightLettersForFiftyCoinsAndComesBackOnReopening() {
		prefs().edit().putInt("level_1", 8).commit();
		jsn screen = open(1);
		String word = word(screen, 1, 8);
		// Every slot is filled wrongly first, so each reveal lands on a slot that already holds a
		// letter. assertKeyboardInStep then checks that the displaced letter returned to the
		// buttons.
		type(screen, new StringBuilder(word).reverse().toString());
		screen.findViewById(R.id.igld).performClick();
		assertEquals(1, lockedRight(screen, word));
		assertKeyboardInStep(screen, word);
		help(screen, R.id.letter_reveal);
		assertEquals(2, lockedRight(screen, word));
		assertKeyboardInStep(screen, word);
		// Coins start at 100 and both reveals, igld and letter_reveal, cost 50 each: 100 - 50 - 50
		// = 0.
		assertEquals("0", view(screen, "money").getText().toString());
		assertEquals(0, prefs().getInt("coins", -1));
		// With 0 coins this tap reveals nothing, so the count stays at 2.
		screen.findViewById(R.id.igld).performClick();
		assertEquals(2, lockedRight(screen, word));
		controller.pause().stop().destroy();
		screen = open(1);
		// The locked letters are restored from preferences when the screen is reopened.
		assertEquals(2, lockedRight(screen, word));
		assertKeyboardInStep(screen, word);

		// a letter revealed on a group's first word comes back too
		prefs().edit().putInt("coins", 50).commit();
		controller.pause().stop().destroy();
		// level_2 was never set, so group 2 opens on its first word.
		open(2).findViewById(R.id.igld).performClick();
		controller.pause().stop().destroy();
		screen = open(2);
		assertEquals(1, lockedRight(screen, word(screen, 2, 1)));
		assertKeyboardInStep(screen, word(screen, 2, 1));
	}

	@Test
	public void deleteLetterTakesOnlyLettersThatAreNotInTheWord() {
		prefs().edit().putInt("level_3", 20).commit();
		jsn screen = open(3);
		String word = word(screen, 3, 20);
		// A ten-letter word leaves exactly 2 filler buttons out of 12.
		assertEquals(10, word.length());
		for (int i = 0; i < 3; i++) {
			help(screen, R.id.del_letter);
		}
		// Three deletions remove only the 2 fillers: 12 - 2 = 10. The third deletion takes
		// nothing.
		assertEquals(10, keyboard(screen).size());
		assertKeyboardInStep(screen, word);
	}

	@Test
	public void uncoveredBoxesAreKeptForTheirGroupOnly() {
		jsn screen = open(2);
		for (int i = 0; i < 4; i++) {
			help(screen, R.id.reveal_box_bu);
		}
		List<Integer> boxes = uncovered(screen);
		assertEquals(4, boxes.size());
		controller.pause().stop().destroy();
		// Group 2 reopens with the same four boxes, and group 1 keeps none of them.
		assertEquals(boxes, uncovered(open(2)));
		controller.pause().stop().destroy();
		assertTrue(uncovered(open(1)).isEmpty());
	}

	@Test
	public void shareGivesTenXpOnlyAfterMoreThanTenSecondsAway() throws Exception {
		jsn screen = open(1);
		ShadowActivity.IntentForResult chooser = shareAndReturn(screen, 12);
		assertEquals(1, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", share.getType());
		File image = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
		try (FileInputStream in = new FileInputStream(image)) {
			// 0xFF 0xD8 is the JPEG start-of-image marker, so a real JPEG was written.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		assertEquals("10", view(screen, "pointsView").getText().toString());
		assertEquals(10, prefs().getInt("xp", -1));
		assertEquals(screen.getString(R.string.getpoints), ShadowToast.getTextOfLatestToast());

		// A 2-second return gives the morepoints toast and no XP, so XP stays at 10.
		shareAndReturn(screen, 2);
		assertEquals(screen.getString(R.string.morepoints), ShadowToast.getTextOfLatestToast());
		assertEquals("10", view(screen, "pointsView").getText().toString());
		screen.findViewById(R.id.shareb).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bu_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backLeavesWithTheExitAnimationOnceTheInterstitialCloses() {
		jsn screen = open(1);
		screen.onBackPressed();
		// Back does not finish at once, because the loaded interstitial is shown first. Its close
		// callback is posted to the main looper, and idling that looper finishes the activity.
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(R.anim.activity_out_2, shadowOf(screen).getPendingTransitionExitAnimationResourceId());

		screen = open(1);
		// Showing the ad beforehand clears its loaded flag, so the next back finishes immediately.
		screen.interAd.i();
		shadowOf(Looper.getMainLooper()).idle();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pauseSavesProgressAndResumeShowsTheSavedCoins() {
		jsn screen = open(4);
		help(screen, R.id.reveal_box_bu);
		controller.pause();
		// Pausing writes the one uncovered box index under d1.
		assertEquals((int) uncovered(screen).get(0), prefs().getInt("d1", -1));
		prefs().edit().putInt("coins", 70).commit();
		controller.resume();
		assertEquals("70", view(screen, "money").getText().toString());
	}

	@Test
	public void adRequestsGoToTheStandInsAndSignInReconnects() {
		jsn screen = open(1);
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).request);
		assertTrue(screen.interAd.b());
		// Request code 9001 with RESULT_OK makes the activity connect gamesClient, which is read
		// by reflection.
		screen.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(((f) ReflectionHelpers.getField(screen, "gamesClient")).connected);
	}
}
