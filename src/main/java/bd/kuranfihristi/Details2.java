/*
 * Displays one bundled HTML page from the app's assets in a WebView. The page is picked by the
 * "id" string in a Bundle that the starting Intent carries as its Intent.EXTRA_INTENT extra.
 * onCreate reads that Bundle, attaches a client whose onPageFinished closes the progress dialog
 * shown right after loading starts, and applies the saved default font size. The options menu
 * changes that size, which lives in the "yaziboyutxml" preferences that KelimeGoruntule also uses.
 * The menu can also mark the page: the title is saved with a suffix, and a dialog then stores text
 * the user types.
 */
package bd.kuranfihristi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
public class Details2 extends Activity implements View.OnClickListener{
	private Intent startingIntent;
	private WebView webView;
	private WebViewClient mViewClient;
	int ide;	
	private ProgressDialog pd;
	// Title and ID are filled by tanimlama from the intent Bundle; either is null if its key is
	// absent.
	private String Title; 
	private String ID;
	private Activity activity;
	
	public Details2() {
		super();
		
		// Built in the constructor so it exists before onCreate attaches it. Its callback uses pd,
		// which onCreate assigns right after loadUrl, and the WebView delivers onPageFinished
		// later on the main thread.
		mViewClient = new WebViewClient(){
			@Override
            public void onPageFinished(WebView view, String url) {
                    pd.dismiss();
            }
		};
	}
	

	// Applies the saved size as the WebView's default font size, with 18 until a size is saved.
	// KelimeGoruntule writes the same key in the same file with its own default of 20, so once
	// either screen saves, both read that value.
	private void loadSavedPreferences() {
    	SharedPreferences sharedPreferences = getSharedPreferences(
    			"yaziboyutxml", MODE_PRIVATE);
    	int yaziboyut = sharedPreferences.getInt("boyutalani", 18);
    	webView.getSettings().setDefaultFontSize(yaziboyut);
    }
	// Same lookup as loadSavedPreferences, but returns the size for the menu's arithmetic instead
	// of applying it.
	private int loadSavedPreferences2() {
   	SharedPreferences sharedPreferences = getSharedPreferences(
   			"yaziboyutxml", MODE_PRIVATE);
   	int yaziboyut = sharedPreferences.getInt("boyutalani", 18);
   	return yaziboyut;
   }
	// Overwrites the stored size. commit writes synchronously, so the read that follows in
	// onOptionsItemSelected already sees the new value.
	private void savePreferences(int boyut) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putInt("boyutalani", boyut);
		editor.commit();
	}

	// Reads Title and ID from the Bundle stored as the Intent.EXTRA_INTENT extra. If the starting
	// Intent lacks that Bundle, b is null and the getString calls throw. This must run before
	// anything reads ID or Title.
	private void tanimlama(){
		// Get the intent that started this activity
		 startingIntent = getIntent();
		  //get the bundle for the intial intent
		  Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
		  Title = b.getString("Title");
		  ID = b.getString("id");
	}
	
	// Stores the title with " (Tefhim'ul Kuran)" appended, overwriting any earlier mark. A null
	// title is stored as "null (Tefhim'ul Kuran)" through string concatenation.
	private void savePreferences_konuadi(String konuadi) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"xmlFile_Tefhimul", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("konuadalani", konuadi+" (Tefhim'ul Kuran)" );
		editor.commit();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		tanimlama();
		// ID must be a decimal integer string such as "12". Anything else, including null, throws
		// NumberFormatException and onCreate stops here.
		ide = Integer.parseInt(ID);
		webView = (WebView) findViewById(R.id.webViewDetails);
		// The client must be attached before loadUrl so that the page's finish reaches
		// onPageFinished and closes pd.
		webView.setWebViewClient(mViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		// The size is applied before the page loads, so the first render already uses it.
		loadSavedPreferences();
		// The asset path is built from ID; for example, id "12" loads system/tefhimul/12.htm from
		// the assets folder.
		webView.loadUrl("file:///android_asset/system/tefhimul/"+ID+".htm");
		// Shown after loadUrl returns, because loading proceeds asynchronously and its finish is
		// what dismisses this dialog.
		pd = ProgressDialog.show(this, "Yükleme", "Sayfa Yükleniyor...");
		activity = this;
	}	
	// Re-reads the intent so Title is set, saves the mark, then opens the dialog for the typed
	// text.
	public void isaretle(){	

		tanimlama();
		savePreferences_konuadi(Title);
		AyetKayit();	
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps the three items from being added again each time the menu is
		// prepared. Their ids 2, 3 and 4 are the cases handled in onOptionsItemSelected.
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
		// The size is read from preferences each time, changed by one step and saved before being
		// reapplied, e.g. 18 becomes 19 on Büyült. Shrinking stops at 1; there is no upper limit.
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
			// Ids that this menu did not add are reported as not handled.
			returnValue = false;
			break;
		}
		return returnValue;		
	}
	@Override
	public void onClick(View v) {			
		
	}	
	// Has the public single-View signature that android:onClick handlers need, and goes through
	// onBackPressed, which finishes the activity.
	public void btnSayfaGec_Click(View v) {
		onBackPressed();
	}
	public void geri(View v) {
		finish();		
	}
	@Override
	public void onBackPressed() {		
		finish();
	}
	public void iletisim(View v) {
		showAboutDialog();
	}
	// Builds and shows the dialog for the typed text. Any exception while building or showing it
	// is caught and shown as a toast, but the button's handler runs later, outside this try.
	protected void AyetKayit() {
		try {  
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.about_dialog2);
        dialog.setTitle("Kaçıncı Ayet?");
		
        ImageView image = (ImageView) dialog.findViewById(R.id.logo);
        image.setImageResource(R.drawable.icon);
        
        Button aboutButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
        aboutButton.setOnClickListener(new android.view.View.OnClickListener() 
        {
             @Override
             public void onClick(View v) {
            	 // Read at click time, so the latest typed text is saved. An empty field saves an
            	 // empty string, and each save replaces the previous value under "ayetalani" in
            	 // "Secilen_Ayet".
            	 EditText edit = (EditText) dialog.findViewById(R.id.edit);
     			 String Secilen_Ayet = edit.getText().toString();
     			 final SharedPreferences sharedPreferences2 =getSharedPreferences("Secilen_Ayet", MODE_PRIVATE);      
     			 final SharedPreferences.Editor editor2 = sharedPreferences2.edit();
     			 editor2.putString("ayetalani", Secilen_Ayet);
     			 editor2.commit();
     			 Toast.makeText(getApplicationContext(), "Kaydedildi...", Toast.LENGTH_LONG).show();
                  // Dismissed only after the save and the toast, so the dialog stays open until
                  // the button is pressed.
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
	// Shows the about dialog: the about_app and app_version_name strings joined by a space, the
	// app icon, and a button that closes it. Setup errors become a short toast.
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
