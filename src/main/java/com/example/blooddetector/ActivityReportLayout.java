/*
 * Shows a report filled from the values StaticClass holds: name, fname and age with a two-space
 * indent, the gender as Male or FeMale, and the result text copied from the scan screen. The back
 * button closes the report and returns to the scan screen it was opened from. The share button
 * saves the report layout as a PNG and offers it through a chooser, the same way the scan screen
 * does, but with no lock in front of it.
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
import android.view.View;
import android.view.View.OnClickListener;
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

public class ActivityReportLayout extends Activity {

	TextView tvname,tvfname,tvage,tvgender,tvresult;
	ImageView btnback,btnshare;
	RelativeLayout rel;
	//////////////////////////////////adview
	private AdView adview;
	private LinearLayout adLayout;
	
	/////////end///////////////////////////////////
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportlayout);
		
		////////////////////ADview
		
		  
		  adview = new AdView(this);
		  adview.setAdSize(AdSize.BANNER);
		  adview.setAdUnitId(getString(R.string.adMobId));
		  adLayout = (LinearLayout) findViewById(R.id.adLayout);
		  adLayout.addView(adview);
		 AdRequest adRequest = new AdRequest.Builder().build();
		    adview.loadAd(adRequest);
		  
		  
		  // Only the visibility of the banner container depends on the network; the ad request is
		  // sent either way.
		  if(isOnline()==true){
			  adLayout.setVisibility(View.VISIBLE);
		  }
		  else{
			  adLayout.setVisibility(View.GONE); 
		  }
		  
		//////////////////////end///////////////
		
		tvname = (TextView) findViewById(R.id.etnamebloodreport);
		tvfname = (TextView) findViewById(R.id.etfnamebloodreport);
		tvage = (TextView) findViewById(R.id.etagebloodreport);
		tvgender = (TextView) findViewById(R.id.etsexbloodreport);
		tvresult = (TextView) findViewById(R.id.tvbloodreport);
		
		btnshare = (ImageView) findViewById(R.id.btnsharereport);
		btnback = (ImageView) findViewById(R.id.btnbackreport);
		
		// The fields are read once here. A null one shows as the word null after the indent, since
		// Java string concatenation writes null that way.
		tvage.setText("  " + StaticClass.age);
		tvname.setText("  " + StaticClass.name);
		tvfname.setText("  " + StaticClass.fname);
		tvresult.setText(StaticClass.bloodgroup);
		
		rel = (RelativeLayout)findViewById(R.id.relreport);
		// gender must be non-null here. Any value other than "M" shows female.
		if(StaticClass.gender.equals("M")){
			tvgender.setText("  Male");
		}
		else{
			tvgender.setText("  FeMale");
		}
		
		btnback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		
		btnshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				
				
				// The drawing cache must be enabled before getDrawingCache can return the rendered
				// report.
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
					// The file name is hour-minute-second on the 12-hour clock, unpadded: 9:05:30
					// becomes 9-5-30.png inside the WeatherUpdates folder.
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
				        // Returning here keeps the chooser from opening when the image could not
				        // be written.
				        return;
				    }
				 
			 
			 
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f));
					
					startActivity(Intent.createChooser(share, "Share image using"));
			}
		});
	}
	
	/**
	 * Counts the device as online when an active network exists and is connected or connecting.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo netInfo = cm.getActiveNetworkInfo();

	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }

	    return false;
	}
}
