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
 * One stored document of any type; typ holds one of the short codes below and selects which
 * optional fields are used.
 */
public class rechnungsKl{
	
	public static final String DB="rg_main";
	public static final String DB_STATUS="rg_status";
	/**
	 * The short codes are what is stored in the typ column; getTypLang and getTypKurz must be kept
	 * in step with them.
	 */
	public static final String RECHNUNG="R";
	public static final String MAHNUNG="M";
	public static final String LIEFERSCHEIN="L";
	public static final String BESTELLUNG="B";
	public static final String ANGEBOT_AUSGANG="AA";
	public static final String ANGEBOT_EINGANG="AE";
	public static final String AUFTRAGSBESTAETIGUNG="Au";
	public static final String KOSTENVORANSCHLAG="KV";
	public static final String GUTSCHRIFT="GS";
	
	/**
	 * Status values are stored as integers in the status column, so existing numbers must not be
	 * renumbered.
	 */
	public static final int STATUS_KEINER=0;
	public static final int STATUS_OFFEN=1;
	public static final int STATUS_BEZAHLT=2;
	public static final int STATUS_MAHNSTUFE1=3;
	public static final int STATUS_MAHNSTUFE2=4;
	public static final int STATUS_MAHNSTUFE3=5;
	public static final int STATUS_STORNIERT=6;
	
	public int 		id;
	public String 	typ=new String();
	public String 	nr=new String();
	public int 		status;
	public Date 	datum;
	public String 	kontaktnr=new String();
	public String 	name=new String();
	public float	netto;
	public float	brutto;
	public String 	bearbeiter=new String();
	public String 	anschrift=new String();
	public String 	textOben=new String();
	public String 	textUnten=new String();
	public String 	anrede=new String();
	public String 	userDef1=new String();
	public String 	userDef2=new String();
	public String 	context1=new String();
	public String 	context2=new String();
	public int 		bank1;
	public int 		bank2;
	
	
	/**
	 * Gibt eine schönere Bezeichnung für den Status zurück
	 * @param status
	 * @return
	 */
	public static String getStatusString(int status){
		if (status==STATUS_OFFEN) return "Offen";
		if (status==STATUS_BEZAHLT) return "Bezahlt";
		if (status==STATUS_MAHNSTUFE1) return "Mahnstufe 1";
		if (status==STATUS_MAHNSTUFE2) return "Mahnstufe 2";
		if (status==STATUS_MAHNSTUFE3) return "Mahnstufe 3";
		if (status==STATUS_STORNIERT) return "Storniert";
		// STATUS_KEINER and any unknown value both give an empty string.
		return "";
	}
	
	/**
	 * Bestimmt, ob bei einem Dokumenttyp mit Beträgen zu rechnen ist oder die Beträge unerwünscht sind
	 * @param typ
	 * @return
	 */
	public static boolean hatBetrag(String typ){
		// Throws on a null typ; every other code, including unknown ones, counts as having
		// amounts.
		if ( (typ.equals(LIEFERSCHEIN)) || (typ.equals(ANGEBOT_EINGANG)) ){
			return false;
		}else{
			return true;
		}
		
	}
	
	
	/**
	 * Gibt für den internen Rechnungstyp die Klarbezeichnung zurück
	 * @return
	 */
	public String getTypLang(){
		if (typ.equals(RECHNUNG)) return "Rechnung";
		if (typ.equals(MAHNUNG)) return "Mahnung";
		if (typ.equals(LIEFERSCHEIN)) return "Lieferschein";
		if (typ.equals(BESTELLUNG)) return "Bestellung";
		if (typ.equals(ANGEBOT_AUSGANG)) return "Ausgangsangebot";
		if (typ.equals(ANGEBOT_EINGANG)) return "Eingangsangebot";
		if (typ.equals(AUFTRAGSBESTAETIGUNG)) return "Auftragsbestätigung";
		if (typ.equals(KOSTENVORANSCHLAG)) return "Kostenvoranschlag";
		if (typ.equals(GUTSCHRIFT)) return "Gutschrift";
		
		// Unknown codes are shown as "unknown" rather than failing, so stored rows with an odd typ
		// still display.
		return "unbekannt";
	}
	
