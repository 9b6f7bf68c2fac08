/*
 * Builds one of two dial codes for a target phone number, and the launching intent picks which
 * one. onCreate reads the "btnCallMe" extra and the saved carrier index, sets the button label,
 * and sends clicks to CallMe or to AlaHesaby. Both methods read the number field and choose a
 * prefix from companyTalab. They then either open the dialer or warn through Toast, which shows
 * whatever messageToast_Tal holds. The contact button fills the same field through
 * onActivityResult.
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

public class Talab extends Activity {
	/**
	 * talabCallMe selects CallMe when it is 1; companyTalab is the saved carrier index;
	 * timeToast_Tal is how many times each warning is shown.
	 */
	int talabCallMe, talabAlaHesaby, companyTalab, timeToast_Tal = 2;
	TextView compTextTal;
	/**
	 * biginTalab and coodTalab are rebuilt on each click; messageToast_Tal must be set before
	 * Toast is called.
	 */
	String biginTalab, coodTalab, messageToast_Tal, numJawal = null;
	Button btnContact, btnTalab;
	EditText editTalab1;
	protected static final int RESULT_PICK_CONTACT = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extras, talabCallMe stays 0, so the button and click take the AlaHesaby path.
		talabCallMe    = 0;
		talabAlaHesaby = 0;
		biginTalab    = null;
		coodTalab     = null;
		messageToast_Tal = null;
		
		setContentView(R.layout.talab);
		// getInt returns 0 for a missing key, so an intent carrying only "AlaHesaby" still leaves
		// talabCallMe at 0.
		Bundle typ_talab = getIntent().getExtras();
		if (typ_talab!= null){
			talabCallMe = typ_talab.getInt("btnCallMe");
			talabAlaHesaby = typ_talab.getInt("AlaHesaby");
		}
		
		compTextTal = (TextView)findViewById(R.id.textTal0);
		
		editTalab1  = (EditText)findViewById(R.id.editTalab1);
		btnContact  = (Button)findViewById(R.id.butTalab1);
		btnTalab    = (Button)findViewById(R.id.butTalab2);
		Button btnClearTalab = (Button)findViewById(R.id.butClearTalab);
		
		btnClearTalab.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				editTalab1.setText("");
			}
		});

		btnContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
			}
		});
		
		SharedPreferences spTalab = getSharedPreferences("COMP", MODE_PRIVATE);
		// Defaults to 0 when nothing was saved; only indices 0 to 2 set a label here.
		companyTalab = spTalab.getInt("spinnerSelection", 0);
		
		// Only talabCallMe decides the mode. The value of talabAlaHesaby is read but not tested.
		if (talabCallMe == 1){
			btnTalab.setText(getString(R.string.BtnCallMe));
		} else {
			btnTalab.setText(getString(R.string.BtnAlaHesaby));
		}
		
		if(companyTalab==0){
			compTextTal.setText(getResources().getString(R.string.ComMobily));
		}
		if(companyTalab==1){
			compTextTal.setText(getResources().getString(R.string.ComStc));
		}
		if(companyTalab==2){
			compTextTal.setText(getResources().getString(R.string.ComZain));
		}
		
		btnTalab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(talabCallMe==1){
					CallMe();
				}else{
					AlaHesaby();
				}
			}
		});
	}
