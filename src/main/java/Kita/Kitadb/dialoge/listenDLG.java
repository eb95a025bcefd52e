/*
 * Shows every row of one table in a JTable inside an internal frame. setName must set the table
 * before updateDLG, which rereads the table and replaces the model. The key passed to
 * updateDLG(String) is ignored.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fenster, das alle Datensaetze einer Tabelle auflistet.
 */
public class listenDLG extends JInternalFrame implements dialogDispet {

    private final JTable table = new JTable();
    private sqlControl dbcon;
    private workSpaceControler manager;
    private String tabellenname;
    private int index;

    public listenDLG() {
        super("", true, true, true, true);
        // Closing only hides the frame, so the same instance can be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        getContentPane().add(new JScrollPane(table));
        setSize(600, 400);
    }

    public void setName(String tabellenname, String fenstername) {
        this.tabellenname = tabellenname;
        setTitle(fenstername);
    }

    public String getGroup() {
        return "";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
    }

    public void setManager(workSpaceControler manager) {
        this.manager = manager;
    }

    public void updateDLG() {
        DefaultTableModel model = new DefaultTableModel();
        dbcon.setQuery("SELECT * FROM " + tabellenname);
        dbcon.execSQL();
        // Headers come from the metadata once the first row has been read, so an empty table shows
        // no columns.
        boolean kopf = false;
        while (dbcon.cursorNext()) {
            try {
                int n = dbcon.getMetaData().getColumnCount();
                if (!kopf) {
                    for (int i = 1; i <= n; i++) model.addColumn(dbcon.getMetaData().getColumnLabel(i));
                    kopf = true;
                }
                Vector<Object> row = new Vector<Object>();
                // Columns are numbered from 1, and every value is shown as text, with NULL as
                // empty.
                for (int i = 1; i <= n; i++) row.add(dbcon.getResult(i));
                model.addRow(row);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        // The model is set only once all rows are in.
        table.setModel(model);
    }

    public void updateDLG(String schluessel) {
        updateDLG();
    }
}
