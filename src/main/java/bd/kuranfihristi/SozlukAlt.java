/*
 * Lists the words of one dictionary table, chosen by the "id" extra, with a search box and a click
 * that opens the word. onCreate opens the bundled database and starts GetReaderContentTask. Off
 * the UI thread, the task checks an XML asset and reads one table's kelime column into mylist. In
 * onPostExecute it binds mylist to the ListView through myAdapter and wires the filter and click
 * handlers. mylist, db, ID and Baslik are fields the task reads, so onCreate sets them before
 * starting it.
 */
package bd.kuranfihristi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class SozlukAlt extends Activity implements SectionIndexer{
	private DBHelper myDbHelper = new DBHelper(this);
	int ID_b;
	ViewHolder holder;
	ArrayList<HashMap<String, Object>> searchResults;
	LayoutInflater inflater;
	private Activity activity;
	HashMap<String, Object> data;
	/**
	 * One map per word with keys "Ide", "Title" and "Image". It is filled in doInBackground and
	 * read in onPostExecute, which AsyncTask runs afterwards.
	 */
	ArrayList<HashMap<String, Object>> mylist;
	private SQLiteDatabase db;
	EditText inputsearch;
	int textlength=0;
	int current_page = 0; 
	/**
	 * Must parse as an int: it picks the table as id+1 and becomes SorguHesap on a click.
	 */
	private String ID;
	private String Baslik;
	int i=0;
	private Cursor mCursor; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titles);
		// Extras arrive as a Bundle under Intent.EXTRA_INTENT; without it the next line throws.
		Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		ID = bundle.getString("id");	
		Baslik=bundle.getString("Baslik");
		String HTitle="";
		myDbHelper = new DBHelper(this);
	 	  // A copy failure becomes a fatal Error and an open failure is rethrown, so the activity
	 	  // never continues without a database.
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
		mylist = new ArrayList<HashMap<String, Object>>(); 
    	TextView tv=(TextView)findViewById(R.id.textView1);
    	tv.setText(HTitle) ;
		activity=this;	
		// Comes last because the task reads mylist, db and activity.
		UpdateDisplay();
	}
	private class GetReaderContentTask extends AsyncTask<String, Void, Void> {
		private final ProgressDialog dialog = new ProgressDialog(SozlukAlt.this);
		@Override
		protected void onPreExecute() {
			dialog.show();
		}
		@SuppressLint("deprecation")
		@Override
		protected Void doInBackground(String... args) {
			DocumentBuilderFactory docBuilderFactory;
			try {
				docBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder;
				docBuilder = docBuilderFactory.newDocumentBuilder();
				// The XML only decides whether to go on; the rows come from the database. Parser,
				// SAX and IO failures are printed, and onPostExecute still builds the list from
				// whatever mylist holds.
				Document doc = docBuilder.parse(getAssets().open("system/konular.xml"));
				int numResults = XMLfunction.numResults(doc);
 
				 // A Toast needs the UI thread, so both run there; the queries below are skipped.
				 if (numResults <= 0) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(activity, "Sonuç bulunamadı...", Toast.LENGTH_LONG).show();
								finish();
							}
						});
						// onPostExecute still runs after this return, with an empty mylist.
						return null;
				 }
	 				NodeList nodes = doc.getElementsByTagName("item");
	 				// The table is id plus one: "1" gives 2 and lugat, "2" kelimelerkavramlar, "3"
	 				// dinisozluk, "4" kizisimleri, "5" erkekisimleri. Any other number matches no
	 				// branch and leaves mylist empty. A non-numeric id throws
	 				// NumberFormatException, which the catch blocks below do not handle.
	 				int ID_b=Integer.parseInt(ID);
	 				ID_b=ID_b+1;
	 				if (ID_b==2) {	 
		 		 	  	// Every branch walks its cursor the same way: moveToFirst, then for
		 		 	  	// getCount rows read column 0 and advance. Three words give three maps,
		 		 	  	// each with Ide "0", the word as Title and R.id.imgOk as Image; a table
		 		 	  	// with no rows adds nothing.
		 		 	  	Cursor sorgu = db.rawQuery("select kelime from lugat;", null );
		 				if (sorgu.getCount() != 0 ){
		 					sorgu.moveToFirst(); 		
		 					for(i=0; i < sorgu.getCount(); i++){
		 				        String konu_adlari = sorgu.getString(0).toString();
		 				        sorgu.moveToNext();
										HashMap<String, Object> map = new HashMap<String, Object>();	
										Element e = (Element) nodes.item(i);
										map.put("Ide","0");
										map.put("Title", konu_adlari);
									    map.put("Image", R.id.imgOk);		
									     mylist.add(map);   	
		 					}
		 				}
		 		 	  	sorgu.close();
		 			}
					if (ID_b==3) {
			 		  	Cursor sorgu = db.rawQuery("select kelime from kelimelerkavramlar;", null );
			 				if (sorgu.getCount() != 0 ){
			 					sorgu.moveToFirst(); 		
			 					for(i=0; i < sorgu.getCount(); i++){
			 				        String konu_adlari = sorgu.getString(0).toString();
			 				        sorgu.moveToNext();
											HashMap<String, Object> map = new HashMap<String, Object>();	
											Element e = (Element) nodes.item(i);
											map.put("Ide","0");
											map.put("Title", konu_adlari);
										    map.put("Image", R.id.imgOk);		
										     mylist.add(map);   	
			 					    }
			 				}
			 		  	sorgu.close();
	 				}
					if (ID_b==4) {
			 		  	Cursor sorgu = db.rawQuery("select kelime from dinisozluk;", null );
			 				if (sorgu.getCount() != 0 ){
			 					sorgu.moveToFirst(); 		
			 					for(i=0; i < sorgu.getCount(); i++){
			 				        String konu_adlari = sorgu.getString(0).toString();
			 				        sorgu.moveToNext();
											HashMap<String, Object> map = new HashMap<String, Object>();	
											Element e = (Element) nodes.item(i);
											map.put("Ide","0");
											map.put("Title", konu_adlari);
										    map.put("Image", R.id.imgOk);		
										     mylist.add(map);   	
			 					    }
			 				}
			 		  	sorgu.close();
	 				}
					if (ID_b==5) {
			 		  	Cursor sorgu = db.rawQuery("select kelime from kizisimleri;", null );
			 				if (sorgu.getCount() != 0 ){
			 					sorgu.moveToFirst(); 		
			 					for(i=0; i < sorgu.getCount(); i++){
			 				        String konu_adlari = sorgu.getString(0).toString();
			 				        sorgu.moveToNext();
											HashMap<String, Object> map = new HashMap<String, Object>();	
											Element e = (Element) nodes.item(i);
											map.put("Ide","0");
											map.put("Title", konu_adlari);
										    map.put("Image", R.id.imgOk);		
										     mylist.add(map);   	
			 					    }
			 				}
			 		  	sorgu.close();
	 				}
					if (ID_b==6) {
			 		  	Cursor sorgu = db.rawQuery("select kelime from erkekisimleri;", null );
			 				if (sorgu.getCount() != 0 ){
			 					sorgu.moveToFirst(); 		
			 					for(i=0; i < sorgu.getCount(); i++){
			 				        String konu_adlari = sorgu.getString(0).toString();
			 				        sorgu.moveToNext();
											HashMap<String, Object> map = new HashMap<String, Object>();	
											Element e = (Element) nodes.item(i);
											map.put("Ide","0");
											map.put("Title", konu_adlari);
										    map.put("Image", R.id.imgOk);		
										     mylist.add(map);   	
			 					    }
			 				}
			 		  	sorgu.close();
	 				}
					for (int i=0; i<nodes.getLength(); i++) {	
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
        @Override
        protected void onPostExecute(final Void unused) {	
			  // mylist is complete here. Only "Title" is listed in from, and myAdapter.getView
			  // sets the text itself.
			  SimpleAdapter adapter=new myAdapter(getApplicationContext(),mylist, R.layout.custom_list_item,mCursor,new String[] { "Title" },  
      	        	
      		        new int[] { R.id.textView1 });
  		
  			final ListView myList = (ListView) findViewById(R.id.shbisimlerView);					
  			getLayoutInflater();
  			inputsearch =(EditText) findViewById(R.id.inputSearch);
  			// Each keystroke runs SimpleAdapter's filter over the Title values. The filtered rows
  			// replace what getItem returns, so getView and the click handler both see the visible
  			// rows.
  			inputsearch.addTextChangedListener(new TextWatcher() {
  				@Override
  				public void onTextChanged(CharSequence s, int start, int before,
  						int count) {
  					adapter.getFilter().filter(s);
  				}			
  				@Override
  				public void beforeTextChanged(CharSequence s, int start, int count,
  						int after) {
  				}
  				
  				public void afterTextChanged(CharSequence s, int start, int before,
  						int count) {
  				}
  				
  				@Override
  				public void afterTextChanged(Editable s) {
  				}
  			});
  			myList.setAdapter(adapter);
  			myList.setTextFilterEnabled(true);
  			myList.setFastScrollEnabled(true);
  			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,View view, int position, long id) {	
					
					@SuppressWarnings("unchecked")
					HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(position);	
				   try {				
					   	// SorguHesap is the raw id, not id+1: for id "3" the list came from
					   	// dinisozluk (ID_b 4) and SozlukGoruntule receives 3, which it maps to the
					   	// same table. Any exception here is logged under "hata" and nothing opens.
					   	int ID_ba=Integer.parseInt(ID);
					   	
				        final Intent intent = new Intent(view.getContext(),
				                SozlukGoruntule.class);
				        Bundle b = new Bundle();
				        // Ide is "0" for every row, so the Title is what identifies the word.
				        b.putString("id", o.get("Ide"));
				        b.putString("Title", o.get("Title"));
				        b.putString("Baslik", Baslik);
				        b.putInt("SorguHesap", ID_ba);
				        intent.putExtra(Intent.EXTRA_INTENT, b);
				        startActivity(intent);				   }
				   catch (Exception e) {
					   Log.v("hata", e.toString());
				   	}				
				}
			});    
			if (dialog.isShowing()) {
				dialog.dismiss();	
			} 
        }    
	}
	/**
	 * Each call starts a new task that appends to the same mylist without clearing it.
	 */
	private void UpdateDisplay() {	
		new GetReaderContentTask().execute();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Takes a View so a layout can bind it as a click handler; it only closes this screen.
	 */
	public void geri(View v){
		finish();
	}
	public void iletisim(View v){
		showAboutDialog();
	}
	/**
	 * The text is about_app and app_version_name joined by a space. Any exception, such as a view
	 * absent from about_dialog, becomes a toast.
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
	public static class ViewHolder {
         public TextView title;
         public ImageView imageview;      
	}
	   private class myAdapter extends SimpleAdapter {
	       public myAdapter(Context context, List<? extends Map<String, ?>> data,
	               int resource, Cursor mCursor, String[] from, int[] to) {
	           super(context, data, resource, from, to);
	       }
	       @SuppressLint("ViewHolder")
		@Override
	       public View getView(int position, View convertView, ViewGroup parent) {       	
	           // Reuses the recycled row or inflates custom_list_item, then sets the title from
	           // the "Title" of getItem(position). A new ViewHolder and row map are stored in the
	           // activity fields on every call, and the image view is looked up but left as
	           // inflated.
	           View v = convertView;
	           if (v == null) {   
	               LayoutInflater inflater = getLayoutInflater();
	               v = inflater.inflate(R.layout.custom_list_item, null);
	           }           	  
	           holder =new ViewHolder();
	           holder.title = (TextView)v.findViewById(R.id.textView1);  	       
	           holder.imageview = (ImageView) v.findViewById(R.id.imgOk);          
			   data =(HashMap<String, Object>) getItem(position);
			   holder.title .setText((String)data.get("Title"));
	           return v;
	       }
	   }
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
