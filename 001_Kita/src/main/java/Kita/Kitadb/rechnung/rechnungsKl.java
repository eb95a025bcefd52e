package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.stammdaten.stammdatenKl;

import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * One row of the rg_main table. The public fields mirror its columns and are mapped in
 * getRechnungByQuery and saveToDb.
 */
public class rechnungsKl {

    /*
     * Tabellen
     */
    public final static String DB = "rg_main";
    public final static String DB_STATUS = "rg_status";

    /*
     * Rechnungstypen
     */
    public final static String RECHNUNG = "R";           
    /**
     * Type codes as stored in the typ column. getTypLang and getTypKurz convert between these
     * codes and their display names.
     */
    public final static String MAHNUNG = "M";
    public final static String LIEFERSCHEIN = "L";
    public final static String BESTELLUNG = "B";
    public final static String ANGEBOT_AUSGANG = "AA";
    public final static String ANGEBOT_EINGANG = "AE";
    public final static String AUFTRAGSBESTAETIGUNG = "Au"; 
    public final static String KOSTENVORANSCHLAG = "KV";
    public final static String GUTSCHRIFT = "GS";

    /* Status */
    public final static int STATUS_KEINER = 0;                  // Status noch nicht gesetzt
    /**
     * Values of the status column. STATUS_KEINER and any unknown value are shown as an empty
     * string by getStatusString.
     */
    public final static int STATUS_OFFEN = 1;
    public final static int STATUS_BEZAHLT = 2;
    public final static int STATUS_MAHNSTUFE1 = 3;
    public final static int STATUS_MAHNSTUFE2 = 4;
    public final static int STATUS_MAHNSTUFE3 = 5;
    public final static int STATUS_STORNIERT = 6;
    
     /* Felder der Tabelle rg_main */
    public int id;
    public String typ = new String();
    public String nr = new String();
    public int status;
    public java.sql.Date datum;
    public String kontaktnr = new String();
    public String name = new String();
    public float netto;
    public float brutto;
    public String bearbeiter = new String();
    public String anschrift = new String();
    // Texte
    public String textOben =new String();
    public String textUnten = new String();
    // weitere Daten
    public String anrede = new String();
    public String userDef1 = new String();
    public String userDef2 = new String();
    public String context1 = new String();
    public String context2 = new String();
    // interne Daten
    public int bank1;
    public int bank2;

            
    public static String getStatusString(int status) {
        if (status == STATUS_OFFEN)             return "Offen";
        else if (status == STATUS_BEZAHLT)      return "Bezahlt";
        else if (status == STATUS_MAHNSTUFE1)   return "Mahnstufe 1";
        else if (status == STATUS_MAHNSTUFE2)   return "Mahnstufe 2";
        else if (status == STATUS_MAHNSTUFE3)   return "Mahnstufe 3";
        else if (status == STATUS_STORNIERT)    return "Storniert";
        else                                    return "";
    }
    
    public static boolean hatBetrag(String typ) {
        // Delivery notes and incoming offers carry no amount. Every other code, including unknown
        // ones, counts as having one. A null typ throws.
        if (typ.equals(LIEFERSCHEIN) || typ.equals(ANGEBOT_EINGANG))  return false;
        else return true;
    }
    
    
    public String getTypLang() {
        if (typ.equals(RECHNUNG))                   return "Rechnung";
        else if (typ.equals(MAHNUNG))               return "Mahnung";
        else if (typ.equals(LIEFERSCHEIN))          return "Lieferschein";
        else if (typ.equals(BESTELLUNG))            return "Bestellung";
        else if (typ.equals(ANGEBOT_AUSGANG))       return "Ausgangsangebot";
        else if (typ.equals(ANGEBOT_EINGANG))       return "Eingangsangebot";
        else if (typ.equals(AUFTRAGSBESTAETIGUNG))  return "Auftragsbestätigung";
        else if (typ.equals(KOSTENVORANSCHLAG))     return "Kostenvoranschlag";
        else if (typ.equals(GUTSCHRIFT))            return "Gutschrift";
        else                                        return "unbekannt";
    }
    
