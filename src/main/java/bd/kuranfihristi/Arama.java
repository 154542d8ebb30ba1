/*
 * Searches the verse table for text typed by the user and lists up to 50 matching verses, each
 * followed by its surah name from a second table and the row's column 2. onCreate shows a notice
 * on early launches, prepares the database through DBHelper and wires both buttons to onClick,
 * which relies on the db handle and views set there. When a search finds nothing, the second
 * button is enabled and opens Sozluk with the typed text. The helper opened in onCreate is closed
 * in onDestroy.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Arama extends Activity implements View.OnClickListener {

	private EditText txtmelayu;
	private Button btncari,btninsert;
	private TextView lblmakna;
	private SQLiteDatabase db;
	/**
	 * Table name chosen in onClick from the MealSec preference; every value currently maps to
	 * sureler.
	 */
	private String tabloadi;
	/**
	 * Builds up the result text row by row during one search and is reset after the loop, so one
	 * search's results don't carry into the next.
	 */
	String bilgiMetni = "";
	private DBHelper myDbHelper = new DBHelper(this);
	int i;

  	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arama);
        // the notice is shown on the first two launches only
        SharedPreferences mSharedPrefs = getSharedPreferences("anlasma", MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
		// The counter is incremented and committed on every launch, so from the third launch on it
		// is 2 or more and the dialog is skipped.
		int sayac2 = mSharedPrefs.getInt("anlasma", 0);
		if(sayac2 == 0 || sayac2 == 1){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // set title
        alertDialog.setTitle("Önemli, lütfen Okuyunuz...");

        // set dialog message
        alertDialog
            .setMessage("-Arama işlemi sadece Ali BULAÇ mealinde yapılmaktadır.\n\n-Bu uyarı kullanıcılara 2 defa gösterilecektir.")
            .setPositiveButton("Kabul Ediyorum...",null);
        alertDialog.show();
		}
		sayac2 = sayac2 + 1;
		mPrefsEditor.putInt("anlasma", sayac2);
		mPrefsEditor.commit();
        
        myDbHelper = new DBHelper(this);
		 
        // createDataBase must run before openDataBase; an IOException becomes an Error, which ends
        // the activity instead of continuing without data.
        try {
 
        	myDbHelper.createDataBase();
 
		} catch (IOException ioe) {
 
			throw new Error("Unable to create database");
 
		}
 
		try {
 
			myDbHelper.openDataBase();
 
		}catch(SQLException sqle){
 
			throw sqle;
 
		}
		db = myDbHelper.getReadableDatabase();
		
        txtmelayu = (EditText)findViewById(R.id.txtmelayu);
        
        btncari = (Button)findViewById(R.id.btncari);
        btncari.setOnClickListener(this);
        
        lblmakna = (TextView)findViewById(R.id.lblmakna);
        
        btninsert = (Button)findViewById(R.id.btninsert);
        btninsert.setOnClickListener(this);
        // Stays disabled until a search returns no rows.
        btninsert.setEnabled(false);
    }
  	@Override
	public void onClick(View v) {
  		// Apostrophes become SQL wildcards, so a quote in the input cannot end the string literal
  		// of the LIKE pattern; in that place it matches any run of characters.
  		String aranan = txtmelayu.getText().toString().replace("'", "%");
        // Searches need at least three characters; a shorter input on the search button matches
        // neither branch and only clears the field.
        if(v.getId() == R.id.btncari && aranan.length()>2) 
        {    
        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(txtmelayu.getWindowToken(), 0);
        // A three-letter term is padded with spaces so it matches only between spaces: "abc"
        // becomes " abc ", length 5, so the next check is skipped.
        if(aranan.length() == 3)
        {
        aranan = " " + aranan + " ";
        }
        // A four-letter term is wrapped in % signs; the query adds its own as well, so "abcd"
        // gives %%abcd%%, the same as a plain substring match.
        if(aranan.length() == 4)
        {
        aranan = "%" + aranan + "%";
        }
        	SharedPreferences SharedPref = getSharedPreferences("MealSec", Context.MODE_PRIVATE);
        	int MealSec = SharedPref.getInt("MealSec", 1);
        		// Every MealSec value, including the default of 1, selects the sureler table here.
        		switch (MealSec) {
        		case 1: 
        			tabloadi = "sureler";
        			break;
        		case 2: 
        			tabloadi = "sureler";
        			break;
        		case 3: 
        			tabloadi = "sureler";
        			break;
        		case 4: 
        			tabloadi = "sureler";
        			break;
        			
        		default: 
        			tabloadi = "sureler";
        			break;
        		}
        	final Cursor sorgu = db.rawQuery("SELECT * FROM "+tabloadi+" WHERE ayet like '%"+aranan+"%' limit 0,50;", null);        	
        	
        	if(sorgu.getCount()!=0){
        	sorgu.moveToFirst(); 
        	
        	
			for (i = 0; i < sorgu.getCount(); i++) {
				
				
				// Column 1 of the result row is the surah number used to look up its name; that
				// cursor is read at its first row and closed at once.
				final Cursor sure_adi = db.rawQuery("Select sureadi from sureisimleri where sureno="+sorgu.getString(1).toString()+";",null);
				sure_adi.moveToFirst();
				
				String sure_adi_bastir = sure_adi.getString(0).toString();
				sure_adi.close();
				
				
				// Each entry is column 3, then the surah name and column 2 in parentheses, then a
				// separator line and a blank line.
				String satir = sorgu.getString(3).toString()+" - ("+sure_adi_bastir+"/"+sorgu.getString(2).toString()+")"+"\n__________________"+"\n\n";
				sorgu.moveToNext();
				
				bilgiMetni = bilgiMetni+satir;
				lblmakna.setText(bilgiMetni);
				}
        	bilgiMetni = "";
        	}
        	else{
        		lblmakna.setText("Sonuç bulunamadı...");
        		// Once enabled, the button stays enabled for the rest of this activity.
        		btninsert.setEnabled(true);
        	}
        	sorgu.close();
        }
        else if(v.getId() == R.id.btninsert){
        	Intent ins = new Intent(this, Sozluk.class);
        	ins.putExtra("winput", aranan);
        	// Sozluk reads its "ID" and "Title" from a Bundle under EXTRA_INTENT.
        	Bundle b = new Bundle();
        	b.putInt("ID", 5);
        	b.putString("Title", "Sözlük");
        	ins.putExtra(Intent.EXTRA_INTENT, b);
        	startActivity(ins);
        }
        // The input is cleared after every click, whichever branch ran.
        txtmelayu.setText("");
	}
	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}
	public void geri(View v) {
		finish();
	}
	public void iletisim(View v) {
		showAboutDialog();
	}
	/**
	 * Fills the about layout with the about string and the version name joined by a space; any
	 * exception while building it is shown as a short toast with the exception text instead of
	 * propagating.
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