	/**
	 * Gibt für eine Klarbezeichnung den internen Dokumenttyp zurück 
	 * @param typ
	 * @return
	 */
	public static String getTypKurz(String typ){
		if (typ.equals("Rechnung")) return RECHNUNG;
		if (typ.equals("Mahnung")) return MAHNUNG;
		if (typ.equals("Lieferschein")) return LIEFERSCHEIN;
		if (typ.equals("Bestellung")) return BESTELLUNG;
		if (typ.equals("Ausgangsangebot")) return ANGEBOT_AUSGANG;
		if (typ.equals("Eingangsangebot")) return ANGEBOT_EINGANG;
		if (typ.equals("Auftragsbestätigung")) return AUFTRAGSBESTAETIGUNG;
		if (typ.equals("Kostenvoranschlag")) return KOSTENVORANSCHLAG;
		if (typ.equals("Gutschrift")) return GUTSCHRIFT;
		// A label that matches no type yields "/", which is not a stored code, so callers must
		// treat it as no match.
		return "/";
	}
	
	/**
	 * Verdoppelt einfache Anführungszeichen, damit der Wert sicher in einem SQL-String steht
	 */
	private static String sqlText(String s){
		// Null passes through unchanged and would end up as the text null inside the quotes.
		return s==null ? null : s.replace("'", "''");
	}
	
	
	public static rechnungsKl getRechnungFromDb(sqlControl dbcon, int id){
		return getRechnungByQuery(dbcon, "SELECT * FROM "+DB+" WHERE id="+id);
	}
	
	public static rechnungsKl getRechnungByTypAndRechnungsnr(sqlControl dbcon, String typ, String rechnungsnr){
		return getRechnungByQuery(dbcon, "SELECT * FROM "+DB+" WHERE typ='"+sqlText(typ)+"' AND nr='"+sqlText(rechnungsnr)+"'");
	}
	
	/**
	 * Erzeugt eine neue Rechnungsobjekt aus einer Abfrage der Datenbank
	 * @param dbcon
	 * @param query
	 * @return
	 */
	public static rechnungsKl getRechnungByQuery(sqlControl dbcon, String query){
		dbcon.setQuery(query);
		dbcon.execSQL();
		// Only the first matching row is read; a query that matches several rows silently returns
		// one of them, and no match gives null.
		if (dbcon.cursorNext()){
			rechnungsKl r=new rechnungsKl();
			r.id=dbcon.getResultInt("id");
			r.typ=dbcon.getResult("typ");
			r.nr=dbcon.getResult("nr");
			r.datum=gt.stringToDate(dbcon.getResult("datum"));
			r.kontaktnr=dbcon.getResult("kontaktnr");
			r.name=dbcon.getResult("name");
			r.netto=gt.stringToFloat(dbcon.getResult("netto"));
			r.brutto=gt.stringToFloat(dbcon.getResult("brutto"));
			r.status=dbcon.getResultInt("status");
			r.bank1=dbcon.getResultInt("bank1");
			r.bank2=dbcon.getResultInt("bank2");
			r.bearbeiter=dbcon.getResult("bearbeiter");
			r.textOben=dbcon.getResult("text_oben");
			r.textUnten=dbcon.getResult("text_unten");
			r.anrede=dbcon.getResult("anrede");
			r.anschrift=dbcon.getResult("anschrift");
			r.userDef1=dbcon.getResult("user_def1");
			r.userDef2=dbcon.getResult("user_def2");
			r.context1=dbcon.getResult("context1");
			r.context2=dbcon.getResult("context2");
			return r;
		}
		return null;
	}
	
