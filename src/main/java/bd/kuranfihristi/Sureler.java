/*
 * Shows the chapter list read from the asset system/sureler.xml and opens a chapter screen when a
 * row is tapped. onCreate puts the caller's title in the header, starts GetReaderContentTask, and
 * shows a reminder dialog if a marked chapter is saved in preferences. The task fills mylist in
 * the background, then onPostExecute binds it through myAdapter to the ListView and sets the tap
 * handler. The tap handler reads the MealSec preference to choose between CarianKamus and Details,
 * and passes the row's Id and Title.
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

public class Sureler extends Activity implements SectionIndexer{
    int ID;
    int textlength=0;
    int current_page=0;
    int i=0;
    /**
     * One map per item element, with the keys Id, Title and Image. Only the background task writes
     * it, and AsyncTask runs that before onPostExecute binds the list.
     */
    ArrayList<HashMap<String, Object>> mylist;
    ArrayList<HashMap<String, Object>> searchResults;
    EditText inputsearch;
    LayoutInflater inflater; 
    /**
     * getView overwrites holder and data on every call, so they only hold the row drawn last.
     */
    ViewHolder holder;
    HashMap<String, Object> data;
	
	private Cursor mCursor;
	private Activity activity;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.titles2);
       
        
        // The launching Intent must carry a Bundle under EXTRA_INTENT with ID and Title. getInt
        // returns 0 when ID is absent.
        Bundle bundle = this.getIntent().getBundleExtra(Intent.EXTRA_INTENT);
        ID = bundle.getInt("ID");
        String HTitle = bundle.getString("Title");
        
        mylist = new ArrayList<HashMap<String, Object>>();
        
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(HTitle);

		activity = this;
		
        // The load starts before the reminder dialog is built, so the progress dialog and the
        // reminder can be on screen together.
        UpdateDisplay();
        
		/*-------------Ayeti Bildirme işlemi-----------------*/
		SharedPreferences sharedPrefs = getSharedPreferences("xmlFile_Sureler", 
				Context.MODE_PRIVATE); 

		// The default KonuAd_Sureler means the key was never written, and an empty string means
		// the Unut button cleared it. The reminder appears only for any other value.
		String konuadi = sharedPrefs.getString(
				"konuadalani", "KonuAd_Sureler"); 
		
		SharedPreferences sharedPrefs2 = getSharedPreferences("Secilen_Ayet", 
                Context.MODE_PRIVATE);
		String ayetadi = sharedPrefs2.getString(
				"ayetalani", "");
		
		if(!"".equals(konuadi) && !"KonuAd_Sureler".equals(konuadi))
		{
			/* Create the Alert and Setup it */
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("İşaretlenen Sûre");
			// With a saved verse, konuadi "Bakara" and ayetadi "255" give "Sûre: Bakara / Ayet:
			// 255". Without one, only the chapter name is shown.
			if (ayetadi.length()>0)
			{
			  alertDialog.setMessage("Sûre: "+konuadi+" / Ayet: "+ayetadi);
			}
			else
			{
			  alertDialog.setMessage(konuadi);
			}
			// The empty listener only closes the dialog and keeps the mark.
			alertDialog.setPositiveButton("Tamam",  new DialogInterface.OnClickListener() { 
		        public void onClick(DialogInterface dialog, int which) { 
		        } }); 


			alertDialog.setNegativeButton("Unut", 
			      new DialogInterface.OnClickListener() 
			      { 
			    	  public void onClick(DialogInterface dialog, int which) { 

			        	SharedPreferences sharedPrefs = getSharedPreferences(
			              "xmlFile_Sureler", Context.MODE_PRIVATE); 

			        	SharedPreferences.Editor sharedPrefEditor = sharedPrefs.edit(); 
                        // The key is set to an empty string rather than removed, so the sentinel
                        // default no longer comes back and the check above skips the reminder on
                        // later visits. commit writes the change synchronously.
                        sharedPrefEditor.putString("konuadalani", ""); 
			        	sharedPrefEditor.commit();
			    	  } 
			      } ); 

			alertDialog.setIcon(R.drawable.icon);        
			alertDialog.show();	
		}
       
    }
    
    /**
     * A new task is created on each call because an AsyncTask instance can run only once.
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
     * Arama receives an empty Bundle under EXTRA_INTENT.
     */
    public void arama(View v){
		Intent intent = new Intent(getApplicationContext(), Arama.class);
        Bundle bundle = new Bundle();
        intent.putExtra(Intent.EXTRA_INTENT, bundle);
        
        startActivity(intent);
	}
    
    /**
     * Any exception while building the dialog, such as a view missing from about_dialog, is shown
     * as a short toast with the exception text instead of being thrown.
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
	 * The SectionIndexer answers are fixed: every section maps to position 0, every position maps
	 * to section 0, and there are no section labels.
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
			
			// A recycled row is reused as it is, and only a null convertView inflates
			// custom_list_item. Only the title text is set on the row.
			if (convertView == null) 
			{
				convertView = getLayoutInflater().inflate(R.layout.custom_list_item, null);
				
			}
             holder=new ViewHolder();
             
             holder.title = (TextView) convertView.findViewById(R.id.textView1);
             holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
             
             // getItem returns the map at this position from the list given to the constructor,
             // which is mylist.
             data = (HashMap<String, Object>) getItem(position);
             

             holder.title.setText((String)data.get("Title"));    
 
             return convertView;
        
		}

	}
	  private class GetReaderContentTask extends AsyncTask<String, Void, Void> 
	  {
		/**
		 * The dialog is built with the activity as its context when the task is constructed. It is
		 * shown before the background work starts and dismissed at the end of onPostExecute.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Sureler.this);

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

             // Each item element becomes one row in document order, so the third item becomes the
             // map at index 2.
             NodeList nodes = doc.getElementsByTagName("item");
         for(int i=0; i< nodes.getLength() ; i++) 
         {
             HashMap<String, Object> map = new HashMap<String, Object>();
             Element e = (Element)nodes.item(i);

             map.put("Id",XMLfunction.getValue(e, "no"));
             map.put("Title", XMLfunction.getValue(e, "sure"));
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
				// This runs on the UI thread after doInBackground, including after the early
				// return for no results, when it binds an empty list.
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
    				
                     // The row is a map built in doInBackground. Its Id value is forwarded under
                     // the lower-case key id.
                     HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(position);
                
                  	SharedPreferences prefs = getSharedPreferences("MealSec", MODE_PRIVATE);
                    // MealSec is 1 when unset. Any value other than 3 opens CarianKamus, while
                    // exactly 3 opens Details, and both receive the same bundle keys.
                    int mealsec = prefs.getInt("MealSec", 1);
                  	
                    if(mealsec!=3)
                    {
                    Intent intent = new Intent(myView.getContext(), CarianKamus.class);
                    Bundle bundle = new Bundle();
    	                
                    bundle.putString("id", o.get("Id"));
    	                bundle.putString("Title", o.get("Title"));
    	                
    	                intent.putExtra(Intent.EXTRA_INTENT, bundle);
    	                startActivity(intent);
                    }
                    else
                    {
	                    Intent intent = new Intent(myView.getContext(), Details.class);
	                    Bundle bundle = new Bundle();
		                
	                    bundle.putString("id", o.get("Id"));
		                bundle.putString("Title", o.get("Title"));
		                
		                intent.putExtra(Intent.EXTRA_INTENT, bundle);
		                startActivity(intent);
                    }
                      
                  	
    				} catch (Exception e) {
    					// A failure while reading the row or starting the screen is logged at
    					// verbose level with the tag hata, and the tap is otherwise ignored.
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
