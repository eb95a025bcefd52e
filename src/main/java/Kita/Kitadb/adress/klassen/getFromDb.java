/*
 * Maps rows of the address, staff, document, position, lookup and settings tables to objects, and
 * runs the matching inserts, updates and deletes. Every method works on the caller's sqlControl in
 * the same order: setQuery, then execSQL, then cursorNext and getResult to read rows, so each new
 * query takes the place of the one before. Positions whose parent id is 0 serve as a scratch list:
 * they are built or copied with parent 0, moved onto a real document by the saveTemp methods, or
 * dropped by the delTemp methods. Settings sit in a_config, which is updated when it has any row
 * and inserted into otherwise.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.rechnung.repeatKl;

import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JComboBox;

public class getFromDb {
	
	
	/**
	 * One row of a_rechnungrepeatset as filled by getRepeatList. It is a non-static inner class,
	 * so it can only be created from a getFromDb instance.
	 */
	public class repeatsetKl {
		public int id;
		public String bezeichnung;
		public String prefix;
		public String suffix;
	}
	
	/**
	 * One row of a_anreden, holding its id and label, as filled by getAnredenFromDb.
	 */
	public class anredenKl {
		public int id;
		public String bezeichnung;
	}
	
	/**
	 * One row of a_titel, holding its id and label, as filled by getTitelFromDb.
	 */
	public class titelKl {
		public int id;
		public String bezeichnung;
	}
	
	/**
	 * One row of a_sprachen, holding its id and label, as filled by getSprachenFromDb.
	 */
	public class sprachenKl {
		public int id;
		public String bezeichnung;
	}
	
	/**
	 * Filter value for getAdressen. Only this value returns a list; any other filter gives null.
	 */
	public static int ALLE = 0;
	
	/**
	 * Table names for the lookup lists. Callers pass them as typ or db to the generic combo and
	 * delete methods, which splice the name straight into the SQL text.
	 */
	public static String ANREDE = "a_anreden";
	public static String TITEL = "a_titel";
	public static String BRANCHE = "a_branchen";
	public static String GESFORM = "a_gesform";
	public static String SPRACHE = "a_sprache";
	public static String ABTEILUNG = "a_abteilung";
	public static String STATUS = "a_rechnungsstatus";
	
	
	/**
	 * Table names for documents and staff. delFromDB compares its db argument against four of
	 * these to pick which position table to clear first.
	 */
	public static String RECHNUNG = "a_rechnung";
	public static String ANGEBOT = "a_angebot";
	public static String LIEFERSCHEIN = "a_lieferschein";
	public static String QUITTUNG = "a_quittung";
	public static String MITARBEITER = "a_mitarbeiter";
	public static String POSITION = "a_positionen";
	public static String ANGEBOTSPOSITION = "a_angebotpos";
	public static String MAHNUNG = "a_mahnung";
	
	/**
	 * Table for repeating invoices, read by getFaelligeRepeatRechnungen and getRepeatById, and the
	 * address table used by the address methods.
	 */
	public static String WIEDERVORLAGE = "a_rechnungrepeat";
	public static String KONTAKT = "a_adress";
	
	public static String BESTELLUNG = "a_bestellung";
	
	/**
	 * Looks up one address by id through getAdressenFromDb and returns the first row found, or
	 * null when no row matches. The null check guards the result before size() is read.
	 */
	public adressKl getAdresseById(sqlControl dbcon, int id) {

		String sqlString = "SELECT * FROM a_adress WHERE id='"+id+"'";
		LinkedList result = getAdressenFromDb(dbcon,sqlString);
		
		if(result == null) {
			return null;
		}
		if(result.size() > 0) {
			return (adressKl) result.get(0);
		}
		
		return null;
	}
	
	/**
	 * Returns every address when filter equals ALLE (0). Any other filter value returns null
	 * without running a query, so callers must handle null.
	 */
	public LinkedList getAdressen(sqlControl dbcon, int filter) {
		
		String sqlString = new String();
		
		if(filter == ALLE) {
			
			sqlString = "SELECT * FROM a_adress";
			
			return getAdressenFromDb(dbcon,sqlString);
		}
		
		return null;
		 
		
	}
	
	/**
	 * Runs the given SELECT and turns each result row into an adressKl, keeping the row order the
	 * query returns. Integer columns are read with getResultInt, text columns with getResult, and
	 * amounts and dates go through converters. Gives an empty list when no rows match.
	 */
	private LinkedList getAdressenFromDb(sqlControl dbcon, String sqlString) {

		dbcon.setQuery(sqlString);
		dbcon.execSQL();
		LinkedList returnList = new LinkedList();
		
		while(dbcon.cursorNext()) {
			adressKl a = new adressKl();
			
			a.id = dbcon.getResultInt("id");
			a.position = dbcon.getResult("position");
			a.abteilung = dbcon.getResult("abteilung");
			
			a.steuernr = dbcon.getResult("steuernr");
			a.kontaktnr = dbcon.getResult("kontaktnr");
			a.firma = dbcon.getResult("firma");
			a.gesform = dbcon.getResultInt("gesform");
			a.branche = dbcon.getResultInt("branche");
			
			a.kunde = dbcon.getResultInt("kunde");
			a.lieferant = dbcon.getResultInt("lieferant");
			a.service = dbcon.getResultInt("service");
			a.allgemein = dbcon.getResultInt("allgemein");
			
			a.anrede = dbcon.getResultInt("anrede");
			a.titel = dbcon.getResultInt("titel");
			a.sprache = dbcon.getResultInt("sprache");
			a.vorname = dbcon.getResult("vorname");
			a.kreditrahmen = tools.stringToFloat(dbcon.getResult("kreditrahmen"));
			
			a.name = dbcon.getResult("name");
			a.strasse = dbcon.getResult("strasse");
			a.nr = dbcon.getResult("nr");
			a.land = dbcon.getResult("land");
			a.plz = dbcon.getResult("plz");
			a.ort = dbcon.getResult("ort");
			
			a.tel = dbcon.getResult("tel");
			a.fax = dbcon.getResult("fax");
			a.handy = dbcon.getResult("handy");
			a.mail = dbcon.getResult("mail");
			a.anredeText = dbcon.getResult("anredeText");
			a.homepage = dbcon.getResult("homepage");
			
			a.bank = dbcon.getResult("bank");
			a.konto = dbcon.getResult("konto");
			a.blz = dbcon.getResult("blz");
			a.bic = dbcon.getResult("bic");
			a.iban = dbcon.getResult("iban");
			a.konto = dbcon.getResult("konto");
			
			// Payment fields: the due date and amount are converted from the column text, while
			// zahlung is read as an integer.
			a.faellig = gt.getDate(dbcon.getResult("faellig"));
			a.verwendungszweck = dbcon.getResult("verwendungszweck");
			a.betrag = tools.stringToFloat(dbcon.getResult("betrag"));
			a.zahlung = dbcon.getResultInt("zahlung");
			
			a.geburtstag = gt.getDate(dbcon.getResult("geburtstag"));
			a.aufnahmedatum = gt.getDate(dbcon.getResult("aufnahmedatum"));
			a.letzterkontakt = gt.getDate(dbcon.getResult("letzterkontakt"));
			a.firmengruendung = gt.getDate(dbcon.getResult("firmengruendung"));
			a.naechsterkontakt = gt.getDate(dbcon.getResult("naechsterkontakt"));
			a.bemerkung = dbcon.getResult("bemerkung");
			
			// Separate delivery address and billing address blocks, each read from its own set of
			// prefixed columns.
			a.liefer_name = dbcon.getResult("liefer_name");
			a.liefer_strasse = dbcon.getResult("liefer_strasse");
			a.liefer_nr = dbcon.getResult("liefer_nr");
			a.liefer_plz = dbcon.getResult("liefer_plz");
			a.liefer_land = dbcon.getResult("liefer_land");
			a.liefer_ort = dbcon.getResult("liefer_ort");
			
			
			a.rechnung_name = dbcon.getResult("rechnung_name");
			a.rechnung_strasse = dbcon.getResult("rechnung_strasse");
			a.rechnung_nr = dbcon.getResult("rechnung_nr");
			a.rechnung_plz = dbcon.getResult("rechnung_plz");
			a.rechnung_land = dbcon.getResult("rechnung_land");
			a.rechnung_ort = dbcon.getResult("rechnung_ort");
			
			a.zahlungsverhalten = dbcon.getResultInt("zahlungsverhalten");
			a.hrnr = dbcon.getResult("hrnr");
			
			returnList.add(a);
			
		}
		return returnList;
	}
	
	/**
	 * Deletes the address row with the given id. Positions and other rows that point at it are
	 * left alone.
	 */
	public void delAdress(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_adress WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	
	public void delMahnung(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_mahnung WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	/**
	 * Deletes a document and, for four document kinds, its positions first. For example, db =
	 * "a_rechnung" and id = 7 first deletes a_positionen rows with rechnungsid '7' and then the
	 * a_rechnung row with id '7'. The match ignores case. Any other table, such as a_quittung or
	 * a_mahnung, only loses its own row.
	 */
	public void delFromDB(sqlControl dbcon, int id, String db) {
		
		if(db.equalsIgnoreCase(LIEFERSCHEIN)) {
			dbcon.setQuery("DELETE FROM a_lieferpos WHERE lieferid='"+id+"'");
			dbcon.execSQL();
		}
		else if(db.equalsIgnoreCase(BESTELLUNG)) {
			dbcon.setQuery("DELETE FROM a_bestellpos WHERE bestellid='"+id+"'");
			dbcon.execSQL();
		}
		else if(db.equalsIgnoreCase(RECHNUNG)) {
			dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid='"+id+"'");
			dbcon.execSQL();
		}
		else if(db.equalsIgnoreCase(ANGEBOT)) {
			dbcon.setQuery("DELETE FROM a_angebotpos WHERE angebotsid='"+id+"'");
			dbcon.execSQL();
		}
		// Runs for every db value, after any position cleanup above, and uses db as the table
		// name.
		dbcon.setQuery("DELETE FROM "+db+" WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	/**
	 * Reads all salutations into anredenKl objects. getAnredenFromDb, getTitelFromDb and
	 * getSprachenFromDb all follow this same read loop.
	 */
	public LinkedList getAnredenFromDb(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_anreden");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			anredenKl a = new anredenKl();
			
			a.id = dbcon.getResultInt("id");
			a.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(a);
		}
		
		
		return returnList;
	}
	
	/**
	 * Inserts a new salutation, passing the label through sqlConstructor.dbString. The id is not
	 * set here, so the table has to assign it.
	 */
	public void addAnrede(sqlControl dbcon, String input) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("a_anreden");
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
	}
	
	public void delAnrede(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_anreden WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	public LinkedList getTitelFromDb(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_titel");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			titelKl t = new titelKl();
			
			t.id = dbcon.getResultInt("id");
			t.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(t);
		}
		
		
		return returnList;
	}
	
	public void addTitel(sqlControl dbcon, String input) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("a_titel");
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
	}
	
	public void delTitel(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_titel WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	public LinkedList getSprachenFromDb(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_sprachen");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			sprachenKl s = new sprachenKl();
			
			s.id = dbcon.getResultInt("id");
			s.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(s);
		}
		
		
		return returnList;
	}
	
	public void addSprache(sqlControl dbcon, String input) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("a_sprachen");
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
	}
	
	public void delSprache(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_sprachen WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	
	
	/**
	 * Reads the legal-form list into comboKl objects so it can feed the same combo handling as the
	 * generic lookup methods.
	 */
	public LinkedList getgesFormFromDb(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_gesform");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			comboKl c = new comboKl();
			
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(c);
		}
		
		
		return returnList;
	}
	
	public void addGesform(sqlControl dbcon, String input) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("a_gesform");
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
	}
	
	public void delGesform(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_gesform WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	public LinkedList getBranchenFromDb(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_branchen");
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			comboKl c = new comboKl();
			
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(c);
		}
		
		
		return returnList;
		
	}
	
	/**
	 * Reads any lookup table that has id and bezeichnung columns, with typ used as the table name.
	 * Unlike getComboListFromDb, the row order is not fixed.
	 */
	public LinkedList getComboFromDb(sqlControl dbcon, String typ) {
		
		dbcon.setQuery("SELECT * FROM "+typ);
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			comboKl c = new comboKl();
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			returnList.add(c);
		}

		return returnList;
	}
	
	/**
	 * Inserts a label into the lookup table named by typ and prints the query text that dbcon
	 * holds afterwards to standard output.
	 */
	public void addCombo(sqlControl dbcon, String input, String typ) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert(typ);
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
		System.out.println(dbcon.getQuery());
	}
	
	public void delCombo(sqlControl dbcon, int id, String typ) {
		dbcon.setQuery("DELETE FROM "+typ+" WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	
	public void addBranche(sqlControl dbcon, String input) {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("a_branchen");
		sql.addValues("bezeichnung", sql.dbString(input));
		sql.endInsert();
		dbcon.execSQL(sql);
	}
	
	public void delBranche(sqlControl dbcon, int id) {
		dbcon.setQuery("DELETE FROM a_branchen WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	/**
	 * Returns the label of one lookup row, or an empty string when the id is not found. This lets
	 * callers show the result without a null check.
	 */
	public String getComboBezeichnung(sqlControl dbcon, int id, String db) {
		dbcon.setQuery("SELECT bezeichnung FROM "+db+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			return dbcon.getResult("bezeichnung");
		}
		return "";
	}

	/**
	 * Loads one staff member or returns null. The id field is copied from the argument instead of
	 * the column. The remark is read from the "bemerkungen" column.
	 */
	public mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_mitarbeiter WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			mitarbeiterKl m = new mitarbeiterKl();
			
			m.id = id;
			m.bezeichnung = dbcon.getResult("bezeichnung");
			m.name = dbcon.getResult("name");
			m.vorname = dbcon.getResult("vorname");
			m.strasse = dbcon.getResult("strasse");
			m.plz = dbcon.getResult("plz");
			m.ort = dbcon.getResult("ort");
			
			m.tel = dbcon.getResult("tel");
			m.fax = dbcon.getResult("fax");
			m.handy = dbcon.getResult("handy");
			m.mail = dbcon.getResult("mail");
			
			m.abteilung = dbcon.getResultInt("abteilung");
			m.position = dbcon.getResult("position");
			
			m.eintritt = gt.getDate(dbcon.getResult("eintritt"));
			m.austritt = gt.getDate(dbcon.getResult("austritt"));
			m.geburtstag = gt.getDate(dbcon.getResult("geburtstag"));
			
			m.soll = dbcon.getResultInt("soll");
			m.urlaub = dbcon.getResultInt("urlaub");
			
			m.soznr = dbcon.getResult("soznr");
			m.qualifizierung = dbcon.getResult("qualifizierung") ;
			
			m.konto = dbcon.getResult("konto");
			m.bank = dbcon.getResult("bank");
			m.blz = dbcon.getResult("blz");
			
			m.familienstand = dbcon.getResult("familienstand");
			m.kinder = dbcon.getResult("kinder");
			
			m.bemerkung = dbcon.getResult("bemerkungen");
			
			m.fuehrerschein = dbcon.getResultInt("fuehrerschein");
			m.pkw = dbcon.getResultInt("pkw");
			
			return m;
			
		}
		
		return null;
		
	}
	
	/**
	 * Loads one invoice, converting dates with gt.getDate and amounts with
	 * staticFkt.stringToFloat, or returns null when the id does not exist.
	 */
	public rechnungKl getRechnungById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_rechnung WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			rechnungKl r = new rechnungKl();
			
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.auftragsnr = dbcon.getResult("auftragsnr");
			r.rechnungsnr = dbcon.getResult("rechnungsnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bestellungVom = gt.getDate(dbcon.getResult("bestellungVom"));
			r.frist = dbcon.getResultInt("frist");
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.steuernr = dbcon.getResult("steuernr");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.positionen = dbcon.getResult("positionen");
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("betragBrutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("betragNetto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung") ;
			r.bank = dbcon.getResult("bank");
			r.konto = dbcon.getResult("konto");
			r.blz = dbcon.getResult("blz");
			r.iban = dbcon.getResult("iban");
			r.bic = dbcon.getResult("bic");
			r.logo = dbcon.getResult("logo");
			r.status = dbcon.getResultInt("status");
			
			return r;
		}
		
		
		return null;
	}
	
	/**
	 * Loads an order into a rechnungKl. The order number goes into rechnungsnr and the supplier
	 * number into kundennr, so screens built for invoices can show it. Each '*' in the stored logo
	 * path becomes a backslash, which reverses the change saveStandardFelder makes when it writes
	 * the default logo.
	 */
	public rechnungKl getBestellungById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_bestellung WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			rechnungKl r = new rechnungKl();
			
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.anrede = dbcon.getResult("anrede");
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.rechnungsnr = dbcon.getResult("bestellnr");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.logo = dbcon.getResult("logo").replace("*", "\\");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.kundennr = dbcon.getResult("lieferantennr");
			r.text = dbcon.getResult("text");
			r.text2 = dbcon.getResult("text2");
			r.bestlgBemerkung = dbcon.getResult("bemerkung");
			r.bestlgEingang = gt.getDate(dbcon.getResult("eingang"));
			return r;
		}
		return null;
	}
	
	/**
	 * Loads one reminder with its linked invoice id, fee and date, or returns null.
	 */
	public mahnungKl getMahnungById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_mahnung WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			mahnungKl m = new mahnungKl();
			
			m.id = id;
			m.rechnungsid = dbcon.getResultInt("rechnungsid");
			m.text = dbcon.getResult("text");
			m.mahngebuehr = staticFkt.stringToFloat(dbcon.getResult("mahngebuehr"));
			m.datum = gt.getDate(dbcon.getResult("datum"));
			
			
			
		return m;
		}
		return null;
		}
	
	
		/**
		 * Loads a delivery note into a rechnungKl and puts the note number in rechnungsnr. Amount,
		 * deadline, status and bank detail fields are not read here.
		 */
		public rechnungKl getLieferscheinById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_lieferschein WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			rechnungKl r = new rechnungKl();
			
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.auftragsnr = dbcon.getResult("auftragsnr");
			r.rechnungsnr = dbcon.getResult("lieferscheinnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bestellungVom = gt.getDate(dbcon.getResult("bestellungVom"));
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.positionen = dbcon.getResult("positionen");
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung") ;
			r.logo = dbcon.getResult("logo");
			
			return r;
		}
		return null;
		
	}
	/**
	 * Loads a receipt. Its number goes into rechnungsnr, and the brutto, netto and mwst columns
	 * fill the invoice amount fields.
	 */
	public rechnungKl getQuittungById(sqlControl dbcon, int id) {
		
		dbcon.setQuery("SELECT * FROM a_quittung WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			rechnungKl r = new rechnungKl();
			
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.rechnungsnr = dbcon.getResult("quittungsnr");
			r.text = dbcon.getResult("text");
			r.text2 = dbcon.getResult("text2");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("brutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("netto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.logo = dbcon.getResult("logo");
			
			return r;
			
			
		}
		return null;
	}
	
	/**
	 * Saves the receipt settings. The tax text is converted to a float and written back as text,
	 * and the flag is stored as "1" or "0". When a_config already has a row, every row is updated
	 * through the always-true condition 1=1. Otherwise one row is inserted holding only these
	 * three columns.
	 */
	public void setConfigQuittung(sqlControl dbcon, String s, String mwstS, boolean autonum) {
		float mwstF = staticFkt.parseFloat(mwstS);
		
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if(autonum) au = 1;
		
		sqlConstructor sql = new sqlConstructor();
		if(dbcon.cursorNext()) {
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("quittungstext", sql.dbString(s));
			sql.addValuesUpdate("qautonum", sql.dbString(""+au));
			sql.addValuesUpdate("qmwst", sql.dbString(""+mwstF));
			sql.endUpdate("1=1");
			
		}
		else {
			sql.prepInsert("a_config");
			sql.addValues("quittungstext", sql.dbString(s));
			sql.addValues("qautonum", sql.dbString(""+au));
			sql.addValues("qmwst", sql.dbString(""+mwstF));
			sql.endInsert();
			
		}
		
		dbcon.execSQL(sql);
		
	}
	
	/**
	 * Saves the two delivery-note texts and the auto-number flag. It uses the same
	 * update-or-insert logic on a_config as setConfigQuittung.
	 */
	public void setConfigLieferschein(sqlControl dbcon, String s1, String s2, boolean autonum) {
		
		
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if(autonum) au = 1;
		
		sqlConstructor sql = new sqlConstructor();
		if(dbcon.cursorNext()) {
			
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("lieferscheintext", sql.dbString(s1));
			sql.addValuesUpdate("lautonum", sql.dbString(""+au));
			sql.addValuesUpdate("lieferscheintext2", sql.dbString(s2));
			sql.endUpdate("1=1");
			
		}
		else {
			sql.prepInsert("a_config");
			sql.addValues("lieferscheintext", sql.dbString(s1));
			sql.addValues("lautonum", sql.dbString(""+au));
			sql.addValues("lieferscheintext2", sql.dbString(s2));
			sql.endInsert();
			
		}
		
		dbcon.execSQL(sql);
		
	}
	
	/**
	 * Saves the invoice settings. The tax rate and the payment term are converted to numbers
	 * before being stored as text. For example, autonum true and autonumauftrag false store
	 * rautonum "1" and rautonumauftrag "0".
	 */
	public void setConfigRechnung(sqlControl dbcon, String s1, String s2, String mwst, String frist, boolean autonum, boolean autonumauftrag, String einheit) {
		float mw = staticFkt.parseFloat(mwst);
		int fr = staticFkt.stringToInt(frist);
		int au = 0;
		int auauf = 0;
		if(autonum) au = 1;
		if(autonumauftrag) auauf = 1;
		
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		
		sqlConstructor sql = new sqlConstructor();
		if (dbcon.cursorNext()) {
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("rechnungstext", sql.dbString(s1));
			sql.addValuesUpdate("rechnungstext2", sql.dbString(s2));
			sql.addValuesUpdate("rmwst", sql.dbString(""+mw));
			sql.addValuesUpdate("rautonum", sql.dbString(""+au));
			sql.addValuesUpdate("rautonumauftrag", sql.dbString(""+auauf));
			sql.addValuesUpdate("rfrist", sql.dbString(""+fr));
			sql.addValuesUpdate("rstandardeinheit", sql.dbString(einheit));
			sql.endUpdate("1=1");
			
		}
		else {
			sql.prepInsert("a_config");
			sql.addValues("rechnungstext", sql.dbString(s1));
			sql.addValues("rechnungstext2", sql.dbString(s2));
			sql.addValues("rmwst", sql.dbString(""+mw));
			sql.addValues("rautonum", sql.dbString(""+au));
			sql.addValues("rautonumauftrag", sql.dbString(""+auauf));
			sql.addValues("rfrist", sql.dbString(""+fr));
			sql.addValues("rstandardeinheit", sql.dbString(einheit));
			sql.endInsert();
			
		}
		
		dbcon.execSQL(sql);
		
	}
	
	

	/**
	 * Saves the reminder text and the fee, converted to a float, with the same update-or-insert
	 * logic on a_config.
	 */
	public void setConfigMahnnung(sqlControl dbcon, String s, String gebuehr) {
		float gb = staticFkt.parseFloat(gebuehr);
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		sqlConstructor sql = new sqlConstructor();
		if(dbcon.cursorNext()) {
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("mahnungstext", sql.dbString(s));
			sql.addValuesUpdate("mahngebuehr", sql.dbString(""+gb));
			sql.endUpdate("1=1");
			
		}
		else {
			sql.prepInsert("a_config");
			sql.addValues("mahnungstext", sql.dbString(s));
			sql.addValues("mahngebuehr", sql.dbString(""+gb));
			sql.endInsert();
			
		}
		
		dbcon.execSQL(sql);
		
	}
	
	
	/**
	 * Returns true only when a_config has a row whose rautonum equals 1. Both an empty table and
	 * any other value give false. The four autonum readers below check their own column the same
	 * way.
	 */
	public boolean getRechnungAutonum(sqlControl dbcon) {
		dbcon.setQuery("SELECT rautonum FROM a_config");
		dbcon.execSQL();
		
		boolean auto = false;;
		if(dbcon.cursorNext() && dbcon.getResultInt("rautonum") == 1) {
			auto = true;
		}
		
		return auto;
	}
	
	public boolean getAuftragAutonum(sqlControl dbcon) {
		dbcon.setQuery("SELECT rautonumauftrag FROM a_config");
		dbcon.execSQL();
		
		boolean auto = false;;
		if(dbcon.cursorNext() && dbcon.getResultInt("rautonumauftrag") == 1) {
			auto = true;
		}
		
		return auto;
	}
	
	
	public boolean getAngebotAutonum(sqlControl dbcon) {
		dbcon.setQuery("SELECT aautonum FROM a_config");
		dbcon.execSQL();
		
		boolean auto = false;;
		if(dbcon.cursorNext() && dbcon.getResultInt("aautonum") == 1) {
			auto = true;
		}
		
		return auto;
	}
	
	
	public boolean getLieferscheinAutonum(sqlControl dbcon) {
		dbcon.setQuery("SELECT lautonum FROM a_config");
		dbcon.execSQL();
		
		boolean auto = false;;
		if(dbcon.cursorNext() && dbcon.getResultInt("lautonum") == 1) {
			auto = true;
		}
		
		return auto;
	}
	
	
	public boolean getQuittungAutonum(sqlControl dbcon) {
		dbcon.setQuery("SELECT qautonum FROM a_config");
		dbcon.execSQL();
		
		boolean auto = false;;
		if(dbcon.cursorNext() && dbcon.getResultInt("qautonum") == 1) {
			auto = true;
		}
		
		return auto;
	}
	
	/**
	 * Removes the scratch invoice positions, which are those with rechnungsid 0. The three methods
	 * after this do the same for offer, delivery and order positions.
	 */
	public void delTempPositionen(sqlControl dbcon) {
		dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid='0'");
		dbcon.execSQL();
	}
	
	public void delTempAngebotPos(sqlControl dbcon) {
		dbcon.setQuery("DELETE FROM a_angebotpos WHERE angebotsid='0'");
		dbcon.execSQL();
	}
	
	
	public void delTempLieferPos(sqlControl dbcon) {
		dbcon.setQuery("DELETE FROM a_lieferpos WHERE lieferid='0'");
		dbcon.execSQL();
	}
	
	public void delTempBestellPos(sqlControl dbcon) {
		dbcon.setQuery("DELETE FROM a_bestellpos WHERE bestellid='0'");
		dbcon.execSQL();
	}
	
	/**
	 * Loads one offer position. Its angebotsid goes into the shared rechnungsid field, so code
	 * that handles invoice positions can take this object as well.
	 */
	public positionKl getAngebotPositionById(sqlControl dbcon, int id) {
		
		
		dbcon.setQuery("SELECT * FROM a_angebotpos WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			positionKl p = new positionKl();
			
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.einzelpreis = staticFkt.stringToFloat(dbcon.getResult("einzelpreis"));;
			p.gesamtpreis = staticFkt.stringToFloat(dbcon.getResult("gesamtpreis"));
			p.einzelpreisN = staticFkt.stringToFloat(dbcon.getResult("einzelpreisN"));
			p.gesamtpreisN = staticFkt.stringToFloat(dbcon.getResult("gesamtpreisN"));
			p.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			p.mwstProzent = staticFkt.stringToFloat(dbcon.getResult("mwstprozent"));
			p.rechnungsid = dbcon.getResultInt("angebotsid");
		
			return p;
		}
		
		return null;
		
	}
	
	/**
	 * Loads one order position. Only article, quantity, unit and parent id are read, and the price
	 * fields keep their default values.
	 */
	public positionKl getBestellPositionById(sqlControl dbcon, int id) {
		
		
		dbcon.setQuery("SELECT * FROM a_bestellpos WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			positionKl p = new positionKl();
			p.id = id;
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.rechnungsid = dbcon.getResultInt("bestellid");
			
			return p;
		}
		return null;
		
	}
	
	/**
	 * Loads one invoice position with all its price and tax fields, or returns null when the id
	 * does not exist.
	 */
	public positionKl getPositionById(sqlControl dbcon, int id) {
		
		
		dbcon.setQuery("SELECT * FROM a_positionen WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			positionKl p = new positionKl();
			
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.einzelpreis = staticFkt.stringToFloat(dbcon.getResult("einzelpreis"));;
			p.gesamtpreis = staticFkt.stringToFloat(dbcon.getResult("gesamtpreis"));
			p.einzelpreisN = staticFkt.stringToFloat(dbcon.getResult("einzelpreisN"));
			p.gesamtpreisN = staticFkt.stringToFloat(dbcon.getResult("gesamtpreisN"));
			p.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			p.mwstProzent = staticFkt.stringToFloat(dbcon.getResult("mwstprozent"));
			p.rechnungsid = dbcon.getResultInt("rechnungsid");
		
			return p;
		}
		
		return null;
		
	}
	
	
	/**
	 * Loads one delivery position. Only number, article, quantity, unit and parent id are filled.
	 */
	public positionKl getLieferscheinPositionById(sqlControl dbcon, int id) {
		
		
		dbcon.setQuery("SELECT * FROM a_lieferpos WHERE id='"+id+"'");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			positionKl p = new positionKl();
			
			p.id = id;
			p.pos = dbcon.getResult("pos");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.artikel = dbcon.getResult("artikel");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.rechnungsid = dbcon.getResultInt("lieferid");
		
			return p;
		}
		
		return null;
		
	}
	
	
	/**
	 * Moves every scratch invoice position onto invoice rid. rid 0 is skipped because 0 is the
	 * scratch marker itself, so nothing would change. The three methods after this do the same for
	 * offer, delivery and order positions.
	 */
	public void saveTempPos(sqlControl dbcon, int rid) {
		if(rid != 0) {
			
			dbcon.setQuery("UPDATE a_positionen SET rechnungsid='"+rid+"' "
							+ "WHERE rechnungsid='0'"
							);
			
			
			dbcon.execSQL();
		}
 	}
	public void saveTempAngebotPos(sqlControl dbcon, int aid) {
		if(aid != 0) {
			
			dbcon.setQuery("UPDATE a_angebotpos SET angebotsid='"+aid+"' "
							+ "WHERE angebotsid='0'"
							);
			
			
			dbcon.execSQL();
		}
 	}
	
	public void saveTempLieferPos(sqlControl dbcon, int lid) {
		
		if(lid != 0) {
			
			dbcon.setQuery("UPDATE a_lieferpos SET lieferid='"+lid+"' "
							+ "WHERE lieferid='0'"
							);
			
			
			dbcon.execSQL();
		}
 	}
	
	
	public void saveTempBestellPos(sqlControl dbcon, int bid) {
		
		if(bid != 0) {
			
			dbcon.setQuery("UPDATE a_bestellpos SET bestellid='"+bid+"' "
							+ "WHERE bestellid='0'"
							);
			
			
			dbcon.execSQL();
		}
 	}
	
	
	
	/**
	 * Replaces the scratch delivery positions with copies of invoice id's positions. The copies
	 * carry number, article, quantity and unit but no prices, and they keep lieferid 0 until
	 * saveTempLieferPos assigns them.
	 */
	public void copyPosFromRechnungToLieferscheinTemp(sqlControl dbcon, int id) {
		delTempLieferPos(dbcon);
		
		dbcon.setQuery("SELECT * FROM a_positionen WHERE rechnungsid='"+id+"'");
		dbcon.execSQL();
		LinkedList posList = new LinkedList();
		
		// All rows are read into posList before any insert runs, because each insert reuses dbcon
		// and would replace the open result.
		while(dbcon.cursorNext()) {
			positionKl p = new positionKl();
			p.artikel = dbcon.getResult("artikel");
			p.artikelnr = dbcon.getResult("artikelnr");
			p.menge = staticFkt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.pos = dbcon.getResult("pos");
			posList.add(p);
		}
		
		for(int i=0;i<posList.size();i++) {
			sqlConstructor sql = new sqlConstructor();
			positionKl p = (positionKl) posList.get(i);
			sql.prepInsert("a_lieferpos");
			sql.addValues("pos", sql.dbString(p.pos));
			sql.addValues("artikelnr", sql.dbString(p.artikelnr));
			sql.addValues("artikel",sql.dbString(p.artikel));
			sql.addValues("menge", sql.dbString(""+p.menge));
			sql.addValues("einheit", sql.dbString(p.einheit));
			sql.endInsert();
			dbcon.execSQL(sql);
		}
			
	}
	
	/**
	 * Replaces the scratch invoice positions with copies of an offer's positions. The ids are
	 * collected first because each getAngebotPositionById call runs its own query on dbcon.
	 * Clearing id and rechnungsid to 0 makes saveTempPosition treat each one as a new scratch row.
	 */
	public void copyPosFromAngebotToRechnung(sqlControl dbcon, int angebotsid) {
		delTempPositionen(dbcon);
		
		dbcon.setQuery("SELECT id FROM a_angebotpos WHERE angebotsid='"+angebotsid+"'");
		dbcon.execSQL();
		LinkedList idList = new LinkedList();
		while(dbcon.cursorNext()) {
			idList.add(dbcon.getResult("id"));
		}
		LinkedList posList = new LinkedList();
		for(int i=0;i<idList.size();i++) {
			String id = (String) idList.get(i);
			
			// The ids were read as text, so they are converted back to int here before the lookup.
			positionKl p = getAngebotPositionById(dbcon, tools.stringToInt(id));
			posList.add(p);
		}
		for(int i=0;i<posList.size();i++) {
			positionKl p = (positionKl) posList.get(i);
			p.id = 0;
			p.rechnungsid = 0;
			p.saveTempPosition(dbcon);
		}
	}
	
	
	
	
	/**
	 * Moves the scratch delivery positions onto the delivery note with the highest id, meant as
	 * the note that was just saved. Nothing happens when a_lieferschein is empty.
	 */
	public void saveTempLieferPos(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT id FROM a_lieferschein ORDER BY id DESC");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			int id = dbcon.getResultInt("id");
			new getFromDb();
			dbcon.setQuery("UPDATE a_lieferpos SET lieferid='"+id+"' WHERE lieferid='0'"
						);
			dbcon.execSQL();
		}
	}
	
	
	/**
	 * Returns the highest id in table db by taking the first row of a descending sort, or 0 when
	 * the table is empty. Callers can therefore read back the id of the row they inserted last.
	 */
	public int getCurrentId(sqlControl dbcon, String db) {
		
		dbcon.setQuery("SELECT id FROM "+db+" ORDER BY id DESC");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			return dbcon.getResultInt("id");
		}
		return 0;
	}
	
	/**
	 * Returns the default unit from the settings, or an empty string when a_config has no row.
	 */
	public String getStandardeinheit(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT rstandardeinheit FROM a_config");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			return dbcon.getResult("rstandardeinheit");
		}
		
		return "";
	}
	
	/**
	 * Saves the offer texts, tax rate and auto-number flag with the same update-or-insert logic on
	 * a_config as the other setConfig methods.
	 */
	public void setConfigAngebot(sqlControl dbcon, String t1, String t2, String mwstS, boolean autonum) {
		float mwstF = staticFkt.parseFloat(mwstS);
		
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		int au = 0;
		if(autonum) au = 1;
		
		sqlConstructor sql = new sqlConstructor();
		if(dbcon.cursorNext()) {
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("angebotstext", sql.dbString(t1));
			sql.addValuesUpdate("angebotstext2", sql.dbString(t2));
			sql.addValuesUpdate("amwst", sql.dbString(""+mwstF));
			sql.addValuesUpdate("aautonum", sql.dbString(""+au));
			sql.endUpdate("1=1");
			
		}
		else {
			sql.prepInsert("a_config");
			sql.addValues("angebotstext", sql.dbString(t1));
			sql.addValues("angebotstext2", sql.dbString(t2));
			sql.addValues("amwst", sql.dbString(""+mwstF));
			sql.addValues("aautonum", sql.dbString(""+au));
			sql.endInsert();
			
		}
		
		dbcon.execSQL(sql);
		
	}
	
	/**
	 * Loads an offer into a rechnungKl, with the offer number in rechnungsnr and the amounts taken
	 * from the brutto, netto and mwst columns. Returns null when the id does not exist.
	 */
	public rechnungKl getAngebotById(sqlControl dbcon, int id){
		
		dbcon.setQuery("SELECT * FROM a_angebot WHERE id='"+id+"'");
		dbcon.execSQL();
		if( dbcon.cursorNext()) {
			rechnungKl r = new rechnungKl();
			r.id = id;
			r.absender = dbcon.getResult("absender");
			r.absenderKlein = dbcon.getResult("absenderKlein");
			r.empfaenger = dbcon.getResult("empfaenger");
			r.kundennr = dbcon.getResult("kundennr");
			r.rechnungsnr = dbcon.getResult("angebotsnr");
			r.datum = gt.getDate(dbcon.getResult("datum"));
			r.bearbeiter = dbcon.getResult("bearbeiter");
			r.status = dbcon.getResultInt("status");
			r.anrede = dbcon.getResult("anrede");
			r.text = dbcon.getResult("text");
			r.betragBrutto = staticFkt.stringToFloat(dbcon.getResult("brutto"));
			r.betragNetto = staticFkt.stringToFloat(dbcon.getResult("netto"));
			r.mwst = staticFkt.stringToFloat(dbcon.getResult("mwst"));
			r.text2 = dbcon.getResult("text2");
			r.bankverbindung = dbcon.getResult("bankverbindung");
			r.logo = dbcon.getResult("logo");
			
			return r;
			
			
		}
	
		return null;
		
	}
	
	/**
	 * Copies all positions of invoice altid onto invoice neuid. The old ids are read first, the
	 * scratch list is cleared, each position is saved again as a scratch row with id 0, and a
	 * final UPDATE then moves every rechnungsid 0 row onto neuid.
	 */
	public void copyRechnungsPositionen(sqlControl dbcon, int altid, int neuid) {
		dbcon.setQuery("SELECT id FROM a_positionen WHERE rechnungsid='"+altid+"'");
		dbcon.execSQL();
		LinkedList idList = new LinkedList();
		while(dbcon.cursorNext()) {
			idList.add(dbcon.getResult("id"));
		}
		// The scratch list is cleared only after the id cursor has been read to the end, so that
		// the DELETE does not replace the result while it is still open.
		delTempPositionen(dbcon);
		LinkedList posList = new LinkedList();
		for(int i=0;i<idList.size();i++) {
			int id = Integer.parseInt((String) idList.get(i));
			positionKl p = getPositionById(dbcon, id);
			p.id = 0;
			p.saveTempPosition(dbcon);
		}
		
		// This UPDATE moves every row that has rechnungsid 0 at this point, so it only picks up
		// the copies made above if each was saved with parent 0.
		dbcon.setQuery("UPDATE a_positionen SET rechnungsid='"+neuid+"' WHERE rechnungsid='0'");
		dbcon.execSQL();
		
		
	}
	
	
	/**
	 * Reads all repeat settings (id, label, prefix, suffix) into repeatsetKl objects.
	 */
	public LinkedList getRepeatList(sqlControl dbcon) {
		
		dbcon.setQuery("SELECT * FROM a_rechnungrepeatset");
		dbcon.execSQL();
		
		LinkedList retList = new LinkedList();
		
		while(dbcon.cursorNext()){
			
			repeatsetKl rs = new repeatsetKl();
			
			rs.id = dbcon.getResultInt("id");
			rs.bezeichnung = dbcon.getResult("bezeichnung");
			
			rs.prefix = dbcon.getResult("prefix");
			rs.suffix = dbcon.getResult("suffix");
			
			retList.add(rs);
		}
		
		return retList;
	}
	
	
	/**
	 * Writes the sender, logo and, where given, bank, clerk and tax number from r as the defaults
	 * in a_config. Nothing is written when a_config has no row. Bank fields are updated only when
	 * r.bank is non-empty, and clerk and tax number only when they are non-empty, so blank inputs
	 * keep the stored values.
	 */
	public void saveStandardFelder(sqlControl dbcon, rechnungKl r) {
		dbcon.setQuery("SELECT * FROM a_config");
		dbcon.execSQL();
		
		if(dbcon.cursorNext()) {
			
			dbcon.getResult("id");
			
			sqlConstructor sql = new sqlConstructor();
			
			sql.prepUpdate("a_config");
			sql.addValuesUpdate("standardkopf", sql.dbString(r.absender));
			sql.addValuesUpdate("standardabsender", sql.dbString(r.absenderKlein));
			
			if(r.bank.length() > 0) {
				
				sql.addValuesUpdate("standardbank", sql.dbString(r.bank));
				sql.addValuesUpdate("standardkonto", sql.dbString(r.konto));
				sql.addValuesUpdate("standardblz", sql.dbString(r.blz));
				sql.addValuesUpdate("standardbic", sql.dbString(r.bic));
				sql.addValuesUpdate("standardiban", sql.dbString(r.iban));
			}
			// Backslashes in the logo path are turned into '*' after dbString has quoted the
			// value, and getBestellungById turns them back.
			sql.addValuesUpdate("standardlogo", sql.dbString(r.logo).replace("\\", "*"));
			if(r.bearbeiter.length()>0) sql.addValuesUpdate("standardbearbeiter", sql.dbString(r.bearbeiter));
			if(r.steuernr.length() > 0) sql.addValuesUpdate("standardsteuernr", sql.dbString(r.steuernr));
			
			sql.endUpdate("1=1");
			
			dbcon.execSQL(sql);
			
		}
		
	}
	
	
	/**
	 * Returns the repeating invoices that are due, meaning those whose nextdatum is on or before
	 * today. java.sql.Date.toString gives yyyy-mm-dd, so the date is compared as a text literal
	 * such as '2024-03-05'.
	 */
	public LinkedList getFaelligeRepeatRechnungen(sqlControl dbcon) {
		
		Date d = new Date(0);
		d.setTime(System.currentTimeMillis());
		
		dbcon.setQuery("SELECT * FROM a_rechnungrepeat WHERE nextdatum<='"+d+"'");
		dbcon.execSQL();
		
		LinkedList retList = new LinkedList();
		
		while(dbcon.cursorNext()) {
			repeatKl r = new repeatKl();
			r.id = dbcon.getResultInt("id");
			r.rechnungsid = dbcon.getResultInt("rechnungsid");
			
			r.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
			r.bezeichnung = dbcon.getResult("bezeichnung");
			r.typ = dbcon.getResultInt("typ");
			r.bedingung = dbcon.getResult("bedingung");
			
			retList.add(r);
		}
		return retList;
	}
	
	/**
	 * Loads one repeat entry with its invoice id, next date, label, type and condition, or returns
	 * null.
	 */
	public repeatKl getRepeatById(sqlControl dbcon, int id) {
		dbcon.setQuery("SELECT * FROM a_rechnungrepeat WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()) {
			repeatKl r = new repeatKl();
			r.id = dbcon.getResultInt("id");
			
			r.rechnungsid = dbcon.getResultInt("rechnungsid");
			r.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
			r.bezeichnung = dbcon.getResult("bezeichnung");
			r.typ = dbcon.getResultInt("typ");
			r.bedingung = dbcon.getResult("bedingung");
			
			return r;
		}
		return null;
	}
	
	/**
	 * Returns the town names for a postcode. The query runs only when the input is exactly 5
	 * characters, and any other length returns an empty list. The postcode passes through
	 * escapeLiteral before it is placed in the quoted SQL literal.
	 */
	public LinkedList getOrteByPlz(sqlControl dbcon, String plz) {
		
		LinkedList list = new LinkedList();
		if(plz.length() == 5){
			dbcon.setQuery("SELECT ort FROM plz WHERE plz='"+escapeLiteral(plz)+"'");
			dbcon.execSQL();
			
			while(dbcon.cursorNext()) {
				list.add(dbcon.getResult("ort"));
			}
			
		}
		return list;
	}
	
	/**
	 * Doubles backslashes first and then single quotes. For example, "O'x" becomes "O''x", and
	 * "a\b" becomes "a\\b". Doing the backslashes first keeps the quote step from adding
	 * backslashes that would then be doubled.
	 */
	private static String escapeLiteral(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Refills cbox from table typ in ascending id order. sel 0 selects the first item and sel 1
	 * selects the last. Any other value, or an empty box, clears the selection with index -1. For
	 * example, with 3 items and sel 1 the selection is index 2.
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, int sel) {
		LinkedList list = getComboListFromDb(dbcon, typ);
		cbox.removeAllItems();
		if(list != null) {
			for(int i=0; i< list.size();i++) {
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}
		if(sel == 0 && cbox.getItemCount() > 0) cbox.setSelectedIndex(0);
		else if(sel == 1 && cbox.getItemCount() > 0) {
			cbox.setSelectedIndex(list.size()-1);
		}
		else {
			cbox.setSelectedIndex(-1);
		}
		return list;
		
	}
	
	/**
	 * Inserts the new label through dbAccess.addCombo and then refreshes the box through the
	 * boolean overload with true. That overload selects the last entry in id order, which is the
	 * new row when ids increase.
	 */
	public LinkedList comboboxUpdateAdd(sqlControl dbcon, String input, String db, JComboBox cbox, boolean neu) {
		dbAccess.addCombo(dbcon, input, db);
		return comboboxUpdate(dbcon, db, cbox, true);
	}
	
	
	/**
	 * Reads a lookup table sorted by ascending id. The combo box indices therefore match the list
	 * positions, so callers can map a selected index back to list.get(index).id.
	 */
	public LinkedList getComboListFromDb(sqlControl dbcon, String typ) {
		
		dbcon.setQuery("SELECT * FROM "+typ+" ORDER BY id ASC");
		
		dbcon.execSQL();
		
		LinkedList returnList = new LinkedList();
		while(dbcon.cursorNext()) {
			comboKl c = new comboKl();
			
			c.id = dbcon.getResultInt("id");
			c.bezeichnung = dbcon.getResult("bezeichnung");
			
			returnList.add(c);
		}
		
		
		return returnList;
		
	}
	
	/**
	 * Refills cbox and selects the last item when neu is true, otherwise clears the selection.
	 * With an empty list, size()-1 is -1, so the selection is cleared in both cases.
	 */
	public LinkedList comboboxUpdate(sqlControl dbcon, String typ, JComboBox cbox, boolean neu) {
		LinkedList list = getComboListFromDb(dbcon, typ);
		cbox.removeAllItems();
		if(list != null) {
			for(int i=0; i< list.size();i++) {
				comboKl c = (comboKl) list.get(i);
				cbox.addItem(c.bezeichnung);
			}
		}
		
		if(neu) {
			cbox.setSelectedIndex(list.size()-1);
		}
		else {
			cbox.setSelectedIndex(-1);
		}
		return list;
		
	}
	
	/**
	 * Passes the lookup on to warenkatalogKl.getWarenkatalogById with the same connection and id.
	 */
	public warenkatalogKl getWarenkatalog(sqlControl dbcon, int id) {
		return warenkatalogKl.getWarenkatalogById(dbcon, id);
	}
	
}
