/*
 * Displays a bundled HTML page for the surah whose number arrives as "id" in the Bundle under
 * Intent.EXTRA_INTENT, loading it from the app's assets into a WebView with JavaScript enabled. A
 * progress dialog is shown once the load has started and is dismissed by the WebViewClient when
 * the page finishes. Text size lives in the yaziboyutxml preference shared with CarianKamus and is
 * applied as the WebView's default font size. The options menu grows or shrinks that size or marks
 * the surah, which saves the title and then prompts for a verse number.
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
public class Details extends Activity implements View.OnClickListener {
	private ProgressDialog pd;
	private Activity activity;
	private WebView webView;
	private String Title;
	private String ID;
	int ide;
	// Dismisses pd when the page finishes, so pd must be set by then; onCreate assigns it right
	// after starting the load.
	private WebViewClient mViewClient = new WebViewClient() {
		public void onPageFinished(WebView view, String url) {

			pd.dismiss();
		}
	};

	// Applies the stored size, 18 if none is saved, as the WebView's default font size;
	// CarianKamus uses 20 for the same missing key.
	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = sharedPreferences.getInt("boyutalani", 18);
		webView.getSettings().setDefaultFontSize(yaziboyut);
	}

	private int loadSavedPreferences2() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = sharedPreferences.getInt("boyutalani", 18);
		return yaziboyut;
	}

	// commit writes synchronously, so the loadSavedPreferences that follows in
	// onOptionsItemSelected sees the new size.
	private void savePreferences(int x) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yaziboyutxml", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("boyutalani", x);
		editor.commit();
	}

	// Intent that started this screen, kept by tanimlama.
	private Intent startingIntent;

	// Requires the Bundle under EXTRA_INTENT; Title and ID come from its "Title" and "id" string
	// keys.
	private void tanimlama() {

		startingIntent = getIntent();
		Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
		Title = b.getString("Title");
		ID = b.getString("id");

	}

	private void savePreferences_konuadi(String aciklama) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"xmlFile_Sureler", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("konuadalani", aciklama);
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		tanimlama();
		// ID must be a decimal integer string; anything else throws NumberFormatException here,
		// before the page is loaded.
		ide = Integer.parseInt(ID);
		webView = (WebView) findViewById(R.id.webViewDetails);
		webView.setWebViewClient(mViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		// The size is set before loadUrl so the page first renders at the saved size.
		loadSavedPreferences();

		webView.loadUrl("file:///android_asset/system/suat/" + ID + ".htm");

		// Shown while loading and closed only by onPageFinished in mViewClient.
		pd = ProgressDialog.show(this, "Yükleme", "Sayfa Yükleniyor...");

		activity = this;
	}

	// The title is saved before the verse prompt opens, so it stays stored even if the prompt is
	// dismissed without saving a verse.
	public void isaretle() {

		tanimlama();
		savePreferences_konuadi(Title);
		AyetKayit();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Cleared each time so the three items are not added again whenever the menu is prepared.
		menu.clear();

		menu.add(0, 2, 3, "     Bu Sûreyi işaretle     ");
		menu.add(0, 3, 4, "Büyült");
		menu.add(0, 4, 5, "Küçült");

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		super.onOptionsItemSelected(item);
		// Read from preferences on every tap: with nothing stored, Büyült saves 19, and a second
		// tap saves 20.
		int x = loadSavedPreferences2();
		// Ids match the items added in onPrepareOptionsMenu. Size changes are one step each, stop
		// at 1 when shrinking, and are reapplied to the WebView at once.
		switch (item.getItemId()) {
		case 2:
			isaretle();
			break;
		case 3:
			x++;
			savePreferences(x);
			loadSavedPreferences();
			break;
		case 4:
			if (x > 1) x--;
			savePreferences(x);
			loadSavedPreferences();
			break;

		default:
			// Ids other than the three items report false as not handled.
			res = false;
			break;
		}
		return res;
	}

	public void onClick(View v) {

	}

	// Treated like the back key, which on this screen just finishes it.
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

	// Prompt built from about_dialog2; its button saves the typed text, even if empty, under
	// ayetalani in Secilen_Ayet, shows a confirmation toast and closes. Build errors are shown as
	// a toast.
	protected void AyetKayit() {

		try {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog2);
			dialog.setTitle("Kaçıncı Ayet?");

			ImageView image = (ImageView) dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);

			Button aboutButton = (Button) dialog
					.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					EditText edit = (EditText) dialog.findViewById(R.id.edit);
					String aciklama = edit.getText().toString();			
					SharedPreferences sharedPreferences2 = getSharedPreferences(
							"Secilen_Ayet", MODE_PRIVATE);
					SharedPreferences.Editor editor2 = sharedPreferences2
							.edit();
					editor2.putString("ayetalani", aciklama);
					editor2.commit();				
					    Toast.makeText(getApplicationContext(),
								"Kaydedildi...", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			dialog.show();

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT)
					.show();
		}

	}

	// The about text is the about string, a space and the version name; any exception while
	// building the dialog becomes a short toast.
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

			Button aboutButton = (Button) dialog
					.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {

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

}
