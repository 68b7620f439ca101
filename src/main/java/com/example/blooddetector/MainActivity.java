/*
 * Collects the name, father's name, age and gender and checks the two names. It then starts the
 * scan screen with the names as extras and stores every value in StaticClass for the report. The
 * StaticClass.clicked flag makes the first submit clear the form and keep this screen underneath,
 * while later submits close it. The ad SDKs are set up on create, and the banner is shown only
 * when online.
 */
package com.example.blooddetector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.aarlock.blood.group.calculator.prank.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity {

	ImageView btnNext;
	EditText etName,etFname,etage,etgender;
	RadioButton rdfemale,rdmale;
	// ///////////////////////////////////////adview
		private AdView adview;
		private LinearLayout adLayout;

		// ///////end///////////////////////////////////
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true); 
		// ////////////////////ADview
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(getString(R.string.adMobId));
			adLayout = (LinearLayout) findViewById(R.id.adLayout);
			adLayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);

			if (isOnline() == true) {
				adLayout.setVisibility(View.VISIBLE);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		// ///////////////////end
			etName =(EditText)  findViewById(R.id.etName);
			etFname =(EditText)  findViewById(R.id.etFName);
			rdfemale =(RadioButton)  findViewById(R.id.rdfemale);
			rdmale =(RadioButton)  findViewById(R.id.rdmale);
			etage =(EditText)  findViewById(R.id.etage);
			
			btnNext =(ImageView)  findViewById(R.id.btnNext);
			btnNext.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Spaces are removed only for the length check: each name needs at least three
					// other characters, so A B fails with 2, while the extras below keep the text
					// as typed.
					String name = etName.getText().toString().replace(" ", "");
					String fname=etFname.getText().toString().replace(" ", "");
					if (name.length() < 3||fname.length()<3) {
						Toast.makeText(getApplicationContext(), "Please fill all fields",
								Toast.LENGTH_SHORT).show();
						
						return;
					}
					Intent i = new Intent(MainActivity.this, ActivityBloodTest.class);
					i.putExtra("name", etName.getText().toString());
					i.putExtra("fname", etFname.getText().toString());
					StaticClass.name=etName.getText().toString();
					StaticClass.fname = etFname.getText().toString();
					// Age is stored as typed, with no check, and may be empty.
					StaticClass.age=etage.getText().toString();
					
					// If neither radio is checked, gender keeps its previous value, which is null
					// on first run.
					if(rdmale.isChecked()){
						StaticClass.gender="M";
					}
					else if(rdfemale.isChecked()){
						StaticClass.gender="F";
					}
					// The names already sit in the extras, so clearing the form below does not
					// change what the scan screen shows.
					startActivity(i);
					
					// clicked lasts for the whole process: the first submit clears the form and
					// leaves this screen under the scan screen. Every later submit, including one
					// from a form reopened by New Test, finishes this screen.
					if(StaticClass.clicked==0){
                        
						
						etName.setText("");
						etFname.setText("");
						etage.setText("");
						etName.setHint("Enter Your Name");
						etFname.setHint("Enter Your Father Name");
                        
                      
                    }else if(StaticClass.clicked==1){
                        
                            finish();
                    }
                    StaticClass.clicked=1;
				}
			});
	}

	
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;
	}
	

	////////////////////////////////////// onBackpressed
    @Override
    public void onBackPressed() {
        // The ad SDK sees the back press before the default handling closes the screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
	//////////////////////////////////////
}
