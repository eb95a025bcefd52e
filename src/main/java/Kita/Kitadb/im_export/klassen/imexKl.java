package Kita.Kitadb.im_export.klassen;

import java.util.Vector;

/**
 * Inhalt einer eingelesenen CSV-Datei: Spaltenkoepfe, Zeilen (je ein Vector) und ein Fehler beim
 * Lesen.
 */
public class imexKl {

    /**
     * When the file has no header row, imexFkt.getImex fills this with generated column names.
     */
    public Vector header = new Vector();
    public Vector rowList = new Vector();
    public boolean fehler;
    public String fehlerbeschreibung = "";
}
