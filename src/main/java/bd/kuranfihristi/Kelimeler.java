/*
 * Lists every row of the kelimeindex table in a searchable ListView and opens KelimeGoruntule for
 * the tapped row. onCreate opens the database through DBHelper and starts GetReaderContentTask.
 * That task parses system/konular.xml from the assets and fills mylist from the table off the main
 * thread. Its onPostExecute then builds the adapter, the search box and the click handling. The
 * tapped row's "Ide" and "Title" travel in a Bundle under Intent.EXTRA_INTENT, the form
 * KelimeGoruntule reads. A mark saved by KelimeGoruntule in "xmlFile_Kelimeler" is shown in an
 * alert at start, and "Unut" clears it.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Kelimeler extends Activity implements SectionIndexer {

	private SQLiteDatabase db;
	/**
	 * Replaced by the helper made in onCreate, whose readable database the task's query uses.
	 */
	private DBHelper myDbHelper = new DBHelper(this);
	LayoutInflater inflater;
	// Liste items
	ArrayList<HashMap<String, Object>>  mylist;
	ArrayList<HashMap<String, Object>> searchResults;
	// List itemların bilgilerini tutan HashMap
	HashMap <String, Object> data;
	EditText inputsearch;
	ViewHolder holder;
	private Cursor mCursor;
	private Activity activity;
	int textlength = 0;
	int current_page = 0;
	/**
	 * Row counter of the background loop in GetReaderContentTask.
	 */
	int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.titles);
	////////// Veri Tabanına bağlantı//////////////
	//Veritabanı oluşturma kodları
	myDbHelper = new DBHelper(this);
	try {
		myDbHelper.createDataBase();
	} catch (IOException ioe) {
		throw new Error("Unable to create database");
	}
	// Veritabanı aktifleştirilir okuma için
	try {
		myDbHelper.openDataBase();
	} catch (SQLException sqle) {
		throw sqle;
	}
	//Readable veritabanından yazılabilir yapma olmadan ham halde nesne üretilir
	db = myDbHelper.getReadableDatabase();
		// LISTVIEW
	mylist = new ArrayList<HashMap<String, Object>>();
		// mylist is created just above, before the task starts, because doInBackground appends to
		// it.
		activity = this;
		// Listeyi gösterir
		UpdateDisplay();
		 
		 // A saved mark is shown once per start. The default "KonuAd_Kelimeler" means nothing was
		 // ever saved and "" means the mark was cleared; both skip the alert.
		 SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Kelimeler", MODE_PRIVATE);  
		 String konuadi = sharedPreferences.getString("konuadalani", "KonuAd_Kelimeler");
		 if (!"".equals(konuadi) && !"KonuAd_Kelimeler".equals(konuadi)) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		        alertDialog.setTitle("İşaretlenen Kelime");
		       alertDialog.setMessage(konuadi);
		       // Tamam only closes the alert and keeps the mark for the next start.
		       alertDialog.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		      }});
		        alertDialog.setNegativeButton("Unut", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	
		        	// Unut stores "" instead of removing the key, and the check above treats that
		        	// as no mark.
		        	SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Kelimeler", MODE_PRIVATE);  
		   			 final SharedPreferences.Editor editor = sharedPreferences.edit();
		   			 editor.putString("konuadalani", "");    			 
		   			editor.commit();
		       }});
		        alertDialog.setIcon(R.drawable.icon);	        
		        alertDialog.show();
			}
	}
	
		private void UpdateDisplay() {

		// Each call runs a new task, which appends its rows to the same mylist.
		new GetReaderContentTask().execute();
		
		}

		@Override
		protected void onStart() {

		super.onStart();

		}

	public void geri(View v) {
				finish();		
			}
	public void iletisim(View v) {
					showAboutDialog();
				}
	 /**
	  * Same about dialog as the other screens; any setup error becomes a short toast.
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
		private class GetReaderContentTask extends AsyncTask<String, Void, Void> {
		// İlerleme çubuğu dialog penceresi
		private final ProgressDialog dialog = new ProgressDialog(Kelimeler.this);

		protected void onPreExecute() {

		this.dialog.show();// çubuğu göster

		}

		/**
		 * Runs off the main thread. The XML's result count decides whether to continue, while the
		 * maps added to mylist hold only values from the kelimeindex query.
		 */
		protected Void doInBackground(String... args) {

		try {

		// Bir dosyayı yakalama işlemini başlat
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
		.newInstance();
		DocumentBuilder docBuilder;
			docBuilder = docBuilderFactory.newDocumentBuilder();
		
		// Any parse or read failure lands in the catches below, which print the trace and return
		// normally. onPostExecute then still runs and shows whatever mylist holds, possibly
		// nothing.
		Document doc = docBuilder
				.parse(getAssets().open("system/konular.xml"));

		// XML'i yakalama işlemini bitir ---------------------------------

		// toplam sonuç sayısını al
		int numResults = XMLfunction.numResults(doc);// Sonuç sayısı

		// Eğer sonuç yoksa geri dön
		if (numResults <= 0) {

		// A Toast needs the UI thread, so both run there; the query below is skipped.
		runOnUiThread(new Runnable() {
		public void run() {
		Toast.makeText(activity, "Sonuç bulunamadı...",
		Toast.LENGTH_LONG).show();

		finish();
		}
		});
		return null;

		}

		// Tüm xml'i al
		NodeList nodes = doc.getElementsByTagName("item");
							
		// sorguyu oluştur
		Cursor sorgu = db.rawQuery("select kiid,kelime from kelimeindex;", null);
		 // satır var mı
	   	  if (sorgu.getCount() != 0) {
	   		  // ilk satıra geç
	   		sorgu.moveToFirst(); 
	   		// Rows are read in order, and moveToNext is called right after each row is read. The
	   		// loop stops on the row count rather than on moveToNext's result, so 3 rows read
	   		// positions 0, 1 and 2.
	   		i= 0;
	   		while(i<sorgu.getCount()) {
	   			// kiid
	   			String kiid= sorgu.getString(0).toString();
	   			//kelime
	   				String kelime=sorgu.getString(1).toString();
	   				// bir sonraki satır varsa
	   				sorgu.moveToNext();
	   			// sağdıığımız değerleri itmep map'e bas
			HashMap<String, Object> map = new HashMap<String, Object>();
	
			Element e = (Element) nodes.item(i);
			// her Item için bilgiyi al
			map.put("Ide", kiid);
			map.put("Title", kelime);
			map.put("Image",R.id.imgOk);
			
			// Elde edilen verileri Listenin sonuna doldur
			mylist.add(map);
			i++;
		}
	   	  }
	   	  // Closed on the background thread once every row has been copied into a map.
	   	  sorgu.close();
			for (int i = 0; i < nodes.getLength(); i++) {

			}

		} catch (ParserConfigurationException e) {
		e.printStackTrace();
		} catch (SAXException e) {
		e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		}

		return null;
		}

		/**
		 * Runs on the main thread after doInBackground finishes, so views can be touched and
		 * mylist is complete.
		 */
		protected void onPostExecute(Void unused) {

		// yeni bir ListViewAdapter(özel) oluştur
		 SimpleAdapter adapter = new myAdapter(
		getApplicationContext(), mylist, R.layout.custom_list_item,
		mCursor, new String[] { "Title"},
		new int[] {  R.id.textView1});

		ListView myList=(ListView) findViewById(R.id.shbisimlerView);
		
	    getLayoutInflater();
	 
	    inputsearch = (EditText) findViewById(R.id.inputSearch);

		// Yazı değiştikçe yapılan işlemler
		inputsearch.addTextChangedListener(new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void afterTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // Each keystroke asks the adapter's filter to narrow the rows to the typed text. The
		 // filtering completes asynchronously, and the list then redraws with the filtered rows.
		 adapter.getFilter().filter(s);
		}

		});
	    myList.setAdapter(adapter);
		myList.setTextFilterEnabled(true); 
		myList.setFastScrollEnabled(true);
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {
				// getItemAtPosition goes through the adapter, so the map belongs to the row as
				// shown after filtering. Its "Ide" and "Title" values are Strings, so the cast
				// works for these two keys.
				HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(myItemInt);
				
				try {
						// get the view context for starting the intent
	                   Intent i = new Intent(myView.getContext(), KelimeGoruntule.class );
	                 //    create the bundle
	                 Bundle b = new Bundle();
	                 //    add the values of the selected item
	                    b.putString("id", o.get("Ide"));
	                    // KelimeGoruntule reads these keys from the Bundle under
	                    // Intent.EXTRA_INTENT, and its isaretle saves Title as the mark this
	                    // screen shows at start.
	                    b.putString("Title", o.get("Title"));
	                 //    add bundle to intent
	                 i.putExtra(Intent.EXTRA_INTENT, b);
	                 //    start next intent
	                 startActivity(i);
	             }
	             catch (Exception e)
	             {
	              //log the error for easier debugging
	                          Log.v("hata",e.toString());
	             }
										 				
			}
		});

		// ilerleme çubuğu gizle

		if (dialog.isShowing()) {
		this.dialog.dismiss();
		}
		}

		}
		
		/**
		 * Keeps SimpleAdapter's data and filtering but draws each row itself, setting only the
		 * title text.
		 */
		private class myAdapter extends SimpleAdapter {
			/**
			 * The Cursor argument is accepted but not passed on to SimpleAdapter.
			 */
			public myAdapter(Context context, List<? extends Map<String, ?>> data,
	                int resource, Cursor mCursor, String[] from, int[] to) {
	        super(context, data, resource, from, to);
			}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
				
				// A recycled row view is reused; only when none is given is a new one inflated,
				// without a parent.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.custom_list_item, null);
				}
				
				// holder and data are activity-wide fields overwritten on every call, so each
				// returned row carries only the title set just now.
				holder = new ViewHolder();
				holder.title = (TextView) convertView
				.findViewById(R.id.textView1);
				holder.imageview = (ImageView) convertView
				.findViewById(R.id.imgOk);
				 
				 // getItem reads the adapter's current rows, which may be filtered, so position
				 // matches what the ListView shows.
				 data = (HashMap<String, Object>) getItem(position);
				// Başlık
		        holder.title.setText((String)data.get("Title"));

				return convertView;
			}
		}

		/**
		 * Plain holder for one row's title and image views.
		 */
		public static class ViewHolder {
			public TextView title;
			public ImageView imageview;

		}
		
		/**
		 * The SectionIndexer methods return fixed values: position 0 for any section, section 0
		 * for any position, and no section array.
		 */
		@Override
		public int getPositionForSection(int section) {
		return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
		return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}
}
