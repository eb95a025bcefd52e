package Kita.Kitadb.adress.klassen;

/**
 * Ein Eintrag einer Auswahlliste.
 */
public class comboKl {

    /**
     * id is the row id in the selection table, and bezeichnung is the text shown. bezeichnung
     * starts as "", so an unfilled entry shows empty text.
     */
    public int id;
    public String bezeichnung = "";
}
