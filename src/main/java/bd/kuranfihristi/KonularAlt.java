/*
 * Shows the subtopics of one topic as a searchable list and opens the chosen one in KonuGoruntule.
 * onCreate reads the topic id and heading from the launching bundle, opens the database through
 * DBHelper and starts GetReaderContentTask. That task shows a progress dialog and checks the
 * konular.xml asset in the background. It then fills mylist from the konuindex table, and on the
 * UI thread binds mylist to myAdapter, links the search box to the adapter's filter and sets the
 * click handler. AsyncTask runs onPostExecute only after doInBackground returns, so mylist is
 * complete when it is bound.
 */
package bd.kuranfihristi;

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

public class KonularAlt extends Activity implements SectionIndexer {
	private SQLiteDatabase db;
	private Cursor mCursor;
	EditText inputsearch;
	int textlength = 0;
	int current_page = 0;
	private String ID;
	private String Baslik;
	/**
	 * Replaced by a new helper in onCreate before any use.
	 */
	private DBHelper myDbHelper = new DBHelper(this);
	private Activity activity;
	int i = 0;
	HashMap<String, Object> data;
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> searchResults;
	ViewHolder holder;
	LayoutInflater inflater;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.titles);
  	// The caller must put a Bundle under Intent.EXTRA_INTENT; without one, bundle is null and the
  	// next line throws.
  	Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
  	// Kept as text because it is both parsed and pasted into the query in the background task.
  	ID = bundle.getString("id");
  	Baslik = bundle.getString("Baslik");
  	String HTitle="";
  	
  	myDbHelper = new DBHelper(this);
  	// A failed copy or creation becomes an Error that stops onCreate. A SQLException from opening
  	// is rethrown unchanged.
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
	// db is read later from the background thread by the konuindex query.
	db=myDbHelper.getReadableDatabase();
  	mylist = new ArrayList<HashMap<String, Object>>();
	TextView tv = (TextView) findViewById(R.id.textView1);
	// HTitle is still empty here, so this clears the header text.
	tv.setText(HTitle);
	activity = this;
	UpdateDisplay();
  }
	private void UpdateDisplay() {
		// Creamos el objeto AsyncTask y lo ejecutamos
		new GetReaderContentTask().execute();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	private class GetReaderContentTask extends AsyncTask<String, Void, Void> {
        /**
         * Tied to this activity. It is shown before the background work and dismissed as the last
         * step of onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                KonularAlt.this);

        @Override
        protected void onPreExecute() {
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(String... args) {
        	
        	DocumentBuilderFactory docBuilderFactory;
        	DocumentBuilder docBuilder;
            Document doc;try { 
            	docBuilderFactory = DocumentBuilderFactory.newInstance();
    	        docBuilder = docBuilderFactory.newDocumentBuilder();
    	        // Parse or read failures fall to the catches below, which only print the trace.
    	        // onPostExecute then still runs with mylist empty.
    	        doc  = docBuilder.parse (getAssets().open("system/konular.xml"));
    	    	// The count is used only as a gate. At zero or below, the screen closes and no
    	    	// query runs.
    	    	int numResults = XMLfunction.numResults(doc);
    	    	if(numResults <= 0)
    	    	{
    	        	// A Toast needs the UI thread, so both run there; the query below is skipped.
    	    		runOnUiThread(new Runnable() {
    	    			public void run() {
    	    				Toast.makeText(activity, "Sonuç bulunamadı...", Toast.LENGTH_LONG).show();
    	    				finish();
    	    			}
    	    		});
    	    		return null;
    	    	} 
            	
            NodeList nodes = doc.getElementsByTagName("item");
            // ID must be a decimal integer string. For id "3", ID_b is 4 and the query keeps rows
            // whose konuno lies strictly between 3 and 4.
            int ID_b = Integer.parseInt(ID)+1;
            Cursor sorgu=db.rawQuery("select kiid,konu from konuindex where konuno>"+ID+" and konuno<"+ID_b+";", null);
            // With no matching rows the loop is skipped and the list stays empty.
            if(sorgu.getCount()!=0)
            {
            
        	sorgu.moveToFirst();
            // The cursor moves in step with i, so each pass reads one row: column 0 is kiid and
            // column 1 is konu.
            for (i = 0; i < sorgu.getCount(); i++) {
            	String kiid= sorgu.getString(0).toString();
            	String konu_adlari= sorgu.getString(1).toString();
            	sorgu.moveToNext();
                HashMap<String, Object> map = new HashMap<String, Object>();
                Element e = (Element) nodes.item(i);
                // The click handler reads "Ide" back as the id to pass on. "Title" is the text
                // that is shown and filtered.
                map.put("Ide", kiid);
                map.put("Title", konu_adlari);
                map.put("Image", R.id.imgOk);
                mylist.add(map);
            }}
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

        @Override
        protected void onPostExecute(Void unused) {
        	SimpleAdapter adapter = new myAdapter(getApplicationContext(), mylist,
                    R.layout.custom_list_item, mCursor, new String[] { "Title" },
                    new int[] { R.id.textView1 });
        	final ListView myList = (ListView) findViewById(R.id.shbisimlerView);
        	getLayoutInflater();
         inputsearch = (EditText) findViewById(R.id.inputSearch);

         inputsearch.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count,
                     int after) {

             }

             public void afterTextChanged(CharSequence s, int start, int before,
                     int count) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before,
                     int count) {
                 // Runs on every keystroke. SimpleAdapter's filter keeps rows where a word of
                 // "Title" starts with the typed text, ignoring case, and an empty box brings back
                 // the full list.
                 adapter.getFilter().filter(s);
             }

             @Override
             public void afterTextChanged(Editable s) {
             }
         });
            myList.setAdapter(adapter);
            myList.setTextFilterEnabled(true);
            myList.setFastScrollEnabled(true);
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // The item comes from the adapter's current list, so after filtering, position
                    // counts the visible rows, not mylist.
                    HashMap<String, String> o = (HashMap<String, String>) myList
                            .getItemAtPosition(position);
                    
                    
                    try {
                    	Intent intent = new Intent(view.getContext(), KonuGoruntule.class);
                    	Bundle b = new Bundle();
                        b.putString("id", o.get("Ide"));
                        b.putString("Title", o.get("Title"));
                        // The heading received by this screen is passed on unchanged.
                        b.putString("Baslik", Baslik);
                        intent.putExtra(Intent.EXTRA_INTENT, b);
                        startActivity(intent);
                        
                    } catch (Exception e) {
                        // Any failure to start the next screen is only logged, and the list stays
                        // open.
                        Log.v("hata", e.toString());
                    }
                }
            });
            // Dismissed last, so the progress dialog covers the screen until the list is fully set
            // up.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

	}
	
	/**
	 * Holds the row's views. getView creates a new one for each row it draws.
	 */
	public static class ViewHolder {
	    public TextView title;
	    public ImageView imageview;
	}
	/**
	 * Closes this screen and returns to the previous activity.
	 */
	public void geri(View v) {
		finish();
	}
	public void iletisim(View v){
		showAboutDialog();
	}
/**
 * Builds the about box from about_dialog, joining the about text and version name with a space.
 * Any exception while building it is shown as a short toast.
 */
protected void showAboutDialog() {
		try {
			final Dialog dialog = new Dialog(KonularAlt.this);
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
				@Override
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
	/**
	 * These return fixed values: every section maps to position 0, and no section list is given.
	 */
	public int getPositionForSection(int section) {
		return 0;
	}
	public int getSectionForPosition(int position) {
		return 0;
	}
	public Object[] getSections() {
		return null;
	}

	@SuppressWarnings("unchecked")
	private class myAdapter extends SimpleAdapter {

		public myAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				Cursor mCursor, String[] from, int[] to) {
			super(context, data, resource, from, to);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is. Only a new row is inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.custom_list_item, null);
			}
			// holder and data are activity fields, rewritten on each call, so they hold only the
			// last row drawn.
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
			data = (HashMap<String, Object>) getItem(position);
			// Only the title is set. The image view keeps what the layout gives it.
			holder.title.setText((String) data.get("Title"));
			return convertView;
		}
	}

}
