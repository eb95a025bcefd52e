/*
 * Models one bank account record in the s_bankverbindungen table and moves it between the object's
 * public fields and the database. Saving goes through gdb keyed by the table and the current id,
 * while loading runs a query through sqlControl and copies the first result row into a new
 * instance. getDefaultId reuses the query loader to pick the row with the lowest id, and
 * getBankverbindungsfooter formats the loaded fields as a multi-line block for document footers.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

public class bankverbindungsKl {
    public static final String DB = "s_bankverbindungen";

    public String bezeichnung = new String();
    public String bank = new String();
    public String kontonr = new String();
    public String blz = new String();
    public String bic = new String();
    public String iban = new String();
    public int id;

    // Speichern in Datenbank
    public void saveToDb( sqlControl dbcon ) {
        gdb db = new gdb(dbcon, bankverbindungsKl.DB, id);
        db.add("bezeichnung", bezeichnung);
        db.add("bank", bank);
        db.add("kontonr", kontonr);
        db.add("blz", blz);
        db.add("bic", bic);
        db.add("iban", iban);
        db.save();
        // After the save, id is replaced with the value gdb reports, so the object carries gdb's
        // id for later calls.
        id = db.id;
    }
    
    public static bankverbindungsKl getFromDb(sqlControl dbcon, int id) {
        return getFromDb( dbcon, "SELECT * FROM "+DB+" WHERE id="+id );
    }
    
    // Finde Default-Eintrag
    public static int getDefaultId( sqlControl dbcon ) {
        // Sorting by ID with LIMIT 1 picks the row with the lowest id; an empty table makes
        // getFromDb return null, which maps to 0 here.
        bankverbindungsKl b = getFromDb( dbcon, "SELECT * FROM "+DB+" ORDER BY ID LIMIT 1" );
        if( b == null )
            return 0;
        return b.id; 
    }
    
    /**
     * Only the first row of the result is read, and any further rows are ignored; a query with no
     * rows yields null, so callers must check for it.
     */
    public static bankverbindungsKl getFromDb( sqlControl dbcon, String query ) {
        dbcon.setQuery( query);
        dbcon.execSQL();
        if( dbcon.cursorNext() ) {
            bankverbindungsKl b = new bankverbindungsKl();
            b.id = dbcon.getResultInt("id");
            b.bezeichnung = dbcon.getResult("bezeichnung");
            b.bank = dbcon.getResult("bank");
            b.kontonr = dbcon.getResult("kontonr");
            b.blz = dbcon.getResult("blz");
            b.iban = dbcon.getResult("iban");
            b.bic = dbcon.getResult("bic");
            return b;
        }
        return null;
    }

    
    /**
     * @return Liefert Bankverbindung als String für Footer
     */
    public String  getBankverbindungsfooter() {
        String trenner = "\n";
        // Bank, account number and sort code are always emitted, each on its own line, even when
        // empty; IBAN and BIC below go through gt.getString with a label prefix and an empty
        // suffix.
        String ret = bank + trenner + "Konto " + kontonr + trenner + "BLZ " + blz;
        ret += gt.getString( "\nIBAN ", iban, "" );
        ret += gt.getString( trenner + "BIC ", bic, "" );
        return ret;
    }

}
