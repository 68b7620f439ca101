/*
 * Runs the scan screen: holding a finger on the image plays a scan-bar animation. Only if the
 * finger stays down until the animation ends is a blood group label picked at random and shown.
 * The touch listener, the animation listener and the share and report buttons work together
 * through the TestPending, AnimationComplete and DownClicked flags, so a finished scan blocks
 * further scans and unlocks sharing and the report. Sharing saves a picture of the layout as a PNG
 * and hands its file URI to a chooser. The report button passes the result on through StaticClass.
 */
package com.example.blooddetector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aarlock.blood.group.calculator.prank.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Random;

public class ActivityBloodTest extends Activity {

	Intent i;
	TextView tvName,tvResult;
	ImageView btnReport, btnShare,btnNewTest, img_animation, imgMain;
	TranslateAnimation animation;
	/**
	 * TestPending is true while a scan may still start. It turns false after a full
	 * scan, which also unlocks share and report. DownClicked tracks whether the finger is still on
	 * the image.
	 */
	private boolean AnimationComplete = false, TestPending=true, DownClicked=false;
	RelativeLayout rel;
	// ///////////////////////////////////////adview
	private AdView adview;
	private LinearLayout adLayout;

	// ///////end///////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bloodtestlayout);

		// ////////////////////ADview
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		// The banner is requested either way; only its container is hidden when no network is up,
		// so an offline screen keeps no empty strip for it.
		if (isOnline() == true) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		// ///////////////////end

		imgMain = (ImageView) findViewById(R.id.imgmain);
		btnShare = (ImageView) findViewById(R.id.btnshare);
		btnNewTest = (ImageView) findViewById(R.id.btnNewTest);
		btnReport = (ImageView) findViewById(R.id.btnreport);
		img_animation = (ImageView) findViewById(R.id.imgscanbar);

		tvName = (TextView) findViewById(R.id.tvparent);
		tvResult = (TextView) findViewById(R.id.tvchild);

		rel = (RelativeLayout) findViewById(R.id.rellayout);

		// Expects the name and fname extras that MainActivity puts; they are joined around SO/DO,
		// so name X and fname Y show as X SO/DO Y.
		i = getIntent();
		String name = i.getExtras().getString("name") + " SO/DO "
				+ i.getExtras().getString("fname");
		tvName.setText(name);
		imgMain.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Pressing starts a new scan only while TestPending holds, and the random finger
				// image is set before the animation begins.
				case MotionEvent.ACTION_DOWN:
					if (TestPending) {
						DownClicked = true;
						set_Image();
						fun_Animation();
					} else {
						Toast.makeText(getApplicationContext(),
								"Your Blood Group is already Tested",
								Toast.LENGTH_SHORT).show();
					}
					break;

				// Lifting clears DownClicked first, so an end callback that runs after this will
				// not set a result. A lift after the full animation locks the test, while an
				// earlier lift cancels the scan and leaves TestPending true for another try.
				case MotionEvent.ACTION_UP:

					DownClicked = false;
					if (AnimationComplete) {
						AnimationComplete = false;
						TestPending = false;
						img_animation.clearAnimation();
						img_animation.setVisibility(View.INVISIBLE);
					} else {
						animation.cancel();
						img_animation.clearAnimation();
					}
                    // Whether the scan finished or was cut short, the image goes back to the plain
                    // scan background.
                    imgMain.setImageResource(R.drawable.scan_bg);
                    
