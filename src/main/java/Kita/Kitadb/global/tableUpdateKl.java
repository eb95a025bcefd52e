/*
 * Static maintenance helpers for the database behind a sqlControl: a consistency check that
 * deletes positions whose invoice row is missing, a fixed list of schema ALTER statements, and a
 * migration of old invoice and delivery-note tables into the new invoice module. Every statement
 * is sent the same way, with setQuery followed by execSQL on the one connection object passed in.
 * Each migration reads all ids of an old header table and copies each header into a rechnungsKl
 * marked by a type letter. It saves that header, copies its positions into positionsKl rows that
 * point at the saved header, and finally passes both old tables to gdb.deleteFromDb.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.positionKl;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.positionsKl;
import Kita.Kitadb.rechnung.rechnungsKl;

import java.util.LinkedList;

public class tableUpdateKl {

    /**
     * Names the table that performUpdate and resetAllUpdateStatus also address by its literal
     * name.
     */
    public static final String DB = "global_update";

    /**
     * führt Tests zur Datenkonsistenz durch: löscht Positionen ohne zugehörige Rechnung
     * @param dbcon
     * @return true wenn Fehler behoben wurden
     */
    public static boolean checkConsistence(sqlControl dbcon) {
        // Counts invoice ids whose rows are missing, not the number of position rows deleted.
        int counter = 0;
        dbcon.setQuery("SELECT DISTINCT(rechnungsid) FROM a_positionen");
        dbcon.execSQL();
        // All ids are collected first, so the loop below can send further queries on the same
        // dbcon without reading from this result at the same time.
        LinkedList<String> rechnungsidList = new LinkedList<String>();
        while (dbcon.cursorNext()) {
            rechnungsidList.add(dbcon.getResult("rechnungsid"));
        }
        for (int i = 0; i < rechnungsidList.size(); i++) {
            String rid = rechnungsidList.get(i);
            // rid is inserted unquoted, so it is compared as a number.
            dbcon.setQuery("SELECT id FROM a_rechnung WHERE id=" + rid);
            dbcon.execSQL();
            // No matching invoice means every position with that rechnungsid is deleted. Example:
            // positions refer to ids 5, 7 and 9 and only 5 and 9 exist in a_rechnung; the
            // positions of 7 are removed, counter becomes 1, and the method returns true.
            if (!dbcon.cursorNext()) {
                dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid=" + rid);
                dbcon.execSQL();
                counter++;
            }
        }
        // Result is true exactly when at least one orphaned invoice id was cleaned up.
        if (counter == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * No check is made whether a column already exists; each statement is sent as is, and its
     * outcome is left to execSQL.
     */
    public static void update(sqlControl dbcon) {
        //global_config
        performSQLquery(dbcon, "ALTER TABLE global_config ADD COLUMN email_smtpserver VARCHAR(200) NOT NULL");
        performSQLquery(dbcon, "ALTER TABLE global_config ADD COLUMN email_smtpport INTEGER NOT NULL;");
        performSQLquery(dbcon, "ALTER TABLE global_config ADD COLUMN email_smtplogin VARCHAR(100) NOT NULL;");
        performSQLquery(dbcon, "ALTER TABLE global_config ADD COLUMN email_smtppwd VARCHAR(100);");
        performSQLquery(dbcon, "ALTER TABLE global_config ADD COLUMN email_smtpauth INTEGER NOT NULL;");
        //rg_main
        performSQLquery(dbcon, "ALTER TABLE rg_main ADD COLUMN anschrift1 VARCHAR (255);");
    }

    private static void performSQLquery(sqlControl dbcon, String query) {
        dbcon.setQuery(query);
        dbcon.execSQL();
    }

    /**
     * Only id 1 does anything: it changes finanzamt in s_stammdaten to text and marks row 1 of
     * global_update with status 1. Any other id returns without effect.
     */
    private static void performUpdate(sqlControl dbcon, int id) {
        if (id == 1) {
            dbcon.setQuery("ALTER TABLE s_stammdaten MODIFY finanzamt text");
            dbcon.execSQL();
            dbcon.setQuery("UPDATE global_update SET status=1 WHERE id=" + id);
            dbcon.execSQL();
            return;
        }
    }

    /**
     * Sets every row back to status 0, the opposite of the marking done in performUpdate.
     */
    private static void resetAllUpdateStatus(sqlControl dbcon) {
        dbcon.setQuery("UPDATE global_update SET status=0");
        dbcon.execSQL();
    }

    /**
     * One getFromDb reader is shared by both imports, and invoices are imported before delivery
     * notes. Example: 12 invoices and 3 delivery notes return 15, however many positions they had.
     */
    public static int importNeuesRechnungsmodul(sqlControl dbcon) {
        getFromDb get = new getFromDb();
        int counter = 0;
        counter += importRechnungen(dbcon, get);
        counter += importLieferscheine(dbcon, get);
        return counter;
    }

    private static int importRechnungen(sqlControl dbcon, getFromDb get) {
        int counter = 0;
        final String table = "a_rechnung";
        final String postable = "a_positionen";
        // An empty condition selects every id of a_rechnung; the raw list's elements are cast to
        // Integer below.
        LinkedList rechnungsIdList = gt.getIdListFromDb(dbcon, table, "");
        for (int i = 0; i < rechnungsIdList.size(); i++) {
            int id = (Integer) rechnungsIdList.get(i);
            rechnungKl rOld = get.getRechnungById(dbcon, id);
            rechnungsKl rNew = new rechnungsKl();
            rNew.typ = "R";
            rNew.anrede = rOld.anrede;
            // The multi-line recipient text is split: its first line becomes the name and the
            // remaining lines become the address.
            rNew.name = gt.getErsteZeileString(rOld.empfaenger);
            rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
            rNew.datum = rOld.datum;
            rNew.brutto = rOld.betragBrutto;
            rNew.netto = rOld.betragNetto;
            rNew.bearbeiter = rOld.bearbeiter;
            rNew.textOben = rOld.text;
            rNew.textUnten = rOld.text2;
            rNew.kontaktnr = rOld.kundennr;
            rNew.nr = rOld.rechnungsnr;
            rNew.context2 = rOld.steuernr;
            //alte Statuscodes auf die des neuen Moduls abbilden
            if (rOld.status == 1) {
                rNew.status = rechnungsKl.STATUS_OFFEN;
            } else if (rOld.status == 2) {
                rNew.status = rechnungsKl.STATUS_BEZAHLT;
            } else if (rOld.status == 3) {
                rNew.status = rechnungsKl.STATUS_STORNIERT;
            } else if (rOld.status == 4) {
                rNew.status = rechnungsKl.STATUS_MAHNSTUFE1;
            } else if (rOld.status == 5) {
                rNew.status = rechnungsKl.STATUS_MAHNSTUFE2;
            }
            // Auch eine Rechnung ohne Betrag wird gespeichert: die alten Tabellen werden danach geleert
            rNew.saveToDb(dbcon);
            //Positionen
            LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE rechnungsid=" + rOld.id);
            // Positions are found by the old invoice id, but each copy is attached to the header
            // saved just above.
            for (int j = 0; j < positionsIdList.size(); j++) {
                int pid = (Integer) positionsIdList.get(j);
                positionKl pOld = get.getPositionById(dbcon, pid);
                positionsKl pNew = new positionsKl();
                pNew.artikelNr = pOld.artikelnr;
                pNew.bezeichnung = pOld.artikel;
                pNew.e_brutto = pOld.einzelpreis;
                pNew.e_netto = pOld.einzelpreisN;
                pNew.g_brutto = pOld.gesamtpreis;
                pNew.g_netto = pOld.gesamtpreisN;
                pNew.mwst_prozent = pOld.mwstProzent;
                pNew.menge = pOld.menge;
                pNew.einheit = pOld.einheit;
                pNew.posNr = pOld.pos;
                // Takes rNew.id as it stands after rNew.saveToDb, so the header must be saved
                // before its positions.
                pNew.rechnungsid = rNew.id;
                pNew.saveToDb(dbcon);
            }
            // Counts one per header, whether or not it had positions.
            counter++;
        }
        //Löschen der Daten in der Datenbank
        gdb.deleteFromDb(dbcon, table, null);
        // Both old tables are handed to deleteFromDb only after the loop, so an exception inside
        // the loop never reaches this step and leaves the old data in place.
        gdb.deleteFromDb(dbcon, postable, null);
        return counter;
    }

    /**
     * Same flow as importRechnungen with type "L", but no amounts, tax number or status are
     * copied. Positions are found through lieferid and copied without prices.
     */
    private static int importLieferscheine(sqlControl dbcon, getFromDb get) {
        int counter = 0;
        final String table = "a_lieferschein";
        final String postable = "a_lieferpos";
        LinkedList lieferscheinIdList = gt.getIdListFromDb(dbcon, table, "");
        for (int i = 0; i < lieferscheinIdList.size(); i++) {
            int id = (Integer) lieferscheinIdList.get(i);
            rechnungKl rOld = get.getLieferscheinById(dbcon, id);
            rechnungsKl rNew = new rechnungsKl();
            rNew.typ = "L";
            rNew.anrede = rOld.anrede;
            rNew.name = gt.getErsteZeileString(rOld.empfaenger);
            rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
            rNew.datum = rOld.datum;
            rNew.bearbeiter = rOld.bearbeiter;
            rNew.textOben = rOld.text;
            rNew.textUnten = rOld.text2;
            rNew.kontaktnr = rOld.kundennr;
            rNew.nr = rOld.rechnungsnr;
            rNew.saveToDb(dbcon);
            //Positionen
            LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE lieferid=" + rOld.id);
            for (int j = 0; j < positionsIdList.size(); j++) {
                int pid = (Integer) positionsIdList.get(j);
                positionKl pOld = get.getLieferscheinPositionById(dbcon, pid);
                positionsKl pNew = new positionsKl();
                pNew.artikelNr = pOld.artikelnr;
                pNew.bezeichnung = pOld.artikel;
                pNew.menge = pOld.menge;
                pNew.einheit = pOld.einheit;
                pNew.posNr = pOld.pos;
                pNew.rechnungsid = rNew.id;
                pNew.saveToDb(dbcon);
            }
            counter++;
        }
        //Löschen der Daten in der Datenbank
        gdb.deleteFromDb(dbcon, table, null);
        gdb.deleteFromDb(dbcon, postable, null);
        return counter;
    }

    /**
     * Same flow for orders with type "B": positions are selected through bestellid, copied without
     * prices, and the a_bestellung and a_bestellpos tables are passed to deleteFromDb at the end.
     */
    private static int importBestellungen(sqlControl dbcon, getFromDb get) {
        int counter = 0;
        final String table = "a_bestellung";
        final String postable = "a_bestellpos";
        LinkedList lieferscheinIdList = gt.getIdListFromDb(dbcon, table, "");
        for (int i = 0; i < lieferscheinIdList.size(); i++) {
            int id = (Integer) lieferscheinIdList.get(i);
            rechnungKl rOld = get.getBestellungById(dbcon, id);
            rechnungsKl rNew = new rechnungsKl();
            rNew.typ = "B";
            rNew.anrede = rOld.anrede;
            rNew.name = gt.getErsteZeileString(rOld.empfaenger);
            rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
            rNew.datum = rOld.datum;
            rNew.bearbeiter = rOld.bearbeiter;
            rNew.textOben = rOld.text;
            rNew.textUnten = rOld.text2;
            rNew.kontaktnr = rOld.kundennr;
            rNew.nr = rOld.rechnungsnr;
            rNew.saveToDb(dbcon);
            //Positionen
            LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE bestellid=" + rOld.id);
            for (int j = 0; j < positionsIdList.size(); j++) {
                int pid = (Integer) positionsIdList.get(j);
                positionKl pOld = get.getBestellPositionById(dbcon, pid);
                positionsKl pNew = new positionsKl();
                pNew.artikelNr = pOld.artikelnr;
                pNew.bezeichnung = pOld.artikel;
                pNew.menge = pOld.menge;
                pNew.einheit = pOld.einheit;
                pNew.posNr = pOld.pos;
                pNew.rechnungsid = rNew.id;
                pNew.saveToDb(dbcon);
            }
            counter++;
        }
        //Löschen der Daten in der Datenbank
        gdb.deleteFromDb(dbcon, table, null);
        gdb.deleteFromDb(dbcon, postable, null);
        return counter;
    }
}
