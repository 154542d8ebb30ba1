/*
 * Loads the topic list from the asset "system/konular_ana.xml" on a background task and shows it
 * in a ListView that a search box filters. Tapping a row opens KonularAlt with the row's Id and
 * Title in a Bundle under Intent.EXTRA_INTENT. GetReaderContentTask fills the shared mylist in
 * doInBackground, and onPostExecute then wraps that list in myAdapter and attaches the search,
 * scroll and click handlers. At startup, if the "xmlFile_Konular" preferences hold a topic marked
 * earlier, an alert shows it and lets the user keep or clear it. All three SectionIndexer methods
 * return fixed values.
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

public class Konular extends  Activity implements SectionIndexer {

    LayoutInflater inflater;
    EditText inputsearch;
    /**
     * holder and data are replaced on every getView call, so they only ever point to the row drawn
     * last.
     */
    ViewHolder holder;
    HashMap<String, Object> data;

    private Activity activity;
    /**
     * mylist receives one map per XML item from the background task and is then handed to the
     * adapter.
     */
    ArrayList<HashMap<String, Object>> mylist,searchResults;
    int textlength=0;
    int current_page=0;
    int i=0;

    private Cursor mCursor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.islamibilgiler);

        // The list is created before UpdateDisplay, because doInBackground adds to it.
        mylist = new ArrayList<HashMap<String, Object>>();

        activity=this;

        // Starts the asynchronous load and returns at once, so the marked-topic alert below can
        // appear while loading is still in progress.
        UpdateDisplay();

        SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Konular", MODE_PRIVATE);
        // "KonuAd_Konular" is the default when nothing has been stored, and an empty string means
        // the marker was cleared with Unut; in both cases no alert is shown.
        String konuisareti = sharedPreferences.getString("konuadalani", "KonuAd_Konular");
        if (!"".equals(konuisareti) && !"KonuAd_Konular".equals(konuisareti)){
            AlertDialog.Builder  alertDialog = new  AlertDialog.Builder(this);
            alertDialog.setTitle("İşaretlenen Konu");
            alertDialog.setMessage(konuisareti);
            // Tamam only closes the alert and leaves the marker stored.
            alertDialog.setPositiveButton("Tamam", new  DialogInterface.OnClickListener() {
                        public void  onClick(DialogInterface dialog, int which) {
                        }
                    });
            // Unut stores an empty string, so the alert is skipped on the next start until another
            // topic is marked.
            alertDialog.setNegativeButton("Unut", new  DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences sharedPreferences = getSharedPreferences("xmlFile_Konular", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("konuadalani", "");
                    editor.commit();
                }
            });

            alertDialog.setIcon(R.drawable.icon);
            alertDialog.show();
        }
    }

    private class GetReaderContentTask extends AsyncTask<String, Void, Void> {
        /**
         * The progress dialog is shown in onPreExecute and dismissed at the end of onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(Konular.this);

        @Override
        protected void onPreExecute() {
            // NOTE: You can call UI Element here.
            dialog.show();
        }

        // Call after onPreExecute method
        protected Void doInBackground(String... urls) {

            try {
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();


                Document doc = docBuilder.parse(getAssets().open("system/konular_ana.xml"));

                // When the count XMLfunction reports is zero or less, nothing is added to mylist.
                // The activity is finished from the UI thread, and onPostExecute still runs on the
                // empty list.
                int numResult = XMLfunction.numResults(doc);
                //----if numResult is 0
                if(numResult <= 0)
                {
                    // A Toast needs the UI thread, so both run there; the load stops here.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, "Sonuç bulunamadı...", Toast.LENGTH_LONG).show();
                            Konular.this.finish();
                        }
                    });
                    return null;
                }

                // Each item element becomes one map: Id from its "no" child, Title from "konuad",
                // and Image set to the constant R.id.imgOk.
                NodeList nodes = doc.getElementsByTagName("item");

                for (int i = 0 ;i < nodes.getLength(); i++)
                {							
                    HashMap<String, Object> map=new HashMap<String, Object>();
                    Element e = (Element) nodes.item(i);
                    map.put("Id", XMLfunction.getValue(e, "no"));
                    map.put("Title", XMLfunction.getValue(e, "konuad"));
                    map.put("Image", R.id.imgOk);
                    mylist.add(map);
                }

            } catch (ParserConfigurationException e) {
                // Parse and read errors are only printed. mylist keeps whatever was added before
                // the failure, and onPostExecute still builds the list from it.
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Call after doInBackground method
        protected void onPostExecute(Void unused) {

            // Only the "Title" key is mapped, onto textView1, and myAdapter.getView sets that text
            // itself.
            SimpleAdapter adapter=new myAdapter(getApplicationContext(),
                    mylist,
                    R.layout.custom_list_item,
                    mCursor,
                    new String[] { "Title" },
                    new int[] { R.id.textView1 });

            final ListView myList=(ListView)findViewById(R.id.shbisimlerView);
            
            getLayoutInflater(); 

            inputsearch = (EditText) findViewById(R.id.inputSearch);

            /**
             * Enabling Search Filter
             * */
            inputsearch.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence cs, int start, int before, int count) {

                    // Each text change filters the adapter by the typed text; SimpleAdapter
                    // filters asynchronously and refreshes the ListView when the result is ready.
                    adapter.getFilter().filter(cs);   
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }
                public void afterTextChanged(Editable s) {
                }

            });
            myList.setAdapter(adapter);
            myList.setTextFilterEnabled(true);

            myList.setFastScrollEnabled(true);
            
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @SuppressWarnings("unchecked")
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The item is taken from the adapter, so after filtering the position refers
                    // to the filtered rows, not to mylist.
                    HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(position);
                    try{

                        Intent intent = new Intent(view.getContext(), KonularAlt.class);
                        
                        Bundle b = new Bundle();
                        // KonularAlt receives the topic's Id as "id" and its Title as "Baslik".
                        b.putString("id", o.get("Id"));
                        b.putString("Baslik", o.get("Title"));
                        intent.putExtra(Intent.EXTRA_INTENT, b);
                        startActivity(intent);
                    }
                    catch(Exception e)
                    {
                        // Any failure while starting the next activity is only logged under the
                        // tag "hata".
                        Log.v("hata", e.toString());
                    }
                }
            });
            
            // Checks isShowing first so that dismiss is called only on a dialog that is actually
            // showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    private void UpdateDisplay() {
        // A new task is made on each call, since one AsyncTask instance can be executed only once.
        new GetReaderContentTask().execute();	
    }
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Passes data, resource, from and to on to SimpleAdapter and keeps no further state.
     */
    private class myAdapter extends SimpleAdapter{
        public myAdapter(Context context, List<? extends Map<String, ?>> data,int resource, Cursor mCursor, String[] from, int[] to) {
            super(context, data, resource, from, to);
            
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row view is reused when one is passed in; otherwise custom_list_item is
            // inflated.
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.custom_list_item, null);
            }

                       
            // A new holder is filled for each call and not attached to the view, so the lookups
            // repeat for every row.
            holder = new ViewHolder();
            holder.title=(TextView)convertView.findViewById(R.id.textView1);
            
            holder.imageview=(ImageView)convertView.findViewById(R.id.imgOk);
            
            // getItem reads from the adapter's current, possibly filtered, data, so the title
            // matches the visible position.
            data =(HashMap<String, Object>) getItem(position);
            holder.title.setText((String)data.get("Title"));

            return convertView;

        }
    }
    public static class ViewHolder{
        public TextView title;
        public ImageView imageview;
    }
    
    @Override
    public int getPositionForSection(int section) {
            // Every section maps to position 0.
            return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
            // Every position maps to section 0.
            return 0;
    }

    @Override
    public Object[] getSections() {
            // No section labels are supplied.
            return null;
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
     * Shows the about text with the version name and the icon; any exception raised while building
     * it appears as a short toast.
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
}