					break;
				default:
					break;

				}
				// Returning true claims the gesture from ACTION_DOWN on, which is what lets this
				// view receive the later ACTION_UP.
				return true;
			}

		});
		
		btnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				
				// Sharing does nothing until a scan has finished and locked the test.
				if(!TestPending){
					
				
				// The drawing cache must be enabled for getDrawingCache to return the rendered
				// layout that gets saved.
				rel.setDrawingCacheEnabled(true);
				
				Bitmap bitmap = Bitmap.createBitmap(rel.getDrawingCache());
				File f = null;
				 try {
				 String extr = Environment.getExternalStorageDirectory().toString();

				   File mFolder = new File(Environment.getExternalStorageDirectory() + "/WeatherUpdates/");
				    mFolder.mkdirs();
				    Calendar c = Calendar.getInstance();
					int seconds = c.get(Calendar.SECOND);
					int hours = c.get(Calendar.HOUR);
					int minute= c.get(Calendar.MINUTE);
					// Calendar.HOUR is the 12-hour field and the parts are not padded, so 15:07:09
					// gives the name 3-7-9.png.
					String sd = hours+"-"+minute+"-"+seconds;
				       f = new File(extr, "/WeatherUpdates/" + sd + ".png");
				        OutputStream fo = new FileOutputStream(f);
				        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
				        fo.flush();
				        
				        fo.close();
				       
				        }
				    catch(Exception e)
				    {
				        e.printStackTrace();
				        Toast.makeText(getApplicationContext(), "Could not save the image",
				        		Toast.LENGTH_SHORT).show();
				        // Any failure while writing shows a toast and returns before the chooser,
				        // so a share is never offered for a file that was not written.
				        return;
				    }
				 
				 
				 
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f));
					
					startActivity(Intent.createChooser(share, "Share image using"));
				}
			}
		});
		
		
		
		btnNewTest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the form again and closes this screen, so pressing back on the new form
				// will not return here.
				i= new Intent(ActivityBloodTest.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
		
		
		btnReport.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!TestPending){
				// startActivity only queues the launch, so the report's onCreate runs after this
				// handler returns and reads the bloodgroup set on the next line.
				Intent i = new Intent(ActivityBloodTest.this,ActivityReportLayout.class);
				startActivity(i);
				StaticClass.bloodgroup=tvResult.getText().toString();
				}
			}
		});
	}

	/**
	 * True when an active network exists and is connected or still connecting; no active network
	 * counts as offline.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;
	}

	// ////////////////////////////////here animation sets..

	private void fun_Animation() {

		// The bar shifts from two pixels left back to its place and moves 380 pixels down. With
		// one reverse repeat of 2000 ms it goes down and back, so the end callback comes after
		// about 4000 ms.
		animation = new TranslateAnimation(-2, 0, 0, 380);

		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Reset so that the completion of an earlier scan cannot let a lift during this
				// one lock the test.
				AnimationComplete = false;
				img_animation.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The result is set only when the finger has stayed down through both legs of the
				// animation.
				if (DownClicked) {
					Set_result();
				}
				AnimationComplete = true;
				img_animation.clearAnimation();
			}
		});

		animation.setDuration(2000);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);

		img_animation.startAnimation(animation);
	}

	// ///////////////////////////// END animation sets..

	private void set_Image() {
		int ran;
		Random rnd = new Random();
		
		// Draws 1 to 4 show fing3 and 5 to 8 show fing4, so each finger image has an even chance.
		ran = 1 +rnd.nextInt(8); 
		switch (ran) {
		case 1:
			imgMain.setImageResource(R.drawable.fing3);
			break;
		case 2:
			imgMain.setImageResource(R.drawable.fing3);
			break;
		case 3:
			imgMain.setImageResource(R.drawable.fing3);
			break;
		case 4:
			imgMain.setImageResource(R.drawable.fing3);
			break;
		case 5:
			imgMain.setImageResource(R.drawable.fing4);
			break;
		case 6:
			imgMain.setImageResource(R.drawable.fing4);
			break;
		case 7:
			imgMain.setImageResource(R.drawable.fing4);
			break;
		case 8:
			imgMain.setImageResource(R.drawable.fing4);
			break;
		
		}
	}
	private void Set_result() {
		int ran;
		Random rnd = new Random();
		
		// nextInt(8) gives 0 to 7, so ran is 1 to 8 and each of the eight labels is equally
		// likely; for example, a draw of 4 gives ran 5 and AB+.
		ran = 1 +rnd.nextInt(8);
		switch (ran) {
		case 1:
			tvResult.setText("Your Blood Group Is A+");
			break;
		case 2:
			tvResult.setText("Your Blood Group Is B+");
			break;
		case 3:
			tvResult.setText("Your Blood Group Is A-");
			break;
		case 4:
			tvResult.setText("Your Blood Group Is B-");
			break;
		case 5:
			tvResult.setText("Your Blood Group Is AB+");
			break;
		case 6:
			tvResult.setText("Your Blood Group Is AB-");
			break;
		case 7:
			tvResult.setText("Your Blood Group Is O+");
			break;
		case 8:
			tvResult.setText("Your Blood Group Is O-");
			break;
		
		
		}
	}
}
