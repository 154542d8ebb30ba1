package bd.kuranfihristi;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in the assets as kuran.db. Screens build it in a field
 * initializer, before the activity has a context, so the constructor only keeps the context.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "kuran.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the asset to the app's database folder, only when it is not there yet.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Closes the database that openDataBase opened, then the helper's own.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
