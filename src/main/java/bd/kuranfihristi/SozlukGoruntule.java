/*
 * Shows the entries of one dictionary table for a single word and lets the user change the text
 * size. onCreate reads Title and SorguHesap from the bundle, opens the database, applies the saved
 * size and fills lblmakna with every row whose kelime equals Title. The options menu and the size
 * helpers share the "yaziboyutxml" preferences. Leaving by back or geri stores the title in
 * "xmlFile_Sozluk" before finishing.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class SozlukGoruntule extends Activity implements View.OnClickListener {
	private Button btncari,btninsert;
	private TextView lblmakna;
	String bilgiMetni="";
	private SQLiteDatabase db;
	private DBHelper myDbHelper = new DBHelper(this);
	int i,SorguHesapY;		
	private String ID,Title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carian_kamus);
		
		// Expects the bundle under EXTRA_INTENT with "Title" and the int "SorguHesap". SorguHesap
		// reads as 0 when absent, and then no query block runs.
		Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		ID = bundle.getString("id");	
		Title=bundle.getString("Title");
		SorguHesapY=bundle.getInt("SorguHesap");
		
		myDbHelper = new DBHelper(this);
	 	  // A copy failure is fatal and an open failure is rethrown, so the queries below always
	 	  // have a database.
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
		
		btncari = (Button)findViewById(R.id.btncari);
		btncari.setOnClickListener(this);
		lblmakna = (TextView)findViewById(R.id.lblmakna);
		btninsert = (Button)findViewById(R.id.btninsert); 
		btninsert.setOnClickListener(this);
		// Both buttons report to the empty onClick, and the insert button starts disabled.
		btninsert.setEnabled(false);
		// Applies the stored size before any text is set.
		loadSavedPreferences();
		
		// SorguHesap 1 to 5 picks lugat, kelimelerkavramlar, dinisozluk, kizisimleri or
		// erkekisimleri; any other value leaves lblmakna as the layout set it. Title is bound as a
		// parameter, and a null Title becomes the string "null" through String.valueOf.
		if (SorguHesapY ==1){
			 Cursor sorgu = db.rawQuery("SELECT * FROM lugat WHERE kelime=?;", new String[] { String.valueOf(Title) } );
			if (sorgu.getCount() != 0 ){			 	
				sorgu.moveToFirst(); 
				for(i=0; i < sorgu.getCount(); i++){
	
				   // SELECT * makes columns 0 and 1 the table's first two columns. Each row adds
				   // column 0, a blank line, a space, column 1 and a blank line, so a row ("a",
				   // "b") gives "a\n\n b\n\n". The label is set to the growing text after each
				   // row.
				   String satir = sorgu.getString(0).toString()+"\n\n "+sorgu.getString(1).toString();					
					sorgu.moveToNext();
					
					bilgiMetni = bilgiMetni + satir+"\n\n";
					lblmakna.setText(bilgiMetni);
				}
				// Cleared after display so the next block starts from empty; lblmakna keeps the
				// text.
				bilgiMetni="";
			}
			sorgu.close();
		}
		
		if(SorguHesapY ==2){
			Cursor sorgu = db.rawQuery("SELECT * FROM kelimelerkavramlar WHERE kelime=?;", new String[] { String.valueOf(Title) } );
			if (sorgu.getCount() != 0 ){			 	
				sorgu.moveToFirst();
				for(i=0; i < sorgu.getCount(); i++){
	
				   String satir = sorgu.getString(0).toString()+"\n\n "+sorgu.getString(1).toString();					
					sorgu.moveToNext();
					
					bilgiMetni = bilgiMetni + satir+"\n\n";
					lblmakna.setText(bilgiMetni);				
				}
				bilgiMetni="";
			}	
			sorgu.close();
		}
		
		if(SorguHesapY ==3){
			Cursor sorgu = db.rawQuery("SELECT * FROM dinisozluk WHERE kelime=?;", new String[] { String.valueOf(Title) } );
				if (sorgu.getCount() != 0 ){			 	
					sorgu.moveToFirst();
					for(i=0; i < sorgu.getCount(); i++){
		
					   String satir = sorgu.getString(0).toString()+"\n\n "+sorgu.getString(1).toString();					
						sorgu.moveToNext();
						
						bilgiMetni = bilgiMetni + satir+"\n\n";
						lblmakna.setText(bilgiMetni);				
					}
					bilgiMetni="";
				}	
				sorgu.close();
			}
			
		if(SorguHesapY ==4){
			Cursor sorgu = db.rawQuery("SELECT * FROM kizisimleri WHERE kelime=?;", new String[] { String.valueOf(Title) } );
				if (sorgu.getCount() != 0 ){			 	
					sorgu.moveToFirst();
					for(i=0; i < sorgu.getCount(); i++){
		
					   String satir = sorgu.getString(0).toString()+"\n\n "+sorgu.getString(1).toString();					
						sorgu.moveToNext();
						
						bilgiMetni = bilgiMetni + satir+"\n\n";
						lblmakna.setText(bilgiMetni);				
					}
					bilgiMetni="";
				}	
				sorgu.close();
			}
		
		if(SorguHesapY ==5){
			Cursor sorgu = db.rawQuery("SELECT * FROM erkekisimleri WHERE kelime=?;", new String[] { String.valueOf(Title) } );
				if (sorgu.getCount() != 0 ){			 	
					sorgu.moveToFirst();
					for(i=0; i < sorgu.getCount(); i++){
		
					   String satir = sorgu.getString(0).toString()+"\n\n "+sorgu.getString(1).toString();					
						sorgu.moveToNext();
						
						bilgiMetni = bilgiMetni + satir+"\n\n";
						lblmakna.setText(bilgiMetni);				
					}
					bilgiMetni="";
				}	
				sorgu.close();
			}
		
		
	}
	
 	@Override
  	public void onClick(View v) {
	 }


	//----------------- Yaziboyutu Menu Baslangic --------------
	private void loadSavedPreferences() {
		// Reads size "boyutalani" from "yaziboyutxml", defaulting to 20, and applies it in scaled
		// pixels, the unit TextView.setTextSize(float) uses.
		lblmakna = (TextView)findViewById(R.id.lblmakna);
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml",
		Activity.MODE_PRIVATE);
		int yaziboyut_alani = sharedPreferences.getInt("boyutalani", 20);
		lblmakna.setTextSize(yaziboyut_alani);
	}
	/**
	 * Same stored size as loadSavedPreferences, default 20, returned instead of applied.
	 */
	private int loadSavedPreferences2() {
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml",
		Activity.MODE_PRIVATE);
		int yaziboyut_alani = sharedPreferences.getInt("boyutalani", 20);
		return yaziboyut_alani;	
	}
	/**
	 * commit writes before returning, so the reload that follows reads the new value.
	 */
	private void savePreferences(int deger) {
		// Mode Private for Default
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml",
		Activity.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("boyutalani", deger);
		
		editor.commit();
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt each time it is prepared, so clearing it first keeps the two items
		// from being added twice.
		menu.clear();
		menu.add(Menu.NONE, 2, 3, "Büyült");
		menu.add(Menu.NONE, 3, 4, "Küçült");
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Item 2 adds 1 and item 3 subtracts 1 from the stored size, then saves and reapplies it:
		// from the default 20, Büyült gives 21. The code applies no limit in either direction, and
		// any other item returns false.
		int yaziboyut_alani=loadSavedPreferences2();
		switch (item.getItemId()) {	
			case 2: yaziboyut_alani=yaziboyut_alani+1; savePreferences(yaziboyut_alani); loadSavedPreferences();
			return true;
			case 3: yaziboyut_alani=yaziboyut_alani-1;  savePreferences(yaziboyut_alani); loadSavedPreferences();
			return true;
		}
		return false;   
	}
	//----------------- Yaziboyutu Menu Bitis --------------
	
	//----------------- Konu Adi icin Parametrelerin Alimasi ve Atanmasi Baslangic --------------
	private void tanimlama(){
		// Re-reads Title and id from the launching bundle right before the title is saved.
		Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);		
		Title=bundle.getString("Title");
		ID=bundle.getString("id");		
	}
	//----------------- Konu Adi icin Parametrelerin Alimasi ve Atanmasi Bitis --------------
	//----------------- Konu Adi icin Preference Kaydetme Baslangic --------------
		private void savePreferences_konuadi(String degeral) {
			// Mode Private for Default
			SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Sozluk",
			Activity.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Stores the title with " (Sözlük)" appended under "konuadalani" in "xmlFile_Sozluk",
			// which Sozluk reads; a null Title is stored as "null (Sözlük)".
			editor.putString("konuadalani", degeral+ " (Sözlük)");
			editor.commit();
		}
	//----------------- Konu Adi icin Preference Kaydetme Bitis --------------
	@Override  
	public void onBackPressed() {
		// Does not call the superclass; saving the title and finishing take the place of the
		// default back handling.
		tanimlama();
		savePreferences_konuadi(Title);
			finish();
	}
	@Override
	protected void onDestroy() {
		// Closes the helper opened in onCreate.
		myDbHelper.close();
		super.onDestroy();
	}
	/**
	 * Same as the back button: store the title, then finish.
	 */
	public void geri(View v){
		tanimlama();
		savePreferences_konuadi(Title);
		finish();
	}
	public void iletisim(View v){
		showAboutDialog();
	}
	/**
	 * Same about dialog as in SozlukAlt; any failure becomes a toast.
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
	        
	        Button aboutButton = (Button)dialog.findViewById(R.id.CloseAboutButton);
	        aboutButton.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View v) {
	               dialog.dismiss();
	            }
	        });
	        dialog.show();
	    }catch (Exception e){
	        Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
	    } 
	}
}