/*---------------onActivityResult----------------------*/
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only a successful pick is handled; a cancel just logs an error.
		if(resultCode == Activity.RESULT_OK)
		{
		switch(reqCode)
		{
		case(RESULT_PICK_CONTACT):
			// Any error while reading the contact is caught and printed, and the field is left
			// untouched.
			try  
			{
				Uri contactUri = data.getData();
				Cursor cursor= getContentResolver().query(contactUri,null, null, null, null);
				cursor.moveToFirst();
				int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				String phoneNo = cursor.getString(column);
				cursor.close();
				// Numbers starting with +966 are put in local form, e.g. "+966 55 123 4567"
				// becomes "0551234567"; other numbers are copied unchanged.
				if(phoneNo.length() >= 4 && phoneNo.substring(0, 4).equalsIgnoreCase("+966")){
					String prfex = "0";
					String sufex = phoneNo.substring(4);
					String Res = prfex + sufex;
					Res = Res.replace(" ", "");
					editTalab1.setText(Res);
				}
				else {
					editTalab1.setText(phoneNo);
				}
			}
			catch(Exception e) 
			{
				e.printStackTrace();
			}
			break;
		}

		}else {
			Log.e("Talab", "Failed to pick contact");
		}
	}
	
	
	/*-----------------CallMe--------------------*/
	public void CallMe(){
		
		// Indices 0 to 2 map to their own call-me prefix. Other carriers get none, so nothing
		// is dialed and the user is told the service is not supported.
		if (companyTalab == 0){
			biginTalab = "199";
		}
		
		if (companyTalab == 1){
			biginTalab = "177";
		}
		
		if (companyTalab == 2){
			biginTalab = "123";
		}
		 // Example: index 1 and "0551234567" give tel:*177*0551234567%23, with # encoded as %23.
		 numJawal= editTalab1.getText().toString();
		 
		 coodTalab= "*"+biginTalab+"*"+numJawal+Uri.encode("#");
		 
		 // Dials only when a prefix is known and the number is exactly 10 characters. The warning
		 // reports a missing prefix first, and a wrong length only when a prefix exists.
		 if (biginTalab != null && numJawal.length()==10){
		 Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coodTalab));
		 startActivity(i);
		 } else {
		 messageToast_Tal   = getResources().getString(biginTalab == null ? R.string.service_not_supported : R.string.num_Jawal);
		 for (int i = 0; i < timeToast_Tal; i++) {
			Toast();
		 }
		}
	  }
	
	/*------------------AlaHesaby-------------------*/
	public void AlaHesaby(){
		// Same index mapping as CallMe but with other codes; indices above 2 leave biginTalab
		// unset, which leads to the not-supported message.
		if (companyTalab == 0){
			biginTalab = "9";
		}
		
		if (companyTalab == 1){
			biginTalab = "199";
		}
		
		if (companyTalab == 2){
			biginTalab = "121";
		}
		 numJawal= editTalab1.getText().toString();
		 
		 // Index 0 uses a shorter form with no separator and no trailing #: "0551234567" gives
		 // *90551234567. Other indices give, e.g., *199*0551234567%23.
		 if (companyTalab==0) {
		 coodTalab= "*"+biginTalab+numJawal;
		 } else {coodTalab= "*"+biginTalab+"*"+numJawal+Uri.encode("#");}
			 
		 if (biginTalab != null && numJawal.length()==10){
		 Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coodTalab));
		 startActivity(i);
		 } else {
		 messageToast_Tal   = getResources().getString(biginTalab == null ? R.string.service_not_supported : R.string.num_Jawal);
		 for (int i = 0; i < timeToast_Tal; i++) {
			Toast();
		 }
		}
	}

	/*-------------------Toast-------------------*/
	private void Toast() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.custom_toast_layout,
				(ViewGroup) findViewById(R.id.linear_contain_toast));
		TextView txtToast = (TextView) layout
				.findViewById(R.id.text_custom_toast);
		txtToast.setText(messageToast_Tal);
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

		// Call-me and AlaHesaby relaunch this activity with an extra. Only "btnCallMe" set to 1
		// selects CallMe; the other extra leaves the default AlaHesaby path.
		int id = item.getItemId();

		if (id == R.id.menu_Shahan) {
			startActivity(new Intent("com.solsano.spnnirshared.Shahan"));
		}

		else if (id == R.id.menu_MainActivity) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
		}

		else if (id == R.id.menu_Tahweel) {
			startActivity(new Intent("com.solsano.spnnirshared.Tahweel"));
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
