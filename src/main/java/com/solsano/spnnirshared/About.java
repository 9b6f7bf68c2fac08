/*
 * Shows the about layout and the shared options menu. Menu items start the Shahan or Tahweel
 * screens by action string, open Talab with a key and value extra, or go back to MainActivity.
 */
package com.solsano.spnnirshared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Each handled item leaves flag true. Any other id falls through to the superclass,
			// and its answer is returned.
			boolean flag = true;
			int id = item.getItemId();
			if (id == R.id.menu_Shahan) {
				startActivity(new Intent("com.solsano.spnnirshared.Shahan"));
			}else if (id == R.id.menu_CallMe) {
				Intent intent = new Intent(About.this , Talab.class);
				// Talab receives either btnCallMe with 1 or AlaHesaby with 2, the same extras
				// MainActivity sends.
				intent.putExtra("btnCallMe", 1);
				startActivity(intent);
			}else if (id == R.id.menu_Alahesaby) {
				Intent intent = new Intent(About.this, Talab.class);
				intent.putExtra("AlaHesaby", 2);
				startActivity(intent);
			}else if (id == R.id.menu_Tahweel) {
				startActivity(new Intent("com.solsano.spnnirshared.Tahweel"));
				
			}else if (id == R.id.menu_MainActivity) {
					startActivity(new Intent(getApplicationContext(),MainActivity.class));
					
					
						}else{
				flag = super.onOptionsItemSelected(item);
			}
			return flag;
		}
}
