/*
 * Holds the organisation's master data (name, address, contact, tax details and a logo path) read
 * from and written to the table s_stammdaten, which is used as a single record. The sqlControl
 * constructor loads the first row, and saveToDb writes all fields back with one UPDATE built by
 * sqlConstructor. The remaining methods only format the loaded fields into address, contact and
 * tax text blocks for letters and footers, each part passed through gt.getString with a label
 * prefix and a separator suffix.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

public class stammdatenKl {
    public String name = new String();
    public String strasse = new String();
    public String plz = new String();
    public String ort = new String();
    public String tel = new String();
    public String fax = new String();
    public String handy = new String();
    public String mail = new String();
    public String homepage = new String();
    public String fanr = new String();
    public String finanzamt = new String();
    public String steuernr = new String();
    public String egustid = new String();
    public String logo = new String();
    
    public stammdatenKl() {
        
    }
    
    /**
     * Without any row in s_stammdaten the fields keep their empty-string defaults.
     */
    public stammdatenKl( sqlControl dbcon ) {
    // Datenbank lesen und Zwischenspeicher setzen
        dbcon.setQuery("SELECT * FROM s_stammdaten");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            name = dbcon.getResult("name");
            strasse = dbcon.getResult("strasse");
            plz = dbcon.getResult("plz");
            ort = dbcon.getResult("ort");
            tel = dbcon.getResult("tel");
            fax = dbcon.getResult("fax");
            handy = dbcon.getResult("handy");
            mail = dbcon.getResult("mail");
            homepage = dbcon.getResult("homepage");
            fanr = dbcon.getResult("fanr");
            finanzamt = dbcon.getResult("finanzamt");
            steuernr = dbcon.getResult("steuernr");
            egustid = dbcon.getResult("egustid");
            // The logo path is stored with '*' in place of backslashes; this read reverses the
            // replace done in saveToDb, so a stored "C:*logo.png" becomes "C:\logo.png".
            logo = dbcon.getResult("logo").replace('*', '\\');
        }
    }
    
    public void saveToDb( sqlControl dbcon ) {

        // The existence check has to come first: an SQL UPDATE on an empty table changes nothing,
        // so without the inserted placeholder row the first save would be lost.
        dbcon.setQuery( "SELECT * FROM s_stammdaten" );
        dbcon.execSQL();
        if( !dbcon.cursorNext() ) {
            // ensure that a record exists
            dbcon.setQuery("INSERT INTO s_stammdaten (name) VALUES ('')");
            dbcon.execSQL();
        }
        sqlConstructor sql = new sqlConstructor();
        sql.prepUpdate("s_stammdaten" );
        
        sql.addValuesUpdate( "name", sql.dbString(name) );
        sql.addValuesUpdate( "strasse", sql.dbString(strasse) );
        sql.addValuesUpdate( "plz", sql.dbString(plz) );
        sql.addValuesUpdate( "ort", sql.dbString(ort) );
        sql.addValuesUpdate( "tel", sql.dbString(tel) );
        sql.addValuesUpdate( "fax", sql.dbString(fax) );
        sql.addValuesUpdate( "handy", sql.dbString(handy) );
        sql.addValuesUpdate( "mail", sql.dbString(mail) );
        sql.addValuesUpdate( "homepage", sql.dbString(homepage) );
        sql.addValuesUpdate( "fanr", sql.dbString(fanr) );
        sql.addValuesUpdate( "finanzamt", sql.dbString(finanzamt) );
        sql.addValuesUpdate( "steuernr", sql.dbString(steuernr) );
        sql.addValuesUpdate( "egustid", sql.dbString(egustid) );
        // The replace runs on the output of dbString, turning every backslash in the quoted value
        // into '*' before it is stored; the constructor turns them back on read.
        sql.addValuesUpdate( "logo", sql.dbString(logo).replace('\\', '*') );
        // The update is closed with the condition argument "1" and no id, so it is not tied to a
        // particular row id.
        sql.endUpdate( "1" );
        
        dbcon.execSQL( sql );
    }

    /**
     * Liefert die vollständige Anschrift des Trägers mit Telefonnr. usw.
     */
    public String  getAnschriftLang() {
        // Postcode and town share one line: the inner call builds "plz " as the prefix for ort.
        // Contact lines get German labels, and the homepage comes last with no trailing line
        // break.
        String ret = gt.getString("", name, "\n");
        ret += gt.getString("", strasse, "\n");
        ret += gt.getString(gt.getString("", plz, " "), ort, "\n");
        ret += gt.getString("Tel. ", tel, "\n");
        ret += gt.getString("Fax ", fax, "\n");
        ret += gt.getString("Mobil ", handy, "\n");
        ret += gt.getString("e-mail ", mail, "\n");
        ret += gt.getString("", homepage, "");
        return ret;
    }

    /**
     * Liefert die Kontaktdaten des Trägers (Telefonnr., Fax, Mail usw.)
     */
    public String  getKontakt() {
        // Unlike getAnschriftLang, mail has no label here, and trim strips the line break left
        // after the last non-empty part.
        String ret = gt.getString("Tel. ", tel, "\n");
        ret += gt.getString("Fax ", fax, "\n");
        ret += gt.getString("Mobil ", handy, "\n");
        ret += gt.getString("", mail, "\n");
        ret += gt.getString("", homepage, "");
        return ret.trim();
    }
    
    /**
     * Liefert die Anschrift des Trägers mehrzeilig
     */
    public String  getAnschrift() {
        String ret = gt.getString("", name, "\n");
        ret += gt.getString("", strasse, "\n");
        ret += gt.getString(gt.getString("", plz, " "), ort, "\n");
        return ret;
    }
    
    /**
     * Liefert die Anschrift des Trägers einzeilig
     */
    public String  getAbsenderEinzeilig() {
        String ret = gt.getString("", name, "");
        ret += gt.getString(", ", strasse, "");
        // Example: name "A", street "B", postcode "1", town "C" gives "A, B, 1 C"; without a
        // postcode "A, B, C".
        ret += gt.getString(plz.length() > 0 ? gt.getString(", ", plz, " ") : ", ", ort, "");
        return ret;
    }
    
    /**
     * @return Liefert Steueradresse als String für Footer
     */
    public String  getFooterSteuer() {
        // The labels are joined to the values without a space, e.g. "Steuer-Nr." with "123" gives
        // "Steuer-Nr.123"; trim removes the final line break.
        String s = gt.getString("Steuer-Nr.", steuernr, "\n");
        s += gt.getString("USt-IdNr.", egustid, "\n");
        s += gt.getString("Finanzamt", finanzamt, "\n");
        return s.trim();
    }
}
