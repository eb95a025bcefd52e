package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.util.Arrays;

/**
 * Zugriff auf die Auswahltabellen (Spalten id und bezeichnung) des Warenkatalogs.
 */
public class dbAccess {

    /**
     * These table names are meant for the table argument of the methods below. Each table needs
     * the columns id and bezeichnung.
     */
    public static final String EINHEIT = "w_einheiten";
    public static final String LAGERORT = "w_lagerorte";
    public static final String HAUPTGRUPPE = "w_hauptgruppen";

    public static void addCombo(sqlControl dbcon, String bezeichnung, String table) {
        // id 0 makes saveComboData add a new row instead of changing one.
        saveComboData(dbcon, table, 0, bezeichnung);
    }

    /** @return "" wenn es die id nicht gibt */
    public static String getComboBezeichnung(sqlControl dbcon, int id, String table) {
        // Only the id is bound as a parameter. The table name is pasted into the SQL text, so only
        // the constants above belong here.
        dbcon.execSQL("SELECT bezeichnung FROM " + table + " WHERE id=?", Arrays.asList(id));
        return dbcon.cursorNext() ? dbcon.getResult("bezeichnung") : "";
    }

    /** @return 0 wenn es die Bezeichnung nicht gibt */
    public static int getComboIdByValue(sqlControl dbcon, String table, String bezeichnung) {
        // If several rows have the same label, the first row returned gives the id.
        dbcon.execSQL("SELECT id FROM " + table + " WHERE bezeichnung=?", Arrays.asList(bezeichnung));
        return dbcon.cursorNext() ? dbcon.getResultInt("id") : 0;
    }

    /** Hoechste (zuletzt vergebene) id der Tabelle */
    public static int getLastId(sqlControl dbcon, String table) {
        dbcon.setQuery("SELECT MAX(id) AS id FROM " + table);
        dbcon.execSQL();
        return dbcon.cursorNext() ? dbcon.getResultInt("id") : 0;
    }

    /** id 0 legt einen neuen Eintrag an, sonst wird die Bezeichnung geaendert */
    public static void saveComboData(sqlControl dbcon, String table, int id, String bezeichnung) {
        gdb db = new gdb(dbcon, table, id);
        db.add("bezeichnung", bezeichnung);
        db.save();
    }
}
