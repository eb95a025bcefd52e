/*
 * Fills a JComboBox with the bezeichnung texts of a table, and converts between a selected text
 * and its id by querying the table again.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.Arrays;

import javax.swing.JComboBox;

/**
 * Auswahllisten aus Tabellen mit den Spalten id und bezeichnung.
 */
public class comboEdit {

    private final sqlControl dbcon;
    private final String table;

    public comboEdit(sqlControl dbcon, String table) {
        this.dbcon = dbcon;
        this.table = table;
    }

    public static void fillComboBox(sqlControl dbcon, String table, JComboBox box) {
        fillComboBox(dbcon, table, box, null);
    }

    /** @param ersterEintrag steht vor den Eintraegen der Tabelle, z.B. "ALLE" */
    public static void fillComboBox(sqlControl dbcon, String table, JComboBox box, String ersterEintrag) {
        // Clearing first keeps repeated fills from doubling the entries.
        box.removeAllItems();
        if (ersterEintrag != null) box.addItem(ersterEintrag);
        dbcon.setQuery("SELECT bezeichnung FROM " + table + " ORDER BY id");
        dbcon.execSQL();
        while (dbcon.cursorNext()) box.addItem(dbcon.getResult("bezeichnung"));
    }

    /** @return id des gewaehlten Eintrags, 0 wenn keiner passt */
    public static int getComboBoxSelectedId(sqlControl dbcon, String table, JComboBox box) {
        Object sel = box.getSelectedItem();
        // No selection gives 0. A text absent from the table, such as an extra first entry, also
        // gives 0, and a text used twice gives the id of the first row returned.
        if (sel == null) return 0;
        dbcon.execSQL("SELECT id FROM " + table + " WHERE bezeichnung=?", Arrays.asList(sel.toString()));
        return dbcon.cursorNext() ? dbcon.getResultInt("id") : 0;
    }

    public static void selectComboBoxItem(sqlControl dbcon, String table, JComboBox box, int id) {
        dbcon.execSQL("SELECT bezeichnung FROM " + table + " WHERE id=?", Arrays.asList(id));
        // An unknown id clears the selection instead of keeping the previous one.
        if (dbcon.cursorNext()) box.setSelectedItem(dbcon.getResult("bezeichnung"));
        else box.setSelectedIndex(-1);
    }
}
