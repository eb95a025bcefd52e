package Kita.Kitadb.adress.klassen;

/**
 * Hilfsfunktionen des alten Adress- und Rechnungsmoduls; die allgemeinen stehen in tools.
 */
public class staticFkt extends tools {

    /** Naechste Nummer nach einer (mit Leerzeichen aufgefuellten) Ordernummer; "" wenn nicht numerisch */
    public static String getLeerNr(String ordernr) {
        // null becomes "", which does not parse and gives ""; e.g. "  41" gives "42".
        return getNextAutonumNr(ordernr == null ? "" : ordernr.trim());
    }
}