	public void saveToDb(sqlControl dbcon){
		gdb db=new gdb(dbcon, DB);
		db.id=id;
		db.add("typ", typ);
		db.add("nr", nr);
		db.add("datum", datum);
		db.add("kontaktnr", kontaktnr);
		db.add("name", name);
		db.add("netto", netto);
		db.add("brutto", brutto);
		db.add("status", status);
		db.add("anschrift", anschrift);
		db.add("bearbeiter", bearbeiter);
		db.add("bank1", bank1);
		db.add("bank2", bank2);
		db.add("text_oben", textOben);
		db.add("text_unten", textUnten);
		db.add("anrede", anrede);
		db.add("context1", context1);
		db.add("context2", context2);
		db.add("user_def1", userDef1);
		db.add("user_def2", userDef2);
		db.save();
		// After the first save db.id carries the id assigned to the new row, so a later save
		// updates instead of inserting again.
		id=db.id;
		
		// Zuletzt verwendete Banken und Bearbeiter beim aktualisieren:
		config.setConfig(dbcon, "rg_config", "bearbeiter", bearbeiter, "letzter Bearbeiter");
		config.setConfig(dbcon, "rg_config", "bank1", ""+bank1, "ID der zuletzt verwendeten 1. Bank");
		config.setConfig(dbcon, "rg_config", "bank2", ""+bank2, "ID der zuletzt verwendeten 2. Bank");
		
	}
	
	
	public static String getNeueRechnungsnr(sqlControl dbcon, String typ){
		// nr+0 makes the database sort numerically, so "10" sorts above "9"; a plain text sort
		// would give 9 and produce a duplicate 10.
		dbcon.setQuery("SELECT nr FROM "+DB+" WHERE typ='"+sqlText(typ)+"' ORDER BY nr+0 DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			int nr=gt.stringToInt(dbcon.getResult("nr"));
			// If the highest number is not numeric (e.g. "A-17" parses to 0), an empty number is
			// returned instead of guessing.
			if (nr<=0) return "";
			return (nr+1)+"";
		}
		// No document of this type yet, so numbering starts at 1.
		return "1";
	}
	
	/**
	 * Erstellt eine neue Rechnung und belegt die initialen Felder
	 * @param dbcon
	 * @param typ
	 * @return
	 */
	public static rechnungsKl getNeueRechnung(sqlControl dbcon, String typ){
		rechnungsKl r=new rechnungsKl();
		r.typ=typ;
		r.datum=gt.getAktuellesSqlDatum();
		// The number is only reserved when the document is saved, so two documents created before
		// either is saved get the same number.
		r.nr=getNeueRechnungsnr(dbcon, typ);
		r.bearbeiter=config.getConfig(dbcon, "rg_config", "bearbeiter", false);
		r.textOben=getStandardText(dbcon, typ, "oben");
		r.textUnten=getStandardText(dbcon, typ, "unten");
		r.anrede=config.getConfig(dbcon, "rg_config", "standardanrede", false);
		
		// Only invoices get an issue date, tax number, open status and default banks; other types
		// keep status 0 and banks 0.
		if (typ.equals(RECHNUNG)){
			r.context1=gt.getAktuellesDatum();
			r.context2=new stammdatenKl(dbcon).steuernr;
			r.status=rechnungsKl.STATUS_OFFEN;
			r.bank1=gt.stringToInt(config.getConfig(dbcon, "rg_config", "bank1", false));
			r.bank2=gt.stringToInt(config.getConfig(dbcon, "rg_config", "bank2", false));
		}
		
		return r;
	}

	
	public static void setStandardText(sqlControl dbcon, String typ, String art, String text){
		// Key layout text_<typ>_<art>, e.g. text_R_oben for the upper text of an invoice.
		config.setConfig(dbcon, "rg_config", "text_"+typ+"_"+art, text, "Standardtext");
	}
	
	public static String getStandardText(sqlControl dbcon, String typ, String art){
		return config.getConfig(dbcon, "rg_config", "text_"+typ+"_"+art, false);
	}
	
	public static void deleteFromDb(sqlControl dbcon, int id){
		// Positions are deleted first so that none are left pointing to a removed header row.
		positionsKl.deleteFromDbByRechnungsId(dbcon, id);
		dbcon.setQuery("DELETE FROM "+DB+" WHERE id="+id);
		dbcon.execSQL();
	}
	
	public static String getUserDefField(sqlControl dbcon, String typ, String componentName){
		return config.getConfig(dbcon, "rg_config", "feld_"+typ+"_"+componentName, true);
	}
	
