/*
 * Collects column and value pairs and turns them into one INSERT or UPDATE text with a ? per
 * column. Calls go prepInsert or prepUpdate, then addValues or addValuesUpdate, then endInsert or
 * endUpdate. getSQL and getValues then return the text and the values in the same order, which
 * sqlControl binds by position.
 */
package Kita.Kitadb.dbacces;

import java.util.ArrayList;

/**
 * Baut INSERT- und UPDATE-Anweisungen; die Werte werden von sqlControl.execSQL(sqlConstructor)
 * als Parameter gebunden.
 */
public class sqlConstructor {

    private String table;
    private final ArrayList<String> columns = new ArrayList<String>();
    private final ArrayList<String> values = new ArrayList<String>();
    private String sql;

    /** Wert fuer addValues/addValuesUpdate; null wird zum leeren Text */
    public String dbString(String s) {
        return s == null ? "" : s;
    }

    public void prepInsert(String table) {
        prep(table);
    }

    public void addValues(String column, String value) {
        columns.add(column);
        values.add(value);
    }

    public void endInsert() {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String c : columns) {
            if (cols.length() > 0) {
                cols.append(", ");
                marks.append(", ");
            }
            cols.append(c);
            marks.append("?");
        }
        // E.g. columns name and ort give "INSERT INTO t (name, ort) VALUES (?, ?)".
        sql = "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")";
    }

    public void prepUpdate(String table) {
        prep(table);
    }

    public void addValuesUpdate(String column, String value) {
        addValues(column, value);
    }

    /** @param where Bedingung der gegebenen Aufrufer, z.B. "id=5" */
    public void endUpdate(String where) {
        StringBuilder set = new StringBuilder();
        for (String c : columns) {
            if (set.length() > 0) set.append(", ");
            set.append(c).append("=?");
        }
        // Only the SET columns become placeholders; where is appended as plain text.
        sql = "UPDATE " + table + " SET " + set + " WHERE " + where;
    }

    public String getSQL() {
        return sql;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    private void prep(String table) {
        this.table = table;
        // Clearing lets one instance build several statements; without it the columns of the
        // previous one would carry over.
        columns.clear();
        values.clear();
    }
}
