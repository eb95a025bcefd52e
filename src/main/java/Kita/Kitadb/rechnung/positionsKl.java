package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.adress.klassen.tools;

import java.util.LinkedList;
import java.util.Vector;

/**
 * One line item of an invoice in table rg_positionen; rows with rechnungsid 0 are unsaved
 * temporaries not yet bound to an invoice.
 */
public class positionsKl
{
	public static final String DB = "rg_positionen";
	
	public static final int STATUS_STANDARD = 0;
	public static final int STATUS_NEU = 1;
	public static final int STATUS_OBSOLET = 2;
	
	public static final int INPUT_NETTO = 1;
	public static final int INPUT_BRUTTO = 2;
	
	public int id;
	public String posNr = new String();
	public String artikelNr = new String();
	public float menge;
	public String einheit = new String();
	public String bezeichnung = new String();
	public float e_netto;
	public float g_netto;
	public float mwst_prozent;
	public float rabatt_prozent;
	public float e_brutto;
	public float g_brutto;
	public int status;
	public int rechnungsid;
	
	
	/**
	 * Creates an unsaved position with quantity 1, the configured default VAT rate and the next
	 * free position number of the invoice.
	 */
	public static positionsKl getNeuePosition(sqlControl dbcon,int rechnungsid)
	{
		float standardmwst = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
		if (rechnungsid <0) rechnungsid = 0;
		
		positionsKl p = new positionsKl();
		p.mwst_prozent = standardmwst;
		p.menge = 1;
		
		// posnr is a string, so "+0" forces numeric sorting; otherwise "9" would sort above "10".
		// Obsolete rows are ignored.
		dbcon.setQuery("SELECT posnr FROM "+DB+" WHERE rechnungsid="+rechnungsid+" AND status<>"+STATUS_OBSOLET+" ORDER BY posnr+0 DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			//höchste bisher vergebene Positionsnummer
			int hoechstePosNr = gt.stringToInt(dbcon.getResult("posnr"));
			hoechstePosNr++;
			// A non-numeric highest posnr leaves the new posNr empty instead of numbering it.
			if (hoechstePosNr >0)
				p.posNr = ""+hoechstePosNr;
		}else
		{
			//noch keine position vergeben
			p.posNr = "1";
		}
		return p;
	}
	
	public void saveToDb(sqlControl dbcon)
	{
		// Negative invoice ids are stored as 0, i.e. as temporary positions.
		if (rechnungsid <0) rechnungsid = 0;
		
		gdb db = new gdb(dbcon,DB,id);
		db.add("posNr", posNr);
		db.add("artikelNr", artikelNr);
		db.add("menge", menge);
		db.add("einheit", einheit);
		db.add("bezeichnung", bezeichnung);
		db.add("e_netto", e_netto);
		db.add("g_netto", g_netto);
		db.add("mwst_prozent", mwst_prozent);
		db.add("rabatt_prozent", rabatt_prozent);
		db.add("e_brutto", e_brutto);
		db.add("g_brutto", g_brutto);
		
		db.add("status", status);
		db.add("rechnungsid", rechnungsid);
				
		db.save();
		// Takes over the id assigned by gdb, so a later save updates the same row.
		id = db.id;
	}
	
	
	public static positionsKl getFromDbById(sqlControl dbcon, int id)
	{
		return getFromDbByQuery(dbcon, "SELECT * FROM "+DB+" WHERE id="+id);
	}
	
	
	/**
	 * Reads only the first row of the query; returns null when nothing matches.
	 */
	public static positionsKl getFromDbByQuery(sqlControl dbcon, String query)
	{
		dbcon.setQuery(query);
		dbcon.execSQL();		
		if (dbcon.cursorNext())
		{
			positionsKl p = new positionsKl();
			p.id = dbcon.getResultInt("id");
			p.artikelNr = dbcon.getResult("artikelnr");
			p.bezeichnung = dbcon.getResult("bezeichnung");
			p.e_brutto = gt.stringToFloat(dbcon.getResult("e_brutto"));
			p.g_brutto = gt.stringToFloat(dbcon.getResult("g_brutto"));
			p.e_netto = gt.stringToFloat(dbcon.getResult("e_netto"));
			p.g_netto = gt.stringToFloat(dbcon.getResult("g_netto"));
			p.mwst_prozent = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
			p.rabatt_prozent = gt.stringToFloat(dbcon.getResult("rabatt_prozent"));
			p.menge = gt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.posNr = dbcon.getResult("posnr");
			
			p.status = dbcon.getResultInt("status");			
			p.rechnungsid = dbcon.getResultInt("rechnungsid");
			return p;
		}else
		{
			return null;
		}
		
	}
	
	public static void changeStatus(sqlControl dbcon, int pid, int status)
	{
		dbcon.setQuery("UPDATE "+DB+" SET status="+status+" WHERE id="+pid);
		dbcon.execSQL();
	}
	
