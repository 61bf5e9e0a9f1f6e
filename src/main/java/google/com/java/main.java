/*
 * Runs one group of a picture puzzle game. onCreate reads the "groub" extra to pick one of five
 * groups, loads that group's answer strings and drawable ids, and restores its saved level and
 * hidden hint boxes from the default SharedPreferences. It then lays the current answer's letters
 * out on shuffled buttons. The isGroupN flag set there decides which key prefix restoreHints reads
 * and saveProgress writes on pause, so the two stay paired for the group's whole lifetime. Coins
 * are reloaded on resume, the help and share dialogs play sounds from a SoundPool built in
 * onCreate, and onDestroy stops the timer and releases that pool.
 */
package google.com.java;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.api.f;

import games_appstore.guess_the_pictuer.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class main extends Activity {
	private Typeface typeface;
	private SharedPreferences prefs;
	private TextView coinsText, xpText;
	/**
	 * Holds the views with ids hintView0 to hintView35, found by name in onCreate, so any stored
	 * hint position must lie in 0..35.
	 */
	private TextView[] hintViews = new TextView[36];
	/**
	 * Slot 0 is never filled: onCreate binds only lBu1 to lBu12, and every index used comes from
	 * shuffleOrder, whose values are 1..12.
	 */
	private Button[] letterButtons = new Button[13];
	/**
	 * Views letterView0 to letterView9; loadPuzzle shows one per answer character, so an answer
	 * may have at most 10 characters.
	 */
	private TextView[] blankViews = new TextView[10];
	private String[] puzzles;
	String answer;
	/**
	 * One-based index into puzzles; loadPuzzle wraps any value above 50 back to 1.
	 */
	int level = 1;
	/**
	 * Button slots, not letters. shuffleArray permutes this array in place, so each puzzle starts
	 * from the order left by the previous shuffle; only its first answerLength entries get
	 * letters.
	 */
	int[] shuffleOrder = {1,2,3,4,5,6,7,8,9,10,11,12};
	int coins = 100;
	int answerLength;
	private Button shareButton, helpButton;
	/**
	 * True once per activity instance; the first share tap in showShareDialog sets it false, and
	 * later taps only show a toast.
	 */
	private Boolean canShare = true;
	ArrayList<String> usedLetters;
	int experience = 0;
	int streak = 0;
	private Timer timer = new Timer();
	SoundPool soundPool;
	int buttonSoundId, openDialogSoundId;
	/**
	 * Saved and restored under text_num_1 to text_num_5, matching the active group.
	 */
	int textCount = 0;
	i interstitialAd;
	d adRequest;
	/**
	 * Filled at indices 1..50 with drawable ids named by group letter and number, for example b7
	 * for group 2; index 0 stays 0.
	 */
	int[] imageIds = new int[100];
    /**
     * Each holds a hintViews position to hide, or -1 for none; restoreHints fills them and
     * saveProgress writes them back.
     */
    int hiddenIndex1, hiddenIndex2, hiddenIndex3, hiddenIndex4, hiddenIndex5, hiddenIndex6, hiddenIndex7, hiddenIndex8, hiddenIndex9, hiddenIndex10;
    private Boolean shareRewarded;
    /**
     * Exactly one of these five flags is set in onCreate, from a "groub" value of 1 to 5. With any
     * other value none is set, so saveProgress writes nothing and restoreHints hides nothing.
     */
    private boolean isGroup1 = false;
    private boolean isGroup2 = false;
    private boolean isGroup3 = false;
    private boolean isGroup4 = false;
    private boolean isGroup5 = false;
	private ImageView goldImageView;
	private LinearLayout row3Layout, row2Layout, row1Layout, row4Layout;

	private f apiClient;

	private void showHelpDialog() {
		// تشغيل صوت عند فتح النافذة
		soundPool.play(openDialogSoundId, 1, 1, 0, 0, 1);

		// The dialog has no title and a transparent window background, so only the help layout's
		// own drawing shows.
		final Dialog dialog = new Dialog(this, R.style.customDialog_popup);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.help);

		TextView tv_title = dialog.findViewById(R.id.tv_title);
		tv_title.setTypeface(typeface);

		// Every button below plays the button sound and closes the dialog; only ask_freind also
		// calls prepareShareImage first, before dismissing.
		ImageButton letter_reveal = dialog.findViewById(R.id.letter_reveal);
		letter_reveal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});
		ImageButton del_letter = dialog.findViewById(R.id.del_letter);
		del_letter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		ImageButton reveal_box_bu = dialog.findViewById(R.id.reveal_box_bu);
		reveal_box_bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		ImageButton ask_freind = dialog.findViewById(R.id.ask_freind);
		ask_freind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				prepareShareImage();
				dialog.dismiss();
			}
		});

		ImageButton bu_cancel= dialog.findViewById(R.id.bu_cancel);
		bu_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}




	/**
	 * Always plays the sample loaded from open_dialog at full volume on both channels, with
	 * priority 0, no loop and rate 1, whatever id is passed.
	 */
	private void playDialogSound(int soundId) {
		soundPool.play(openDialogSoundId, 1, 1, 0, 0, 1);
	}

	/**
	 * Which prefix is read depends on the first true flag, with group 1 checked before the others.
	 * -1 means no box stored. Any other value hides the hint box at that position, so stored
	 * values must lie in 0..35 to fit hintViews.
	 */
	private void restoreHints() {

		if (!isGroup1) {
			if (isGroup2) {
				// Keys are the prefix letter plus 1 to 10; a key never written returns -1, which
				// leaves that slot unused.
				hiddenIndex1 = prefs.getInt("b1", -1);
				hiddenIndex2 = prefs.getInt("b2", -1);
				hiddenIndex3 = prefs.getInt("b3", -1);
				hiddenIndex4 = prefs.getInt("b4", -1);
				hiddenIndex5 = prefs.getInt("b5", -1);
				hiddenIndex6 = prefs.getInt("b6", -1);
				hiddenIndex7 = prefs.getInt("b7", -1);
				hiddenIndex8 = prefs.getInt("b8", -1);
				hiddenIndex9 = prefs.getInt("b9", -1);
				hiddenIndex10 = prefs.getInt("b10", -1);
			} else if (isGroup3) {
				hiddenIndex1 = prefs.getInt("c1", -1);
				hiddenIndex2 = prefs.getInt("c2", -1);
				hiddenIndex3 = prefs.getInt("c3", -1);
				hiddenIndex4 = prefs.getInt("c4", -1);
				hiddenIndex5 = prefs.getInt("c5", -1);
				hiddenIndex6 = prefs.getInt("c6", -1);
				hiddenIndex7 = prefs.getInt("c7", -1);
				hiddenIndex8 = prefs.getInt("c8", -1);
				hiddenIndex9 = prefs.getInt("c9", -1);
				hiddenIndex10 = prefs.getInt("c10", -1);
			} else if (isGroup4) {
				hiddenIndex1 = prefs.getInt("d1", -1);
				hiddenIndex2 = prefs.getInt("d2", -1);
				hiddenIndex3 = prefs.getInt("d3", -1);
				hiddenIndex4 = prefs.getInt("d4", -1);
				hiddenIndex5 = prefs.getInt("d5", -1);
				hiddenIndex6 = prefs.getInt("d6", -1);
				hiddenIndex7 = prefs.getInt("d7", -1);
				hiddenIndex8 = prefs.getInt("d8", -1);
				hiddenIndex9 = prefs.getInt("d9", -1);
				hiddenIndex10 = prefs.getInt("d10", -1);
			} else if (isGroup5) {
				hiddenIndex1 = prefs.getInt("e1", -1);
				hiddenIndex2 = prefs.getInt("e2", -1);
				hiddenIndex3 = prefs.getInt("e3", -1);
				hiddenIndex4 = prefs.getInt("e4", -1);
				hiddenIndex5 = prefs.getInt("e5", -1);
				hiddenIndex6 = prefs.getInt("e6", -1);
				hiddenIndex7 = prefs.getInt("e7", -1);
				hiddenIndex8 = prefs.getInt("e8", -1);
				hiddenIndex9 = prefs.getInt("e9", -1);
				hiddenIndex10 = prefs.getInt("e10", -1);
			}
		} else {
			hiddenIndex1 = prefs.getInt("a1", -1);
			hiddenIndex2 = prefs.getInt("a2", -1);
			hiddenIndex3 = prefs.getInt("a3", -1);
			hiddenIndex4 = prefs.getInt("a4", -1);
			hiddenIndex5 = prefs.getInt("a5", -1);
			hiddenIndex6 = prefs.getInt("a6", -1);
			hiddenIndex7 = prefs.getInt("a7", -1);
			hiddenIndex8 = prefs.getInt("a8", -1);
			hiddenIndex9 = prefs.getInt("a9", -1);
			hiddenIndex10 = prefs.getInt("a10", -1);
		}
		// Each lookup assumes onCreate has already filled hintViews. For example, a stored value
		// of 5 makes hintView5 invisible, while -1 skips the slot.
		if (hiddenIndex1 != -1) {
			hintViews[hiddenIndex1].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex2 != -1) {
			hintViews[hiddenIndex2].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex3 != -1) {
			hintViews[hiddenIndex3].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex4 != -1) {
			hintViews[hiddenIndex4].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex5 != -1) {
			hintViews[hiddenIndex5].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex6 != -1) {
			hintViews[hiddenIndex6].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex7 != -1) {
			hintViews[hiddenIndex7].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex8 != -1) {
			hintViews[hiddenIndex8].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex9 != -1) {
			hintViews[hiddenIndex9].setVisibility(View.INVISIBLE);
		}
		if (hiddenIndex10 != -1) {
			hintViews[hiddenIndex10].setVisibility(View.INVISIBLE);
		}
	}
	private void loadAdRequest() {
		d.a adRequestBuilder = new d.a();
		// The builder's result is stored in adRequest, so later code can reuse the same request
		// object.
		adRequestBuilder.c("YOUR_TEST_DEVICE_ID");

		adRequest = adRequestBuilder.d();
		interstitialAd.c(adRequest);
	}
	private void prepareRevealed(int revealedIndex) {
		if (revealedIndex != -1) {
			for (int x = 1; x <= 12; x++) {
			}
		}
	}

	/**
	 * Keys carry a per-group prefix (a, b, c, d, e) plus text_num_N, so each group's progress is
	 * stored apart, under the ten keys that restoreHints reads.
	 */
	private void saveProgress() {
		// The branch order differs from restoreHints, but only one flag is ever true, so each
		// group still writes the same prefix it reads.
		if (isGroup2) {
			savePreference("text_num_2", textCount);
			savePreference("b1", hiddenIndex1);
			savePreference("b2", hiddenIndex2);
			savePreference("b3", hiddenIndex3);
			savePreference("b4", hiddenIndex4);
			savePreference("b5", hiddenIndex5);
			savePreference("b6", hiddenIndex6);
			savePreference("b7", hiddenIndex7);
			savePreference("b8", hiddenIndex8);
			savePreference("b9", hiddenIndex9);
			savePreference("b10", hiddenIndex10);
		} else if (isGroup3) {
			savePreference("text_num_3", textCount);
			savePreference("c1", hiddenIndex1);
			savePreference("c2", hiddenIndex2);
			savePreference("c3", hiddenIndex3);
			savePreference("c4", hiddenIndex4);
			savePreference("c5", hiddenIndex5);
			savePreference("c6", hiddenIndex6);
			savePreference("c7", hiddenIndex7);
			savePreference("c8", hiddenIndex8);
			savePreference("c9", hiddenIndex9);
			savePreference("c10", hiddenIndex10);
		} else if (isGroup4) {
			savePreference("text_num_4", textCount);
			savePreference("d1", hiddenIndex1);
			savePreference("d2", hiddenIndex2);
			savePreference("d3", hiddenIndex3);
			savePreference("d4", hiddenIndex4);
			savePreference("d5", hiddenIndex5);
			savePreference("d6", hiddenIndex6);
			savePreference("d7", hiddenIndex7);
			savePreference("d8", hiddenIndex8);
			savePreference("d9", hiddenIndex9);
			savePreference("d10", hiddenIndex10);
		} else if (isGroup5) {
			savePreference("text_num_5", textCount);
			savePreference("e1", hiddenIndex1);
			savePreference("e2", hiddenIndex2);
			savePreference("e3", hiddenIndex3);
			savePreference("e4", hiddenIndex4);
			savePreference("e5", hiddenIndex5);
			savePreference("e6", hiddenIndex6);
			savePreference("e7", hiddenIndex7);
			savePreference("e8", hiddenIndex8);
			savePreference("e9", hiddenIndex9);
			savePreference("e10", hiddenIndex10);
		} else if (isGroup1) {
			savePreference("text_num_1", textCount);
			savePreference("a1", hiddenIndex1);
			savePreference("a2", hiddenIndex2);
			savePreference("a3", hiddenIndex3);
			savePreference("a4", hiddenIndex4);
			savePreference("a5", hiddenIndex5);
			savePreference("a6", hiddenIndex6);
			savePreference("a7", hiddenIndex7);
			savePreference("a8", hiddenIndex8);
			savePreference("a9", hiddenIndex9);
			savePreference("a10", hiddenIndex10);
		}
	}

	private void onShareFinished() {

	}

	/**
	 * Request code checked in onActivityResult to tell this result apart from request code 1.
	 */
	private static final int RC_SIGN_IN = 9001;


	/**
	 * Called only from onActivityResult with request code 1. With streak 11 and experience 40 it
	 * shows 50 and a toast. At streak 10 or below nothing is awarded, and streak returns to 0
	 * either way.
	 */
	private void awardPoints() {
		// تحقق من بعض الشروط لإعطاء نقاط
		if (streak > 10) {
			xpText.setText(String.valueOf(experience += 10));
			Toast.makeText(getApplicationContext(), getString(R.string.getpoints), Toast.LENGTH_SHORT).show();
		}
		streak = 0;
	}
	private void showShareDialog() {
		soundPool.play(openDialogSoundId, 1, 1, 0, 0, 1);
		// Built the same way as the help dialog: no title and a transparent background around
		// share_dialog.
		final Dialog dialog = new Dialog(this, R.style.customDialog_popup);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.share_dialog);

		TextView tv_title = dialog.findViewById(R.id.tv_title);
		TextView tv_text1 = dialog.findViewById(R.id.tv_text1);
		TextView tv_text2 = dialog.findViewById(R.id.tv_text2);
		tv_title.setTypeface(typeface);
		tv_text1.setTypeface(typeface);
		tv_text2.setTypeface(typeface);

		Button bu_share = dialog.findViewById(R.id.bu_share);

		bu_share.setTypeface(typeface);
		bu_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				// Runs prepareShareImage and onShareFinished before the canShare check, so they
				// run on every tap, not only the first.
				prepareShareImage();
				onShareFinished();
				if (canShare) {
					canShare = false;
					shareRewarded = true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.morepoints), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		ImageButton bu_cancel = dialog.findViewById(R.id.bu_cancel);

		bu_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(buttonSoundId, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}


	/**
	 * An in-place Fisher–Yates shuffle. With 12 entries, i runs from 11 down to 1, and each step
	 * swaps array[i] with a random index in 0..i. For example, if i is 11 and nextInt returns 4,
	 * array[4] and array[11] trade places.
	 */
	private void shuffleArray(int[] array) {
		Random rand = new Random();
		for (int i = array.length - 1; i > 0; i--) {
			int index = rand.nextInt(i + 1);
			int temp = array[index];
			array[index] = array[i];
			array[i] = temp;
		}
	}


	private void onLevelStart() {

	}


	private void loadPuzzle() {
		// The recursion ends after one call, because level is set to 1 before the call.
		if (level > 50) {
			level = 1;
			loadPuzzle();
			return;
		}
		// Because level runs 1..50, the puzzles string array needs at least 51 entries; index 0 is
		// never read here.
		answer = puzzles[level];
		answerLength = answer.length();

		// إظهار الحروف التي لم تكشف
		for (int x = 0; x < answerLength; x++) {
			blankViews[x].setVisibility(View.VISIBLE);
		}

		// توزيع الحروف
		shuffleArray(shuffleOrder);
		for (int x = 0; x < answerLength; x++) {
			// With answer CAT and shuffleOrder starting 7, 2, 11, button 7 shows C, button 2 shows
			// A and button 11 shows T. An answer longer than 12 would run past shuffleOrder.
			letterButtons[shuffleOrder[x]].setText(String.valueOf(answer.charAt(x)));
		}

		// Collects each distinct character once, in first-seen order; BOOK gives B, O, K.
		usedLetters = new ArrayList<String>();
		for (int x = 0; x < answerLength; x++) {
			if (!usedLetters.contains(String.valueOf(answer.charAt(x)))) {
				usedLetters.add(String.valueOf(answer.charAt(x)));
			}
		}
		for (int x = answerLength; x <= 11; x++) {
		}
	}


	private void prepareShareImage() {
		try {
			String path = Environment.getExternalStorageDirectory().toString() + "/image.jpg";
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each call opens its own editor and uses apply, which updates the in-memory values at once
	 * and writes to disk in the background; saveProgress therefore makes eleven such calls per
	 * group.
	 */
	private void savePreference(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.apply();
	}
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// The two checks are independent; a result with request code 1 reaches awardPoints
		// whatever its response code.
		if (requestCode == RC_SIGN_IN && responseCode == RESULT_OK) {
			apiClient.a();
		}
		if (requestCode == 1) {
			awardPoints();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gaactr);
		// Initialize SoundPool
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);
		soundPool.load(this, R.raw.click1, 1);
		soundPool.load(this, R.raw.click2, 1);
		soundPool.load(this, R.raw.levelup, 1);
		openDialogSoundId = soundPool.load(this, R.raw.open_dialog, 1);
		soundPool.load(this, R.raw.wrong, 1);
		soundPool.load(this, R.raw.money, 1);
		soundPool.load(this, R.raw.reveal, 1);
		soundPool.load(this, R.raw.open_box, 1);
		buttonSoundId = soundPool.load(this, R.raw.button, 1);
		// ربط عناوين UI
		goldImageView = findViewById(R.id.igld);
		row3Layout = findViewById(R.id.ln3);
		row2Layout = findViewById(R.id.ln2);
		row1Layout = findViewById(R.id.ln1);
		row4Layout = findViewById(R.id.ln4);
		// prefs must be set before the group branches below, because both restoreHints and the
		// level lookups read it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		coinsText = findViewById(R.id.money);
		xpText = findViewById(R.id.pointsView);
		shareButton = findViewById(R.id.shareb);
		helpButton = findViewById(R.id.helpBox);
		// Ids are resolved by building names at runtime, so each layout id hintView0 to
		// hintView35, letterView0 to letterView9 and lBu1 to lBu12 must exist in gaactr, or the
		// lookup yields 0 and the slot stays null.
		for (int x = 0; x < 36; x++) {
			hintViews[x] = findViewById(getResources().getIdentifier("hintView" + x, "id", getPackageName()));
		}
		for (int x = 0; x < 10; x++) {
			blankViews[x] = findViewById(getResources().getIdentifier("letterView" + x, "id", getPackageName()));
		}
		for (int x = 1; x <= 12; x++) {
			letterButtons[x] = findViewById(getResources().getIdentifier("lBu" + x, "id", getPackageName()));
		}

		AdView mAdView = findViewById(R.id.adView);
		mAdView.b(new d.a().d());

		interstitialAd = new i(this);
		interstitialAd.f(getString(R.string.Interstitia));
		loadAdRequest();
		apiClient = new f();
		onLevelStart();
		experience = prefs.getInt("xp", 0);
		// The default of 100 matches the field initializer, so a first run starts with 100 coins.
		coins = prefs.getInt("coins", 100);
		// The launching intent must carry extras holding "groub"; without them getExtras returns
		// null and this line throws.
		int groub = getIntent().getExtras().getInt("groub");

		if (groub == 1) {
			isGroup1 = true;
			puzzles = getResources().getStringArray(R.array.srr1);
			for (int x = 1; x <= 50; x++) {
				imageIds[x] = getResources().getIdentifier("a" + x, "drawable", getPackageName());
			}
			// A stored level_1 of -1, or no key at all, means no saved level, so the puzzle starts
			// at the field default of 1.
			int saved_level = prefs.getInt("level_1", -1);
			int revealed1, revealed2;
			if (saved_level != -1) {
				level = saved_level;
				revealed1 = prefs.getInt("revealed_1", -1);
				revealed2 = prefs.getInt("revealed_1_2", -1);
				// loadPuzzle must run before restoreHints and after puzzles is assigned, since it
				// indexes puzzles by level.
				loadPuzzle();
				prepareRevealed(revealed1);
				prepareRevealed(revealed2);
				restoreHints();
			} else {
				loadPuzzle();
				restoreHints();
				textCount = prefs.getInt("text_num_1", 0);
			}
		} else if (groub == 2) {
			isGroup2 = true;
			puzzles = getResources().getStringArray(R.array.srr2);
			for (int x = 1; x <= 50; x++) {
				imageIds[x] = getResources().getIdentifier("b" + x, "drawable", getPackageName());
			}
			int saved_level = prefs.getInt("level_2", -1);
			if (saved_level != -1) {
				level = saved_level;

				int revealed1 = prefs.getInt("revealed_2", -1);
				int revealed2 = prefs.getInt("revealed_2_2", -1);
				loadPuzzle();
				prepareRevealed(revealed1);
				prepareRevealed(revealed2);
				restoreHints();
				textCount = prefs.getInt("text_num_2", -1);
			} else {

				loadPuzzle();
				restoreHints();
				textCount = prefs.getInt("text_num_2", 0);
			}
		} else if (groub == 3) {
			isGroup3 = true;
			puzzles = getResources().getStringArray(R.array.srr3);
			for (int x = 1; x <= 50; x++) {
				imageIds[x] = getResources().getIdentifier("c" + x, "drawable", getPackageName());
			}
			int saved_level = prefs.getInt("level_3", -1);
			if (saved_level != -1) {
				level = saved_level;

				int revealed1 = prefs.getInt("revealed_3", -1);
				int revealed2 = prefs.getInt("revealed_3_2", -1);
				loadPuzzle();
				prepareRevealed(revealed1);
				prepareRevealed(revealed2);
				restoreHints();
				textCount = prefs.getInt("text_num_3", -1);
			} else {

				loadPuzzle();
				restoreHints();
				textCount = prefs.getInt("text_num_3", 0);
			}
		} else if (groub == 4) {
			isGroup4 = true;
			puzzles = getResources().getStringArray(R.array.srr4);
			for (int x = 1; x <= 50; x++) {
				imageIds[x] = getResources().getIdentifier("d" + x, "drawable", getPackageName());
			}
			int saved_level = prefs.getInt("level_4", -1);
			if (saved_level != -1) {
				level = saved_level;

				int revealed1 = prefs.getInt("revealed_4", -1);
				int revealed2 = prefs.getInt("revealed_4_2", -1);
				loadPuzzle();
				prepareRevealed(revealed1);
				prepareRevealed(revealed2);
				restoreHints();
				textCount = prefs.getInt("text_num_4", -1);
			} else {

				loadPuzzle();
				restoreHints();
				textCount = prefs.getInt("text_num_4", 0);
			}
		}
		  else if (groub == 5) {
			isGroup5 = true;
			puzzles = getResources().getStringArray(R.array.srr5);
			for (int x = 1; x <= 50; x++) {
				imageIds[x] = getResources().getIdentifier("e" + x, "drawable", getPackageName());
			}
			int saved_level = prefs.getInt("level_5", -1);
			if (saved_level != -1) {
				level = saved_level;

				int revealed1 = prefs.getInt("revealed_5", -1);
				int revealed2 = prefs.getInt("revealed_5_2", -1);
				loadPuzzle();
				prepareRevealed(revealed1);
				prepareRevealed(revealed2);
				restoreHints();
				textCount = prefs.getInt("text_num_5", -1);
			} else {

				loadPuzzle();
				restoreHints();
				textCount = prefs.getInt("text_num_5", 0);
			}
		}

		// Schedules a task to start at once and repeat every 1000 ms; it posts to the UI thread
		// because a TimerTask runs on the timer's own background thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		}, 0, 1000);

		goldImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playDialogSound(0);
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});

		// Help Button
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHelpDialog();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// In both branches the activity ends with the activity_out_1 and activity_out_2
		// transition; the first branch leaves that to the f override in the listener registered
		// below.
		if (interstitialAd.b()) {
			interstitialAd.i();
		} else {
			finish();
			overridePendingTransition(R.anim.activity_out_1, R.anim.activity_out_2);
		}

		interstitialAd.d(new b() {
			@Override
			public void f() {
				finish();
				overridePendingTransition(R.anim.activity_out_1, R.anim.activity_out_2);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further timer runs and purge drops the cancelled tasks. After release,
		// soundPool must not be played again.
		timer.cancel();
		timer.purge();
		soundPool.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on pause covers every exit path that reaches onPause, before the activity can be
		// killed in the background.
		saveProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reading coins on every resume picks up any change stored under the coins key while
		// this activity was hidden.
		coins = prefs.getInt("coins", 100);
		coinsText.setText(String.valueOf(coins));
	}

	@Override
	protected void onStop() {
		super.onStop();
		apiClient.e();
	}
}
