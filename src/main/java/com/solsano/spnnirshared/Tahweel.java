/*
 * Builds a request code from a target phone number and an amount, then hands it to the dialer or
 * to the SMS app. onCreate reads the saved carrier index from the "COMP" preferences, picks a
 * prefix and a label, and wires the buttons. The transfer button's listener checks both fields and
 * chooses dialing or SMS by prefix. The contact button starts a phone picker, and onActivityResult
 * fills the number field from its reply. Each warning first writes messageToast_Tah and then calls
 * Toast, which reads that field, so the message must be set before the call.
 */
package com.solsano.spnnirshared;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Tahweel extends Activity {
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	protected static final int RESULT_PICK_CONTACT = 0;
	/**
	 * comTah holds the saved carrier index; timeToast_Tah is how many times each warning toast is
	 * shown.
	 */
	int comTah, timeToast_Tah = 2;
	/**
	 * These fields are shared between the click listener and Toast: the listener sets
	 * messageToast_Tah before each Toast call.
	 */
	String biginNumberTah, trans_num, amount_num, coodTah, messageToast_Tah = null;
	TextView compTextTah;
	EditText editTah1, editTah2;
	Button btnContact, btnTah;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tahweel);
		
		compTextTah = (TextView)findViewById(R.id.textTah0);
		
		editTah1 = (EditText)findViewById(R.id.editTah1);
		editTah2 = (EditText)findViewById(R.id.editTah2);
		
		btnContact = (Button)findViewById(R.id.butTah1);
		btnTah     = (Button)findViewById(R.id.butTah2);
		Button btnClearTah1= (Button)findViewById(R.id.butClearTah1);
		Button btnClearTah2= (Button)findViewById(R.id.butClearTah2);
		
		btnClearTah1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editTah1.setText("");
			}
		});
		
		btnClearTah2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editTah2.setText("");
			}
		});
		
		// Index 0 is used when nothing was saved. Only indices 0 to 4 are matched; each one sets
		// both the prefix used by the transfer button and the label text.
		SharedPreferences sp = getSharedPreferences("COMP", MODE_PRIVATE);
		comTah = sp.getInt("spinnerSelection", 0);
		
			if(comTah==0){
				biginNumberTah = "123";
				compTextTah.setText(getResources().getString(R.string.ComMobily));
			}

			if(comTah==1){
				biginNumberTah = "133";
				compTextTah.setText(getResources().getString(R.string.ComStc));
			}
			
			if(comTah==2){
				biginNumberTah = "0000";
				compTextTah.setText(getResources().getString(R.string.ComZain));
			}
			
			if(comTah==3){
				biginNumberTah = "0011";
				compTextTah.setText(getResources().getString(R.string.ComVirgin));
			}
			
			if(comTah==4){
				biginNumberTah = "111*2";
				compTextTah.setText(getResources().getString(R.string.ComLebara));
			}
/*---------------ListenerButton---------------*/	
		btnContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
			}
		});
		
		btnTah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trans_num  = editTah1.getText().toString();
				amount_num = editTah2.getText().toString();
				
				// A number shorter than 10 characters is rejected before the amount is looked at;
				// the amount only has to be non-empty, and its digits are not checked.
				if(trans_num.equals("") || trans_num.length()<10){
					messageToast_Tah   = getResources().getString(R.string.IntTahTransNum);
					// Each call queues another short toast, so with timeToast_Tah at 2 the same
					// message is shown twice in a row.
					for (int i = 0; i < timeToast_Tah; i++) {
						Toast();
					}
				}else if(amount_num.equals("")){
					messageToast_Tah   = getResources().getString(R.string.IntTahButAmount);
					for (int i = 0; i < timeToast_Tah; i++) {
						Toast();
					}
				}else if (biginNumberTah.equals("123") || biginNumberTah.equals("133") || biginNumberTah.equals("111*2")){
					coodTah = "*"+biginNumberTah+"*"+trans_num+"*"+amount_num+Uri.encode("#");
					Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coodTah));
					startActivity(i);
				}else if (biginNumberTah.equals("0000")){
					// Prefix "0000" sends an SMS instead of dialing: the body is "bt <number>
					// <amount>", e.g. "bt 0551234567 50", and it opens in the messaging app for
					// the user to send.
					coodTah = "bt "+trans_num+" "+amount_num ;
					messageToast_Tah   = getResources().getString(R.string.message_RegistereCardIndirect);
					for (int i = 0; i < timeToast_Tah; i++) {
						Toast();
					}	
					Uri uri = Uri.parse( "smsto:"+"702702" ) ;
					Intent it = new Intent( Intent.ACTION_SENDTO, uri ) ;
					it.putExtra( "sms_body", coodTah ) ;
					startActivity( it ) ;
				} else {
					// Reached only for prefix "0011": a fixed code is dialed, and the entered
					// number and amount are not used.
					coodTah = "*103";
					Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coodTah+Uri.encode("#")));
					startActivity(i);
				}
			}
		});
	}
	/*---------------onActivityResult---------------*/
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Any result other than OK, including the user backing out of the picker, only logs an
		// error.
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {
			case (RESULT_PICK_CONTACT):
				// Any failure in the query or the read is caught and printed, and the field is
				// left as it was.
				try {
					Uri contactUri = data.getData();
					Cursor cursor = getContentResolver().query(contactUri, null,
							null, null, null);
					cursor.moveToFirst();
					int column = cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					String phoneNo = cursor.getString(column);
					cursor.close();
					// Numbers starting with +966 are put in local form: "+966 55 123 4567" gives
					// "0 55 123 4567", and removing spaces leaves "0551234567". Other numbers are
					// copied as stored, spaces included.
					if (phoneNo.length() >= 4 && phoneNo.substring(0, 4).equalsIgnoreCase("+966")) {
						String prfex = "0";
						String sufex = phoneNo.substring(4);
						String Res = prfex + sufex;
						Res = Res.replace(" ", "");
						editTah1.setText(Res);
					} else {
						editTah1.setText(phoneNo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

		} else {
			Log.e("Tahweel", "Failed to pick contact");
		}
	}
	/*-------------------Toast-------------------*/
	private void Toast() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.custom_toast_layout,
				(ViewGroup) findViewById(R.id.linear_contain_toast));
		TextView txtToast = (TextView) layout
				.findViewById(R.id.text_custom_toast);
		txtToast.setText(messageToast_Tah);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	/*------------------MENU-------------------*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Call-me and AlaHesaby both open Talab, and the extra's key and value choose the mode
		// Talab starts in. Any item not matched here goes to the superclass.
		int id = item.getItemId();

		if (id == R.id.menu_Shahan) {
			startActivity(new Intent("com.solsano.spnnirshared.Shahan"));
		}

		else if (id == R.id.menu_MainActivity) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
		}

		else if (id == R.id.menu_CallMe) {
			Intent i = new Intent(this,Talab.class);
			i.putExtra("btnCallMe",1);
			startActivity(i);
		}
		
		else if (id == R.id.menu_Alahesaby) {
			Intent z = new Intent(this,Talab.class);
			z.putExtra("AlaHesaby",2);
			startActivity(z);
		}
		
		else if (id == R.id.menu_About) {
			startActivity(new Intent("com.solsano.spnnirshared.About"));
		} 
		
		else {
			return super.onOptionsItemSelected(item);
		}
		
	    return true;
    }
}
