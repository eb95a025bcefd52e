/*
 * Holds one employee record in public fields; getFromDb does the loading by id.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

/**
 * Ein Mitarbeiter (a_mitarbeiter).
 */
public class mitarbeiterKl {

    public int id, abteilung, soll, urlaub, fuehrerschein, pkw;
    public String bezeichnung = "", name = "", vorname = "", strasse = "", plz = "", ort = "";
    public String tel = "", fax = "", handy = "", mail = "", position = "", soznr = "", qualifizierung = "";
    public String konto = "", bank = "", blz = "", familienstand = "", kinder = "", bemerkung = "";
    public Date eintritt, austritt, geburtstag;

    /**
     * Delegates to a new getFromDb instance; this class itself runs no query.
     */
    public static mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id) {
        return new getFromDb().getMitarbeiterById(dbcon, id);
    }
}
