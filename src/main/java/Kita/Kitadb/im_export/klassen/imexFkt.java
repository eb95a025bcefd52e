/*
 * Moves data between CSV files, Swing table models and the address and article tables. getImex
 * reads a delimited file into an imexKl holding a header vector and one vector per row. writeToDb
 * then walks the cells of a table model and maps each one to an article or contact field. The
 * field comes from the matching row of a second connect model, and each filled record is saved.
 * saveExportFile goes the other way and writes every address, in contact-number order, as one
 * quoted line per record.
 */
package Kita.Kitadb.im_export.klassen;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class imexFkt {

    /**
     * Any exception, including an empty separator string or a missing file, is caught. In that
     * case fehler is set and the message is stored instead of anything being thrown. Rows added
     * before the failure stay in the result.
     */
    public static imexKl getImex(File f, String trennzeichen, String textmarker, boolean firstlineheader) {
        imexKl ie = new imexKl();
        try {
            char charTrenn = trennzeichen.charAt(0);
            CSVReader reader = null;

            // With an empty marker string the reader keeps its default quote character.
            if (textmarker.length() > 0) {
                char charMarker = textmarker.charAt(0);
                reader = new CSVReader(new FileReader(f), charTrenn, charMarker);
            } else {
                reader = new CSVReader(new FileReader(f), charTrenn);
            }
            List cvsDatei;
            try {
                cvsDatei = reader.readAll();
            } finally {
                // Closed in finally so the file handle is released even when readAll fails.
                reader.close();
            }
            // Tracks the highest zero-based column index seen in any row. For example, rows of 3
            // and 5 fields give 4.
            int maxFelder = 0;

            if (cvsDatei != null) {
                for (int i = 0; i < cvsDatei.size(); i++) {
                    String[] zeile = (String[]) cvsDatei.get(i);
                    Vector row = new Vector();
                    for (int j = 0; j < zeile.length; j++) {
                        row.add(zeile[j]);
                        if (j > maxFelder) {
                            maxFelder = j;
                        }
                    }
                    // With firstlineheader the first row becomes the header as read, and only
                    // later rows go into rowList.
                    if (firstlineheader && i == 0) {
                        ie.header = row;
                    } else {
                        ie.rowList.add(row);
                    }
                }
            } else {
                System.out.println("null");
            }

            // Without a header line, maxFelder+1 generic names are generated. Rows of 3 and 5
            // fields give "Spalte 1" to "Spalte 5". An empty file still gets "Spalte 1" because
            // maxFelder starts at 0.
            if (!firstlineheader) {
                for (int i = 0; i <= maxFelder; i++) {
                    ie.header.add("Spalte " + (i + 1));
                }
            }


        } catch (Exception e) {
            ie.fehler = true;
            ie.fehlerbeschreibung = e.getMessage();
        }
        return ie;
    }

    /**
     * Cell (z, s) of daten is mapped by the field name in row s, column 1 of connect, so connect
     * needs at least as many rows as daten has columns. Returns the number of rows passed to a
     * save call.
     */
    public static int writeToDb(sqlControl dbcon, DefaultTableModel daten, DefaultTableModel connect, String typ, boolean autonum) {
        int counter = 0;
        if (typ.equalsIgnoreCase("Artikel")) {
            // Each article import creates a new main group named "Importiert" and files every
            // imported article under its id.
            gdb gruppe = new gdb(dbcon, "w_hauptgruppen");
            gruppe.add("bezeichnung", "Importiert");
            gruppe.save();
            System.out.println("HG " + gruppe.id);
            warenkatalogKl w = new warenkatalogKl();
            // setLeer runs once before the loop, and the same w object is filled and saved for
            // every row.
            w.setLeer(dbcon);
            w.hauptgruppe = gruppe.id;
            for (int z = 0; z < daten.getRowCount(); z++) {
                for (int s = 0; s < daten.getColumnCount(); s++) {
                    String feldinhalt = (String) daten.getValueAt(z, s);
                    String feldname = (String) connect.getValueAt(s, 1);
                    w = connectArtikel(feldinhalt, dbcon, feldname, w);
                }
                counter++;
                w.saveArtikel(dbcon);
            }
        } else {
            if(daten==null){
                return 0;
            }
            for (int z = 0; z < daten.getRowCount(); z++) {
                // A new contact is made per row. The typ text selects the setLeer category and
                // sets the matching flag. Any other typ leaves all four flags as setLeer set them.
                adressKl k = new adressKl();
                if (typ.equalsIgnoreCase("allgemeine Kontakte")) {
                    k.setLeer(dbcon, adressKl.ALLGEMEIN);
                    k.allgemein = 1;
                } else if (typ.equalsIgnoreCase("Kunden")) {
                    k.setLeer(dbcon, adressKl.KUNDE);
                    k.kunde = 1;
                } else if (typ.equalsIgnoreCase("Lieferanten")) {
                    k.setLeer(dbcon, adressKl.LIEFERANT);
                    k.lieferant = 1;
                } else if (typ.equalsIgnoreCase("Service")) {
                    k.setLeer(dbcon, adressKl.SERVICE);
                    k.service = 1;
                }
                // When numbering is not automatic, the contact number is cleared, so it comes only
                // from a column mapped to "Nr." or stays empty.
                if(autonum==false){
                    k.kontaktnr="";
                }
                for (int s = 0; s < daten.getColumnCount(); s++) {
                    String feldinhalt = (String) daten.getValueAt(z, s);
                    String feldname = (String) connect.getValueAt(s, 1);
                    k = connectKontakt(feldinhalt, feldname, k);
                }
                counter++;
                k.saveToDb(dbcon);
            }
        }
        return counter;
    }

    /**
     * Field names are compared ignoring case. A null or unmatched name leaves w unchanged, so that
     * column is skipped.
     */
    private static warenkatalogKl connectArtikel(String inhalt, sqlControl dbcon, String feld, warenkatalogKl w) {
        if (feld == null) {
            return w;
        }
        if (feld.equalsIgnoreCase("artikelnr.")) {
            w.artikelnr = inhalt;
        } else if (feld.equalsIgnoreCase("bezeichnung")) {
            w.bezeichnung = inhalt;
        } else if (feld.equalsIgnoreCase("vorhanden")) {
            w.vorhanden = gt.stringToInt(inhalt);
        } else if (feld.equalsIgnoreCase("einheit")) {
            // An id of 0 means the unit text has no entry yet. The text is then saved as a new
            // combo entry, and the id is read back as the last id of that table.
            w.einheit = dbAccess.getComboIdByValue(dbcon, dbAccess.EINHEIT, inhalt);
            if (w.einheit == 0) {
                dbAccess.saveComboData(dbcon, dbAccess.EINHEIT, 0, inhalt);
                w.einheit = dbAccess.getLastId(dbcon, dbAccess.EINHEIT);
            }
        } else if (feld.equalsIgnoreCase("einkaufspreis")) {
            w.einkaufspreis = gt.parseFloat(inhalt);
        } else if (feld.equalsIgnoreCase("verkaufspreis")) {
            w.verkaufspreis = gt.parseFloat(inhalt);
        } else if (feld.equalsIgnoreCase("aufschlag")) {
            w.aufschlag = gt.parseFloat(inhalt);
        } else if (feld.equalsIgnoreCase("bemerkungen")) {
            w.bemerkungen = inhalt;
        } else if (feld.equalsIgnoreCase("mwst")) {
            w.mwst = gt.parseFloat(inhalt);
        } else if (feld.equalsIgnoreCase("lagerort")) {
            // Same lookup-or-create step as for einheit, applied to the storage location list.
            w.lagerort = dbAccess.getComboIdByValue(dbcon, dbAccess.LAGERORT, inhalt);
            if (w.lagerort == 0) {
                dbAccess.saveComboData(dbcon, dbAccess.LAGERORT, 0, inhalt);
                w.lagerort = dbAccess.getLastId(dbcon, dbAccess.LAGERORT);
            }
        }
        return w;
    }

    /**
     * Maps one cell into the contact by column name, ignoring case. Date columns go through
     * gt.parseDate. A null or unknown name leaves the contact unchanged.
     */
    private static adressKl connectKontakt(String inhalt, String feld, adressKl k) {
        if (feld == null) {
            return k;
        }
        if (feld.equalsIgnoreCase("Nr.")) {
            k.kontaktnr = inhalt;
        } else if (feld.equalsIgnoreCase("Name")) {
            k.name = inhalt;
        } else if (feld.equalsIgnoreCase("Vorname")) {
            k.vorname = inhalt;
        } else if (feld.equalsIgnoreCase("Firma")) {
            k.firma = inhalt;
        } else if (feld.equalsIgnoreCase("Abteilung")) {
            k.abteilung = inhalt;
        } else if (feld.equalsIgnoreCase("Position")) {
            k.position = inhalt;
        } else if (feld.equalsIgnoreCase("Straße")) {
            k.strasse = inhalt;
        } else if (feld.equalsIgnoreCase("Hausnummer")) {
            k.nr = inhalt;
        } else if (feld.equalsIgnoreCase("Ort")) {
            k.ort = inhalt;
        } else if (feld.equalsIgnoreCase("PLZ")) {
            k.plz = inhalt;
        } else if (feld.equalsIgnoreCase("Telefon")) {
            k.tel = inhalt;
        } else if (feld.equalsIgnoreCase("Fax")) {
            k.fax = inhalt;
        } else if (feld.equalsIgnoreCase("Handy")) {
            k.handy = inhalt;
        } else if (feld.equalsIgnoreCase("Geburtstag")) {
            k.geburtstag = gt.parseDate(inhalt);
        } else if (feld.equalsIgnoreCase("Firmengründung")) {
            k.firmengruendung = gt.parseDate(inhalt);
        } else if (feld.equalsIgnoreCase("Aufnahmedatum")) {
            k.aufnahmedatum = gt.parseDate(inhalt);
        } else if (feld.equalsIgnoreCase("Nächster Kontakt")) {
            k.naechsterkontakt = gt.parseDate(inhalt);
        } else if (feld.equalsIgnoreCase("Letzter Kontakt")) {
            k.letzterkontakt = gt.parseDate(inhalt);
        } else if (feld.equalsIgnoreCase("Kontonr.")) {
            k.konto = inhalt;
        } else if (feld.equalsIgnoreCase("BLZ")) {
            k.blz = inhalt;
        } else if (feld.equalsIgnoreCase("Bank")) {
            k.bank = inhalt;
        } else if (feld.equalsIgnoreCase("BIC")) {
            k.bic = inhalt;
        } else if (feld.equalsIgnoreCase("IBAN")) {
            k.iban = inhalt;
        } else if (feld.equalsIgnoreCase("Steuernr.")) {
            k.steuernr = inhalt;
        } else if (feld.equalsIgnoreCase("Bemerkungen")) {
            k.bemerkung = inhalt;
        } else if (feld.equalsIgnoreCase("AnredeText")) {
            k.anredeText = inhalt;
        } else if (feld.equalsIgnoreCase("e-mail")) {
            k.mail = inhalt;
        }
        return k;
    }

    /**
     * Every field is wrapped in the marker, and fields are joined by marker+separator+marker. For
     * example, with " and ; the output is "A";"B". Marker characters inside values are not
     * escaped. The writer is closed at the end; on an error -1 is returned.
     */
    public int saveExportFile(sqlControl dbcon, File f, String typ, String trenner, String kennzeichner, boolean header) {
        int counter = 0;
        try (FileWriter fw = new FileWriter(f)) {
            // The closing marker of one field, the separator and the opening marker of the next.
            // Each line therefore starts with a marker and ends with one before CRLF.
            String trenn = kennzeichner + trenner + kennzeichner;
            if (header) {
                String h = new String();
                h += kennzeichner;
                h += "Typ" + trenn;
                h += "Nr." + trenn;
                h += "Firma" + trenn;
                h += "Name" + trenn;
                h += "Vorname" + trenn;
                h += "Straße" + trenn;
                h += "PLZ" + trenn;
                h += "Ort" + trenn;
                h += "Telefon" + trenn;
                h += "Fax" + trenn;
                h += "e-mail" + trenn;
                h += "Homepage" + trenn;
                h += "Kontonr." + trenn;
                h += "BLZ" + trenn;
                h += "Bank" + trenn;
                h += "BIC" + trenn;
                h += "IBAN" + trenn;
                h += "Bemerkungen" + kennzeichner + "\r\n";
                fw.write(h);
            }

            String where = new String();
            // Ids come back as strings from the result column and are converted one at a time
            // below.
            LinkedList idList = getIdList(dbcon, "a_adress", where, "orderkontaktnr");
            for (int i = 0; i < idList.size(); i++) {
                String idS = (String) idList.get(i);
                int id = gt.stringToInt(idS);
                adressKl k = adressKl.getAdressById(dbcon, id);
                // Ids with no loadable address are skipped and not counted. The returned count is
                // the number of data lines, without the header.
                if (k != null) {
                    String line = new String();
                    line += kennzeichner;
                    // The first flag set, in the order allgemein, kunde, lieferant, service, names
                    // the type. With none set the type field is left empty.
                    if (k.allgemein == 1) {
                        line += "Allgemein" + trenn;
                    } else if (k.kunde == 1) {
                        line += "Kunde" + trenn;
                    } else if (k.lieferant == 1) {
                        line += "Lieferant" + trenn;
                    } else if (k.service == 1) {
                        line += "Service" + trenn;
                    } else {
                        line += trenn;
                    }
                    line += k.kontaktnr + trenn;
                    line += k.firma + trenn;
                    line += k.name + trenn;
                    line += k.vorname + trenn;
                    line += gt.getString("", k.strasse , " " + k.nr) + trenn;
                    line += k.plz + trenn;
                    line += k.ort + trenn;
                    line += k.tel + trenn;
                    line += k.fax + trenn;
                    line += k.mail + trenn;
                    line += k.homepage + trenn;
                    line += k.konto + trenn;
                    line += k.blz + trenn;
                    line += k.bank + trenn;
                    line += k.bic + trenn;
                    line += k.iban + trenn;
                    line += k.bemerkung;
                    line += kennzeichner + "\r\n";
                    counter++;
                    fw.write(line);
                }
            }
            fw.flush();
        } catch (Exception ex) {
            System.err.println("Fehler beim Export: " + ex);
            return -1;
        }
        return counter;
    }

    /**
     * Returns the id column of every row of table db as strings, sorted by order when it is not
     * empty. The where argument is not put into the query.
     */
    private static LinkedList getIdList(sqlControl dbcon, String db, String where, String order) {
        if (order.length() > 0) {
            order = " ORDER BY " + order;
        }
        dbcon.setQuery("SELECT id FROM " + db + " " + order);
        dbcon.execSQL();
        LinkedList retList = new LinkedList();
        while (dbcon.cursorNext()) {
            retList.add(dbcon.getResult("id"));
        }
        return retList;
    }
}
