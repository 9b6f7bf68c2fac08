/*
 * Lets the user pick one of five companies from a spinner, saves that choice in the COMP shared
 * preferences, and turns button presses into dialer intents or screen changes for the chosen
 * company. The spinner listener is the only writer of comChick, and each button handler reads it
 * to pick a dial code or to decide whether a service is offered. chickNumber and coodChick are
 * scratch fields rebuilt on each click. Unsupported cases show a custom toast whose text comes
 * from messageToast_Main. The options menu mirrors the navigation buttons and adds the About
 * screen.
 */
package com.solsano.spnnirshared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {

	 /**
	  * chickNumber holds the digits chosen for comChick, and coodChick holds the final string
	  * appended to tel:.
	  */
	 String chickNumber, coodChick;
	 
	TextView compTextMain;
	Spinner spinComp;
	/**
	 * Spinner position of the chosen company, from 0 to 4. It stays at its default of 0 until the
	 * listener first runs.
	 */
	int comChick;
	// Toast
		String messageToast_Main = null;
		/**
		 * How many times in a row each not-supported toast is shown. Each Toast() call builds and
		 * shows a new toast.
		 */
		int timeToast_Main = 2;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Spin And Text
		compTextMain = (TextView) findViewById(R.id.textMain0);
		Button btnCalling = (Button) findViewById(R.id.butCalling);    // كالنج
		Button btnChick = (Button) findViewById(R.id.butChick);       // الشيك
		Button btngoSh = (Button) findViewById(R.id.butgoShahan);    // الشحن
		Button btngoTah = (Button) findViewById(R.id.butgoTahweel);  // التحويل
		Button btnCallMe = (Button) findViewById(R.id.butgoCallMe);  // اتصل بي
		Button btnAlaHesaby = (Button) findViewById(R.id.butgoAlaHesaby);  // على حسابي

		spinComp = (Spinner) findViewById(R.id.spinner1);
		// The array order must match the position checks below: 0 to 4 map to the ComMobily,
		// ComStc, ComZain, ComVirgin and ComLebara texts.
		String[] arrayOfComp = getResources().getStringArray(R.array.company);
		List<String> listOfComp = Arrays.asList(arrayOfComp);
		ArrayAdapter<String> adapterOfComp = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listOfComp);
		adapterOfComp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinComp.setAdapter(adapterOfComp);
		// Event Spinner
		spinComp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is saved on every selection, including the one caused by the
				// restore step below. commit writes it before the handler goes on.
				SharedPreferences getPre = getSharedPreferences("COMP",
				Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = getPre.edit();
				int spinnerSelection = spinComp.getSelectedItemPosition();
				editor.putInt("spinnerSelection", spinnerSelection);
				editor.commit();    
				
				// A position above 4 changes neither the label nor comChick.
				if (position == 0) {
					compTextMain.setText(getResources().getString(R.string.ComMobily));
					comChick = position;
				}
				if (position == 1) {
					compTextMain.setText(getResources().getString(R.string.ComStc));
					comChick = position;
				}
				if (position == 2) {
					compTextMain.setText(getResources().getString(R.string.ComZain));
					comChick = position;
				}
				if (position == 3) {
					compTextMain.setText(getResources().getString(R.string.ComVirgin));
					comChick = position;
				}
				if (position == 4) {
					compTextMain.setText(getResources().getString(R.string.ComLebara));
					comChick = position;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				spinComp.setSelection(0);
				comChick = 0;

			}

		});

		// Restore the saved company selection
		SharedPreferences getPre = getSharedPreferences("COMP",Context.MODE_PRIVATE);
		int spinnerSelection = getPre.getInt("spinnerSelection", 0);
		spinComp.setSelection(spinnerSelection);
		
		// Calling
		btnCalling.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (comChick == 0) {
							chickNumber = "1100";
						}
						if (comChick == 1) {
							chickNumber = "900";
						}
						if (comChick == 2) {
							chickNumber = "959";
						}
						if (comChick == 3) {
							chickNumber = "1789";
						}
						if (comChick == 4) {
							chickNumber = "1755";
						}
						// For example, with comChick 1 the intent data becomes tel:900.
						// ACTION_DIAL only opens the dialer with the number filled in; it places
						// no call.
						coodChick = (chickNumber);
						Intent i = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + coodChick));
						startActivity(i);
					}
				});

		// Balance
		btnChick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (comChick == 0) {
					chickNumber = "1411";

				}
				if (comChick == 1) {
					chickNumber = "166";

				}
				if (comChick == 2) {
					chickNumber = "142";

				}
				if (comChick == 3) {
					chickNumber = "102";

				}
				if (comChick == 4) {
					chickNumber = "110";

				}
				// Codes 1411, 166, 102 and 110 take the else branch's star-code-hash form, so
				// comChick 1 gives *166%23. Only 142 (comChick 2) reaches this branch and becomes
				// *%23142. The hash is encoded because a raw # would start a URI fragment.
				if (!chickNumber.equals("1411") && !chickNumber.equals("166")
						&& !chickNumber.equals("102") && !chickNumber.equals("110")) {
					coodChick = ("*" + Uri.encode("#") + chickNumber);
					Intent i = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + coodChick));
					startActivity(i);
				} else {
					coodChick = ("*" + chickNumber + Uri.encode("#"));
					Intent i = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + coodChick));
					startActivity(i);
				}
			}
		});

		// Recharge
		btngoSh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent("com.solsano.spnnirshared.Shahan"));
			}
		});

				// Transfer
		btngoTah.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent("com.solsano.spnnirshared.Tahweel"));
					}
				});

		// Call me
		btnCallMe.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Companies 0 to 2 open Talab with btnCallMe set to 1, company 3 dials
						// *104%23 directly, and company 4 gets the not-supported toast.
						if (comChick == 0 || comChick == 1 || comChick == 2) {
							Intent intent = new Intent(MainActivity.this , Talab.class);
							intent.putExtra("btnCallMe", 1);
							startActivity(intent);

						}else if (comChick == 3) 
						{
							coodChick = ("*104" + Uri.encode("#"));
							Intent i = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + coodChick));
							startActivity(i);
						}
						else { 
							// The message field must be set before Toast() runs, because Toast()
							// reads the field instead of taking a parameter.
							messageToast_Main = getResources().getString(R.string.service_not_supported); 
							for (int i = 0; i < timeToast_Main; i++) {
								// Toast
								Toast();
								}
						}
					}
				});

		// A la hesaby
		btnAlaHesaby.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only companies 0 to 2 open Talab, with AlaHesaby set to 2. The others see the
				// not-supported toast timeToast_Main times.
				if (comChick == 0 || comChick == 1 || comChick == 2) {
					Intent intent = new Intent(MainActivity.this, Talab.class);
					intent.putExtra("AlaHesaby", 2);
					startActivity(intent);

				}else{
					messageToast_Main = getResources().getString(R.string.service_not_supported); 
					for (int i = 0; i < timeToast_Main; i++) {
						// Toast
						Toast();
						}
				}
			}
		});
	}

	// Toast
	private void Toast() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.custom_toast_layout,
				(ViewGroup) findViewById(R.id.linear_contain_toast));
		TextView txtToast = (TextView) layout
				.findViewById(R.id.text_custom_toast);
		txtToast.setText(messageToast_Main);
		// The toast shows briefly, centred vertically with no offset.
		Toast toast = new Toast(getApplicationContext());
		// Gravity(Pos_In_Screen,Width_from_left,Hegiht_from_top);
		toast.setDuration(android.widget.Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(layout);
		toast.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same dispatch as the About screen's menu, except that the last handled item opens About
		// by its action string. Unknown ids go to the superclass.
		boolean flag = true;
		int id = item.getItemId();
		if (id == R.id.menu_Shahan) {
			startActivity(new Intent("com.solsano.spnnirshared.Shahan"));
		}else if (id == R.id.menu_CallMe) {
			Intent intent = new Intent(MainActivity.this , Talab.class);
			intent.putExtra("btnCallMe", 1);
			startActivity(intent);
		}else if (id == R.id.menu_Alahesaby) {
			Intent intent = new Intent(MainActivity.this , Talab.class);
			intent.putExtra("AlaHesaby", 2);
			startActivity(intent);
		}else if (id == R.id.menu_Tahweel) {
			startActivity(new Intent("com.solsano.spnnirshared.Tahweel"));
		}else if (id == R.id.menu_About) {
				startActivity(new Intent("com.solsano.spnnirshared.About"));
				
					}else{
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
}
