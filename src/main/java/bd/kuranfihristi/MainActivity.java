/*
 * Shows the main menu from Model.Items and a line naming the chosen translation. Tapping that line
 * opens a chooser; the pick is stored 1-based under the "MealSec" key of the "MealSec"
 * preferences, and mealGoster redraws the line. Tapping a menu row maps the item's Id to a screen
 * class and starts it with ID and Title in a Bundle under Intent.EXTRA_INTENT, which is where the
 * started screens read them.
 */
package bd.kuranfihristi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

/**
 * The main menu: Model's five sections, and the translation that Sureler, CarianKamus and Arama
 * read from the "MealSec" preference.
 */
public class MainActivity extends Activity {
	/**
	 * Order matters: a stored choice is an index into this array plus one, so reordering entries
	 * changes which translation an already stored number names.
	 */
	static final String[] mealler = { "Ali Bulaç", "Meal 2", "Meal 3" };
	private TextView secilenmeal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before the adapter below is built from Model.Items.
		Model.LoadModel();

		secilenmeal = (TextView) findViewById(R.id.secilenmeal);
		mealGoster();
		secilenmeal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this).setTitle("Meal Seçiniz")
						.setItems(mealler, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								SharedPreferences.Editor editor = getSharedPreferences("MealSec",
										Context.MODE_PRIVATE).edit();
								// Stored as which + 1 to match the default of 1 that mealGoster
								// reads: picking the third entry (which 2) stores 3.
								editor.putInt("MealSec", which + 1);
								editor.commit();
								mealGoster();
							}
						}).show();
			}
		});

		ListView lvanamenu = (ListView) findViewById(R.id.lvanamenu);
		lvanamenu.setAdapter(new myAdapter());
		lvanamenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the item's own Id, not the row position, because myAdapter.getItemId
				// returns it.
				Items item = Model.GetbyId((int) id);
				Class<?> ekran;
				switch (item.Id) {
				case 1:
					ekran = Sureler.class;
					break;
				case 2:
					ekran = Kelimeler.class;
					break;
				case 3:
					ekran = Konular.class;
					break;
				case 4:
					ekran = Tefhimul.class;
					break;
				default:
					ekran = Sozluk.class;
					break;
				}
				Intent intent = new Intent(view.getContext(), ekran);
				Bundle b = new Bundle();
				b.putInt("ID", item.Id);
				b.putString("Title", item.Baslik);
				// The target screens read ID and Title from this nested Bundle, not from top-level
				// extras.
				intent.putExtra(Intent.EXTRA_INTENT, b);
				startActivity(intent);
			}
		});
	}

	private void mealGoster() {
		// Subtracts one to index mealler, so a stored value outside 1 to mealler.length would
		// throw an index error.
		int mealsec = getSharedPreferences("MealSec", Context.MODE_PRIVATE).getInt("MealSec", 1);
		secilenmeal.setText("Meal: " + mealler[mealsec - 1] + " (değiştirmek için dokunun)");
	}

	/**
	 * One list_row per item; the image is the asset named by the item's Icon.
	 */
	private class myAdapter extends ArrayAdapter<Items> {
		public myAdapter() {
			super(MainActivity.this, R.layout.list_row, Model.Items);
		}

		@Override
		public long getItemId(int position) {
			return getItem(position).Id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.list_row, parent, false);
			}
			Items item = getItem(position);
			((TextView) convertView.findViewById(R.id.tvbaslik)).setText(item.Baslik);
			((TextView) convertView.findViewById(R.id.tvicerik)).setText(item.Icerik);
			// The image is decoded from the asset path in Icon on every bind; if the asset cannot
			// be opened, the stack trace is printed and the row keeps the text already set.
			try {
				((ImageView) convertView.findViewById(R.id.imgresim))
						.setImageDrawable(Drawable.createFromStream(getAssets().open(item.Icon), item.Icon));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
}
