/*
 * Reads the carrier index that the launcher screen saved, shows that carrier's name and picks its
 * recharge prefix, then on a button press turns the typed card number into a star code and opens
 * the dialer on it. The prefix is fixed once in onCreate and read later by the click listener. An
 * empty card field instead shows a custom toast twice, its text handed over through
 * messageToast_Sha, which Toast reads.
 */
package com.solsano.spnnirshared;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds the recharge code from a card number. The code depends on the company index saved
 * under "spinnerSelection" in the "COMP" preferences.
 */
public class Shahan extends Activity {
	/**
	 * timeToast_Sha is how many times the refusal toast is shown in a row.
	 */
	int comSha, timeToast_Sha = 2;
	String biginNumberSha, card_num, coodSha, messageToast_Sha = null;
	TextView compTextSha;
	EditText editSha1;
	Button btnSha;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shahan1);

		compTextSha = (TextView)findViewById(R.id.textSha0);
		editSha1 = (EditText)findViewById(R.id.editSha1);
		btnSha = (Button)findViewById(R.id.butSha);
		Button btnClearSha = (Button)findViewById(R.id.butClearSha);

		btnClearSha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editSha1.setText("");
			}
		});

		SharedPreferences sp = getSharedPreferences("COMP", MODE_PRIVATE);
		// The default 0 means that with no saved choice the screen behaves as Mobily.
		comSha = sp.getInt("spinnerSelection", 0);

			// Indices 0 to 4 follow the spinner order, and Mobily and Lebara share the prefix
			// 1400.
			if(comSha==0){
				biginNumberSha = "1400";
				compTextSha.setText(getResources().getString(R.string.ComMobily));
			}

			if(comSha==1){
				biginNumberSha = "155";
				compTextSha.setText(getResources().getString(R.string.ComStc));
			}

			if(comSha==2){
				biginNumberSha = "141";
				compTextSha.setText(getResources().getString(R.string.ComZain));
			}

			if(comSha==3){
				biginNumberSha = "101";
				compTextSha.setText(getResources().getString(R.string.ComVirgin));
			}

			if(comSha==4){
				biginNumberSha = "1400";
				compTextSha.setText(getResources().getString(R.string.ComLebara));
			}
/*---------------ListenerButton---------------*/
		btnSha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				card_num = editSha1.getText().toString();

				if(card_num.equals("")){
					messageToast_Sha   = getResources().getString(R.string.IntShaButID);
					for (int i = 0; i < timeToast_Sha; i++) {
						Toast();
					}
				}else{
					// The "#" is percent-encoded because a raw "#" in a URI would start a fragment
					// and be cut off from the number; STC with card 123 gives "*155*123%23", which
					// the dialer shows as "*155*123#".
					coodSha = "*"+biginNumberSha+"*"+card_num+Uri.encode("#");
					// ACTION_DIAL only opens the dialer with the code filled in, and the user
					// still has to press call.
					Intent i=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coodSha));
					startActivity(i);
				}
			}
		});
	}
	/*-------------------Toast-------------------*/
	private void Toast() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.custom_toast_layout,
				(ViewGroup) findViewById(R.id.linear_contain_toast));
		TextView txtToast = (TextView) layout
				.findViewById(R.id.text_custom_toast);
		// The text comes from the field, so the field must be set before Toast is called.
		txtToast.setText(messageToast_Sha);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(layout);
		toast.show();
	}
}
