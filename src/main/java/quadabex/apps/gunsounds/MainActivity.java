/*
 * The activity browses 24 guns one at a time in an ImageSwitcher. A shared index, count, picks the
 * entry from three parallel arrays: name, picture and firing sound. The prev and next buttons move
 * count, play a click and swap the picture. Tapping the picture plays the current gun's sound, and
 * the info button opens a dialog with that gun's text. An interstitial ad is loaded at creation
 * and shown once loaded and again on each resume, while the lifecycle methods stop the sound
 * player.
 */
package quadabex.apps.gunsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements ViewSwitcher.ViewFactory{

	ImageSwitcher imageSwitcher;
	/**
	 * Index into gunName, gunId and gunSound. The prev and next guards keep it between 0 and
	 * gunId.length - 1, which is 0 to 23 here.
	 */
	int count=0;

	/**
	 * Created and loading starts in onCreate; displayInterstitial shows it only after isLoaded
	 * reports true.
	 */
	private InterstitialAd interstitial; 

	ImageView prev, next, info;

	/**
	 * mp plays the gun sound and mp_button plays the click. Each is replaced on every play and
	 * released in onDestroy.
	 */
	MediaPlayer mp, mp_button;
	/**
	 * A single zoom_out animation loaded in onCreate and run on the prev, next and info buttons
	 * when they are tapped.
	 */
	Animation anim; 
	/**
	 * Dialog titles. Entry i must match gunId[i], gunSound[i] and case i of get_info, so
	 * reordering or adding a gun means editing all four in step.
	 */
	String[] gunName = {"aa_12", "acr", "ak47", "barrett_50_cal", 
			"f2000", "fal", "famas", "intervention", 
			"l86_lsw", "m14_m21", "m16a4", "m240", 
			"m4a1", "mg4", "mini_uzi", "mp5k", 
			"p90", "rpd", "scar_h", "shotgun", 
			"tar_21", "ump5k", "vector", "wa2000"};
	/**
	 * Pictures shown by the switcher. Its length sets the upper bound for count and drives the
	 * icon choice in check_button_visibility.
	 */
	int[] gunId = {R.drawable.aa_12, R.drawable.acr, R.drawable.ak47, R.drawable.barrett_50_cal, 
			R.drawable.f2000, R.drawable.fal, R.drawable.famas, R.drawable.intervention, 
			R.drawable.l86_lsw, R.drawable.m14_m21, R.drawable.m16a4, R.drawable.m240, 
			R.drawable.m4a1, R.drawable.mg4, R.drawable.mini_uzi, R.drawable.mp5k, 
			R.drawable.p90, R.drawable.rpd, R.drawable.scar_h, R.drawable.shotgun, 
			R.drawable.tar_21, R.drawable.ump5k, R.drawable.vector, R.drawable.wa2000};

	/**
	 * Sound resources played by gunSound, indexed by the same count as the pictures.
	 */
	int[] gunSound = {R.raw.aa_12_single, R.raw.acr, R.raw.ak47, R.raw.barrett50,
			R.raw.f2000, R.raw.fn_fal, R.raw.famas, R.raw.intervention_rapidfire, 
			R.raw.l86lswsinglerapidreload, R.raw.m14_signle_fire, R.raw.m16a4, R.raw.m240singlefire, 
			R.raw.m4a1, R.raw.mg4rapidfire, R.raw.miniuzisinglefire, R.raw.mp5ksinglefire,
			R.raw.p90rapidfire, R.raw.rpdsinglerapidreload, R.raw.scar_h, R.raw.shotgun,
			R.raw.tar_21, R.raw.ump5k, R.raw.vectorsinglereload, R.raw.wa2000_singlefire};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_unit_id));
		
		// Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    
	    // Shows the ad as soon as loading finishes. At first start onResume runs right after
	    // onCreate, and there isLoaded is false unless loading has already finished.
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	           displayInterstitial();
	        }
	    });
		
		anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

		prev = findViewById(R.id.button1);
		next = findViewById(R.id.button2);
		info = findViewById(R.id.info);
		imageSwitcher = findViewById(R.id.imageSwitcher1);

		// Set the ViewFactory of the ImageSwitcher that will create ImageView object when asked
		imageSwitcher.setFactory(this);

		// Set the in and out animations
		imageSwitcher.setInAnimation(this, android.R.anim.slide_in_left);
		imageSwitcher.setOutAnimation(this, android.R.anim.slide_out_right);

		// Shows the first gun before any click, and check_button_visibility then sets the icons
		// for count 0.
		imageSwitcher.setImageResource(gunId[count]);

		check_button_visibility();

		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// At count 0 nothing moves, and only the icons are refreshed.
				if( count > 0){
					count--;
					check_button_visibility();

					v.startAnimation(anim);
					// count has already changed here. If the click sound or the picture swap
					// throws, the stack trace is printed and the index stays at its new value.
					try{
						buttonSound();
						imageSwitcher.setImageResource(gunId[count]);
					} catch(Exception e){
						e.printStackTrace();
					}

				}
				else {
					check_button_visibility();
				}
			}
		});

		// Tapping the picture plays the sound of the gun at the current count.
		imageSwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gunSound();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 24 guns, next moves only while count is at most 22, so count can reach 23
				// but never 24.
				if(count < gunId.length - 1){
					count++;

					check_button_visibility();

					v.startAnimation(anim);
					try{
						buttonSound();
						imageSwitcher.setImageResource(gunId[count]);

					} catch(Exception e){
						e.printStackTrace();
					}
				}
				else {
					check_button_visibility();
				}
			}
		});

		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(anim);
				displayInformation();
			}

			private void displayInformation(){
				// The title comes from gunName and the message from get_info, both picked by the
				// same count.
				String title = gunName[count];
				AlertDialog alertDialog = new AlertDialog.Builder(
						MainActivity.this).create();
				// Setting Dialog Title
				alertDialog.setTitle(title);

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.ic_launcher);

				// Setting Dialog Message
				String info_gun = get_info();
				alertDialog.setMessage(info_gun);

				// Setting OK Button
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					// Nothing is done here; pressing the button simply closes the dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				// Showing Alert Message
				alertDialog.show();
			}

			private String get_info(){
				String info = null;
				// Maps each index 0 to 23 to its string resource. Any other value would leave info
				// null, but the button guards keep count inside that range.
				switch(count){
				case 0: 
					info = getString(R.string.aa_12);
					break;
				case 1: 
					info = getString(R.string.acr);
					break;
				case 2: 
					info = getString(R.string.ak47);
					break;	
				case 3: 
					info = getString(R.string.barret_50);
					break;	
				case 4: 
					info = getString(R.string.f2000);
					break;	
				case 5: 
					info = getString(R.string.fal);
					break;	
				case 6: 
					info = getString(R.string.famas);
					break;	
				case 7: 
					info = getString(R.string.intervention);
					break;	
				case 8: 
					info = getString(R.string.l86_lsw);
					break;	
				case 9: 
					info = getString(R.string.m14);
					break;	
				case 10: 
					info = getString(R.string.m16);
					break;	
				case 11: 
					info = getString(R.string.m240);
					break;	
				case 12: 
					info = getString(R.string.m4);
					break;	
				case 13: 
					info = getString(R.string.mg4);
					break;	
				case 14: 
					info = getString(R.string.mini_uzi);
					break;	
				case 15: 
					info = getString(R.string.mp5k);
					break;	
				case 16: 
					info = getString(R.string.p90);
					break;	
				case 17: 
					info = getString(R.string.rpd);
					break;	
				case 18: 
					info = getString(R.string.scar_h);
					break;	
				case 19: 
					info = getString(R.string.shotgun);
					break;	
				case 20: 
					info = getString(R.string.tar_21);
					break;	
				case 21: 
					info = getString(R.string.ump5k);
					break;	
				case 22: 
					info = getString(R.string.vector);
					break;	
				case 23: 
					info = getString(R.string.wa2000);
					break;	
				}
				return info;
			}
		});

	}

	/**
	 * Swaps the arrow images to show which ends are reached. The checks run in order: at count 23
	 * the second block sets both arrows to normal, then the third overrides next with
	 * next_pressed. At count 0 the first block sets prev to prev_pressed.
	 */
	private void check_button_visibility(){
		if(count <= 0){
			prev.setImageDrawable(getResources().getDrawable(R.drawable.prev_pressed));
			next.setImageDrawable(getResources().getDrawable(R.drawable.next));
		}
		if(count > 0 && count < gunId.length){
			prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
			next.setImageDrawable(getResources().getDrawable(R.drawable.next));
		}
		if(count == gunId.length-1){
			next.setImageDrawable(getResources().getDrawable(R.drawable.next_pressed));
		}
	}

	/**
	 * Stops and releases the previous gun sound before replacing the player, so repeated taps restart
	 * the sound instead of layering it.
	 */
	private void gunSound(){
		if(mp!= null){
			mp.stop();
			mp.release();
		}
		// A fresh player is created for each tap, using the sound at the current count.
		mp = MediaPlayer.create(this, gunSound[count]); 
		mp.start();


	}
	/**
	 * Stops any gun sound still playing and releases the previous click player, then plays the click
	 * on a newly created player each time.
	 */
	private void buttonSound(){
		if(mp!= null){
			mp.stop();
		}
		if(mp_button!= null){
			mp_button.release();
		}
		// The click gets its own player, so it does not replace mp and the gun sound can be played
		// again afterwards.
		mp_button = MediaPlayer.create(this, R.raw.button_sound); 
		mp_button.start();	
	}

	/**
	 * Returning true shows the inflated menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	/** Make a ImageView to be displayed by the ViewSwitcher */
	@Override
	public View makeView() {
		// Called by the ImageSwitcher through setFactory to build the child views that it
		// alternates between.
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		return iv;
	}

	@Override
	public void onPause() {
		// Stops the gun sound when the screen goes to the background. onStop, onDestroy and
		// onBackPressed repeat this check, and onDestroy also releases both players.
		if(mp!= null){
			mp.stop();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		// Stops the sound but keeps the player; release happens only in onDestroy or on the next
		// gunSound call.
		if(mp!= null){
			mp.stop();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if(mp!= null){
			mp.stop();
			mp.release();
		}
		// The click player is only released, not stopped, because the click is short.
		if(mp_button!= null){
			mp_button.release();
		}
		super.onDestroy();

	}

	@Override
	public void onBackPressed(){
		// Stops the gun sound before the default back handling finishes the activity.
		if(mp!= null){
			mp.stop();
		}
		super.onBackPressed();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Shows the interstitial on every return to the activity once it has loaded, not only
		// after the first load.
		displayInterstitial();
	}



	public void displayInterstitial() {
		// Without this check, show would be called on an ad that has not finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}




}