    public static String getTypKurz(String typ) {
        // The labels must match those in getTypLang exactly, including the umlaut. Any other text
        // gives "/".
        if (typ.equals("Rechnung"))                        return RECHNUNG;
        else if (typ.equals("Mahnung"))                    return MAHNUNG;
        else if (typ.equals("Lieferschein"))               return LIEFERSCHEIN;
        else if (typ.equals("Bestellung"))                 return BESTELLUNG; 
        else if (typ.equals("Ausgangsangebot"))            return ANGEBOT_AUSGANG;
        else if (typ.equals("Eingangsangebot"))            return ANGEBOT_EINGANG;
        else if (typ.equals("Auftragsbestätigung"))        return AUFTRAGSBESTAETIGUNG;
        else if (typ.equals("Kostenvoranschlag"))          return KOSTENVORANSCHLAG;
        else if (typ.equals("Gutschrift"))                 return GUTSCHRIFT; 
        else                                               return "/";
    }
    
    /** maskiert Hochkommas für die Verwendung in SQL-Stringliteralen */
    private static String sqlText(String s) {
        if (s == null) return null;
        // Doubles single quotes for use inside SQL string literals. Example: O'Neil becomes
        // O''Neil.
        return s.replace("'", "''");
    }
    
    public static rechnungsKl getRechnungFromDb(sqlControl dbcon, int id) {
        return getRechnungByQuery(dbcon, "SELECT * FROM "+ DB + " WHERE id="+id);
    }
    
    public static rechnungsKl getRechnungByTypAndRechnungsnr(sqlControl dbcon, String typ, String rechnungsnr) {
        return getRechnungByQuery(dbcon, "SELECT * FROM " + DB + " WHERE typ='"+sqlText(typ)+"' AND nr='"+sqlText(rechnungsnr)+"'" );
    }
    
    public static rechnungsKl getRechnungByQuery(sqlControl dbcon, String query) {
        dbcon.setQuery(query);
        dbcon.execSQL();
        // Only the first row of the result is read. No row at all gives null.
        if (dbcon.cursorNext()) {
            rechnungsKl r = new rechnungsKl();
            r.id = dbcon.getResultInt("id");
            r.typ = dbcon.getResult("typ");
            r.nr = dbcon.getResult("nr");        
            r.datum = gt.stringToDate(dbcon.getResult("datum"));
            r.kontaktnr = dbcon.getResult("kontaktnr");
            r.name = dbcon.getResult("name");
            r.netto = gt.stringToFloat(dbcon.getResult("netto"));
            r.brutto = gt.stringToFloat(dbcon.getResult("brutto")); 
            r.status = dbcon.getResultInt("status");
            r.bank1 = dbcon.getResultInt("bank1");
            r.bank2 = dbcon.getResultInt("bank2");
            r.bearbeiter = dbcon.getResult("bearbeiter");
            r.textOben = dbcon.getResult("text_oben");
            r.textUnten = dbcon.getResult("text_unten");
            r.anrede = dbcon.getResult("anrede");
            r.anschrift = dbcon.getResult("anschrift");
            r.userDef1 = dbcon.getResult("user_def1");
            r.userDef2 = dbcon.getResult("user_def2");
            r.context1 = dbcon.getResult("context1");
            r.context2 = dbcon.getResult("context2");
            return r;
        } else
            return null;
    }
    
