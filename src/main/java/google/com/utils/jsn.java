/*
 * Runs one round of a picture word game: a picture under 36 boxes, answer slots for the word and
 * twelve letter buttons. onCreate picks the word array and pictures for the group passed in the
 * intent, restores the level, revealed letters and uncovered boxes from shared preferences, and
 * loadText lays out the word. Letter buttons fill slots and slots hand letters back; each placed
 * letter runs checkSolved, which on a full match saves the next level and loads the next word
 * after a delay. The helps (revealLetter, which costs coins, uncoverBox and removing a wrong
 * button) and a timed screenshot share work on the same coins, points and hint fields, which
 * onPause writes back.
 */
package google.com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import games_appstore.guess_the_pictuer.R;

public class jsn extends Activity {

	/**
	 * Created in onCreate; its a() is called from onActivityResult only for a result with
	 * resolveRequestCode and RESULT_OK.
	 */
	private com.google.android.gms.common.api.f gamesClient;
	/**
	 * Request code matched in onActivityResult; the share chooser uses 1 instead.
	 */
	private static int resolveRequestCode = 9001;
	
	/**
	 * Built in onCreate with room for six streams; the int fields below hold the sample ids that
	 * load returned, which play takes. Released in onDestroy.
	 */
	SoundPool pool1;
	int sound_levelUp;
	int sound_dialog_open;	
	int sound_wrong;
	int sound_revealLetter;
	int sButtonClicked;
		
	SharedPreferences prefs;
	private ImageView imgView;
	
	/**
	 * The 36 boxes over the picture, where hidden means uncovered. Their indices 0 to 35 are what
	 * the hint fields and the per-group preference keys store.
	 */
	private TextView[] hintViews = new TextView[36];
	/**
	 * Entries 1 to 12 are filled in onCreate and entry 0 is never set, so every loop over the
	 * buttons runs from 1 to 12.
	 */
	private Button[] lBu = new Button[13];				// кнопки с буквами
	/**
	 * Only the first wordLength slots are shown, so a word can have at most ten letters. A
	 * disabled slot holds a revealed letter and ignores clicks.
	 */
	private TextView[] letterViews = new TextView[10];  // ответ
	
	LinearLayout ln1,ln2,ln3,ln4;
	com.google.android.gms.ads.i interAd;
	com.google.android.gms.ads.d adRequest;
	
	/**
	 * Distinct letters of the current word, rebuilt by loadText; filler letters and the
	 * delete-letter help are tested against it.
	 */
	ArrayList<String> usedLetters;
	private TextView money,pointsView;
	private Button shareb,helpBox;
	
	/**
	 * Words of the current group, read by loadText at index level.
	 */
	private String[] textArr;
	int level = 1;
	/**
	 * Button numbers 1 to 12 that loadText shuffles; the first wordLength entries then get the
	 * word's letters and the rest get filler.
	 */
	int[] charIndexes = {1,2,3,4,5,6,7,8,9,10,11,12};
	/**
	 * Replaced from the coins key in onCreate and onResume, with 100 as the default.
	 */
	int coins = 100;
		
	String text;
	Random random = new Random();
		
	// шрифты
	private Typeface myFont;
	private Handler handler = new Handler();
	
	private Boolean IsAvailableShare = true;   
	private Boolean mCheckWord=true;
	
	/**
	 * streak counts seconds since shareScreenshot last set it to 0; the timer adds one each
	 * second.
	 */
	int wordLength,points = 0,streak = 0;
	private Timer timer = new Timer();
	
	int group;
	int textNum;  // номер слова
	/**
	 * Box indices uncovered for the current word, filled in order by uncoverBox and written per
	 * group by saveGameState; -1 means the field is unused.
	 */
	int hintnum1,hintnum2,hintnum3,hintnum4,hintnum5,hint6,hint7,hint8,hint9,hint10;
	
	/**
	 * Drawable ids for the group's pictures at indices 1 to 50, the same index as the level.
	 */
	int [] imgIndex = new int [100];   // массив c id текстур
	