	/**
	 * Löscht eine Rechnungsposition	
	**/
	public static void deleteFromDb(sqlControl dbcon, int id)
	{
		dbcon.setQuery("DELETE FROM "+DB+" WHERE id="+id);
		dbcon.execSQL();
	}
	
	/**
	 * Löscht alle Positionen, die zu einer Rechnungsid gehören	
	**/
	public static void deleteFromDbByRechnungsId(sqlControl dbcon, int rid)
	{
		dbcon.setQuery("DELETE FROM "+DB+" WHERE rechnungsid="+rid);
		dbcon.execSQL();
	}
	
	
	/**
	 * Nimmt das Warenkatalog-Objekt und ordnet dessen Daten zu	
	**/
	public void warenkatalogKlzuordnen(warenkatalogKl w)
	{
		this.artikelNr = w.artikelnr;	
		bezeichnung = w.bezeichnung;	
		einheit = w.einheitString;
		mwst_prozent = w.mwst;
		e_netto = w.verkaufspreis; 
	}
	
	/**
	 * Berechnet die Summen diverser Variablen, je nachdem, ob man mit Brutto- oder Nettopreisen arbeitet
	 * @param input Geht aus den konstanten INPUT_NETTO und INPUT_BRUTTO hervor 
	**/
	public void summenBerechnen(int input)
	{
		// Netto input: with e_netto 100, 10 % discount and 19 % VAT, e_rabatt is 10, e_mwst 17.1
		// and e_brutto 107.1. g_netto is quantity times the undiscounted e_netto.
		if (input == INPUT_NETTO)
		{
			float e_rabatt = ((e_netto * rabatt_prozent)/100)	;
			float e_mwst = ((e_netto-e_rabatt) * mwst_prozent) / 100; 
			
			g_netto = menge * e_netto;		
			e_brutto = ((e_netto-e_rabatt) + e_mwst);
			g_brutto = menge * e_brutto;
		}else if (input == INPUT_BRUTTO)
		{
			// Brutto input reverses the netto calculation: e_brutto 107.1 at 19 % gives e_mwst
			// 17.1, brutto_ohne_mwst 90, then with 10 % discount the undiscounted price 100, so
			// e_rabatt 10 and e_netto 100.
			g_brutto = menge * e_brutto;			
			float e_mwst=0;
			if (mwst_prozent != 0)
			{
				e_mwst = e_brutto - (e_brutto / (1+(mwst_prozent/100))); 
			}			
			float e_rabatt = 0;
			float brutto_ohne_mwst = e_brutto - e_mwst;
			if (rabatt_prozent!=0)
			{
				// Betrag vor Abzug des Rabatts, ausgehend von brutto_ohne_mwst als rabattiertem Preis
				float gesamtbrutto = (100*brutto_ohne_mwst) / (100-rabatt_prozent); 
				e_rabatt = gesamtbrutto - brutto_ohne_mwst; 
			}
			e_netto = (e_brutto - e_mwst) + e_rabatt;
			g_netto = e_netto * menge;
		}
	}
	
	public static void deleteByStatus(sqlControl dbcon, int status)
	{
		dbcon.setQuery("DELETE FROM "+DB+" WHERE status="+status);
		dbcon.execSQL();
	}
	
	/**
	 * Löscht alle Positionen, die nicht sicher abgespeichert wurden	
	**/
	public static void deleteTemporariesyFromDb(sqlControl dbcon)
	{
		// Rollback order: drop unbound and new rows first, then restore rows only marked obsolete.
		deleteFromDbByRechnungsId(dbcon, 0);
		deleteByStatus(dbcon, STATUS_NEU);
		dbcon.setQuery("UPDATE "+DB+" SET status="+STATUS_STANDARD+" WHERE status="+STATUS_OBSOLET);
		dbcon.execSQL();
	}
	
	/**
	 * Setzt bei allen Positionen, die zur Rechnung gehören bzw. gehören sollen, die Rechnungsid
	 * @param vom_lager_abziehen Wenn wahr, wird davon ausgegangen, dass die Artikel noch nicht vom Lager abgezogen wurden
	 * Bei falsch wird der Lagerbestand nicht verändert
	**/
	public static void saveTemporaries(sqlControl dbcon, int rid,boolean vom_lager_abziehen)
	{
		//Bestand muss vom lager abgezogen werden
		if (vom_lager_abziehen)
		{
			//Welche neuen Posten müssen vom Lager abgezogen werden?
			dbcon.setQuery("SELECT id FROM "+DB+" WHERE status="+STATUS_NEU);
			dbcon.execSQL();
			// Ids are collected first because the loop below reuses dbcon, which would overwrite
			// the open cursor.
			Vector<String> positionenIdListe = new Vector<String>();
			while (dbcon.cursorNext())
			{
				String posId = dbcon.getResult("id");
				positionenIdListe.add(posId);
			}
			
			for (int i=0;i<positionenIdListe.size();i++)
			{
				String posIdS = positionenIdListe.get(i);
				int posId = gt.stringToInt(posIdS);
				
				positionsKl p  = getFromDbById(dbcon, posId);
				if (p!=null&&!p.artikelNr.isEmpty())
				{
					warenkatalogKl w = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, p.artikelNr);
					if (w!=null)
					{
						w.vorhanden = w.vorhanden - p.menge;
						// Stock is clamped at 0 rather than going negative.
						if (w.vorhanden <0)
							w.vorhanden = 0;
						w.saveArtikel(dbcon);
					}
				}
			}
		}
		
