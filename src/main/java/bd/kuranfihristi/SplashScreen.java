/*
 * Shows a splash layout for 1.4 seconds, then opens MainActivity with ID 1 and the title "Kuran
 * Fihristi", packed in a bundle under EXTRA_INTENT.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sahaba);

		// onTick is empty, so the 700 ms interval has no visible effect.
		CountDownTimer countDownTimer = new CountDownTimer(1400, 700) {
			public void onFinish() {
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
		         Bundle b = new Bundle();				     
				     b.putInt("ID", 1);
				     b.putString("Titles", "Kuran Fihristi");
				     intent.putExtra(Intent.EXTRA_INTENT, b);	
				     startActivity(intent);
				// Finishing the splash keeps the back button from returning to it.
				SplashScreen.this.finish();
			}
			
			public void onTick(long millisUntilFinished) {
			}
		};
		countDownTimer.start();
	}
}