	/**
	 * Legt beim Typwechsel der Rechnung fest, ob ein Kontextfeld im Dokument angezeigt werden soll.
	 * wird an dieser Stelle der "fieldname" mitgegeben, so wird das Feld verwendet, ansonsten bleibt es leer
	 * und ist unsichtbar
	 */
	public static void setContextField(JLabel label, JTextField textfield, String fieldname){
		// A null fieldname also clears the text so no value from the previous type remains in the
		// hidden field.
		if (fieldname==null){
			label.setText("");
			textfield.setText("");
			textfield.setVisible(false);
		}else{
			label.setText(fieldname);
			textfield.setVisible(true);
		}
	}

	
	/**
	 * Erzeugt eine Kopie der über die id gespeicherten Rechnung
	 * @param dbcon
	 * @param id
	 * @return
	 */
	public static int duplicateById(sqlControl dbcon, int id, String newTyp){
		rechnungsKl r=getRechnungFromDb(dbcon, id);
		if (r==null) return 0;
		
		String altTyp=r.typ;
		String altNr=r.nr;
		
		// Without a new type the copy keeps all user and context fields; a type change clears them
		// because their meaning depends on the type.
		if (newTyp==null){
			newTyp=r.typ;
		}else{
			// Es werden nicht alle Werte übernommen:
			r.typ=newTyp;
			r.userDef1="";
			r.userDef2="";
			r.context1="";
			r.context2="";
		}
		
		// Neue Nummer und Standardtexte für den Dokumenttyp holen
		rechnungsKl leerRechnung=getNeueRechnung(dbcon, newTyp);
		r.textOben=leerRechnung.textOben;
		r.textUnten=leerRechnung.textUnten;
		r.nr=leerRechnung.nr;
		// Die Kopie beginnt mit dem Status eines neuen Dokuments, nicht bezahlt oder storniert
		r.status=leerRechnung.status;
		// id 0 makes saveToDb insert a new row instead of overwriting the source.
		r.id=0;
		
		// altTyp is captured before r.typ is overwritten; checking r.typ here would always see the
		// new type.
		if (RECHNUNG.equals(altTyp) && newTyp.equals(MAHNUNG)){
			// Im Context1 der Mahnung steht die Rechnungsnummer:
			r.context1=altNr;
		}
		if (newTyp.equals(RECHNUNG)){
			r.context1=leerRechnung.context1;
			r.context2=leerRechnung.context2;
		}
		
		// RG-Datum auf aktuelles setzen
		r.datum=gt.getAktuellesSqlDatum();
		
		r.saveToDb(dbcon);
		// Uses the source id and the id assigned by the save just above, so it must stay after
		// saveToDb.
		positionsKl.copyPositionenByRechnungsId(dbcon, id, r.id);
		return r.id;
	}
	
	
	public void changeStatus(sqlControl dbcon, int newStatus){
		// Only the database row changes; the status field of this object keeps its old value.
		dbcon.setQuery("UPDATE "+rechnungsKl.DB+" SET STATUS="+newStatus+" WHERE id="+id);
		dbcon.execSQL();
	}
	