		// Positionen ohne Rechnung dieser Rechnung zuordnen
		dbcon.setQuery("UPDATE "+DB+" SET rechnungsid="+rid+" WHERE rechnungsid=0");
		dbcon.execSQL();
		// Obsolete Positionen löschen
		dbcon.setQuery("DELETE FROM "+DB+" WHERE rechnungsid="+rid+" AND status="+STATUS_OBSOLET);
		dbcon.execSQL();
		// Status aller Positionen der Rechnung auf Standard zurücksetzen
		dbcon.setQuery("UPDATE "+DB+" SET status="+STATUS_STANDARD+" WHERE rechnungsid="+rid);
		dbcon.execSQL();
		
	}
	
	/**	
	 * Diese Funktion kopiert alle Positionen einer Rechnung in eine Andere
	 * @param oldRId Id der Rechnung, von der etwas abgeschrieben werden soll
	 * @param newRId Id der Rechnung, die mit den Positionen gefüllt werden soll	 
	**/
	public static void copyPositionenByRechnungsId(sqlControl dbcon, int oldRId, int newRId)
	{
		// Ids are buffered before copying since saveToDb reuses the same connection and cursor.
		LinkedList<String> posIdList = new LinkedList<String>();
		
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE rechnungsid="+oldRId);
		dbcon.execSQL();
		while (dbcon.cursorNext())
		{
			posIdList.add(dbcon.getResult("id"));
		}
		
		for (int i=0; i<posIdList.size();i++)
		{		
			int id = gt.stringToInt(posIdList.get(i));	
			positionsKl p = getFromDbById(dbcon, id);
			p.rechnungsid = newRId;
			// Id 0 makes saveToDb insert a new row instead of overwriting the source position.
			p.id = 0; //Neuen Eintrag anlegen
			p.saveToDb(dbcon);
		}
	}
	
	/**
	 * Ermittelt die Zusammensetzung der Mehrwertsteuersätze für eine Rechnung 
	**/
	public static LinkedList<Double> getMwStSplit(sqlControl dbcon,int id)
	{
		dbcon.setQuery("SELECT SUM(g_brutto) AS brutto, mwst_prozent FROM "+DB+" WHERE rechnungsid="+id+" GROUP BY mwst_prozent");
		dbcon.execSQL();
		LinkedList<Double> retList = new LinkedList<Double>();
		while (dbcon.cursorNext())
		{
			//Brutto ohne Rabatt
			Double brutto = tools.stringToDouble(dbcon.getResult("brutto"));
			Double mwst_prozent = tools.stringToDouble(dbcon.getResult("mwst_prozent"));
			retList.add(mwst_prozent);
			retList.add(brutto);					
		}
		return retList;
	}
	
	/**
	 * Diese Funktion setzt die Daten eines Warenkatalogobjektes in das aktuelle Positionsobjekt
	 * @note Die Menge wird nicht beeinflusst! 
	**/
	public void setWarenkatalogDaten(warenkatalogKl w)
	{
		artikelNr = w.artikelnr;	
		bezeichnung = w.bezeichnung;
		e_netto = w.verkaufspreis;
		einheit = w.einheitString;
		mwst_prozent = w.mwst;
	}
	
	/**
	 * Gibt Wahr zurück, wenn die Spalte für den Rabatt angezeigt werden soll, falsch, wenn nicht
	 * @note So soll verhindert werden, dass diese Spalte unnötigerweise Platz versperrt, wenn sie von keiner Position verwendet wird
	 * @param dbcon Datenbankverbindungsobjekt
	 * @param rid Rechnungsid, die überprüft werden soll
	**/
	public static boolean rabattSpalteAktiv(sqlControl dbcon, int rid)
	{
		dbcon.setQuery("SELECT COUNT(id) AS anzahl FROM "+DB+" WHERE rabatt_prozent>0 AND rechnungsid="+rid);
		dbcon.execSQL();
		if (dbcon.cursorNext())
		{
			int c = dbcon.getResultInt("anzahl");
			if (c == 0)
				return false;
			else
				return true;
		}
		// Shows the column when the count query yields no row.
		return true;
	}
	
}
