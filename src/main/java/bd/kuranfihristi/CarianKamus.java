/*
 * Shows every verse of one surah, whose number arrives as the string "id" in the Bundle under
 * Intent.EXTRA_INTENT. onCreate opens the database through DBHelper, then a short CountDownTimer
 * animates a loading label and, when it ends, applies the saved font size, picks the table from
 * the MealSec preference and fills the label from a query on sureno. The options menu grows or
 * shrinks the text, a size kept in yaziboyutxml that Details reads too, or marks the surah:
 * isaretle saves the title, then asks for a verse number to save.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class CarianKamus extends Activity implements View.OnClickListener {

	private Button btncari, btninsert;
	private TextView lblmakna;
	private SQLiteDatabase db;
	private String tabloadi;
	/**
	 * Surah number as a string, read from the incoming Bundle and bound as the sureno query
	 * parameter.
	 */
	private String ID;
	String bilgiMetni = "";
	/**
	 * Set only by tanimlama, so it stays null until the surah is marked.
	 */
	private String Title;
	private DBHelper myDbHelper = new DBHelper(this);
	int i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carian_kamus);
		Intent intent = getIntent();
		// The Bundle must be present; without it b is null and the getString call throws.
		Bundle b = intent.getBundleExtra(Intent.EXTRA_INTENT);
		ID = b.getString("id");

		myDbHelper = new DBHelper(this);

		// createDataBase must precede openDataBase; an IOException becomes an Error that ends the
		// activity.
		try {

			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}
		db = myDbHelper.getReadableDatabase();

		lblmakna = (TextView) findViewById(R.id.lblmakna);

		btncari = (Button) findViewById(R.id.btncari);
		btncari.setOnClickListener(this);

		btninsert = (Button) findViewById(R.id.btninsert);
		btninsert.setOnClickListener(this);
		// Enabled only when the surah query returns no rows.
		btninsert.setEnabled(false);
		// Runs for 1050 ms with a tick every 250 ms; ticks cycle the label from zero to three
		// dots, and the query itself waits for onFinish.
		new CountDownTimer(1050, 250) {
			int x = 0;
			public void onTick(long millisUntilFinished) {
				// x counts ticks; any tick after the fourth matches no case and leaves the label
				// unchanged.
				switch (x) {
				case 0:
					lblmakna.setTextColor(Color.parseColor("#000000"));
					lblmakna.setText("\n\n\nYükleniyor");
				break;
				case 1:
					lblmakna.setTextColor(Color.parseColor("#000000"));
					lblmakna.setText("\n\n\nYükleniyor.");
					break;
				case 2:
					lblmakna.setTextColor(Color.parseColor("#000000"));
					lblmakna.setText("\n\n\nYükleniyor..");
					break;
				case 3:
					lblmakna.setTextColor(Color.parseColor("#000000"));
					lblmakna.setText("\n\n\nYükleniyor...");
					break;
				}
				x++;
			}

			public void onFinish() {
				// Sets black text and the saved size before any verse text is written.
				loadSavedPreferences();
				SharedPreferences SharedPref = getSharedPreferences("MealSec",
						Context.MODE_PRIVATE);
				int MealSec = SharedPref.getInt("MealSec", 1);
				// 1 or any unknown value uses sureler, 2 uses sureler5 and 3 uses sureler3.
				switch (MealSec) {
				case 1:
					tabloadi = "sureler";
					break;
				case 2:
					tabloadi = "sureler5";
					break;
				case 3:
					tabloadi = "sureler3";
					break;

				default:
					tabloadi = "sureler";
					break;
				}
				
				// ID is passed as a bound argument, so the surah number is never written into the
				// SQL text.
				final Cursor sorgu = db.rawQuery("SELECT * FROM " + tabloadi
						+ " WHERE sureno=?;", new String[] { String.valueOf(ID) });

				if (sorgu.getCount() != 0) {
					sorgu.moveToFirst();

					for (i = 0; i < sorgu.getCount(); i++) {

						// For sureler5 and sureler3 only column 3 is shown; for sureler each line
						// is column 2, a dash, then column 3.
						if (MealSec == 3 || MealSec == 2)
						{
							String satir = "  " +
						    sorgu.getString(3).toString()
									+ "\n\n";
							sorgu.moveToNext();

							bilgiMetni = bilgiMetni + satir;
							// The label is replaced with the text so far after each row.
							lblmakna.setText(bilgiMetni);
						}

						else {
							final String satir = "  "
									+ sorgu.getString(2).toString() + " - "
									+ sorgu.getString(3).toString();
							sorgu.moveToNext();

							bilgiMetni = bilgiMetni + satir+"\n\n";
							lblmakna.setText(bilgiMetni);

						}
					}
					// Cleared so a later fill starts from empty text.
					bilgiMetni = "";
					ProgressDialog Dialog = new ProgressDialog(
							CarianKamus.this);
					Dialog.dismiss();
				} else {
					lblmakna.setText("Sonuç bulunamadı...");
					// Only an empty result enables the second button.
					btninsert.setEnabled(true);
				}
				sorgu.close();
			}
		}.start();
	}

	public void onClick(View v) {
		
	}

	/**
	 * Reads Title and ID again from the same EXTRA_INTENT Bundle as onCreate, so it needs that
	 * Bundle present too.
	 */
	private void tanimlama() {

		Intent intent = getIntent();
		Bundle b = intent.getBundleExtra(Intent.EXTRA_INTENT);

		Title = b.getString("Title");
		ID = b.getString("id");

	}


	/**
	 * Stores the title under konuadalani in xmlFile_Sureler, the same file and key Details writes,
	 * so the last surah marked on either screen replaces the other.
	 */
	private void savePreferences_konuadi(String aciklama) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"xmlFile_Sureler", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("konuadalani", aciklama);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void geri(View v) {
		finish();
	}

	/**
	 * Re-finds the label, makes it black and applies the stored size, 20 if none is saved; Details
	 * falls back to 18 for the same key, so with nothing stored Büyült saves 21 here but 19 there.
	 */
	private void loadSavedPreferences() {
		lblmakna = (TextView) findViewById(R.id.lblmakna);
		lblmakna.setTextColor(Color.parseColor("#000000"));
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = sharedPreferences.getInt("boyutalani", 20);
		lblmakna.setTextSize(yaziboyut);
	}

	/**
	 * Returns the stored size with the same default of 20 as loadSavedPreferences.
	 */
	private int loadSavedPreferences2() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		int yaziboyut2 = sharedPreferences.getInt("boyutalani", 20);
		return yaziboyut2;
	}

	/**
	 * commit writes synchronously, so the loadSavedPreferences call that follows reads the new
	 * size.
	 */
	private void savePreferences(int x) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("boyutalani", x);
		editor.commit();
	}

	/**
	 * The title is saved before the verse prompt opens, so dismissing the prompt without its
	 * button keeps the new title but leaves the previously saved verse.
	 */
	public void isaretle() {

		tanimlama();
		savePreferences_konuadi(Title);
		AyetKayit();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// This runs each time the menu is about to show; without clearing, the three items would
		// be added again on every opening.
		menu.clear();

		menu.add(0, 2, 3, "     Bu Sûreyi işaretle     ");
		menu.add(0, 3, 4, "Büyült");
		menu.add(0, 4, 5, "Küçült");

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		super.onOptionsItemSelected(item);
		// The size is read fresh on each tap, so taps build on each other: with 20 stored, two
		// Büyült taps save 21 and then 22.
		int x = loadSavedPreferences2();
		// Item ids 2, 3 and 4 are the ones added in onPrepareOptionsMenu. Each size tap changes
		// the stored size by one; shrinking stops at 1, so the text never reaches zero or below.
		switch (item.getItemId()) {
		case 2:
			isaretle();
			break;
		case 3:
			x++;
			savePreferences(x);
			loadSavedPreferences();
			break;
		case 4:
			if (x > 1) x--;
			savePreferences(x);
			loadSavedPreferences();
			break;

		default:
			// Ids other than the three items report false, meaning not handled here.
			res = false;
			break;
		}
		return res;
	}

	public void iletisim(View v) {
		showAboutDialog();
	}

	/**
	 * Opens the about_dialog2 prompt; its button saves whatever is typed, an empty string
	 * included, under ayetalani in Secilen_Ayet, shows a confirmation toast and closes the dialog.
	 * Build errors appear as a toast.
	 */
	protected void AyetKayit() {

		try {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog2);
			dialog.setTitle("Kaçıncı Ayet?");

			ImageView image = (ImageView) dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);

			Button aboutButton = (Button) dialog
					.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					EditText edit = (EditText) dialog.findViewById(R.id.edit);
					String aciklama = edit.getText().toString();			
					SharedPreferences sharedPreferences2 = getSharedPreferences(
							"Secilen_Ayet", MODE_PRIVATE);
					SharedPreferences.Editor editor2 = sharedPreferences2
							.edit();
					editor2.putString("ayetalani", aciklama);
					editor2.commit();				
					    Toast.makeText(getApplicationContext(),
								"Kaydedildi...", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			dialog.show();

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * The about text is the about string, a space and the version name; any exception while
	 * building the dialog becomes a short toast.
	 */
	protected void showAboutDialog() {

		try {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog);
			dialog.setTitle(R.string.About);

			TextView text = (TextView) dialog.findViewById(R.id.text);

			String aboutApp = getString(R.string.about_app);
			String appVersionName = getString(R.string.app_version_name);

			text.setText(aboutApp + " " + appVersionName);

			ImageView image = (ImageView) dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);

			Button aboutButton = (Button) dialog
					.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT)
					.show();
		}

	}
}