	/**
	 * Gibt das Rechnungsdatum der letzten Rechnung zurück, die zu dieser Kundennr hinterlegt ist. Sind
	 * keine Rechnungen vorhanden, so wird "null" zurückgegeben
	 * @param dbcon
	 * @param kontaktnr
	 * @return
	 */
	public static Date getLetztesRechnungsdatumByKundennr(sqlControl dbcon, String kontaktnr){
		dbcon.setQuery("SELECT datum FROM "+DB+" WHERE kontaktnr='"+sqlText(kontaktnr)+"' AND typ='"+RECHNUNG+"' ORDER BY datum DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext()) return gt.getDate(dbcon.getResult("datum"));
		return null;		
	}
	
	/**
	 * Gibt den Nettoumsatz zu einer Kundennr innerhalb eines bestimmten Zeitraums zurück
	 * @param dbcon
	 * @param von
	 * @param bis
	 * @return
	 */
	public static float getUmsatzNachKundennrUndZeitraum(sqlControl dbcon, String kontaktnr, Date von, Date bis){
		gquery sql=new gquery(rechnungsKl.DB);
		sql.columns="SUM(netto) AS summe";
		sql.add("kontaktnr", "=", kontaktnr);
		sql.add("datum", ">=", von);
		sql.add("datum", "<=", bis);
		sql.add("typ", "=", RECHNUNG);
		// Cancelled invoices are excluded from turnover; paid and dunned ones count.
		sql.add("status", "<>", rechnungsKl.STATUS_STORNIERT);
		dbcon.setQuery(sql.getStandardQuery());
		dbcon.execSQL();
		float sum=0;
		// SUM over no rows gives NULL in SQL, which is passed to stringToFloat.
		if (dbcon.cursorNext()) sum=gt.stringToFloat(dbcon.getResult("summe"));
		return sum;
	}
	
	/**
	 * Gibt den Wert aller offenen Rechnungsbeträge für eine bestimmte Kundennr zurück
	 * @param dbcon
	 * @param knr
	 * @return
	 */
	public static float getOffenenRechnungsbetragByKnr(sqlControl dbcon, String knr){
		gquery sql=new gquery(rechnungsKl.DB);
		sql.columns="SUM(brutto) AS offen";
		sql.add("kontaktnr", "=", knr);
		sql.add("typ", "=", RECHNUNG);
		// Dunning levels 1 to 3 still count as open, so dunned invoices are included in the open
		// amount.
		sql.add("status", "<>", rechnungsKl.STATUS_BEZAHLT);
		sql.add("status", "<>", rechnungsKl.STATUS_STORNIERT);
		dbcon.setQuery(sql.getStandardQuery());
		dbcon.execSQL();
		if (dbcon.cursorNext()) return gt.stringToFloat(dbcon.getResult("offen"));
		return 0;
	}
	
	/**
	 * Prüft und speichert einen Wert für die Config-Datei <b>rg_config</b>
	 * @param dbcon
	 * @param param - Der Parameter wird direkt für den Namen verwendet
	 * @param textfield - zur Übernahme und später Eingabe, muss numerisch sein
	 * @param beschreibung - Eine Beschreibung des Parameters
	 * @param minValue - Minimaler Rückgabewert
	 * @param maxValue - Maximaler Rückgabewert
	 */
	public static void saveConfigValueInt(sqlControl dbcon, String param, JTextField textfield, String beschreibung, int minValue, int maxValue){
		String value=textfield.getText();
		// Non-numeric input is handled by stringToInt; the result is then clamped, e.g. 120 with
		// max 99 becomes 99, and the clamped value is written back into the field.
		int intValue=gt.stringToInt(value);
		if (intValue>maxValue) intValue=maxValue;
		if (intValue<minValue) intValue=minValue;
		value=intValue+"";
		textfield.setText(value);
		config.setConfig(dbcon, "rg_config", param, value, beschreibung);
	}
	
	public static void setConfigValueFromDb(sqlControl dbcon, String param, JTextField textfield){
		textfield.setText(config.getConfig(dbcon, "rg_config", param, false));
	}
	
	/**
	 * Gibt den Namen formatiert zurück, wobei
	 * anstelle des ersten Leerzeichens ein Umbruch kommt, soweit der Name mit 
	 * Herr, Frau, Familie, Herrn, Firma
	 * beginnt.
	 */
	public String getNameFuerDruck(){
		if (name==null) return "";
		// Each word is matched with its trailing space, so names such as "Frauke Meier" do not match.
		String s=name.trim().toLowerCase();
		if (s.startsWith("herr ") || 
				s.startsWith("herrn ") || 
				s.startsWith("frau ") || 
				s.startsWith("familie ") || 
				s.startsWith("firma ")){
			// Only the first space becomes a break, e.g. "Herr Hans Meier" prints as "Herr" and
			// "Hans Meier" on two lines.
			return name.trim().replaceFirst(" ", "\n");
		}else{
			return name;
		}
	}
	

}
