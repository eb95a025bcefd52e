package Kita.Kitadb.global.freeReport;

/**
 * Eine Spalte des Berichts: name ist die Spaltenueberschrift der JTable, aus der die Werte kommen;
 * titel wird gedruckt.
 */
public class fReportColumn {

    /** Schriftgroesse der Spalten, die danach erzeugt werden */
    public static int schriftgroesse = 8;

    /**
     * Must equal a JTable column heading exactly, since matching uses equals. Otherwise the column
     * prints empty.
     */
    public String name;
    public String titel;
    /** Breite in Prozent der Seitenbreite */
    public int breite;
    /** 0 links, 1 rechts, 2 zentriert */
    public int ausrichtung;
    /** Zeilen, die eine Zelle hoechstens belegt */
    public int zeilenAnzahl = 1;
    /**
     * Copies schriftgroesse at construction, so later changes to schriftgroesse do not affect
     * existing columns.
     */
    public int fontSize = schriftgroesse;

    public fReportColumn(String name, int breite) {
        // Without an explicit title the JTable heading is printed, aligned left.
        this(name, breite, 0, name);
    }

    public fReportColumn(String name, int breite, int ausrichtung) {
        this(name, breite, ausrichtung, name);
    }

    public fReportColumn(String name, int breite, int ausrichtung, String titel) {
        this.name = name;
        this.breite = breite;
        this.ausrichtung = ausrichtung;
        this.titel = titel;
    }
}
