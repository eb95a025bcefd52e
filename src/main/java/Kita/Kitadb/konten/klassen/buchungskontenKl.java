package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

/**
 * Diese Klasse verwaltet die Daten aus der Datenbanktabelle k_buchungskonten
**/
public class buchungskontenKl {
	public int id;
	public int kontonr;
	public String bezeichnung = new String();
	public int kontoart;
	
	
	public void saveToDb(sqlControl dbcon)
	{
	// Only the existence of a row with this id decides between UPDATE and INSERT; a new object
	// with id 0 normally finds no row and is inserted.
	dbcon.setQuery("SELECT id FROM k_buchungskonten WHERE id='"+id+"'");
	dbcon.execSQL();
		
	sqlConstructor sql = new sqlConstructor();
			
	boolean vorhanden = dbcon.cursorNext();
	if (vorhanden) {
		sql.prepUpdate("k_buchungskonten");
		sql.addValuesUpdate("kontonr", sql.dbString(""+kontonr));
		sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
		sql.addValuesUpdate("kontoart", sql.dbString(""+kontoart));
		sql.endUpdate("id='"+id+"'");
				}
		else 
				{
				sql.prepInsert("k_buchungskonten");
				sql.addValues("kontonr", sql.dbString(""+kontonr));
				sql.addValues("bezeichnung", sql.dbString(bezeichnung));
				sql.addValues("kontoart", sql.dbString(""+kontoart));
				// The insert never writes id, so the database assigns it; it is taken over below.
				sql.endInsert();					
				}
		dbcon.execSQL(sql);		
		if (!vorhanden) id = dbcon.lastInsertId;
	}
	
}
