/*
 * Static helpers shared by the dialogs: parsing date strings from the database, splitting text
 * into lines, collecting ids from a query or from the selected rows of a JTable, and Swing message
 * dialogs with German titles. The class extends tools and calls its inherited methods for the
 * first line of a text, the id of the selected row and the year of a date. Id lookups on a JTable
 * go through tableData, which holds one key per model row.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;

import java.awt.Component;
import java.io.IOException;
import java.sql.Date;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Globale Hilfsfunktionen; Zahlen, Texte und Tabellen kommen aus tools.
 */
public class gt extends tools {

    /** Datum aus der Datenbank (yyyy-mm-dd); leer oder ungueltig ergibt null */
    public static Date getDate(String s) {
        // Strings shorter than 8 characters cannot hold a complete yyyy-mm-dd date and are
        // rejected before parsing.
        if (s == null || s.length() < 8) return null;
        try {
            // Only the part before the first space is parsed, so a date followed by a time keeps
            // just the date; Date.valueOf throws IllegalArgumentException for any other format,
            // and the catch turns that into null.
            Date d = Date.valueOf(s.trim().split(" ")[0]);
            // A year below 1, as given by the inherited getJahrFromDate, counts as no date.
            return tools.getJahrFromDate(d) < 1 ? null : d;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Date stringToDate(String s) {
        return getDate(s);
    }

    public static int getAnzahlZeilen(String s) {
        if (s == null) return 0;
        // The limit -1 keeps trailing empty pieces, so "a\n" counts 2 lines and "" counts 1; only
        // null gives 0.
        return s.split("\n", -1).length;
    }

    /** Alles nach der ersten nicht leeren Zeile */
    public static String getRestZeilenString(String s) {
        String erste = getErsteZeileString(s);
        // If the first line found by getErsteZeileString is empty, there is no rest.
        if (erste.length() == 0) return "";
        // The rest starts right after the first occurrence of that line's text and drops one
        // leading line break; if the first line of "\nA\nB" is A, indexOf gives 1, substring(2)
        // gives "\nB", and the result is "B".
        return s.substring(s.indexOf(erste) + erste.length()).replaceFirst("^\n", "");
    }

    /** IDs einer Tabelle, where z.B. "WHERE rechnungsid=5" oder "" */
    public static LinkedList getIdListFromDb(sqlControl dbcon, String table, String where) {
        LinkedList<Integer> list = new LinkedList<Integer>();
        // where is appended as it stands after a space, so it must bring its own WHERE keyword or
        // be empty.
        dbcon.setQuery("SELECT id FROM " + table + " " + where);
        dbcon.execSQL();
        while (dbcon.cursorNext()) list.add(dbcon.getResultInt("id"));
        // Holds each row's id in query order; when nothing matches, the list is empty, not null.
        return list;
    }

    /** Wie getSelIdFromTable, meldet aber, wenn keine Zeile gewaehlt ist */
    public static int getSelIdFromTable(Component parent, JTable tab, tableData td) {
        // Calls the inherited two-argument overload and only adds the message; a negative id means
        // no row was chosen, and the caller still gets it back to test.
        int id = getSelIdFromTable(tab, td);
        if (id < 0) messageError(parent, "Bitte wählen Sie zuerst einen Datensatz aus!");
        return id;
    }

    /** Schluessel aller markierten Zeilen als Strings */
    public static LinkedList getSelIdsFromTable(JTable tab, tableData td) {
        LinkedList<String> list = new LinkedList<String>();
        // getSelectedRows gives view indices; tableData.getKey converts each to the model row, so
        // a sorted table still yields the right keys.
        for (int row : tab.getSelectedRows()) list.add(td.getKey(row));
        return list;
    }

    public static void messageError(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text, "Fehler", JOptionPane.ERROR_MESSAGE);
    }

    public static void messageInfo(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text, "Hinweis", JOptionPane.INFORMATION_MESSAGE);
    }

    public static String messageInput(Component parent, String text, String vorgabe) {
        // Returns the entered text with vorgabe preset; cancelling gives null.
        return (String) JOptionPane.showInputDialog(parent, text, "Eingabe", JOptionPane.QUESTION_MESSAGE, null, null, vorgabe);
    }

    public static boolean messageYesNo(Component parent, String text) {
        // Only the Yes button gives true; No or closing the window gives false.
        return JOptionPane.showConfirmDialog(parent, text, "Frage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** Startet ein externes Programm; Argumente sind durch Leerzeichen getrennt */
    public static void run(String befehl) {
        try {
            // The command is split at single spaces with no quoting, so an argument cannot contain
            // a space; inheritIO sends the child's output to this program's console.
            new ProcessBuilder(Arrays.asList(befehl.split(" "))).inheritIO().start();
        } catch (IOException e) {
            // A failed start is only printed to stderr; the caller gets no exception.
            System.err.println("Programm konnte nicht gestartet werden: " + befehl);
        }
    }
}
