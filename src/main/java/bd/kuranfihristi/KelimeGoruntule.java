/*
 * Shows, for one row of the kelimeindex table, every verse that row points to, each followed by
 * its sureadi and verse number, all in a single TextView. onCreate reads "id" from the Bundle
 * passed as Intent.EXTRA_INTENT and creates and opens the database through DBHelper. It then
 * builds the text with one query for the row and two queries per referenced pair. The text size
 * shares the "yaziboyutxml" preference with Details2 and is changed from the options menu. Marking
 * saves Title into "xmlFile_Kelimeler", which Kelimeler shows on its next start, and onDestroy
 * closes the helper.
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

public class KelimeGoruntule extends Activity implements View.OnClickListener{

	private SQLiteDatabase db;
	/**
	 * Replaced by a new DBHelper in onCreate; onDestroy closes that later instance.
	 */
	private DBHelper myDbHelper = new DBHelper(this);
	private Button btncari,btninsert;
	private TextView lblmakna;
	private String Title; 
	private String ID;
	int i;
	/**
	 * Accumulates the displayed text and is reset before building, so only this row's verses
	 * appear.
	 */
	String bilgiMetni = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carian_kamus);
		  // Get the intent that started this activity
		  Intent startingIntent = getIntent();
		  //get the bundle for the intial intent
		  Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
		  // The id is passed as a bound query parameter below, so it stays text and is not parsed.
		  ID = b.getString("id");
		////////// Veri Tabanına bağlantı//////////////
		//Veritabanı oluşturma kodları
		myDbHelper = new DBHelper(this);
		try {
			// An IOException here becomes an Error that nothing here catches, so the activity
			// cannot start without the database.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		// Veritabanı aktifleştirilir okuma için
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			// Rethrown unchanged, so a failure to open also ends onCreate.
			throw sqle;
		}
		// Readable veritabanından yazılabilir yapma olmadan ham halde nesne üretilir
		db = myDbHelper.getReadableDatabase();
		
		btncari = (Button) findViewById(R.id.btncari);
		btncari.setOnClickListener(this);
		lblmakna = (TextView) findViewById(R.id.lblmakna);
		 btninsert = (Button) findViewById(R.id.btninsert);
		btninsert.setOnClickListener(this);
		// Left disabled; onClick does nothing for either button.
		btninsert.setEnabled(false);
		 // The size is applied before the text is set, so the text appears at the saved size.
		 loadSavedPreferences();
		 
		 bilgiMetni="";
		// sorguyu oluştur
				Cursor sorgu = db.rawQuery("SELECT indexler FROM kelimeindex WHERE kiid=?;", new String[] { ID });
				// ilk satıra geç
				sorgu.moveToFirst();
				// A row with this kiid must exist. With none, moveToFirst leaves no current row,
				// getString throws, and onCreate ends.
				String indexler =sorgu.getString(0).toString();
				sorgu.close();
				// her parça "sure/ayet" biçimindedir
				String[] parts =indexler.split(",");
				// For example, "2/255,3/18" runs the loop twice: sure 2 with ayet 255, then sure 3
				// with ayet 18. A part without "/" has no sureayet[1] and throws.
				for(int i=0;i<parts.length;i++)
		        {			
				String[] sureayet =parts[i].split("/");
				String sure  = sureayet[0];
				String ayet= sureayet[1];
				
				
				//sorguyu oluştur
				Cursor sure_ayet = db.rawQuery("SELECT ayet FROM sureler WHERE sureno="+sure+" and ayetno="+ayet+";", null);
				// A pair with no matching verse row adds nothing to the text; its cursor is still
				// closed below.
				if(sure_ayet != null && sure_ayet.getCount() > 0)
				{
					sure_ayet.moveToFirst();   
					String sure_ayet_bastir=  sure_ayet.getString(0).toString();
				// sure adını sorgula
				Cursor sure_adi = db.rawQuery("Select sureadi from sureisimleri where sureno="+sure+";", null);
				// The sureadi lookup expects a row for every sure that has a verse.
				sure_adi.moveToFirst();
				String sure_adi_bastir=  sure_adi.getString(0).toString();
				sure_adi.close();
				// Each found pair appends the verse text, then " - (" + sureadi + "/" + ayet +
				// ")", a separator line and a blank line.
				bilgiMetni+=sure_ayet_bastir + " - (" + sure_adi_bastir + "/" + ayet +")\n__________________\n\n" ;
			}
				sure_ayet.close();
		        }
				// Set once after the loop, so the view updates a single time with the whole text.
				lblmakna.setText(bilgiMetni);
	}
	@Override
	public void onClick(View v) {			
		
	}	
	/**
	 * Applies the saved size in the TextView's default unit, sp. It uses 20 until something is
	 * saved, while Details2 defaults the same key to 18.
	 */
	private void loadSavedPreferences() {
    	lblmakna = (TextView) findViewById(R.id.lblmakna);
    	SharedPreferences sharedPreferences = getSharedPreferences(
    			"yaziboyutxml", MODE_PRIVATE);
    	int yaziboyut = sharedPreferences.getInt("boyutalani", 20);
    	lblmakna.setTextSize(yaziboyut);
    }
	 /**
	  * Returns the saved size for the menu's arithmetic.
	  */
	 private int loadSavedPreferences2() {
	   	SharedPreferences sharedPreferences = getSharedPreferences(
	   			"yaziboyutxml", MODE_PRIVATE);
	   	int yaziboyut = sharedPreferences.getInt("boyutalani", 20);
	   	return yaziboyut;
	   }
		/**
		 * commit writes synchronously, so the reapply that follows reads the new size.
		 */
		private void savePreferences(int boyut) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"yaziboyutxml", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences
					.edit();
			editor.putInt("boyutalani", boyut);
			editor.commit();
		}
		
		/**
		 * Re-reads Title from the intent and saves it as the marked word. Unlike Details2, no
		 * suffix is added and no dialog follows.
		 */
		public void isaretle(){				
			tanimlama();
			savePreferences_konuadi(Title);			
		}
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			// Cleared before adding so repeated preparation does not duplicate items; ids 2, 3 and
			// 4 match the switch cases below.
			menu.clear();
			menu.add(0, 2, 3, "     Bu Sûreyi işaretle     ");
			menu.add(0, 3, 4, "Büyült");
			menu.add(0, 4, 5, "Küçült");
			return super.onPrepareOptionsMenu(menu);
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			super.onOptionsItemSelected(item);
			boolean returnValue = true;
			// Reads the saved size, moves it by one and saves it before reapplying, e.g. 20
			// becomes 19 on Küçült. Shrinking stops at 1.
			int size = loadSavedPreferences2();	
			switch (item.getItemId()) {
			case 2:			
				isaretle();
				break;
			case 3:			
				size++;
				savePreferences(size);
				loadSavedPreferences();
				break;
			case 4:			
				if (size > 1) size--;
				savePreferences(size);
				loadSavedPreferences();
				break;
			default:
				// Other ids are reported as not handled.
				returnValue = false;
				break;
			}
			return returnValue;		
		}
		/**
		 * Same Bundle read as onCreate; without the EXTRA_INTENT Bundle, b is null and this
		 * throws.
		 */
		private void tanimlama() {
			Intent i = this.getIntent();
			Bundle b = i.getBundleExtra(Intent.EXTRA_INTENT);
			Title = b.getString("Title");
			ID = b.getString("id");
		}
		/**
		 * Overwrites the single stored mark under "konuadalani". Kelimeler treats an empty string
		 * here as no mark.
		 */
		private void savePreferences_konuadi(String konuadi) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"xmlFile_Kelimeler", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("konuadalani", konuadi );
			editor.commit();
		}
	@Override
	public void onBackPressed() {		
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the helper before the framework's own teardown runs.
		myDbHelper.close();
		super.onDestroy();
	}
	/**
	 * Public single-View methods like this match the signature that android:onClick requires.
	 */
	public void geri(View v) {
		finish();		
	}	
	public void iletisim(View v) {
		showAboutDialog();
	}
	/**
	 * Same about dialog as in Details2: the joined about_app and version strings, the icon, a
	 * close button, and any setup error shown as a toast.
	 */
	protected void showAboutDialog() {
						
		   try 
		        {
		             final Dialog dialog = new Dialog(this);
		             dialog.setContentView(R.layout.about_dialog);
		             dialog.setTitle(R.string.About);
				
		             //for the about text
		             TextView text = (TextView) dialog.findViewById(R.id.text);
		             String about_app = getString(R.string.about_app);
		             String app_version = getString(R.string.app_version_name);
		             text.setText(about_app  + " " + app_version);
				
		             ImageView image = (ImageView) dialog.findViewById(R.id.logo);
		             image.setImageResource(R.drawable.icon);
		             
		             Button aboutButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
		             aboutButton.setOnClickListener(new android.view.View.OnClickListener() 
		             {
		                    @Override
		                    public void onClick(View v) {
		                         dialog.dismiss();
		                    }
		             });
		               //now that the dialog is set up, it's time to show it
		             dialog.show();        
		        }
		        catch (Exception e)
		        {
		                 Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
		        }
		}
}
