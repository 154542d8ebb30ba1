/*
 * Lists dictionary entries read from the sozluk.xml asset and opens the chosen one in SozlukAlt.
 * onCreate shows the title passed in the launching bundle and starts GetReaderContentTask. It may
 * also show the last name stored in shared preferences. The task parses the asset in the
 * background into mylist, with one map per item element. Then, on the UI thread, it binds the list
 * to myAdapter and sets a click handler that passes on the entry's id and title.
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

public class Sozluk extends Activity implements SectionIndexer {
	int ID;
	int textlength = 0;
	int current_page = 0;
	private Activity activity;
	int i = 0;
	HashMap<String, Object> data;
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> searchResults;
	ViewHolder holder;
	LayoutInflater inflater;
	EditText inputsearch;
	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titles2);
		// The launching intent must carry a Bundle under EXTRA_INTENT with an int "ID" and a
		// string "Title". getInt gives 0 when "ID" is absent.
		Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		ID = bundle.getInt("ID");
		String HTitle = bundle.getString("Title");
		mylist = new ArrayList<HashMap<String, Object>>();
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(HTitle);
		activity = this;
		// The task runs on its own, so the prefs check below goes ahead while the list is still
		// loading.
		UpdateDisplay();
		SharedPreferences settings = getSharedPreferences("xmlFile_Sozluk",
				MODE_PRIVATE);
		// The default literal works as the nothing-saved marker. When the key is missing,
		// getString returns that same object, so the check below is false and no dialog appears.
		String sureAdi = settings.getString("konuadalani", "KonuAd_Sozluk");
		if (sureAdi != "KonuAd_Sozluk") {
			final AlertDialog alertDialog = new AlertDialog.Builder(this)
					.create();
			alertDialog.setTitle("En son okunan Sûre");
			alertDialog.setMessage(sureAdi);
			// The single button only closes the alert.
			alertDialog.setButton("Tamam",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
			alertDialog.setIcon(R.drawable.icon);
			alertDialog.show();
		}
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
		private final ProgressDialog dialog = new ProgressDialog(
				Sozluk.this);

		@Override
		protected void onPreExecute() {
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(String... args) {

			DocumentBuilderFactory docBuilderFactory;
			DocumentBuilder docBuilder;
			Document doc;
			try {
				docBuilderFactory = DocumentBuilderFactory.newInstance();
				docBuilder = docBuilderFactory.newDocumentBuilder();
				// Parse or read failures reach the catches below, which print the trace. The list
				// is then bound empty.
				doc = docBuilder.parse(getAssets().open("system/sozluk.xml"));
				// At zero or below, the screen closes before any entry is read.
				int numResults = XMLfunction.numResults(doc);
				if (numResults <= 0) {
					// A Toast needs the UI thread, so both run there; the node loop below is skipped.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(activity, "Sonuç bulunamadı...",
									Toast.LENGTH_LONG).show();
							finish();
						}
					});
					return null;
				}
				NodeList nodes = doc.getElementsByTagName("item");
				// Each item element becomes one row. "Id" and "Title" take what
				// XMLfunction.getValue returns for the "no" and "sure" children.
				for (int i = 0; i < nodes.getLength(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					Element e = (Element) nodes.item(i);
					map.put("Id", XMLfunction.getValue(e, "no"));
					map.put("Title", XMLfunction.getValue(e, "sure"));
					map.put("Image", R.id.imgOk);
					mylist.add(map);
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
			// Only "Title" is mapped, to textView1, so the stored id is never shown.
			SimpleAdapter adapter = new myAdapter(getApplicationContext(),
					mylist, R.layout.custom_list_item, mCursor,
					new String[] { "Title" }, new int[] { R.id.textView1 });

			final ListView myList = (ListView) findViewById(R.id.shbisimlerView);
			getLayoutInflater();
			myList.setAdapter(adapter);
			myList.setTextFilterEnabled(true);
			myList.setFastScrollEnabled(true);
			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item comes from the adapter's current list, so position counts the rows
					// as shown.
					HashMap<String, String> o = (HashMap<String, String>) myList
							.getItemAtPosition(position);

					try {
						Intent intent = new Intent(view.getContext(),
								SozlukAlt.class);
						Bundle b = new Bundle();
						// The "Id" value goes on under the key "id", which the next screen reads.
						b.putString("id", o.get("Id"));
						b.putString("Title", o.get("Title"));
						intent.putExtra(Intent.EXTRA_INTENT, b);
						startActivity(intent);

					} catch (Exception e) {
						// A failure to open the entry is only logged.
						Log.v("hata", e.toString());
					}
				}
			});
			// Dismissed last, so the dialog stays up until the list and click handler are in
			// place.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		}

	}

	public static class ViewHolder {
		public TextView title;
		public ImageView imageview;
	}

	public void geri(View v) {
		finish();
	}

	/**
	 * Opens Arama with an empty bundle under EXTRA_INTENT, so getBundleExtra there gets a bundle
	 * rather than null.
	 */
	public void arama(View v) {

		Intent intent = new Intent(getApplicationContext(), Arama.class);
		Bundle b = new Bundle();
		intent.putExtra(Intent.EXTRA_INTENT, b);
		startActivity(intent);

	}

	/**
	 * Builds the about box with the about text and version name joined by a space. Any exception
	 * is shown as a short toast instead.
	 */
	protected void showAboutDialog() {

		try {
			final Dialog dialog = new Dialog(Sozluk.this);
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
	 * These give fixed answers: every section maps to position 0, and there is no section list.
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
			// A recycled row is reused. Only when none is given is the layout inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.custom_list_item, null);
			}
			// holder and data are shared activity fields, overwritten for every row drawn.
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
			data = (HashMap<String, Object>) getItem(position);
			holder.title.setText((String) data.get("Title"));
			return convertView;
		}
	}

}
