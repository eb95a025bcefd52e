/*
 * Manages schedules for recurring documents, each stored as a row in rg_repeat that points to a
 * document id and carries a next date, a monthly or yearly kind and a rule text. calcNextDatum
 * moves nextDatum forward according to the rule, and refreshDateInDb writes the result back.
 * getFaelligeRepeatRechnungen loads every schedule whose date is today or earlier. saveRepeat
 * first makes sure the yearly entry exists in a_rechnungrepeatset, then either updates the row or
 * inserts a new one.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Klasse fuer wiederkehrende Rechnungen
 *
 */
public class repeatKl{
	
	public int 		id;
	public int 		rechnungsid;
	public String 	bezeichnung=new String();
	public Date 	nextDatum;
	public int 		typ;
	/**
	 * Rule text: for MONATLICH the day of the month, for JAEHRLICH "day.month", e.g. "15.3".
	 */
	public String 	bedingung=new String(); 
	
	public static final int MONATLICH=1;
	public static final int JAEHRLICH=2;
	public static final String DB="rg_repeat";
	
	/**
	 * Berechnet das neue Datum für die Wiederholung
	 */
	public void calcNextDatum(){
		// A kind of 0 or an empty rule leaves nextDatum unchanged.
		if (typ==0) return;
		if (bedingung.length()==0) return;
		
		if (typ==MONATLICH){
			int tag=gt.stringToInt(bedingung);
			if (tag==0) return;
			Calendar cal=Calendar.getInstance();
			// Without a previous date, the calendar stays at the current moment, so the next date
			// is counted from today.
			if (nextDatum==null){
				nextDatum=gt.getAktuellesSqlDatum();
			}else{
				cal.setTimeInMillis(nextDatum.getTime());
			}
			int monat=cal.get(Calendar.MONTH);
			// The day is set to 1 before the month is advanced, so a date such as 31 January does
			// not roll over into March.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			// The calendar is lenient, so month 11+1 becomes January of the following year.
			cal.set(Calendar.MONTH, monat+1);
			int maxTage=cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			// A wanted day is clamped to the month's length, e.g. day 31 with a 28-day February
			// becomes 28.
			if (tag>maxTage) tag=maxTage;
			cal.set(Calendar.DAY_OF_MONTH, tag);
			nextDatum=new java.sql.Date(cal.getTimeInMillis());
		}else if (typ==JAEHRLICH){
			String[] parts=bedingung.split("\\.");
			if (parts.length<2) return;
			int tag=gt.stringToInt(parts[0]);
			int monat=gt.stringToInt(parts[1]);
			if (tag<1 || monat<1) return;
			Calendar cal=Calendar.getInstance();
			if (nextDatum==null){
				nextDatum=gt.getAktuellesSqlDatum();
			}else{
				cal.setTimeInMillis(nextDatum.getTime());
			}
			// The date is placed in the year of the previous date; if that moment is not later
			// than now, it moves one year further.
			cal.set(cal.get(Calendar.YEAR), monat-1, tag);
			// Vergleich mit aktuellem Datum:
			if (cal.getTimeInMillis()<=Calendar.getInstance().getTimeInMillis()) cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
			nextDatum=new java.sql.Date(cal.getTimeInMillis());
		}

	}
	
	/**
	 * Gibt eine Liste mit Daten zurück, die ein Wiederkehrdatum haben, welches heute oder vorher liegt und
	 * damit sofort fällig ist. 
	 * @param dbcon
	 * @return
	 */
	public static LinkedList getFaelligeRepeatRechnungen(sqlControl dbcon){
		Date d=gt.getAktuellesSqlDatum();
		// java.sql.Date prints as yyyy-mm-dd, so the date comparison in the SQL string works.
		dbcon.setQuery("SELECT * FROM "+DB+" WHERE nextdatum<='"+d+"'");
		dbcon.execSQL();
		LinkedList retList=new LinkedList();
		while (dbcon.cursorNext()){
			repeatKl r=new repeatKl();
			r.id=dbcon.getResultInt("id");
			r.rechnungsid=dbcon.getResultInt("rechnungsid");
			r.nextDatum=gt.getDate(dbcon.getResult("nextdatum"));
			r.bezeichnung=dbcon.getResult("bezeichnung");
			r.typ=dbcon.getResultInt("typ");
			r.bedingung=dbcon.getResult("bedingung");
			retList.add(r);
		}
		return retList;
	}
	
	public void getRepeatFromDb(sqlControl dbcon){
		
	}
	
	/**
	 * Speichert die Daten des Repeats.
	 * @param dbcon
	 */
	public void saveRepeat(sqlControl dbcon){
		initRepeatSetTable(dbcon, typ);
		sqlConstructor sql=new sqlConstructor();
		
		// Whether a row with this id already exists decides between update and insert.
		dbcon.setQuery("SELECT id FROM "+DB+" WHERE id='"+id+"'");
		dbcon.execSQL();
		if (dbcon.cursorNext()){
			// Datensatz bereits vorhanden. Als Update speichern
			sql.prepUpdate(DB);
			sql.addValuesUpdate("rechnungsid", sql.dbString(""+rechnungsid));
			sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
			sql.addValuesUpdate("nextdatum", sql.dbString(""+nextDatum));
			sql.addValuesUpdate("typ", sql.dbString(""+typ));
			sql.addValuesUpdate("bedingung", sql.dbString(bedingung));
			sql.endUpdate("id="+id);
			
		}else{
			// Datensatz neu
			sql.prepInsert(DB);
			sql.addValues("rechnungsid", sql.dbString(""+rechnungsid));
			sql.addValues("bezeichnung", sql.dbString(bezeichnung));
			sql.addValues("nextdatum", sql.dbString(""+nextDatum));
			sql.addValues("typ", sql.dbString(""+typ));
			sql.addValues("bedingung", sql.dbString(bedingung));
			sql.endInsert();
			
		}
		dbcon.execSQL(sql);
	}
	
	/**
	 * Aktualisiert das Wiederkehr-Datum. Dazu wird calcNextDatum() verwendet
	 * @param dbcon
	 */
	public void refreshDateInDb(sqlControl dbcon){
		calcNextDatum();
		dbcon.setQuery("UPDATE "+DB+" SET nextdatum='"+nextDatum+"' "
				+ "WHERE id='"+id+"'");
		dbcon.execSQL();
	}
	
	public void initRepeatSetTable(sqlControl dbcon, int typ){
		// Trägt den Eintrag für die jährliche Wiederholung in die Tabelle ein, falls er noch fehlt
		if (typ==JAEHRLICH){
			dbcon.setQuery("SELECT * FROM a_rechnungrepeatset WHERE id="+typ);
			dbcon.execSQL();
			if (dbcon.cursorNext()) return;
			dbcon.setQuery("INSERT INTO a_rechnungrepeatset (ID, BEZEICHNUNG, PREFIX, SUFFIX) VALUES "
					+ "("+typ+", 'jährlich', 'Wiederholt sich am', 'jeden Jahres') ");
			System.out.println(dbcon.getQuery());
			dbcon.execSQL();
		}
	}

}
