/*
 * Holds the data of an invoice or receipt in public fields and stores it as a receipt row in the
 * a_quittung table. setQuittungLeer prefills a new receipt. It calls getStandardFelder for today's
 * date and the sender, logo and handler defaults from a_config, then adds the receipt text and tax
 * value, and draws the next number through getAutoNum when autonumbering is on. saveToDbAsQuittung
 * then updates the row with the same id or inserts a new one.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;

public class rechnungKl {
	  /**
	   * Key of the stored receipt; saveToDbAsQuittung updates when a row with this id exists and
	   * inserts otherwise.
	   */
	  public  int id;
	  public int lieferrechnungsid;
	  /**
	   * Written both as quittungsnr and, via staticFkt.getOrderNr, as the ordernr column that
	   * getAutoNum sorts on.
	   */
	  public String rechnungsnr = new String();
	  public String absender = new String();
	  public String absenderKlein = new String();
	  public String empfaenger = new String();
	  public String bearbeiter = new String();
	  public String kundennr = new String();
	  public String auftragsnr = new String();
	  public Date bestellungVom;
	  public Date datum;
	  public String anrede = new String();
	  public String logo = new String();
	  public String text = new String();
	  public String text2 = new String();
	  public String positionen = new String();
	  public String steuernr = new String();
	  public String bankverbindung = new String();
	  public String konto = new String();
	  public String bank = new String();
	  public String blz = new String();
	  public String bic = new String();
	  public String kfzID = new String();
	  public String iban = new String();
	  public int zahlungsart;
	  public float mwstprozent;
	  public float mwst;
	  public float betragNetto;
	  public float betragBrutto;
	  public String zahlungszielText = new String();
	  public int frist;
	  public int status;
	  public Date bestlgEingang;
	  public String bestlgBemerkung = new String();
	  
	  /**
	   * Returns whether the text could be parsed; datum is overwritten even on failure, so it
	   * becomes null then.
	   */
	  public boolean setDatum(String s){
		  Date d= staticFkt.parseDate(s);
		  datum=d;
		  if(d==null)return false;
		  else return true;
	  }
	  /**
	   * dem Rechnungsobjekt die Vorgaben f\u00fcr eine neue Quittung setzen
	   * @param dbcon  sql verbindung
	   */
	  public void setQuittungLeer(sqlControl dbcon) {
		  getStandardFelder(dbcon);
		  dbcon.setQuery("SELECT quittungstext, qmwst FROM a_config");
		  dbcon.execSQL();
		  // Only the first a_config row is read; with no row, text2 and mwst keep their earlier
		  // values.
		  if(dbcon.cursorNext()) {
			  text2 = dbcon.getResult("quittungstext");
			  mwst = staticFkt.stringToFloat(dbcon.getResult("qmwst"));
		  }
		  getFromDb get = new getFromDb();
		  // The number is only drawn when receipt autonumbering is enabled; otherwise rechnungsnr
		  // stays as it was.
		  if(get.getQuittungAutonum(dbcon))
			  rechnungsnr = getAutoNum(dbcon,"a_quittung");
	  }
	  /**
	   * dem rechnungsobjekt die globalen felder hinzuf\u00fcgen
	   * @param dbcon
	   */
	  public void getStandardFelder(sqlControl dbcon) {
		  datum = staticFkt.getAktuellesSqlDatum();
		  dbcon.setQuery("SELECT * FROM a_config");
		  dbcon.execSQL();
		  if (dbcon.cursorNext()) {
			  this.absender = dbcon.getResult("standardkopf");
			  this.absenderKlein = dbcon.getResult("standardabsender");
			  this.logo = dbcon.getResult("standardlogo");
			  this.bearbeiter = dbcon.getResult("standardbearbeiter");
		  }
  
	  }
	  /**
	   * auf dem feld col eine neue eindeutige nr erzeugen
	   * @param dbcon
	   * @param db
	   * @param col
	   */
	  public String getAutoNum(sqlControl dbcon,String db,String col) {
		  // Sorting descending puts the largest stored value first, which staticFkt.getLeerNr
		  // turns into the new number; an empty table returns an empty string. db and col go
		  // straight into the query text, so they must be a table and a column name.
		  dbcon.setQuery("SELECT " + col + " FROM "+db+" ORDER BY " + col + " DESC");
		  dbcon.execSQL();
		  if(dbcon.cursorNext()) {
			  return staticFkt.getLeerNr(dbcon.getResult(col));
		  }
		  return "";
		}
	  /**
	   * auf der ordernr.feld eine neue eindeutige nr erzeugen
	   * @param dbcon
	   * @param db
	   */
	  public String getAutoNum(sqlControl dbcon,String db) {
		  return getAutoNum(dbcon,db,"ordernr");
		}
	  
	  /**
	   * Eine Quittung in die Datenbank schreiben.
	   * @param dbcon
	   */
	  public void saveToDbAsQuittung(sqlControl dbcon) {
		  sqlConstructor sql = new sqlConstructor();
		  // The lookup decides between update and insert; both branches only build the statement
		  // in sql, and the single execSQL at the end runs whichever was built.
		  dbcon.setQuery("SELECT id FROM a_quittung WHERE id='" + id + "'");
		  dbcon.execSQL();
		  	if(dbcon.cursorNext()) {
				   sql.prepUpdate("a_quittung");
				   sql.addValuesUpdate("absender", sql.dbString(absender));
                   sql.addValuesUpdate("empfaenger", sql.dbString(empfaenger));
                   sql.addValuesUpdate("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
                   sql.addValuesUpdate("quittungsnr", sql.dbString("" + rechnungsnr));
                   sql.addValuesUpdate("datum", sql.dbString("" + datum));
                   sql.addValuesUpdate("text", sql.dbString(text));
                   sql.addValuesUpdate("text2", sql.dbString(text2));
                   sql.addValuesUpdate("netto", sql.dbString("" + betragNetto));
                   sql.addValuesUpdate("mwst" , sql.dbString("" + mwst));
                   sql.addValuesUpdate("brutto" , sql.dbString("" + betragBrutto));
                   // Backslashes in the logo path are stored as '*', the same mapping
                   // tools.replacePath uses for INTODB.
                   sql.addValuesUpdate("logo", sql.dbString(logo).replace("\\","*"));
                   sql.endUpdate("id="+id);
			} else{
				   sql.prepInsert("a_quittung");
	               sql.addValues("absender", sql.dbString(absender));
	               sql.addValues("empfaenger", sql.dbString(empfaenger));
	               sql.addValues("ordernr", sql.dbString(staticFkt.getOrderNr(rechnungsnr)));
	               sql.addValues("quittungsnr", sql.dbString("" + rechnungsnr));
	               sql.addValues("datum", sql.dbString("" + datum));
	               sql.addValues("text", sql.dbString(text));
	               sql.addValues("text2", sql.dbString(text2));
	               sql.addValues("netto", sql.dbString("" + betragNetto));
	               sql.addValues("mwst" , sql.dbString("" + mwst));
	               sql.addValues("brutto" , sql.dbString("" + betragBrutto));
	               sql.addValues("logo", sql.dbString(logo).replace("\\","*"));
	               sql.endInsert();
			}
		  dbcon.execSQL(sql);
		  }
	  
}
