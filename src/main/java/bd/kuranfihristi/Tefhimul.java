/*
 * Shows the chapter list from the same asset, system/sureler.xml, and opens Details2 for the
 * tapped row. onCreate shows the caller's title, starts GetReaderContentTask, and shows a reminder
 * dialog if the xmlFile_Tefhimul preferences hold a marked chapter. The task builds mylist off the
 * UI thread, then binds it through myAdapter and sets the tap handler. The saved verse comes from
 * the Secilen_Ayet file, which the chapter screen in Sureler reads too.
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
import android.os.AsyncTask;
import android.os.Bundle;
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

public class Tefhimul extends Activity implements SectionIndexer{
    int ID;
    int textlength=0;
    int current_page=0;
    int i=0;
    /**
     * Holds one map per item element, keyed Id, Title and Image. It is filled in doInBackground
     * and read by the adapter and the tap handler only after onPostExecute starts.
     */
    ArrayList<HashMap<String, Object>> mylist;
    ArrayList<HashMap<String, Object>> searchResults;
    EditText inputsearch;
    LayoutInflater inflater; 
    /**
     * Both fields are replaced on every getView call and keep only the last row drawn.
     */
    ViewHolder holder;
    HashMap<String, Object> data;
	
	private Cursor mCursor;
	private Activity activity;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.titles2);
       
        
        // The caller must put a Bundle under EXTRA_INTENT holding ID and Title. A missing ID reads
        // as 0.
        Bundle bundle = this.getIntent().getBundleExtra(Intent.EXTRA_INTENT);
        ID = bundle.getInt("ID");
        String HTitle = bundle.getString("Title");
        
        mylist = new ArrayList<HashMap<String, Object>>();
        
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(HTitle);

		activity = this;
		
        // The background load is queued before the reminder dialog, so both dialogs can appear at
        // once.
        UpdateDisplay();
        
		/*-------------Ayeti Bildirme işlemi-----------------*/
		SharedPreferences sharedPrefs = getSharedPreferences("xmlFile_Tefhimul", 
				Context.MODE_PRIVATE); 

		// KonuAd_Tefhimul is returned only when nothing was ever stored. The Unut button stores an
		// empty string, and both values suppress the reminder.
		String konuadi = sharedPrefs.getString(
				"konuadalani", "KonuAd_Tefhimul"); 
		
		SharedPreferences sharedPrefs2 = getSharedPreferences("Secilen_Ayet", 
                Context.MODE_PRIVATE);
		String ayetadi = sharedPrefs2.getString(
				"ayetalani", "");
		
		if(!"".equals(konuadi) && !"KonuAd_Tefhimul".equals(konuadi))
		{
			/* Create the Alert and Setup it */
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("İşaretlenen Sure");
			// When a verse is saved it is appended to the chapter name in the message. Otherwise
			// the chapter name stands alone.
			if (ayetadi.length()>0)
			{
			  alertDialog.setMessage("Sûre: "+konuadi+" / Ayet: "+ayetadi);
			}
			else
			{
			  alertDialog.setMessage(konuadi);
			}
			// Tamam dismisses the dialog without touching preferences.
			alertDialog.setPositiveButton("Tamam",  new DialogInterface.OnClickListener() { 
		        public void onClick(DialogInterface dialog, int which) { 
		        } }); 


			alertDialog.setNegativeButton("Unut", 
			      new DialogInterface.OnClickListener() 
			      { 
			    	  public void onClick(DialogInterface dialog, int which) { 

			        	SharedPreferences sharedPrefs = getSharedPreferences(
			              "xmlFile_Tefhimul", Context.MODE_PRIVATE); 

			        	SharedPreferences.Editor sharedPrefEditor = sharedPrefs.edit(); 
                      // Storing an empty string keeps the key present, so later visits read ""
                      // instead of the sentinel and show no reminder. commit saves the change
                      // synchronously.
                      sharedPrefEditor.putString("konuadalani", ""); 
			        	sharedPrefEditor.commit();
			    	  } 
			      } ); 

			alertDialog.setIcon(R.drawable.icon);        
			alertDialog.show();	
		}
       
    }
    
    /**
     * Each call needs a new task object because an AsyncTask may be executed only once.
     */
    private void UpdateDisplay() {
    	new GetReaderContentTask().execute();
    }
    	
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    public void geri(View w){
    	finish();
    }
    
    /**
     * The search screen is started with an empty Bundle under EXTRA_INTENT.
     */
    public void arama(View v){
		Intent intent = new Intent(getApplicationContext(), Arama.class);
        Bundle bundle = new Bundle();
        intent.putExtra(Intent.EXTRA_INTENT, bundle);
        
        startActivity(intent);
	}
    
    /**
     * Errors while building or showing the dialog are caught and reported in a short toast with
     * the exception text.
     */
    protected void showAboutDialog() {
        try {
        	final Dialog dialog = new Dialog(this);
    		dialog.setContentView(R.layout.about_dialog);
    		dialog.setTitle(R.string.About);            
            TextView text = (TextView) dialog.findViewById(R.id.text);
            String about_app = getString(R.string.about_app);
            String appVersionName = getString(R.string.app_version_name);
            
            text.setText(about_app + " " + appVersionName);
            ImageView iv = (ImageView) dialog.findViewById(R.id.logo);
            iv.setImageResource(R.drawable.icon);
            Button dialogButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
    		
    	} 
    	catch (Exception e) 
    	{
    	   Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
    	}
    }

	/**
	 * Fixed SectionIndexer replies: all sections map to position 0, all positions map to section
	 * 0, and getSections returns null.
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
	
	public static class ViewHolder {
        
    	public TextView title;
        public ImageView imageview;
    }
	
	private class myAdapter extends SimpleAdapter 
	{

		public myAdapter(Context context, List<? extends Map<String, ?>> data,
				int resource, Cursor mCursor, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
			
			// Only a null convertView is inflated from custom_list_item. Recycled rows are reused,
			// and only their title text is updated.
			if (convertView == null) 
			{
				convertView = getLayoutInflater().inflate(R.layout.custom_list_item, null);
				
			}
             holder=new ViewHolder();
             
             holder.title = (TextView) convertView.findViewById(R.id.textView1);
             holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
             
             // The map at this position comes from mylist, the list passed in by onPostExecute.
             data = (HashMap<String, Object>) getItem(position);
             

             holder.title.setText((String)data.get("Title"));    
 
             return convertView;
        
		}

	}
	  private class GetReaderContentTask extends AsyncTask<String, Void, Void> 
	  {
		/**
		 * Tied to the activity and created with the task. onPreExecute shows it on the UI thread,
		 * and onPostExecute dismisses it when it is still showing.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Tefhimul.this);

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
	    protected Void doInBackground(String... args) 
		{

         try {

             DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance ();
             DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder ();
             
             Document doc = docBuilder.parse (getAssets().open("system/sureler.xml"));
             
             
             // Bütün sure listesini işliyoruz
             
          
             final int results = XMLfunction.numResults(doc);
             
             // A count of zero or less asks the activity to finish with a "no results" message.
             // The message and finish() run on the UI thread, which a Toast needs; the load stops here.
             if(results<=0){
                 runOnUiThread(new Runnable() {
                     public void run() {
                         Toast.makeText (activity, "Sonuç bulunamadı...", Toast.LENGTH_LONG).show ();
                         finish();
                     }
                 });
                 return null;
             }

             // Items are added in document order, one map each.
             NodeList nodes = doc.getElementsByTagName("item");
         for(int i=0; i< nodes.getLength() ; i++) 
         {
             HashMap<String, Object> map = new HashMap<String, Object>();
             Element e = (Element)nodes.item(i);

             map.put("Id",XMLfunction.getValue(e, "no"));
             map.put("Title", XMLfunction.getValue(e, "sure"));
             // Image is not among the adapter's from keys, so the adapter does not bind it.
             map.put("Image",R.id.imgOk); 

             mylist.add(map);
         }


         } catch (ParserConfigurationException e) {
             e.printStackTrace();
         } catch(SAXException e) {
             e.printStackTrace();
         } catch(IOException e){
             e.printStackTrace();
         }

	    return null;
	    }
		
	    @Override
	    protected void onPostExecute(Void unused) 
	    {
				// This also runs after the early no-results return, and then the adapter is bound
				// to an empty list.
				SimpleAdapter adapter = new myAdapter(getApplicationContext(), mylist, R.layout.custom_list_item, mCursor, new String[] { "Title" }, new int[] { R.id.textView1 });
		
    		ListView myList=(ListView)findViewById(R.id.shbisimlerView);
    		
    		 getLayoutInflater();
    		myList.setAdapter(adapter);
    		
    		 myList.setTextFilterEnabled(true);
    		 
             myList.setFastScrollEnabled(true);
    		

            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                  public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) 
                  {
    				try {
    				
                     // The row is the map built in doInBackground. Id is forwarded under the key
                     // id and Title under Title.
                     HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(position);
                
                  	
                    // Unlike the Sureler screen, no preference is read here, and every tap opens
                    // Details2.
                    Intent intent = new Intent(myView.getContext(), Details2.class);
                    Bundle bundle = new Bundle();
	                
                    bundle.putString("id", o.get("Id"));
	                bundle.putString("Title", o.get("Title"));
	                
	                intent.putExtra(Intent.EXTRA_INTENT, bundle);
	                startActivity(intent);

                      
                  	
    				} catch (Exception e) {
    					// Cast or start failures are logged with the tag hata, and the tap does
    					// nothing further.
    					Log.v("hata", e.toString());

    				} 	
                  }
                
               }); 
				
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
	    }
	}

}
