/*
 * Stores the app's settings and the chosen opponent in a local SQLite database with two tables,
 * Config and Des, each read and written at the row whose id is 1. onCreate builds both tables the
 * first time the database file is made. The insert methods create rows, the update methods rewrite
 * columns of row 1, and each getter returns one column of row 1. Every method opens the database
 * through getWritableDatabase and closes it before returning, so no connection is kept between
 * calls. Updates change nothing until an insert has created row 1, and the getters then return
 * null, or 0 for getMsg.
 */
package com.fentetro.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Almacenamiento extends SQLiteOpenHelper {

    // nombre de la BD y la version
    static final String DB_NAME = "ps";
    static final int VERSION = 1;
    Context context;


    // Constructor
    public Almacenamiento(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    /**
     * Opens the "ps" database at version 1 with the default cursor factory (null).
     */
    public Almacenamiento(Context context) {
        super(context, DB_NAME, null, VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCreate = "CREATE TABLE IF NOT EXISTS Config (id INT(11) NOT NULL, idioma TEXT, audio TEXT, anime TEXT, rol TEXT, rivalid TEXT, msg INT(11), PRIMARY KEY (id))";

        db.execSQL(sqlCreate);

        sqlCreate = "CREATE TABLE IF NOT EXISTS Des (id INT(11) NOT NULL, ident TEXT, nombre TEXT, PRIMARY KEY (id))";

        db.execSQL(sqlCreate);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes all six settings into row 1 of Config in one update. If that row is missing, update
     * matches zero rows and nothing is stored, with no exception.
     */
    public void actualizarDB(int id, String idioma, String audio, String anime, String rol, String rivalid, int msg)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("idioma", idioma);
                values.put("audio", audio);
                values.put("anime", anime);
                values.put("rol", rol);
                values.put("rivalid", rivalid);
                values.put("msg", msg);

                db.update("Config", values, "id=1", null);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }



    /**
     * Changes only the idioma column of Config row 1 and leaves the other settings as they are.
     */
    public void actualizarIdioma(String valorIdioma)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("idioma", valorIdioma);
                db.update("Config", values, "id=1", null);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }

    /**
     * Changes only the rol column of Config row 1. MisContactosActivity stores "LG" or "ST" here.
     */
    public void actualizarMiRol(String rol)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("rol", rol);
                db.update("Config", values, "id=1", null);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }

    /**
     * Rewrites ident and nombre of Des row 1. MisContactosActivity writes "-" into both to clear
     * the opponent.
     */
    public void actualizarDesafiado(int id, String ident, String nombre)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("ident", ident);
                values.put("nombre", nombre);
                db.update("Des", values, "id=1", null);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }

    /**
     * Creates the Config row with the given id. SQLiteDatabase.insert returns -1 on a conflict
     * instead of throwing, so a second call with id 1 leaves the first row as it was.
     */
    public void insertDB(int id, String idioma, String audio, String anime, String rol, String rivalid, int msg)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("id", id);
                values.put("idioma", idioma);
                values.put("audio", audio);
                values.put("anime", anime);
                values.put("rol", rol);
                values.put("rivalid", rivalid);
                values.put("msg", msg);

                db.insert("Config", null, values);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }

    /**
     * Creates the Des row with the given id, with the same conflict rule as insertDB. The update
     * and read methods only use id 1.
     */
    public void insertDesafiado(int id, String ident, String nombre)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            if ( db != null ) {
                ContentValues values = new ContentValues();

                values.put("id", id);
                values.put("ident", ident);
                values.put("nombre", nombre);

                db.insert("Des", null, values);
            }

            db.close();
        }
        catch(SQLiteException ex)
        {
            Log.e("Error DB ", ex.toString());
        }
    }


    /**
     * Returns ident from Des row 1, or null when the row does not exist. The database is closed on
     * both branches.
     */
    public String getDesafiadoId()
    {
        String sDesafiado = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT ident FROM Des WHERE id = 1", null);
            if (c.moveToFirst()) {
                sDesafiado = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sDesafiado;
    }

    /**
     * Same pattern as getDesafiadoId, for the nombre column.
     */
    public String getDesafiadoNombre()
    {
        String sNombre = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT nombre FROM Des WHERE id = 1", null);
            if (c.moveToFirst()) {
                sNombre = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sNombre;
    }

    /**
     * Returns the stored language, or null without a Config row. MisContactosActivity passes this
     * value to Lengua for its labels.
     */
    public String getIdioma()
    {
        String sIdioma = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT idioma FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sIdioma = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sIdioma;
    }

    /**
     * Each of these getters returns one Config column of row 1, or null when the row is absent.
     */
    public String getAudio()
    {
        String sAudio = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT audio FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sAudio = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sAudio;
    }

    public String getAnime()
    {
        String sAnime = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT anime FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sAnime = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sAnime;
    }

    public String getRol()
    {
        String sRol = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT rol FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sRol = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sRol;
    }

    public String getRivalID()
    {
        String sId = null;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT rivalid FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sId = c.getString(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sId;
    }

    /**
     * Returns 0 both when row 1 is missing and, since SQLite's getInt reads NULL as 0, when msg is
     * NULL.
     */
    public int getMsg()
    {
        int sMsg = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        if ( db != null ) {
            Cursor c = db.rawQuery("SELECT msg FROM Config WHERE id = 1", null);
            if (c.moveToFirst()) {
                sMsg = c.getInt(0);

                db.close();
            }
            else {
                db.close();
            }
            c.close();
        }
        else {
            db.close();
        }

        return sMsg;
    }

}
