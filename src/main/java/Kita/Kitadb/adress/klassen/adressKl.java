/*
 * Holds one row of a_adress in public fields and moves it to and from the database. Static lookups
 * find a contact by id or by kontaktnr, and getFromDb loads the row itself. setLeer prepares an
 * unsaved contact with the next number, and saveToDb writes every field through gdb and keeps the
 * resulting id. The remaining methods build name and address text for letters from the fields;
 * getName also asks getFromDb for the labels of anrede and titel.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.sql.Date;
import java.util.Arrays;

/**
 * Ein Kontakt der Tabelle a_adress (Kunde, Lieferant, Service oder allgemein).
 */
public class adressKl {

    /** Kategorien fuer setLeer */
    public static final int ALLGEMEIN = 0;
    public static final int KUNDE = 1;
    public static final int LIEFERANT = 2;
    public static final int SERVICE = 3;

    /**
     * Row id: setLeer sets it to 0, and saveToDb replaces it with the id gdb reports after saving.
     */
    public int id;
    public String kontaktnr = "", firma = "", position = "", abteilung = "", steuernr = "", hrnr = "";
    /**
     * kunde, lieferant, service and allgemein hold 0 or 1 as set by setLeer; anrede and titel are
     * ids whose text getName looks up.
     */
    public int gesform, branche, kunde, lieferant, service, allgemein, anrede, titel, sprache;
    public String anredeText = "", vorname = "", name = "", strasse = "", nr = "", land = "", plz = "", ort = "";
    public String tel = "", fax = "", handy = "", mail = "", homepage = "";
    public String bank = "", konto = "", blz = "", bic = "", iban = "";
    public float kreditrahmen;
    public Date faellig;
    public String verwendungszweck = "";
    public float betrag;
    public int zahlung;
    public Date geburtstag, aufnahmedatum, letzterkontakt, firmengruendung, naechsterkontakt;
    public String bemerkung = "";
    public String liefer_name = "", liefer_strasse = "", liefer_nr = "", liefer_plz = "", liefer_land = "", liefer_ort = "";
    public String rechnung_name = "", rechnung_strasse = "", rechnung_nr = "", rechnung_plz = "", rechnung_land = "", rechnung_ort = "";
    public int zahlungsverhalten;

    public static adressKl getAdressById(sqlControl dbcon, int id) {
        return new getFromDb().getAdresseById(dbcon, id);
    }

    /** @return null, wenn es keinen Kontakt mit dieser Kunden-Nr. gibt */
    public static adressKl getKundeByKundennr(sqlControl dbcon, String kundennr) {
        // The id must be read from this result before getAdressById runs on the same dbcon,
        // because the next execSQL drops the current result; with duplicate numbers the first row
        // returned wins.
        dbcon.execSQL("SELECT id FROM a_adress WHERE kontaktnr=?", Arrays.asList(kundennr));
        if (!dbcon.cursorNext()) return null;
        return getAdressById(dbcon, dbcon.getResultInt("id"));
    }

    public static float getKreditrahmenByKunderNr(sqlControl dbcon, String kundennr) {
        dbcon.execSQL("SELECT kreditrahmen FROM a_adress WHERE kontaktnr=?", Arrays.asList(kundennr));
        // No contact with this number gives 0.
        return dbcon.cursorNext() ? tools.stringToFloat(dbcon.getResult("kreditrahmen")) : 0;
    }

    /** Vorgaben eines neuen Kontakts der Kategorie typ mit der naechsten freien Kontakt-Nr. */
    public void setLeer(sqlControl dbcon, int typ) {
        id = 0;
        // Exactly one flag becomes 1 for typ 0 to 3, e.g. LIEFERANT (2) gives kunde 0, lieferant
        // 1, service 0, allgemein 0; any other typ leaves all four at 0.
        kunde = typ == KUNDE ? 1 : 0;
        lieferant = typ == LIEFERANT ? 1 : 0;
        service = typ == SERVICE ? 1 : 0;
        allgemein = typ == ALLGEMEIN ? 1 : 0;
        aufnahmedatum = tools.getAktuellesSqlDatum();
        // Adding 0 makes MySQL compare kontaktnr as a number, so "10" ranks above "9", where a
        // text maximum would return "9".
        dbcon.setQuery("SELECT MAX(kontaktnr+0) AS nr FROM a_adress");
        dbcon.execSQL();
        int letzte = dbcon.cursorNext() ? tools.stringToInt(dbcon.getResult("nr")) : 0;
        // E.g. a highest number of 41 gives kontaktnr "42".
        kontaktnr = "" + (letzte + 1);
    }

