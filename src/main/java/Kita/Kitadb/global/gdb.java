package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JTable;

/**
 * Speichert einen Datensatz einer Tabelle: id 0 oder kleiner (keine Auswahl) legt ihn neu an (danach
 * steht die neue id in id),
 * sonst wird der Datensatz mit dieser id geaendert.
 */
public class gdb {

    /**
     * After save, id holds the record's key. An insert sets it from lastInsertId.
     */
    public int id;
    private final sqlControl dbcon;
    private final String table;
    private final ArrayList<String> columns = new ArrayList<String>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public gdb(sqlControl dbcon, String table) {
        this(dbcon, table, 0);
    }

    public gdb(sqlControl dbcon, String table, int id) {
        this.dbcon = dbcon;
        this.table = table;
        this.id = id;
    }

    public void add(String column, Object value) {
        // columns and values stay parallel, and the order of add calls is the order of the
        // placeholders.
        columns.add(column);
        values.add(value);
    }

    public void save() {
        // Any id of 0 or below inserts, so a negative id also creates a new record.
        if (id <= 0) {
            // One placeholder per column, e.g. three columns give "?, ?, ?".
            String marks = String.join(", ", java.util.Collections.nCopies(columns.size(), "?"));
            dbcon.execSQL("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")", values);
            // From now on, save on this object updates the new row instead of inserting again.
            id = dbcon.lastInsertId;
        } else {
            // values is copied so that repeated saves do not collect extra ids. The id goes last
            // to match the WHERE placeholder.
            ArrayList<Object> params = new ArrayList<Object>(values);
            params.add(id);
            // Example: columns a and b give "SET a=?, b=? WHERE id=?".
            dbcon.execSQL("UPDATE " + table + " SET " + String.join("=?, ", columns) + "=? WHERE id=?", params);
        }
    }

    public static boolean checkExistenceById(sqlControl dbcon, String table, int id) {
        dbcon.execSQL("SELECT id FROM " + table + " WHERE id=?", Arrays.asList(id));
        return dbcon.cursorNext();
    }

    public static void deleteById(sqlControl dbcon, String table, int id) {
        dbcon.execSQL("DELETE FROM " + table + " WHERE id=?", Arrays.asList(id));
    }

    /** Loescht alle Datensaetze, die where (ohne "WHERE") erfuellen; null loescht alle */
    public static void deleteFromDb(sqlControl dbcon, String table, String where) {
        // where is inserted as SQL text, so any values in it must already be quoted.
        dbcon.setQuery("DELETE FROM " + table + (where == null ? "" : " WHERE " + where));
        dbcon.execSQL();
    }

    /**
     * Loescht nach Rueckfrage die in der JTable markierten Datensaetze.
     * @return true, wenn geloescht wurde
     */
    public static boolean deleteFromTable(Component parent, sqlControl dbcon, JTable tab, tableData td, String table) {
        LinkedList ids = gt.getSelIdsFromTable(tab, td);
        if (ids.isEmpty()) {
            gt.messageError(parent, "Bitte wählen Sie zuerst einen Datensatz aus!");
            return false;
        }
        if (!gt.messageYesNo(parent, "Sollen die markierten Datensätze gelöscht werden?")) return false;
        // The selected ids arrive as strings, and each one is deleted by its own statement.
        for (Object key : ids) deleteById(dbcon, table, gt.stringToInt((String) key));
        return true;
    }
}