	// задание из списка списков
	private boolean mGroup1 = false;
	private boolean mGroup2 = false;
	private boolean mGroup3 = false;
	private boolean mGroup4 = false;
	private boolean mGroup5 = false;
	private Boolean bonus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Requested before setContentView, as window features must be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gaactr);
        
 		// звуковой пул
 		pool1 = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);  
		pool1.load(this, R.raw.click1, 1);
		pool1.load(this, R.raw.click2, 1);
		sound_levelUp = pool1.load(this, R.raw.levelup, 1);
		sound_dialog_open = pool1.load(this, R.raw.open_dialog, 1);
		sound_wrong = pool1.load(this, R.raw.wrong, 1);
		pool1.load(this, R.raw.money, 1);
		sound_revealLetter = pool1.load(this, R.raw.reveal, 1);
		pool1.load(this, R.raw.open_box, 1);
		sButtonClicked = pool1.load(this, R.raw.button, 1);		
		
		/// ссылки на элементы интерфейса
		imgView = findViewById(R.id.igld);
		
		ln3 = findViewById(R.id.ln3);
		ln2 = findViewById(R.id.ln2);
		ln1 = findViewById(R.id.ln1);
		ln4 = findViewById(R.id.ln4);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		money = findViewById(R.id.money);
		pointsView = findViewById(R.id.pointsView);
		shareb = findViewById(R.id.shareb);
		helpBox = findViewById(R.id.helpBox);
		// The boxes, answer slots and letter buttons are found by name, as the pictures are.
		for (int i = 0; i < 36; i++) {
			hintViews[i] = findViewById(getResources().getIdentifier("hintView" + i, "id", getPackageName()));
		}
		for (int i = 0; i < 10; i++) {
			letterViews[i] = findViewById(getResources().getIdentifier("letterView" + i, "id", getPackageName()));
			letterViews[i].setOnClickListener(slotClicked);
		}
		// Starts at 1 to match the button ids and the values held in charIndexes.
		for (int i = 1; i <= 12; i++) {
			lBu[i] = findViewById(getResources().getIdentifier("lBu" + i, "id", getPackageName()));
			lBu[i].setOnClickListener(letterClicked);
		}
        
 		/// google mobile ads
  		AdView adView = findViewById(R.id.adView);
 		adView.b(new com.google.android.gms.ads.d.a().d());
 		//interstitialAd
 		interAd = new com.google.android.gms.ads.i(this);
 		interAd.f(getString(R.string.Interstitia));
 	    loadAdRequest();
 	    gamesClient = new com.google.android.gms.common.api.f();
 	    checkIfShareExists();
			 
		int levelIndex;
		
        // xp and coins use the same keys for every group, while level, text index, revealed and
        // hint keys are per group.
        points = prefs.getInt("xp", 0);
        coins = prefs.getInt("coins",100);
        pointsView.setText(String.valueOf(points));
		
		// получение объекта Intent для доступа к информации, переданной в Intent
        Intent intent = getIntent();
        //определение данных с помощью ключа
        Bundle extras = intent.getExtras();
        // The caller passes the group under the key groub. Each group has its own word array,
        // picture prefix a to e and preference keys ending in its number.
        group = extras.getInt("groub");
        
 		// When level_1 is absent (-1) level stays 1 and textNum defaults to 0; otherwise the
 		// stored level is used. In both cases loadText must run before checkRevealedIndex, which
 		// reads text and hides buttons that loadText has just labelled, and restoreHints then
 		// hides the saved boxes.
 		if (group == 1) {	
 		
 			mGroup1 = true;
 			String packageName = getPackageName();
 			textArr = getResources().getStringArray(R.array.srr1);
 	
 			for (int i = 1; i <= 50; i++) {
 				imgIndex[i] = getResources().getIdentifier("a"+i, "drawable", packageName);
			}
 			
 			levelIndex = prefs.getInt("level_1", -1);
 	
 		   	if (levelIndex == -1) {
 				loadText();
 				checkRevealedIndex(prefs.getInt("revealed_1", -1));
 				checkRevealedIndex(prefs.getInt("revealed_1_2", -1));
 				restoreHints();
 				textNum = prefs.getInt("text_num_1", 0);
 		   	}
 			else {
 				// The revealed indices are read before loadText but applied only after it.
 				level = levelIndex;
 				int hin1 = prefs.getInt("revealed_1", -1);
 				int hin2 = prefs.getInt("revealed_1_2", -1);
 				loadText();
 				checkRevealedIndex(hin1);
 				checkRevealedIndex(hin2);
 				restoreHints();
 				textNum = prefs.getInt("text_num_1", -1);
 			}
 			
 		}
 		else if (group == 2) {
 		
 			// Groups 2 to 5 repeat group 1 with their own array, picture prefix and keys.
 			mGroup2 = true;
 			String packageName = getPackageName();
 			textArr = getResources().getStringArray(R.array.srr2);
 
 			for (int i = 1; i <= 50; i++) {
 				imgIndex[i] = getResources().getIdentifier("b"+i, "drawable", packageName);
			}
 			levelIndex = prefs.getInt("level_2", -1);
 			if (levelIndex == -1) {
 				loadText();
 				checkRevealedIndex(prefs.getInt("revealed_2", -1));
 				checkRevealedIndex(prefs.getInt("revealed_2_2", -1));
 				restoreHints();
 				textNum = prefs.getInt("text_num_2", 0);
			   }	
			   else {
				level = levelIndex;
				int hin1 = prefs.getInt("revealed_2", -1);
				int hin2 = prefs.getInt("revealed_2_2", -1);
				loadText();
				checkRevealedIndex(hin1);
				checkRevealedIndex(hin2);
				restoreHints();		
 				textNum = prefs.getInt("text_num_2",-1);
			   }
 		}
 		else if (group == 3) {
 		
 			mGroup3 = true; 	
 			String packageName = getPackageName();
 			textArr = getResources().getStringArray(R.array.srr3);
 		
 			for (int i = 1; i <= 50; i++) {
 				imgIndex[i] = getResources().getIdentifier("c"+i, "drawable", packageName);
			}
 		
 			levelIndex = prefs.getInt("level_3", -1);
 		
 			//если еще не начинал решать группу
 			if (levelIndex == -1) {
 				loadText();
 				checkRevealedIndex(prefs.getInt("revealed_3", -1));
 				checkRevealedIndex(prefs.getInt("revealed_3_2", -1));
 				restoreHints();
 				textNum = prefs.getInt("text_num_3", 0);
			   }
 		
			else {
			
				level = levelIndex;
				int hin1 = prefs.getInt("revealed_3", -1);
				int hin2 = prefs.getInt("revealed_3_2", -1);
				loadText();
				checkRevealedIndex(hin1);
				checkRevealedIndex(hin2);		
				restoreHints();
				//восстановить индекс
 				textNum = prefs.getInt("text_num_3",-1);
 		   }
 		
 		}
 		else if (group == 4) {
 		
 			mGroup4 = true; 	
 			String packageName = getPackageName();
 			textArr = getResources().getStringArray(R.array.srr4);
 		
 			for (int i = 1; i <= 50; i++) {
 				imgIndex[i] = getResources().getIdentifier("d"+i, "drawable", packageName);
			}
 			levelIndex = prefs.getInt("level_4", -1);
 		
 		   	if (levelIndex == -1) {
 				loadText();
 				checkRevealedIndex(prefs.getInt("revealed_4", -1));
 				checkRevealedIndex(prefs.getInt("revealed_4_2", -1));
 				restoreHints();
 				textNum = prefs.getInt("text_num_4", 0);
 		   	}
 		
 			else {
 				level = levelIndex;
				int hin1 = prefs.getInt("revealed_4", -1);
				int hin2 = prefs.getInt("revealed_4_2", -1);
				loadText();
				checkRevealedIndex(hin1);
				checkRevealedIndex(hin2);
				restoreHints();
				textNum = prefs.getInt("text_num_4", -1);
	 		}
 		}
 		else if (group == 5) {
 		
 			mGroup5 = true; 	
 			String packageName = getPackageName();
 			textArr = getResources().getStringArray(R.array.srr5);
 		
 			for (int i = 1; i <= 50; i++) {
 				imgIndex[i] = getResources().getIdentifier("e"+i, "drawable", packageName);
			}
 			
 			levelIndex = prefs.getInt("level_5", -1);
 		
 		   	if (levelIndex == -1) {
 				loadText();
 				checkRevealedIndex(prefs.getInt("revealed_5", -1));
 				checkRevealedIndex(prefs.getInt("revealed_5_2", -1));
 				restoreHints();
 				textNum = prefs.getInt("text_num_5", 0);
 		   	}
 		
 			else {
 				level = levelIndex;
				int hin1 = prefs.getInt("revealed_5", -1);
				int hin2 = prefs.getInt("revealed_5_2", -1);
				loadText();
				checkRevealedIndex(hin1);
				checkRevealedIndex(hin2);
				restoreHints();
				textNum = prefs.getInt("text_num_5", -1);
 			}
 		}
 		
 		// Runs right away and then every 1000 ms on the UI thread, counting the seconds since a share
 		// started. onDestroy cancels it.
 		timer.schedule(new TimerTask() { 
 			@Override 
 			public void run(){
 				runOnUiThread(new Runnable() {
 					@Override
 					public void run() {
 						// Runs on the UI thread, the same thread on which shareScreenshot resets
 						// and awardPoints reads this counter.
 						streak++;
 					}
 				});
 			}
 		}, 0, 1000);
 		
        // Tapping the picture is the same as the reveal-letter help and costs coins the same way.
        imgView.setOnClickListener(new View.OnClickListener() {    
            @Override
            public void onClick(View v) {
           		revealLetter();
            }
        });
        
   	 shareb.setOnClickListener(new View.OnClickListener() {    
            @Override
            public void onClick(View v) {
            		showShareDialog();
            }
     });      
        
   	helpBox.setOnClickListener(new View.OnClickListener() {    
         @Override
         public void onClick(View v) {
           		showHelpDialog();
         } 
   	});
        
 	}	
 	
	// a letter button fills the first empty slot of the word
	private final View.OnClickListener letterClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pool1.play(sButtonClicked, 1, 1, 0, 0, 1);
			// Only the first wordLength slots are searched; if all are filled nothing changes and
			// the button stays shown.
			for (int j = 0; j < wordLength; j++) {
				if (letterViews[j].getText().equals("")) {
					letterViews[j].setText(((Button) v).getText());
					v.setVisibility(View.INVISIBLE);
					// checkSolved runs after every placed letter, so filling the last slot either
					// ends the word or flashes the wrong answer.
					checkSolved();
					break;
				}
			}
		}
	};

	// a filled slot that is not locked gives its letter back to the keyboard
	private final View.OnClickListener slotClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView slot = (TextView) v;
			pool1.play(sButtonClicked, 1, 1, 0, 0, 1);
			// Disabled slots keep their revealed letters, and an empty slot does nothing.
			if (slot.isEnabled() && !slot.getText().equals("")) {
				showLetter(slot.getText().toString(), true);
				slot.setText("");
			}
		}
	};

	/**
	 * Shows the first hidden letter button with this letter, or hides the first shown one. Only one
	 * button changes, so duplicate letters move one at a time.
	 */
	private void showLetter(String letter, boolean show) {
		for (int y = 1; y <= 12; y++) {
			// The visibility test compares the current state with the wanted one, so a button
			// already in that state is skipped. Example: a word with two P buttons, one hidden;
			// showLetter("P", true) shows the hidden one and leaves the other.
			if (lBu[y].getText().equals(letter) && (lBu[y].getVisibility() == View.VISIBLE) != show) {
				lBu[y].setVisibility(show ? View.VISIBLE : View.INVISIBLE);
				break;
			}
		}
	}

 	/**
 	 * Builds a request carrying a fixed device string and passes it to interAd; called once, from
 	 * onCreate.
 	 */
 	private void loadAdRequest() {
		
		com.google.android.gms.ads.d.a builder = new com.google.android.gms.ads.d.a();
	    builder.c("YOUR_TEST_DEVICE_ID");
	    adRequest = builder.d();
	    interAd.c(adRequest);
	}

	private void checkIfShareExists() {
	}

	private void showShareDialog(){
				
		pool1.play(sound_dialog_open, 1, 1, 0, 0, 1);
				
		// The dialog uses the customDialog_popup style and the share_dialog layout, and the close
		// button only dismisses it.
		final Dialog dialog = new Dialog(jsn.this, R.style.customDialog_popup);
    		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		
        // A transparent background, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));      
        dialog.setContentView(R.layout.share_dialog);
        		
        // проинициализируем все надписи диалога
        TextView dialog_title = dialog.findViewById(R.id.tv_title);
        TextView dialog_tv1 = dialog.findViewById(R.id.tv_text1);
        TextView dialog_tv2 = dialog.findViewById(R.id.tv_text2);
        
        dialog_title.setTypeface(myFont);
        dialog_tv1.setTypeface(myFont);
        dialog_tv2.setTypeface(myFont);
        
        // поделится
        Button dialogButton = dialog.findViewById(R.id.bu_share);
        dialogButton.setTypeface(myFont);
        
        dialogButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
			
        		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);        		
        		
        		// поделились - теперь проверяем результат
        		shareScreenshot();         		
				onShareDone();
				
        		// IsAvailableShare starts true, so only the first share in this activity sets
        		// bonus; later ones show the morepoints message. The screenshot and chooser start
        		// before this check in both cases.
        		if (IsAvailableShare == true) {
        			
        			IsAvailableShare = false;
        			bonus = true;
        		}
        		else {
        			Toast.makeText(getApplicationContext(), getString(R.string.morepoints), 
      					Toast.LENGTH_SHORT).show();
        		}
	    
        		dialog.dismiss();  
        	}
			
        	});
        
        	//закрыть
            ImageButton bu_Close = dialog.findViewById(R.id.bu_cancel);
            bu_Close.setOnClickListener(new View.OnClickListener() {	
            	@Override
            	public void onClick(View v) {
            		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);
            		dialog.dismiss();
            	}
            });     		       
            
            dialog.show();
	}
		
 		/**
 		 * Called when the share chooser returns. Since streak counts seconds from shareScreenshot,
 		 * coming back after more than ten seconds gives 10 points: back after 14 ticks, streak is
 		 * 14 and points 250 become 260, saved under xp. It is reset either way, so each return
 		 * counts afresh.
 		 */
 		private void awardPoints(){
 			
 			if (streak > 10){
 				points += 10;
 				pointsView.setText(String.valueOf(points));
 				savePref("xp", points);
   					Toast.makeText(getApplicationContext(), getString(R.string.getpoints), 
   						Toast.LENGTH_SHORT).show();    	
 			}
 			streak = 0;
 		}
 		    
	/**
	 * Loads the ten hint fields from the current group's keys and hides each recorded box. A key
	 * never stored comes back as -1 and hides nothing.
	 */
	private void restoreHints(){
		
		if (mGroup1) {
			
			hintnum1 = prefs.getInt("a1", -1);
			hintnum2 = prefs.getInt("a2", -1);
			hintnum3 = prefs.getInt("a3", -1);
			hintnum4 = prefs.getInt("a4", -1);
			hintnum5 = prefs.getInt("a5", -1);
			hint6 = prefs.getInt("a6", -1);
			hint7 = prefs.getInt("a7", -1);
			hint8 = prefs.getInt("a8", -1);
			hint9 = prefs.getInt("a9", -1);
			hint10 = prefs.getInt("a10", -1);

		}
		else if (mGroup2) {
			
			hintnum1 = prefs.getInt("b1", -1);
			hintnum2 = prefs.getInt("b2", -1);
			hintnum3 = prefs.getInt("b3", -1);
			hintnum4 = prefs.getInt("b4", -1);
			hintnum5 = prefs.getInt("b5", -1);
			hint6 = prefs.getInt("b6", -1);
			hint7 = prefs.getInt("b7", -1);
			hint8 = prefs.getInt("b8", -1);
			hint9 = prefs.getInt("b9", -1);
			hint10 = prefs.getInt("b10", -1);
		}
		else if (mGroup3) {
		
			hintnum1 = prefs.getInt("c1", -1);
			hintnum2 = prefs.getInt("c2", -1);
			hintnum3 = prefs.getInt("c3", -1);
			hintnum4 = prefs.getInt("c4", -1);
			hintnum5 = prefs.getInt("c5", -1);
			hint6 = prefs.getInt("c6", -1);
			hint7 = prefs.getInt("c7", -1);
			hint8 = prefs.getInt("c8", -1);
			hint9 = prefs.getInt("c9", -1);
			hint10 = prefs.getInt("c10", -1);
		}
		else if (mGroup4) {
			
			hintnum1 = prefs.getInt("d1", -1);
			hintnum2 = prefs.getInt("d2", -1);
			hintnum3 = prefs.getInt("d3", -1);
			hintnum4 = prefs.getInt("d4", -1);
			hintnum5 = prefs.getInt("d5", -1);
			hint6 = prefs.getInt("d6", -1);
			hint7 = prefs.getInt("d7", -1);
			hint8 = prefs.getInt("d8", -1);
			hint9 = prefs.getInt("d9", -1);
			hint10 = prefs.getInt("d10", -1);
		}
		else if (mGroup5) {
			
			hintnum1 = prefs.getInt("e1", -1);
			hintnum2 = prefs.getInt("e2", -1);
			hintnum3 = prefs.getInt("e3", -1);
			hintnum4 = prefs.getInt("e4", -1);
			hintnum5 = prefs.getInt("e5", -1);
			hint6 = prefs.getInt("e6", -1);
			hint7 = prefs.getInt("e7", -1);
			hint8 = prefs.getInt("e8", -1);
			hint9 = prefs.getInt("e9", -1);
			hint10 = prefs.getInt("e10", -1);
		}
		
	    // Each hiding test checks only for -1.
	    if(hintnum1 != -1) {
	    	hintViews[hintnum1].setVisibility(View.INVISIBLE);
	    }
	    if(hintnum2 != -1) {
	    	hintViews[hintnum2].setVisibility(View.INVISIBLE);
	    }
	    if(hintnum3 != -1) {
	    	hintViews[hintnum3].setVisibility(View.INVISIBLE);
	    }
	    if(hintnum4 != -1) {
	    	hintViews[hintnum4].setVisibility(View.INVISIBLE);
	    }
	    if(hintnum5 != -1) {
	    	hintViews[hintnum5].setVisibility(View.INVISIBLE);
	    }
	    if(hint6 != -1) {
	    	hintViews[hint6].setVisibility(View.INVISIBLE);
	    }
	    if(hint7 != -1) {
	    	hintViews[hint7].setVisibility(View.INVISIBLE);
	    }
	    if(hint8 != -1) {
	    	hintViews[hint8].setVisibility(View.INVISIBLE);
	    }
	    if(hint9 != -1) {
	    	hintViews[hint9].setVisibility(View.INVISIBLE);
	    }
	    if(hint10 != -1) {
	    	hintViews[hint10].setVisibility(View.INVISIBLE);
	    }
	    
	}
	
	/**
	 * Uncovers one of the boxes still covering the picture, at random, and records its index in the
	 * first hint field that holds -1, so that saveGameState keeps it.
	 */
	private void uncoverBox() {
		
		// Gathers the boxes still shown among indices 0 to 35.
		ArrayList<Integer> covered = new ArrayList<Integer>();
		for (int j = 0; j <= 35; j++) {
			if (hintViews[j].getVisibility() == View.VISIBLE) {
				covered.add(j);
			}
		}
		// With every box already uncovered it returns at once and no field changes.
		if (covered.isEmpty()) {
			return;
		}
		int box = covered.get(random.nextInt(covered.size()));
		hintViews[box].setVisibility(View.INVISIBLE);
		// Once all ten fields hold indices, the box is still uncovered but not recorded, so it
		// shows covered again after a restart.
		if (hintnum1 == -1) {
			hintnum1 = box;
		} else if (hintnum2 == -1) {
			hintnum2 = box;
		} else if (hintnum3 == -1) {
			hintnum3 = box;
		} else if (hintnum4 == -1) {
			hintnum4 = box;
		} else if (hintnum5 == -1) {
			hintnum5 = box;
		} else if (hint6 == -1) {
			hint6 = box;
		} else if (hint7 == -1) {
			hint7 = box;
		} else if (hint8 == -1) {
			hint8 = box;
		} else if (hint9 == -1) {
			hint9 = box;
		} else if (hint10 == -1) {
			hint10 = box;
		}
	}
	
	/**
	 * The slot last chosen by revealLetter, read by saveSelectedIndex.
	 */
	int selectedIndex;   

	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background, so a
	 * later getInt already sees the value.
	 */
	private void savePref(String key, int value) {
		
		SharedPreferences.Editor prefEdit = prefs.edit();
		prefEdit.putInt (key, value);
		prefEdit.apply();
	}

	// сохраняем индекс открытой буквы
	private void saveSelectedIndex() {
		
		// The current group keeps two revealed slots: the second key is used once the first holds
		// one.
		if (prefs.getInt("revealed_" + group, -1) != -1) {
			// Example on a fresh word with both keys at -1: the first reveal writes revealed_N,
			// the second writes revealed_N_2, and a third writes revealed_N_2 again in place of
			// the second.
			savePref("revealed_" + group + "_2", selectedIndex);
		} else {
			savePref("revealed_" + group, selectedIndex);
		}
	}

	private void checkRevealedIndex(int index) {
		
		// -1 means nothing was saved. The index is read through text.charAt, so it must be below
		// the current word's length.
		if (index != -1) {
			// the kept letter goes back into its slot, locked, and off the keyboard
			letterViews[index].setText(String.valueOf(text.charAt(index)));
			letterViews[index].setEnabled(false);
			showLetter(letterViews[index].getText().toString(), false);
		}
	}

	/**
	 * Each group writes its text index and its ten hint keys.
	 */
	private void saveGameState() {
		
		// Every field is written, -1 included, so a cleared field also clears its saved box.
		if (mGroup1) {
			savePref("text_num_1", textNum);
			savePref("a1", hintnum1);
			savePref("a2", hintnum2);
			savePref("a3", hintnum3);
			savePref("a4", hintnum4);
			savePref("a5", hintnum5);
			savePref("a6", hint6);
			savePref("a7", hint7);
			savePref("a8", hint8);
			savePref("a9", hint9);
			savePref("a10", hint10);
		}
		else if (mGroup2) {
			savePref("text_num_2", textNum);
			savePref("b1", hintnum1);
			savePref("b2", hintnum2);
			savePref("b3", hintnum3);
			savePref("b4", hintnum4);
			savePref("b5", hintnum5);
			savePref("b6", hint6);
			savePref("b7", hint7);
			savePref("b8", hint8);
			savePref("b9", hint9);
			savePref("b10", hint10);
		}
		else if (mGroup3) {
			savePref("text_num_3", textNum);
			savePref("c1", hintnum1);
			savePref("c2", hintnum2);
			savePref("c3", hintnum3);
			savePref("c4", hintnum4);
			savePref("c5", hintnum5);
			savePref("c6", hint6);
			savePref("c7", hint7);
			savePref("c8", hint8);
			savePref("c9", hint9);
			savePref("c10", hint10);
		}
		else if (mGroup4) {
			savePref("text_num_4", textNum);
			savePref("d1", hintnum1);
			savePref("d2", hintnum2);
			savePref("d3", hintnum3);
			savePref("d4", hintnum4);
			savePref("d5", hintnum5);
			savePref("d6", hint6);
			savePref("d7", hint7);
			savePref("d8", hint8);
			savePref("d9", hint9);
			savePref("d10", hint10);
		}
		else if (mGroup5) {
			savePref("text_num_5", textNum);
			savePref("e1", hintnum1);
			savePref("e2", hintnum2);
			savePref("e3", hintnum3);
			savePref("e4", hintnum4);
			savePref("e5", hintnum5);
			savePref("e6", hint6);
			savePref("e7", hint7);
			savePref("e8", hint8);
			savePref("e9", hint9);
			savePref("e10", hint10);
		}
	}

	/**
	 * Needs at least 50 coins. It picks at random a slot of the word that doesn't hold its right
	 * letter yet (selectedIndex). That letter is taken from a slot that wrongly holds it, or else
	 * from the keyboard; the selected slot's current letter goes back to the keyboard.
	 */
	private void revealLetter(){
			
		// With fewer than 50 coins nothing happens and no message is shown. Example: 120 coins
		// allow two reveals, leaving 70 and then 20.
		if (coins >= 50){
		
  				ArrayList<Integer> wrongSlots = new ArrayList<Integer>();
  				// A slot counts as wrong when it is empty or holds another letter.
  				for (int j = 0; j < wordLength; j++) {
  					if (!letterViews[j].getText().equals(String.valueOf(text.charAt(j)))) {
  						wrongSlots.add(j);
  					}
  				}
  				// A fully correct word returns before any coins are taken.
  				if (wrongSlots.isEmpty()) {
  					return;
  				}
  				selectedIndex = wrongSlots.get(random.nextInt(wrongSlots.size()));
  				String letter = String.valueOf(text.charAt(selectedIndex));
  				boolean fromSlot = false;
  				
  				// убираем из ответа неверно поставленную букву
  				for (int j = 0; j < wordLength; j++) {
  			  				
  					// Looks for the needed letter sitting in a slot where it is not right; the
  					// selected slot can't match, as it doesn't hold that letter. Example: word TEA
  					// with slots E, T, empty and slot 0 chosen: T is needed, slot 1 holds T
  					// wrongly and is emptied, E goes back to the keyboard and slot 0 gets T.
  					if(letterViews[j].getText().equals(String.valueOf(text.charAt(selectedIndex)))
  						&& !letterViews[j].getText().equals(String.valueOf(text.charAt(j))) ) {
  						
  						letterViews[j].setText("");  						
  						fromSlot = true;
  						break;
  					} 					
  				} 
  				
  				//возвращаем букву
  				if(!letterViews[selectedIndex].getText().equals("")) {
  					showLetter(letterViews[selectedIndex].getText().toString(), true);
  				}
  				// Otherwise the letter comes off the keyboard, so it is not shown both on a button
  				// and in the slot.
  				if (!fromSlot) {
  					showLetter(letter, false);
  				}
  				letterViews[selectedIndex].setText(letter);
  				
  				// Coins are taken and saved only after the letters have moved, and the slot is
  				// then locked so slotClicked can't give the letter back.
  				coins -= 50;
	  			savePref("coins", coins);
	  			saveSelectedIndex();
	  			money.setText(String.valueOf(coins));
					
				letterViews[selectedIndex].setEnabled(false);
	  			// starts an animation 
	  			Animation aniBlink = AnimationUtils.loadAnimation(this, R.anim.blink);
	  					
	  			letterViews[selectedIndex].startAnimation(aniBlink);				
					
  				pool1.play(sound_revealLetter, 1, 1, 0, 0, 1);
  			
  			 // check for win
  			checkSolved();
			}
	}   	
  	
    /**
     * Draws the whole window into a bitmap, writes it as a JPEG at quality 90 to image.jpg in
     * external storage and opens a share chooser with request code 1. Any failure on the way is
     * printed and no chooser opens.
     */
    private void shareScreenshot() {
    	
    	// the seconds away are counted from here
    	streak = 0;
    	try {
    		
    	    	//определение пути
    	    	String mPath = Environment.getExternalStorageDirectory().toString() + "/" + "image" + ".jpg";
    	    	
    	    	// a JPEG of the screen
    	    	View screen = getWindow().getDecorView().getRootView();
    	    	// The bitmap takes the decor view's current size; a zero width or height makes
    	    	// createBitmap throw, which the catch takes.
    	    	Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    	    	screen.draw(new Canvas(bitmap));
    	    	File imageFile = new File(mPath);
    	    	FileOutputStream out = new FileOutputStream(imageFile);
    	    	bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    	    	out.close();
    	    	
    	    	Intent share = new Intent(Intent.ACTION_SEND);
    	    	share.setType("image/jpeg");
    	    	share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
    	    	startActivityForResult(Intent.createChooser(share, null), 1);
    	} catch (Throwable e) {
    			e.printStackTrace();
    	}
    		}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// Two separate checks, so each request code is handled on its own.
    	if (requestCode == resolveRequestCode && resultCode == RESULT_OK) {
    		gamesClient.a();
    	}
    	// Request code 1 is the share chooser; the points depend on the time away, not on
    	// resultCode.
    	if (requestCode == 1) {
    		awardPoints();
    	}
    }
    		
    /**
     * When interAd.b() is true interAd.i() runs instead of closing; otherwise the activity
     * finishes at once with the exit transition. In both cases a listener is then set on interAd
     * whose f() finishes with the same transition.
     */
    @Override
    public void onBackPressed(){
    	
    	   	if (interAd.b()){
    	   		interAd.i();
    	   	} else {
    	   		finish();
    	   		overridePendingTransition(R.anim.activity_out_1, R.anim.activity_out_2);
    	   	}
    	   	//и по окончании
    		interAd.d(new com.google.android.gms.ads.b() {
    					
    					@Override
    					public void f() {
    						finish();
    						overridePendingTransition(R.anim.activity_out_1, R.anim.activity_out_2);
    					}
    		});
    	
    }
   
    /**
     * Cancelling the timer stops its task from posting more increments; the sound pool is released
     * last.
     */
    @Override
    public void onDestroy(){
    	
        super.onDestroy();
        timer.cancel();
        timer.purge();
        pool1.release();
    }
    
    /**
     * Saves the text index and the hint fields on every pause; level, coins, xp and revealed keys
     * are saved at the points where they change.
     */
    @Override
    public void onPause() {
    	
    	super.onPause();
        
    	saveGameState();	
    }
    
    /**
     * Coins are read again on every resume, so the stored value replaces the field.
     */
    @Override
    public void onResume(){
    	
        super.onResume();
       
        coins = prefs.getInt("coins",100);
       
       	money.setText(String.valueOf(coins));
    }
    
    //собственные методы ////////////////////////////////////////////////
    
    private void flashWrongAnswer(){
    	
    	// Counts filled slots, and flashes only when all wordLength are filled. Example: a
    	// five-letter word with four letters placed does nothing.
    	int slotDetectedCounter = 0;
		for (int i = 0; i < wordLength; i++) {
			
			if(!letterViews[i].getText().equals("")){
						slotDetectedCounter++;
							
							if (slotDetectedCounter == wordLength) {
								// 0xFFD30505 is an opaque red; 900 ms later the background gets
								// 0xD31410, whose alpha byte is zero, so it shows as transparent.
								ln3.setBackgroundColor(0xFFD30505);
								pool1.play(sound_wrong, 1, 1, 0, 0, 1);	
								// shake!
								Animation aniOverShoot = AnimationUtils.loadAnimation(getApplicationContext(),
								    		R.anim.shake_anim);
								ln3.startAnimation(aniOverShoot);
								
								handler.postDelayed(new Runnable() { 
									public void run() { 
									 	ln3.setBackgroundColor(0xD31410);
									} 
								}, 900);
							}
						}
		}
	}
 
  	/**
  	 * mCheckWord starts true and is not changed in this class, so the check always runs.
  	 */
  	private void checkSolved(){
  		
  		if (mCheckWord == true) {
  			
  			int slotDetectedCounter=0;
  			// Counts slots holding their right letter; the word is solved when the count reaches
  			// wordLength. Each slot that doesn't match calls flashWrongAnswer, which flashes only
  			// when every slot is filled.
  			for (int i = 0; i < wordLength; i++) {
  				
  				if(letterViews[i].getText().equals(String.valueOf(text.charAt(i)))){		
									slotDetectedCounter++;
									
									if (slotDetectedCounter == wordLength) {
									
									// Uncovers every enabled box so the whole picture shows.
									for (int j = 0; j <= 35; j++) {
										
									if(hintViews[j].isEnabled()) {
										hintViews[j].setVisibility(View.INVISIBLE);
										}

									}
									
									// Cleared so that the next saveGameState writes -1 to every
									// box key of the group.
									hint10 = -1;
									hint9 = -1;
									hint8 = -1;
									hint7 = -1;
									hint6 = -1;
									hintnum5 = -1;
									hintnum4 = -1;
									hintnum3 = -1;
									hintnum2 = -1;
									hintnum1 = -1;
		
									pool1.play(sound_levelUp, 1, 1, 0, 0, 1);
									
									// starts an animation 
								    Animation aniBlink = AnimationUtils.loadAnimation(this,
								    		R.anim.blink);	
									ln3.startAnimation(aniBlink);					
																	
									// The next level is saved under the current group's key, and
									// the revealed letters kept for this word are cleared.
									// Experience and coins are saved together with it.
									level++;
									savePref("revealed_" + group, -1);
									savePref("revealed_" + group + "_2", -1);
									if (mGroup1) {
									  	savePref("level_1",level);
			            	   	}
									else if (mGroup2) {
									  	savePref("level_2",level);
						            	   
									}
					            	  else if (mGroup3) {
						            	   savePref("level_3",level);
						            	  
									}
					            	   else if (mGroup4) {
						            	   savePref("level_4",level);
						                 		
					            	   }
										else if (mGroup5) {
					            	   savePref("level_5",level);
											}
									// xp and coins are saved unchanged; solving a word adds to
									// neither.
									savePref("xp", points);
									savePref("coins", coins);
									
									// задержка
									handler.postDelayed(new Runnable() { 
									// After 1600 ms the board is reset before loadText, which
									// relabels the buttons and shows only the slots the new word
									// needs.
									public void run() {
										// next word: slots emptied and unlocked, boxes and buttons back
										for (int j = 0; j < 10; j++) {
											letterViews[j].setText("");
											letterViews[j].setEnabled(true);
										}
										for (int j = 0; j <= 35; j++) {
											hintViews[j].setVisibility(View.VISIBLE);
										}
										for (int j = 1; j <= 12; j++) {
											lBu[j].setVisibility(View.VISIBLE);
										}
										loadText();
										} 
									}, 1600);
					           }
					}
					else flashWrongAnswer();        
  			}

  		}
	}

	/**
	 * Plays the dialog sound and opens the help layout, whose four help buttons each play the
	 * click sound, give their help and close the dialog.
	 */
	private void showHelpDialog() {
	   		
		pool1.play(sound_dialog_open, 1, 1, 0, 0, 1);
	   		
		final Dialog dialog = new Dialog(jsn.this, R.style.customDialog_popup);
			  
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   		       
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));      
	    dialog.setContentView(R.layout.help);
	   	        		
	    // заголовок диалога
	    TextView dialog_title_help = dialog.findViewById(R.id.tv_title);
	    	       
	    dialog_title_help.setTypeface(myFont);
	    
	    // помощь
	    ImageButton lr = dialog.findViewById(R.id.letter_reveal);
	    // Each help button plays the click sound, gives its help and closes the dialog.
	    lr.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	        		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);        		
				revealLetter();
				dialog.dismiss();
	    	}
	    });
	    ImageButton dl = dialog.findViewById(R.id.del_letter);
	    dl.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	        		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);        		
				// one shown letter that is not in the word goes off the keyboard
				for (int y = 1; y <= 12; y++) {
					// Hides the first shown button, scanning from 1, whose letter is not in
					// usedLetters; if every shown letter is in the word nothing is hidden. This
					// help costs no coins.
					if (lBu[y].getVisibility() == View.VISIBLE && !usedLetters.contains(lBu[y].getText().toString())) {
						lBu[y].setVisibility(View.INVISIBLE);
						break;
					}
				}
				dialog.dismiss();
	    	}
	    });
	    ImageButton reb = dialog.findViewById(R.id.reveal_box_bu);
	    reb.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	        		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);        		
				// Uncovering a box is free here.
				uncoverBox();
				dialog.dismiss();
	    	}
	    });
	    ImageButton afb = dialog.findViewById(R.id.ask_freind);
	    afb.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	        		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);        		
				// Shares directly, without the share dialog's first-share check.
				shareScreenshot(); 
				dialog.dismiss();
	    	}
	    });
	    // Диалог закрыт
	    ImageButton bu_Close = dialog.findViewById(R.id.bu_cancel);
	    bu_Close.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {
					 
	    		pool1.play(sButtonClicked, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
	    });  
	    	   	       
	    dialog.show();  
	}

	// если "поделились", то ...
	private void onShareDone(){
	}
	
	// перемешивание массива
	private void shuffle(int[] charIndexes) {
		
		// Fisher–Yates shuffle in place: for i from 11 down to 1 it swaps entry i with a random
		// entry from 0 to i. Example: at i = 11, nextInt(12) = 4 swaps entries 4 and 11, and entry
		// 11 is then fixed. This local Random hides the field of the same name.
		Random random = new Random();
		
		for (int i = charIndexes.length - 1; i > 0; i--) {
			
			int index = random.nextInt(i + 1);
		
			int tmp = charIndexes[index];
			charIndexes[index] = charIndexes[i];
			charIndexes[i] = tmp;
		}
	}
   
  	private void loadText() {
  		
	  	// Past level 50 it wraps to 1 and calls itself once; the wrap is not saved here, so the
	  	// next solved word saves level 2.
	  	if (level > 50) {
	  		level = 1;
	  		loadText();
	   	} 
	   	else {
	   		
	   		// level starts at 1 and wraps after 50, so indices 1 to 50 of textArr and imgIndex are
	   		// the ones used.
	   		text = textArr[level];
	   		
	   		wordLength = text.length();
	   		usedLetters = new ArrayList<String>();
	   		// The picture for this level becomes ln4's background.
	   		ln4.setBackgroundResource(imgIndex[level]);
	   		for (int j = 0; j < 10; j++) {
	   			// сделаем слоты видимыми...
	   			letterViews[j].setVisibility(j < wordLength ? View.VISIBLE : View.GONE);
	   		}

			// перемешивaем...
	   		shuffle(charIndexes); 
			
			// размещаем символы - образ реального слова
			for (int j = 0; j < wordLength; j++) {
				// Example: word CAT with charIndexes shuffled to begin 7, 2, 11 puts C on button
				// 7, A on button 2 and T on button 11; the other nine buttons get filler.
				lBu[charIndexes[j]].setText(String.valueOf(text.charAt(j)));
			}
    		  		
			// Each letter is kept once, so for LEVEL usedLetters becomes L, E, V.
			for (int j = 0; j < wordLength; j++) {
				if (!usedLetters.contains(String.valueOf(text.charAt(j)))) {
					usedLetters.add(String.valueOf(text.charAt(j)));
				}
			}
			
			// the other buttons get letters that are not in the word
			for (int j = wordLength; j <= 11; j++) {
				String letter;
				do {
					letter = String.valueOf((char) ('A' + random.nextInt(26)));
				} while (usedLetters.contains(letter));
				lBu[charIndexes[j]].setText(letter);
			}
		}
	}
}