    public void saveToDb(sqlControl dbcon) {
        // The current id goes to gdb, so a contact from setLeer (id 0) is inserted and a loaded
        // one is updated.
        gdb db = new gdb(dbcon, "a_adress", id);
        db.add("kontaktnr", kontaktnr);
        // orderkontaktnr is recomputed from kontaktnr on every save, so it follows a changed
        // number.
        db.add("orderkontaktnr", tools.getOrderNr(kontaktnr));
        db.add("firma", firma); db.add("position", position); db.add("abteilung", abteilung);
        db.add("steuernr", steuernr); db.add("hrnr", hrnr); db.add("gesform", gesform); db.add("branche", branche);
        db.add("kunde", kunde); db.add("lieferant", lieferant); db.add("service", service); db.add("allgemein", allgemein);
        db.add("anrede", anrede); db.add("titel", titel); db.add("sprache", sprache); db.add("anredeText", anredeText);
        db.add("vorname", vorname); db.add("name", name); db.add("strasse", strasse); db.add("nr", nr);
        db.add("land", land); db.add("plz", plz); db.add("ort", ort);
        db.add("tel", tel); db.add("fax", fax); db.add("handy", handy); db.add("mail", mail); db.add("homepage", homepage);
        db.add("bank", bank); db.add("konto", konto); db.add("blz", blz); db.add("bic", bic); db.add("iban", iban);
        db.add("kreditrahmen", kreditrahmen); db.add("faellig", faellig); db.add("verwendungszweck", verwendungszweck);
        db.add("betrag", betrag); db.add("zahlung", zahlung);
        db.add("geburtstag", geburtstag); db.add("aufnahmedatum", aufnahmedatum); db.add("letzterkontakt", letzterkontakt);
        db.add("firmengruendung", firmengruendung); db.add("naechsterkontakt", naechsterkontakt); db.add("bemerkung", bemerkung);
        db.add("liefer_name", liefer_name); db.add("liefer_strasse", liefer_strasse); db.add("liefer_nr", liefer_nr);
        db.add("liefer_plz", liefer_plz); db.add("liefer_land", liefer_land); db.add("liefer_ort", liefer_ort);
        db.add("rechnung_name", rechnung_name); db.add("rechnung_strasse", rechnung_strasse); db.add("rechnung_nr", rechnung_nr);
        db.add("rechnung_plz", rechnung_plz); db.add("rechnung_land", rechnung_land); db.add("rechnung_ort", rechnung_ort);
        db.add("zahlungsverhalten", zahlungsverhalten);
        db.save();
        // Taking the id back lets a second saveToDb on a new contact update the row just inserted
        // instead of adding another.
        id = db.id;
    }

    /** Anrede, Titel, Vorname und Name */
    public String getName(sqlControl dbcon) {
        getFromDb get = new getFromDb();
        String s = tools.getString("", get.getComboBezeichnung(dbcon, anrede, getFromDb.ANREDE), " ")
                + tools.getString("", get.getComboBezeichnung(dbcon, titel, getFromDb.TITEL), " ")
                + tools.getString("", vorname, " ") + name;
        // trim drops the blanks at either end of the joined text.
        return s.trim();
    }

    /** Strasse mit Nr., dann PLZ und Ort */
    public String getAnschrift() {
        return adresse(strasse, nr, plz, ort, land);
    }

    /** Vollstaendige Anschrift mit Firma und Name, z.B. fuer Briefe */
    public String getAnschrift(sqlControl dbcon) {
        // Firma and name each get their own line above the street and place lines from
        // getAnschrift().
        return tools.getString("", firma, "\n") + tools.getString("", getName(dbcon), "\n") + getAnschrift();
    }

    /** "z.Hd." mit Namen, endet mit einem Zeilenumbruch */
    public String getAnsprechpartner(sqlControl dbcon) {
        // The prefix is added even when getName returns an empty text.
        return "z.Hd. " + getName(dbcon) + "\n";
    }

    public String getRechnungsAdresse() {
        // Same layout as getAnschrift, built only from the rechnung_ fields; empty fields give an
        // empty street line, not the main address.
        return adresse(rechnung_strasse, rechnung_nr, rechnung_plz, rechnung_ort, rechnung_land);
    }

    public String getLieferAdresse() {
        return adresse(liefer_strasse, liefer_nr, liefer_plz, liefer_ort, liefer_land);
    }

    /**
     * The street line and the place line are always joined by one line break; with nr empty the
     * trim removes the trailing blank, e.g. "Hauptstr." instead of "Hauptstr. ".
     */
    private static String adresse(String strasse, String nr, String plz, String ort, String land) {
        return (strasse + " " + nr).trim() + "\n" + (tools.getString("", land, "-") + plz + " " + ort).trim();
    }
}
