/*
 * Shows every verse listed under one topic and lets the user resize the text and mark the topic.
 * onCreate takes id, Title and Baslik from a Bundle stored under Intent.EXTRA_INTENT, opens the
 * database through DBHelper and reads the topic's comma-separated "sure/ayet" list from konuindex.
 * For each pair it looks up the verse text in sureler and the sura name in sureisimleri, then
 * joins the results into one block for lblmakna. Text size is stored under "boyutalani" in the
 * "yaziboyutxml" preferences, which the menu changes and reapplies; marking saves "Title(Baslik)"
 * under "konuadalani" in "xmlFile_Konular", the value Konular reads at startup.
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

public class KonuGoruntule extends Activity implements View.OnClickListener {

	private Button btncari, btninsert;
	private TextView lblmakna;
	private String Title;
	private String Baslik;
	private String ID;
	int i;
	/**
	 * Builds up every verse with its sura label before it is written to lblmakna in one call.
	 */
	String bilgiMetni="";

	// Database object
	private SQLiteDatabase db;
	private DBHelper myDbHelper = new DBHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carian_kamus);

		Intent startingIntent = getIntent();
		// The launching intent must carry a Bundle under Intent.EXTRA_INTENT with keys id, Title
		// and Baslik; if it has none, bundle is null and the getString calls throw.
		Bundle bundle = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);

		ID = bundle.getString("id");
		Title = bundle.getString("Title");
		Baslik = bundle.getString("Baslik");


		// The steps run in order: create, open, then take a readable handle. A create failure ends
		// the activity with an Error, and an SQLException from opening is rethrown.
		myDbHelper = new DBHelper(this);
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
		db=myDbHelper.getReadableDatabase();

		btncari = (Button)findViewById(R.id.btncari);
		btncari.setOnClickListener(this);

		lblmakna=(TextView)findViewById(R.id.lblmakna);

		btninsert=(Button)findViewById(R.id.btninsert);
		btninsert.setOnClickListener(this);
		btninsert.setEnabled(false);

		// Applies the stored text size, 20 if none is stored, before the verses are filled in.
		loadSavedPreferences();


		bilgiMetni="";
		// Reads only the first konuindex row for this ID, so a row must exist for getString to
		// succeed. Its value looks like "2/255,3/18", which is split into pairs below.
		Cursor sorgu = db.rawQuery("SELECT indexler FROM konuindex WHERE kiid=?;", new String[] { ID });
		sorgu.moveToFirst();
		String indexler = sorgu.getString(0).toString();
		sorgu.close();
		String[] parts = indexler.split(",");
		for(int j=0; j<parts.length;j++){
			// A part such as "2/255" yields sure "2" and ayet "255"; a part with no slash makes
			// sureayet[1] throw.
			String[] sureayet = parts[j].split("/");
			String sure = sureayet[0];
			String ayet = sureayet[1];

			Cursor sure_ayet = db.rawQuery("SELECT ayet FROM sureler WHERE sureno="+sure+" and ayetno="+ayet+";", null);
			// A pair with no matching verse row is skipped without a message.
			if (sure_ayet != null && sure_ayet.getCount() > 0){
				sure_ayet.moveToFirst();
				String sure_ayet_bastir = sure_ayet.getString(0).toString();

				Cursor sure_adi = db.rawQuery("Select sureadi from sureisimleri where sureno="+sure+";", null);
				sure_adi.moveToFirst();
				String sure_adi_bastir = sure_adi.getString(0).toString();
				sure_adi.close();
				// Each verse appears as its text followed by " - (sura name/255)" and a separator
				// line, with a blank line before the next one.
				bilgiMetni += sure_ayet_bastir + " - ("+sure_adi_bastir+"/"+ayet+")\n__________________\n\n";
			}
			sure_ayet.close();
		}

		lblmakna.setText(bilgiMetni);
	}

	@Override
	public void onClick(View v) {
	}


	/**
	 * Looks up the view again and applies the stored size, so it also works when called from the
	 * menu handler.
	 */
	private void loadSavedPreferences() {	    	
		lblmakna=(TextView)findViewById(R.id.lblmakna);
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = sharedPreferences.getInt("boyutalani", 20); 
		lblmakna.setTextSize(yaziboyut);

	}
	/**
	 * Returns the same stored size, default 20, without touching the view.
	 */
	private int loadSavedPreferences2() {	    	

		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = sharedPreferences.getInt("boyutalani", 20); 

		return yaziboyut;
	}

	private void savePreferences(int boyut) {
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("boyutalani", boyut);
		// commit writes synchronously, so the loadSavedPreferences call right after it sees the
		// new size.
		editor.commit();
	}

	/**
	 * Reloads Title and ID from the intent before storing the marker.
	 */
	public void isaretle() {
		tanimlama();
		savePreferences_konuadi(Title);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clears and rebuilds the menu each time it is prepared; ids 2, 3 and 4 are the cases
		// handled in onOptionsItemSelected.
		menu.clear();
		menu.add(0, 2, 3, "     Bu Süreyi işaretle     ");
		menu.add(0, 3, 4, "Büyült");
		menu.add(0, 4, 5, "Küçült");


		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		super.onOptionsItemSelected(item);	        
		// Reads the current size once, before the switch, so the grow and shrink cases both start
		// from the stored value.
		int size=this.loadSavedPreferences2();
		switch(item.getItemId()){            
		case 2 :
			isaretle();
			break;
		case 3 :
			// The size moves by one per tap and does not shrink below 1. The new value is stored
			// first and then reapplied from preferences.
			size=size+1;
			savePreferences(size);
			loadSavedPreferences();	        
			break;
		case 4 :
			if (size > 1) size=size-1;
			savePreferences(size);
			loadSavedPreferences();	                        
			break;

		default :
			// Any other item id reports that it was not handled.
			result=false;

		}

		return result;          
	}


	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}
	/**
	 * Takes a View so it can act as a click handler; it only finishes the activity.
	 */
	public void geri(View view)
	{
		this.finish();
	}
	public void iletisim(View view)
	{
		showAboutDialog();
	}
	/**
	 * Shows the about text with the version name and the icon. Any exception raised while building
	 * it appears as a short toast instead.
	 */
	protected void showAboutDialog() {
		// Inflate the about message contents
		try
		{
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog);
			dialog.setTitle(R.string.About);
			TextView text = (TextView)dialog.findViewById(R.id.text);
			final String aboutApp = getString(R.string.about_app);
			final String appVersionName = getString(R.string.app_version_name);
			text.setText(aboutApp +" " + appVersionName);
			ImageView image = (ImageView)dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);
			final Button aboutButton= (Button)dialog.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
		catch(Exception e)
		{
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}


	private void tanimlama()
	{
		Intent startingIntent = getIntent();
		Bundle bundle = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
		Title = bundle.getString("Title");
		ID = bundle.getString("id");
	}

	private void savePreferences_konuadi(String konuadi) {
		SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Konular", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The value is saved as "Title(Baslik)"; for example, Title "A" with Baslik "B" stores
		// "A(B)".
		editor.putString("konuadalani", konuadi + "("+Baslik+")");
		editor.commit();
	}


	@Override
	public void onBackPressed() {
		this.finish();
	}

}