    /** save rechnung */
    public void saveToDb(sqlControl dbcon) {
        gdb db = new gdb(dbcon, DB);
        db.id = this.id;
        db.add("typ", this.typ);
        db.add("nr", this.nr);
        db.add("datum", this.datum);
        db.add("kontaktnr", this.kontaktnr);
        db.add("name", this.name);
        db.add("netto", this.netto);
        db.add("brutto", this.brutto);
        db.add("status", this.status);
        db.add("anschrift", this.anschrift);
        db.add("bearbeiter", this.bearbeiter);
        db.add("bank1", this.bank1);
        db.add("bank2", this.bank2);
        db.add("text_oben", this.textOben);
        db.add("text_unten", this.textUnten);
        db.add("anrede", this.anrede);
        db.add("context1", this.context1);
        db.add("context2", this.context2);
        db.add("user_def1", this.userDef1);
        db.add("user_def2", this.userDef2);
        db.save();
        // The id is taken back from gdb after the save, so a newly inserted record knows its row
        // id.
        this.id = db.id;
        // Aktualisieren des Bearbeiters und der IDs von Bank1 und Bank2 bei config
        config.setConfig(dbcon, "rg_config", "bearbeiter", this.bearbeiter, "letzter Bearbeiter");
        config.setConfig(dbcon, "rg_config", "bank1", ""+this.bank1, "ID der zuletzt verwendeten 1. Bank");
        config.setConfig(dbcon, "rg_config", "bank2", ""+this.bank2, "ID der zuletzt verwendeten 2. Bank");
    }
    
    
    public static String getNeueRechnungsnr(sqlControl dbcon, String typ) {
        // nr+0 makes the sort numeric, so "10" comes before "9". The first row therefore holds the
        // highest number.
        dbcon.setQuery("SELECT nr FROM "+DB+" WHERE typ='"+sqlText(typ)+"' ORDER BY nr+0 DESC" );
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            int nr = gt.stringToInt(dbcon.getResult("nr"));
            // Example: if the highest number is 41, the result is "42". A non-numeric or zero
            // value gives "". No rows of this type gives "1".
            if (nr > 0)  return nr+1+"";
            else         return "";
        } else
            return "1";
    }
    
    public static rechnungsKl getNeueRechnung(sqlControl dbcon, String typ) {
        rechnungsKl r = new rechnungsKl();
        r.typ = typ;
        r.datum = gt.getAktuellesSqlDatum();
        r.nr = rechnungsKl.getNeueRechnungsnr(dbcon, typ);
        r.bearbeiter = config.getConfig(dbcon, "rg_config", "bearbeiter", false);
        r.textOben = getStandardText(dbcon, typ, "oben");
        r.textUnten =getStandardText(dbcon, typ, "unten");
        r.anrede = config.getConfig(dbcon, "rg_config", "standardanrede", false);
        
        // context sollte speziell gesetzt werden  
        if (typ.equals(RECHNUNG)) {
           r.context1 =  gt.getAktuellesDatum();
           r.context2 = new stammdatenKl(dbcon).steuernr; // Steuernr der Firma
           r.status = STATUS_OFFEN;
           r.bank1 = gt.stringToInt(config.getConfig(dbcon, "rg_config", "bank1", false));
           r.bank2 = gt.stringToInt(config.getConfig(dbcon, "rg_config", "bank2", false));
        }
        return r;
    }
    
    public static void setStandardText(sqlControl dbcon, String typ, String art, String text) {
        // The config key is built from type and position. Example: type R with art oben gives
        // text_R_oben.
        String name = "text_"+typ+"_"+art;
        config.setConfig(dbcon, "rg_config", name, text, "Standardtext");
    }
    
    public static String getStandardText(sqlControl dbcon, String typ, String art) {
        String name = "text_"+typ+"_"+art;
        return config.getConfig(dbcon, "rg_config", name, false);
    }
    
    public static void deleteFromDb(sqlControl dbcon, int id) {
        // The positions are deleted before the head row.
        positionsKl.deleteFromDbByRechnungsId(dbcon, id);
        
        dbcon.setQuery("DELETE FROM rg_main WHERE id="+id);
        dbcon.execSQL();
    }
    
    public static String getUserDefField(sqlControl dbcon, String typ, String componentName) {
        return config.getConfig(dbcon, "rg_config", "feld_"+typ+"_"+componentName, true);
    }
    
    public static void setContextField( javax.swing.JLabel label, javax.swing.JTextField textfield, String fieldname) {
        // A null field name clears and hides the text field. Otherwise the label is set and the
        // field is shown.
        if (fieldname == null) {
            label.setText("");
            textfield.setText("");
            textfield.setVisible(false);
        } else {
            label.setText(fieldname);
            textfield.setVisible(true);
        }
    }
    
    public static int duplicateById(sqlControl dbcon, int id, String newTyp) {
        rechnungsKl r = getRechnungFromDb(dbcon, id);
        if (r == null)  return 0;
        String alterTyp = r.typ;
        // Without a new type, the type and the user and context fields are kept. With a new type,
        // these fields are cleared.
        if (newTyp == null) 
            newTyp = r.typ; 
        else {
            r.typ = newTyp; // wird bereits hier gesetzt
            r.userDef1 = "";
            r.userDef2 = "";
            r.context1 = "";
            r.context2 = "";

        }
        // Number and standard texts always come from a blank record of the target type.
        rechnungsKl leerRechnung = getNeueRechnung(dbcon, newTyp);
        r.textOben = leerRechnung.textOben;
        r.textUnten = leerRechnung.textUnten;
        r.nr = leerRechnung.nr;
       
        // Setting id to 0 makes saveToDb write a new row instead of overwriting the original.
        r.id = 0;
        
        // This must come after the number is taken over. A reminder made from an invoice then
        // stores its own new number in context1.
        if (alterTyp.equals(RECHNUNG) && newTyp.equals(MAHNUNG)) { // für MaNr in der Mahnung
            r.context1 = r.nr;
        }
         
        // Runs after the reminder case, so a target of RECHNUNG always gets fresh context values.
        if (newTyp.equals(RECHNUNG)) { // Context1
            r.context1 = leerRechnung.context1;
            r.context2 = leerRechnung.context2;
        }
        
        r.datum = gt.getAktuellesSqlDatum();
        r.saveToDb(dbcon);
        // Positions are copied only after the save, because the new id exists only from then on.
        positionsKl.copyPositionenByRechnungsId( dbcon, id, r.id);
        return r.id;
    }
        
    public void changeStatus(sqlControl dbcon, int newStatus) {
        dbcon.setQuery("UPDATE "+DB+" SET STATUS="+newStatus+" WHERE id="+id);
        dbcon.execSQL();
    }
    
    public static Date getLetztesRechnungsdatumByKundennr(sqlControl dbcon, String kontaktnr) {
        dbcon.setQuery("SELECT datum FROM "+DB+" WHERE kontaktnr='"+sqlText(kontaktnr)+"' AND typ='"+RECHNUNG+"' ORDER BY datum DESC" );
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return gt.getDate(dbcon.getResult("datum"));
        } else
            return null;
    }
    
    /** summiert netto der nicht stornierten Rechnungen eines Kunden im Zeitraum */
    public static float getUmsatzNachKundennrUndZeitraum(sqlControl dbcon, String kontaktnr, Date von, Date bis) {
        // Von von bis summe netto abfragen
        gquery sql = new gquery(DB);
        // Sums netto over invoices of the customer whose date lies between von and bis, both ends
        // included. Cancelled invoices are left out.
        sql.columns = "SUM(netto) AS summe";
        sql.add("kontaktnr", "=", kontaktnr);
        sql.add("datum", ">=", von);
        sql.add("datum", "<=", bis);
        sql.add("typ", "=", RECHNUNG);
        sql.add("status", "<>", STATUS_STORNIERT);
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        
        float sum = 0;
        if (dbcon.cursorNext())
            sum =  gt.stringToFloat(dbcon.getResult("summe"));
        return sum;
    }
    
    /** summiert brutto der nicht bezahlten und nicht stornierten Rechnungen eines Kunden */
    public static float getOffenenRechnungsbetragByKnr(sqlControl dbcon, String knr) {
        // summe brutto abfragen
        gquery sql = new gquery(DB);
        sql.columns = "SUM(brutto) AS offen";
        sql.add("kontaktnr", "=", knr);
        sql.add("typ", "=", RECHNUNG);
        // Both bezahlt and storniert are excluded. All other statuses, including reminder levels,
        // count as open.
        sql.add("status", "<>", STATUS_BEZAHLT);
        sql.add("status", "<>", STATUS_STORNIERT);
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        
        // A result without a row gives 0. Otherwise the sum is converted with stringToFloat.
        if (dbcon.cursorNext())
            return gt.stringToFloat(dbcon.getResult("offen"));
        else
            return 0;
    }
    
    
    //--- Rechnungseinstellungen
    
    public static void saveConfigValueInt(sqlControl dbcon, String param, javax.swing.JTextField textfield, String beschreibung, int minValue, int maxValue) {
        String value = textfield.getText();
        int intValue = gt.stringToInt(value);
        // The value is clamped into the range. Example: with min 1 and max 12, an input of 20 is
        // stored and shown as 12.
        if (intValue > maxValue) intValue = maxValue;
        if (intValue < minValue) intValue = minValue;
        value = ""+intValue;
        textfield.setText(value);
        config.setConfig(dbcon, "rg_config", param, value, beschreibung);
    }
    
    /** lädt einen Einstellungswert aus der Datenbank in das Textfeld */
    public static void setConfigValueFromDb(sqlControl dbcon, String param, javax.swing.JTextField textfield) {
        textfield.setText(config.getConfig(dbcon, "rg_config", param, false));
    }
    
    public String getNameFuerDruck() {
        if (name == null)  return "";
        String s = name.trim().toLowerCase();
        // Prefixes are compared in lower case. Only "herr " and "familie " require a trailing
        // space.
        if (  
              s.startsWith("herr ") 
            ||s.startsWith("herrn") 
            ||s.startsWith("frau")
            ||s.startsWith("familie ")
            ||s.startsWith("firma")
           )
            return name.trim().replaceFirst(" ", "\n");
        else
            return name;
    }
}
