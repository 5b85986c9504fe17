package dark.midnight.rex2.oneclickmacros;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles all our SQL stuffs.
 */
public class SQLStuff {
    /**
     * Name is the primary key, so inserting an existing name fails with a constraint error, and
     * update and delete each address one row by name.
     */
    public static final String createSQL = "CREATE TABLE IF NOT EXISTS MacroList (" +
            "Name TEXT PRIMARY KEY," +
            "Category TEXT," +
            "Description TEXT," +
            "Content TEXT);";
    private DatabaseHelper dbHelper;
    private static SQLStuff singleton;

    // Constructor
    private SQLStuff(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    // Singleton pattern
    // Needs to be initialzied before use
    public static synchronized SQLStuff getInstance(Context context) {
        if (singleton == null) {
            singleton = new SQLStuff(context);

            // Only runs on the first initialization, since it's a singleton
            SQLiteDatabase db = getHelp().getWritableDatabase();
            db.execSQL(createSQL);
        }
        return singleton;
    }

    private static DatabaseHelper getHelp() {
        // This relies on getInstance having been called with a real context earlier. Otherwise the
        // helper is built with a null context.
        return getInstance(null).dbHelper;
    }

    /**
     * Loads all macro Data into a HashMap.
     *
     * @return Hashmap of General category to List(Macrodata), Category to List(Macrodata), etc
     */
    static HashMap<String, List<MacroData>> getMacrosForArray() throws SQLException {
        HashMap<String, List<MacroData>> hashmap = new HashMap<>();
        List<String> catList = getCategories();

        for (String x : catList) {
            hashmap.put(x, getMacrosByCategory(x));
        }

        return hashmap;
    }

    /**
     * Create a macro
     *
     * @param md MacroData to save.
     */
    public static void createMacro(MacroData md) throws SQLException {
        SQLiteDatabase db = getHelp().getWritableDatabase();
        SQLiteStatement makeStatement = db.compileStatement("INSERT INTO MacroList (Name, Category, Description, Content)" +
                " VALUES(?, ?, ?, ?)");
        makeStatement.bindString(1, md.getName());
        makeStatement.bindString(2, md.getCategory());
        makeStatement.bindString(3, md.getDesc());
        makeStatement.bindString(4, md.getContent());
        try {
            makeStatement.execute();
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        } finally {
            makeStatement.close();
        }
    }

    /**
     * Update a macro
     *
     * @param md Macro updated
     */
    static void updateMacro(MacroData md) throws SQLException {
        SQLiteDatabase db = getHelp().getWritableDatabase();
        SQLiteStatement makeStatement = db.compileStatement("UPDATE MacroList SET Category = ?, Description = ?, Content = ?" +
                " WHERE Name = ?");
        makeStatement.bindString(1, md.getCategory());
        makeStatement.bindString(2, md.getDesc());
        makeStatement.bindString(3, md.getContent());
        makeStatement.bindString(4, md.getName());
        makeStatement.execute();
        makeStatement.close();
    }

    /**
     * Returns a list of Strings with the category of each row in the DB, sorted by category.
     *
     * @return Category list
     */
    public static List<String> getCategories() throws SQLException {
        List<String> retlist = new ArrayList<>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("MacroList");
        SQLiteDatabase db = getHelp().getReadableDatabase();
        String[] selectColumn = {"Category"};
        Cursor cursor = builder.query(db, selectColumn, null, null, null, null, "Category");
        while (cursor.moveToNext()) {
            retlist.add(cursor.getString(0));
        }
        cursor.close();
        return retlist;
    }

    /**
     * Returns all macros assosicated with a given category String.
     *
     * @param cat string category name to query
     * @return List of MacroData associated with the category String
     */
    public static List<MacroData> getMacrosByCategory(String cat) throws SQLException {
        List<MacroData> retlist = new ArrayList<MacroData>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("MacroList");
        SQLiteDatabase db = getHelp().getReadableDatabase();
        Cursor cursor = builder.query(db, null, "Category = ?", new String[]{cat}, null, null, "Name");
        while (cursor.moveToNext()) {
            MacroData md = new MacroData();
            md.setName(cursor.getString(0));
            md.setCategory(cursor.getString(1));
            md.setDesc(cursor.getString(2));
            md.setContent(cursor.getString(3));
            retlist.add(md);
        }
        cursor.close();
        return retlist;
    }

    /**
     * Returns all macros.
     *
     * @return List of all MacroData.
     */
    public static List<MacroData> getAllMacros() throws SQLException {
        List<MacroData> retlist = new ArrayList<MacroData>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("MacroList");
        SQLiteDatabase db = getHelp().getReadableDatabase();
        Cursor cursor = builder.query(db, null, null, null, null, null, "Name");
        while (cursor.moveToNext()) {
            MacroData md = new MacroData();
            md.setName(cursor.getString(0));
            md.setCategory(cursor.getString(1));
            md.setDesc(cursor.getString(2));
            md.setContent(cursor.getString(3));
            retlist.add(md);
        }
        cursor.close();
        return retlist;
    }

    /**
     * Returns a single macro by name.
     *
     * @param name Name of macro.
     * @return The Single Macro requested.
     */
    public static MacroData getMacroByName(String name) throws SQLException {
        MacroData md = new MacroData();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("MacroList");
        SQLiteDatabase db = getHelp().getReadableDatabase();
        Cursor cursor = builder.query(db, null, "Name = ?", new String[]{name}, null, null, "Name");
        while (cursor.moveToNext()) {
            md.setName(cursor.getString(0));
            md.setCategory(cursor.getString(1));
            md.setDesc(cursor.getString(2));
            md.setContent(cursor.getString(3));
        }
        cursor.close();
        return md;
    }

    /**
     * Deletes a macro by its name.
     *
     * @param name Macro name to delete.
     */
    public static void deleteMacroByName(String name) {
        SQLiteDatabase db = getHelp().getWritableDatabase();
        SQLiteStatement stmnt = db.compileStatement("DELETE FROM MacroList WHERE Name = ?");
        stmnt.bindString(1, name);
        stmnt.execute();
        stmnt.close();
    }
}
