/*
 * Maps rows of the w_warenkatalog table to objects with public fields, and writes them back with
 * an update or an insert. Loading runs any given query through getWarenkatalogListByQuery, and the
 * single-item lookups take the first row of that list. Numeric ids for unit, main group and
 * storage location are turned into labels through dbAccess lookups on the same dbcon.
 * exportCSVBestandsliste combines loading and those lookups to write a stock list as CSV.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class warenkatalogKl {
	public static final String DB = "w_warenkatalog";
	public static final String DB_HAUPTGRUPPEN = "w_hauptgruppen";
	
	public int id;
	public int hauptgruppe;
	public int einheit;
	public int lagerort;
	
	public String bezeichnung = new String();
	public String artikelnr = new String();
	public String einheitString = new String();
	public float einkaufspreis;
	public float verkaufspreis;
	public float vorhanden;
	public float aufschlag;
	public float alarmmenge;
	public float mwst;
	public String bemerkungen = new String();
	
	/**
	 * Only alarmmenge is set, to -1, which the CSV export treats as no warning level and writes as
	 * "-".
	 */
	public void setLeer(sqlControl dbcon){
		alarmmenge = -1;
	}
	
	
	/**
	 * The existence check on id decides the path: an existing row gets every column overwritten
	 * with WHERE id, otherwise a row is inserted. The insert lists no id column, so the database
	 * must supply it, and this object's id field is left unchanged afterwards. Numbers pass
	 * through +"" first, so an einkaufspreis of 2.5f is stored as the string "2.5".
	 */
	public void saveArtikel(sqlControl dbcon) {
		sqlConstructor sql = new sqlConstructor();
        
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext()){
			// update
			sql.prepUpdate(DB);
				sql.addValuesUpdate("hauptgruppe", sql.dbString(hauptgruppe+""));
				sql.addValuesUpdate("einheit", sql.dbString(einheit+""));
				sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
				sql.addValuesUpdate("artikelnr", sql.dbString(artikelnr));
				sql.addValuesUpdate("einkaufspreis", sql.dbString(einkaufspreis+""));
				sql.addValuesUpdate("verkaufspreis", sql.dbString(verkaufspreis+""));
				sql.addValuesUpdate("aufschlag", sql.dbString(aufschlag+""));
				sql.addValuesUpdate("lagerort", sql.dbString(lagerort+""));
				sql.addValuesUpdate("alarmmenge", sql.dbString(alarmmenge+""));
				sql.addValuesUpdate("bemerkungen", sql.dbString(bemerkungen));
				sql.addValuesUpdate("vorhanden", sql.dbString(vorhanden+""));
				sql.addValuesUpdate("mwst", sql.dbString(mwst+""));
			sql.endUpdate("id="+id);
		}else{
			// insert
            sql.prepInsert(DB);
            	sql.addValues("hauptgruppe", sql.dbString(hauptgruppe+""));
            	sql.addValues("einheit", sql.dbString(einheit+""));
	            sql.addValues("bezeichnung", sql.dbString(bezeichnung));
	            sql.addValues("artikelnr", sql.dbString(artikelnr));
	            sql.addValues("einkaufspreis", sql.dbString(einkaufspreis+""));
	            sql.addValues("verkaufspreis", sql.dbString(verkaufspreis+""));
	            sql.addValues("aufschlag", sql.dbString(aufschlag+""));
	            sql.addValues("lagerort", sql.dbString(lagerort+""));
	            sql.addValues("alarmmenge", sql.dbString(alarmmenge+""));
	            sql.addValues("bemerkungen", sql.dbString(bemerkungen));
	            sql.addValues("vorhanden", sql.dbString(vorhanden+""));
	            sql.addValues("mwst", sql.dbString(mwst+""));
            sql.endInsert();
		}
		dbcon.execSQL(sql);
    }
	
	
	/**
	 * Inserts the kontaktid/warenid pair only when no row with that pair exists, so calling it
	 * twice with the same pair leaves one link row.
	 */
	public static void saveWarenLieferant(sqlControl dbcon, int kontaktid, int warenid){
		dbcon.setQuery("SELECT * FROM w_lieferanten WHERE kontaktid='"+kontaktid+"' AND warenid='"+warenid+"'");
		dbcon.execSQL();
		if(!dbcon.cursorNext()) {
			dbcon.setQuery("INSERT INTO w_lieferanten (kontaktid, warenid) VALUES ('"+kontaktid+"', '"+warenid+"')");
			dbcon.execSQL();
		}
	}
	
	
	public static warenkatalogKl getWarenkatalogById(sqlControl dbcon, int id){
		return getWarenkatalogByQuery(dbcon, "SELECT * FROM w_warenkatalog WHERE id="+id);
	}
	
	
	/**
	 * Example: the number O'K is searched as 'O''K'. A null artikelnr becomes the text "null"
	 * through String.valueOf.
	 */
	public static warenkatalogKl getWarenkatalogByArtikelnr(sqlControl dbcon, String artikelnr){
		// Hochkommas maskieren, damit die Artikelnummer das SQL nicht veraendern kann
		return getWarenkatalogByQuery(dbcon, "SELECT * FROM w_warenkatalog WHERE artikelnr='"+String.valueOf(artikelnr).replace("'", "''")+"'");
	}
	

	/**
	 * An empty result makes get(0) throw, and that exception, like any other here, yields null, so
	 * callers must check for null.
	 */
	public static warenkatalogKl getWarenkatalogByQuery(sqlControl dbcon, String query){
		try {
			return getWarenkatalogListByQuery(dbcon, query).get(0);
		} catch (Exception e) {
			return null;
		}
	}

	
	/**
	 * Returns an empty list when the query finds no rows. Each column is read by name, so the
	 * query must return all these columns, as SELECT * does.
	 */
	public static ArrayList<warenkatalogKl> getWarenkatalogListByQuery(sqlControl dbcon, String query) {
		dbcon.setQuery(query);
		dbcon.execSQL();
		ArrayList<warenkatalogKl> list = new ArrayList<warenkatalogKl>();
		while(dbcon.cursorNext()) {
			warenkatalogKl w = new warenkatalogKl();
			w.id = dbcon.getResultInt("id");
			w.aufschlag = tools.stringToFloat(dbcon.getResult("aufschlag"));
			w.einkaufspreis = tools.stringToFloat(dbcon.getResult("einkaufspreis"));
			w.verkaufspreis = tools.stringToFloat(dbcon.getResult("verkaufspreis"));
			w.vorhanden = tools.stringToFloat(dbcon.getResult("vorhanden"));
			w.einheit = dbcon.getResultInt("einheit");
			w.hauptgruppe = dbcon.getResultInt("hauptgruppe");
			w.artikelnr = dbcon.getResult("artikelnr");
			w.bemerkungen = dbcon.getResult("bemerkungen");
			w.bezeichnung = dbcon.getResult("bezeichnung");
			w.alarmmenge = tools.stringToFloat(dbcon.getResult("alarmmenge"));
			w.lagerort = dbcon.getResultInt("lagerort");
			w.mwst = tools.stringToFloat(dbcon.getResult("mwst"));
			list.add(w);
		}
		// Unit labels are looked up only after every row has been read from dbcon.
		for(warenkatalogKl w : list) {
			w.einheitString = dbAccess.getComboBezeichnung(dbcon, w.einheit, dbAccess.EINHEIT);
		}
		return list;
	}


	/**
	 * An id of zero or below means no storage location and gives "" without a lookup.
	 */
	public String getLagerOrt(sqlControl dbcon) {
		if(lagerort <= 0) return "";
		return dbAccess.getComboBezeichnung(dbcon, lagerort, dbAccess.LAGERORT);
	}
	
	
	/**
	 * Same rule as getLagerOrt: zero or a negative id gives "".
	 */
	public String getHauptgruppe(sqlControl dbcon) {
		if(hauptgruppe <= 0) return "";
		return dbAccess.getComboBezeichnung(dbcon, hauptgruppe, dbAccess.HAUPTGRUPPE);
	}


	/**
	 * Sorted by bezeichnung, so the CSV export lists articles alphabetically.
	 */
	public static ArrayList<warenkatalogKl> loadAlle(sqlControl dbcon) {
		String s = "SELECT * FROM w_warenkatalog ORDER BY BEZEICHNUNG ASC";
		return getWarenkatalogListByQuery(dbcon, s);
	}


	/**
	 * Writes one row per catalog article with eight columns in header order, preceded by the
	 * header when inklHeader is set. The return value counts only article rows, not the header, so
	 * an empty catalog and an IOException both give 0.
	 */
	public static int exportCSVBestandsliste(sqlControl dbon, File f, char trenner, char quoter, boolean inklHeader) {
		ArrayList<warenkatalogKl> list = loadAlle(dbon);
		try {
			CSVWriter writer = new CSVWriter(new FileWriter(f), trenner, quoter);
			if(inklHeader) {
				String[] header = {"Art.-Nr.","Gruppe","Bezeichnung","Bestand","Warnbestand","Lagerort","Verkaufspreis","Einkaufspreis"};
				writer.writeNext(header);
			}
			int count = 0;
			for(warenkatalogKl a : list) {
				Vector<String> v = new Vector<String>();
				v.add(a.artikelnr);
				v.add(a.getHauptgruppe(dbon));
				v.add(a.bezeichnung);
				v.add(gt.floatToString(a.vorhanden, -1));
				// A value of -1, as set by setLeer, is written as "-" instead of a number.
				if(a.alarmmenge > -1) {
					v.add(gt.floatToString(a.alarmmenge, -1));
				}else {
					v.add("-");
				}
				v.add(a.getLagerOrt(dbon));
				// Prices are formatted with two decimals, while the stock values above use the -1
				// setting.
				v.add(gt.floatToString(a.verkaufspreis, 2));
				v.add(gt.floatToString(a.einkaufspreis, 2));
				writer.writeNext(v.toArray(new String[]{}));
				count++;
			}
			writer.close();
			return count;
		} catch (IOException e) {
			System.err.println(e.getMessage());
			return 0;
		}
	}
	
}
