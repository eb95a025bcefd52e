package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fuellt eine JTable aus einer Abfrage. Die Schluesselspalte (meist id) wird nicht angezeigt,
 * sondern je Zeile gemerkt; die uebrigen Spalten fuellen die vorhandenen Tabellenspalten.
 */
public class tableData {

    private final JTable table;
    private final sqlControl dbcon;
    private String query;
    private String key = "id";
    private final Vector<String> keys = new Vector<String>();

    public tableData(JTable table, sqlControl dbcon) {
        this.table = table;
        this.dbcon = dbcon;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** @param key Spalte des Schluessels, auch mit Tabellenalias, z.B. "r.id" */
    public void setKey(String key) {
        // update compares the key with column labels, so any alias is cut off, e.g. "r.id" becomes
        // "id"; a key without a dot stays whole because lastIndexOf returns -1.
        this.key = key.substring(key.lastIndexOf('.') + 1);
    }

    /** Schluessel der Zeile row */
    public String getKey(int row) {
        // row is a view index. It is converted so that sorting or filtering the table still
        // returns the key of the right model row.
        return keys.get(table.convertRowIndexToModel(row));
    }

    public void update() {
        // keys and the model rows are cleared together because getKey relies on both lists sharing
        // the same index.
        keys.clear();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        dbcon.setQuery(query);
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            ResultSetMetaData md = dbcon.getMetaData();
            Vector<Object> row = new Vector<Object>();
            try {
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String label = md.getColumnLabel(i);
                    String wert = dbcon.getResult(i);
                    // The size check is true only until the current row's key is stored, so only
                    // the first matching column becomes the key; later ones with the same label
                    // are shown. A row without a key column shifts every later key by one.
                    if (label.equalsIgnoreCase(key) && keys.size() == model.getRowCount()) keys.add(wert);
                    else row.add(wert);
                }
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
            model.addRow(row);
        }
    }
}
