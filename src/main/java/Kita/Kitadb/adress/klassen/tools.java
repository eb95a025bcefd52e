/*
 * Static helpers shared by the dialogs: number parsing and formatting with a decimal comma,
 * day.month.year date text and java.sql.Date conversion, net and gross amounts from a tax
 * percentage, fixed-width order numbers and next autonumbers, and the swap between '*' and
 * backslash for stored paths. The Swing helpers select or read rows and combobox entries by id.
 * They rely on the tableData keys and the comboKl list being in the same order as the shown rows
 * and items.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;

import java.io.File;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

public class tools {
	
	/**
	 * Accepts a decimal comma, so "12,5" gives 12.5; unparseable text gives 0, and s must not be
	 * null.
	 */
	public static float parseFloat(String s) {
		s = s.replace(',','.');
		try{
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 0.0f;
		}
			
	}
	public static  double parseDouble(String s) {
		s = s.replace(',','.');
		try{
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0.0;
		}
			
	}
	/**
	 * stellen selects the format. 0 rounds to a whole number, and 2 rounds to two places and pads
	 * after the comma, so 3.5 becomes "3,50". -1 drops the comma for whole values, so 2.0 gives
	 * "2" and 2.5 gives "2,5". Any other value gives an empty string.
	 */
	public static String floatToString(float f,int stellen) {
		String s= new String();
		if(stellen==0) return ""+Math.round(f);
		if(stellen==2){
			f*=100.0f;
			f=Math.round(f);
			f/=100.0f;
			s = ""+f;
			s = s.replace('.',',');
			int pos = s.indexOf(',');
			if(pos<0)
				s= s+",00";
			else if(pos==s.length()-2)
				s= s+"0";
			else if(pos==s.length()-1)
				s= s+"00";
			return s;
		}
		if(stellen==-1){ // gibt die float zahl ohne ein komma wenn m\u00f6glich zur\u00fcck
			if(f==Math.round(f))
				s=""+Math.round(f);
			else s=""+f;			
			return s.replace('.',',');
		}
		return "";
	}
	
	public static String doubleToString(double value, int fractionDigits) {
		
		DecimalFormat decimalFormat =
				(DecimalFormat) DecimalFormat.getInstance();
				   decimalFormat.applyPattern("0.00");
		return decimalFormat.format(value);
	}
	public static int INTODB = 0;
	public static int FROMDB = 1;
	/**
	 * Unlike parseFloat, no comma is converted, so "1,5" yields 0; null also yields 0.
	 */
	public static float stringToFloat(String s) {
		if(s == null) return 0.0f;		
		try{
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 0.0f;
		}			
	}

	public static double stringToDouble(String s) {
		if(s == null) return 0.0;		
		try{
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0.0;
		}			
	}
	/**
	 * Integer.parseInt throws NumberFormatException for null too, so null and non-numeric text
	 * both give 0.
	 */
	public static int stringToInt(String s) {
		try{
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}

	}
	public static String getString(String prefix,String s,String suffix) {
		  if(s.length()>=1) {
			    return prefix+s+suffix;
		  }
		  return "";
	}
	/**
	 * Prints day.month.year without leading zeros; the month gets one added because Calendar
	 * months start at zero. Years before 1900 count as an unset date and give an empty string.
	 */
	public static String sqldateToString(Date d) {
		if (d==null) return "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		if(c.get(Calendar.YEAR) < 1900 )
			return "";
		return c.get(Calendar.DAY_OF_MONTH) + "."+ ( c.get(Calendar.MONTH) + 1 ) + "." + c.get(Calendar.YEAR);
		}
	
	public static String replacePath(int mode,String s) {
		char alt=' ';
		char neu=' ';
		if( mode == INTODB) {
			alt = '\\';
			neu = '*';
		} else if(mode == FROMDB) {
			alt = '*';
			neu = '\\';
		}
        // With a mode other than INTODB or FROMDB both chars stay spaces, so the string comes back
        // unchanged.
        return s.replace(alt,neu);
	}
	
	public static String existSqlToString(Date d,String s) {
		String dat = sqldateToString(d);
		if(dat.length()<2)
		    return "";
		return s + " " + dat;
	}
	public static  String getAktuellesDatum() {
		Date d = new Date(0);
		d.setTime(System.currentTimeMillis());
		return sqldateToString(d);		
	}
	
	/**
	 *  Ein Datumsstring in ein Date umwandeln welcher dann in die 
	 *  Sql DB geschrieben werden kann.
	 * @param s
	 */
	public static Date parseDate(String s){
		int jInt,mInt,tInt;
		String tag,mon;
		Calendar cal;
		
		// Day, month and year are split at the first two dots; without two dots, or with any
		// non-numeric part such as a trailing space, the result is null.
		int pos1 = s.indexOf(".");
		int pos2 = s.indexOf(".",pos1+1);
		if(pos1 >=0 && pos2>=0) {
			tag = s.substring(0,pos1);
			mon = s.substring(pos1+1,pos2);
			String jahr = s.substring(pos2+1);
			// String in integer umwandeln falls es mit Buchstaben
			// geht die Methode ohne Exception ab
			try {	tInt = Integer.parseInt(tag); // tag
					mInt= Integer.parseInt(mon); // monat
					jInt = Integer.parseInt(jahr); // jahr
			} catch(NumberFormatException e) {
				return null;
			}
			if(jInt<100) jInt+=2000; // z.B: 05 wird zu 2005
			// Datum verarbeiten
			cal = Calendar.getInstance();
			// Calendar is lenient, so out-of-range parts roll over: day 32 of month 1 becomes day
			// 1 of month 2 before the year-month-day string is built.
			cal.set(jInt,mInt-1,tInt);
			return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
		}
		return null;
 }

	public static Date getAktuellesSqlDatum() {
		Date d = new Date(0);
		d.setTime(System.currentTimeMillis());
		return d;
	}
	public static float calcBrutto(String netto,String mwst){
	    float net,mws;
		if(netto.length()<1 ) return 0;
		net = parseFloat(netto);
		mws = parseFloat(mwst);
		if(mws==0) return net;
		if (net==0) return 0;
		// With 19 percent, a net of 100 gives 100 * 1.19 = 119; an empty or unparseable rate
		// counts as 0 and returns the net unchanged.
		return net*(1+(mws/100));
	}
	public static float calcNetto(String brutto,String mwst){
	    float bru,mws;
		if(brutto.length()<1 || mwst.length()<1) return 0;
		bru = parseFloat(brutto);
		mws = parseFloat(mwst);
		// As in calcBrutto, a zero tax rate gives the amount as is.
		if(mws==0) return bru;
		if(bru==0) return 0;
		return  bru/(1+(mws/100));
	}
	
	public static String calToString(Calendar c) {
	    return c.get(Calendar.DAY_OF_MONTH) + "."+ ( c.get(Calendar.MONTH) + 1 ) + "." + c.get(Calendar.YEAR);
	    
	}

	public static float getPosSum(sqlControl dbcon, int rechnungsnr) {
	    return 0;
	}
	/**
	 * Methode um die Ordernummer eines Objektes zu erhalten.
	 * Diese Nr. darf max. 20 Zeichen bzw. darf nicht k\u00fcrzer
	 * als 20 Zeichen sein.
	 */
	public static String getOrderNr(String nr) {
	    String ret = new String();
	    if(nr==null) 
	        nr= new String();
	    if(nr.length()>20)
	        ret= nr.substring(0,20);
	    else 
	        ret=nr;

	    while(ret.length()<20){
	        ret = " " +ret;
	    }
	    return ret;	    
	}
	 /**
	 * Methode um eine Nr. um 1 Zahl zu erh\u00f6hen und anschlie\u00dfend wieder 
	 * als String zu ergeben.
	 * Beim erstellen von ID zumeist verwendet.
	 * @param nr
	 */
	public static String getNextAutonumNr(String nr) {
	    // "41" gives "42"; non-numeric input yields an empty string instead of a number.
	    int x;
	    try {
	        x = Integer.parseInt(nr);
	    } catch (NumberFormatException e) {
	        return "";
	    }
	    return  ""+(x+1);
	}

	public static int getAktuellesJahr() {
		 Calendar c =Calendar.getInstance();
		 c.setTimeInMillis(System.currentTimeMillis());
		 return c.get(Calendar.YEAR);
	}
    public static void selectTableRow(JTable tab,tableData td,int id) {
        int tabKey;
        tab.clearSelection();
        if(id==-1) return;
        for(int i=0;i<tab.getRowCount();i++) {
            // Every key must be numeric, or parseInt throws. The first row whose key equals id is
            // selected, and id -1 leaves nothing selected.
            tabKey = Integer.parseInt(td.getKey(i));
            if(tabKey==id) {
               tab.changeSelection(i,0,false,false);
               break;
           }
        }
    }
    public static int getIdFromCombobox(LinkedList comboList,JComboBox cbox ) {
        int sel =cbox.getSelectedIndex();
        if(sel<0) return 0; 
        // The list index must match the combobox item index; with no selection the result is 0.
        comboKl c = (comboKl) comboList.get(sel);
        return c.id;
    }
    public static void selCombo(LinkedList list,JComboBox cbox, int id){
        cbox.setSelectedIndex(-1);
        if(list!=null) {
            for(int i=0;i< list.size();i++) {
                comboKl c = (comboKl) list.get(i);
                // Without a break the last matching entry wins; with no match the box stays
                // unselected.
                if(c.id==id )
                    cbox.setSelectedIndex(i);
            }
        }
    }
    public static String getErsteZeileString(String s) {
        String[] zeilen= s.split("\n");
        String zeile;
        for(int i=0;i<zeilen.length;i++) {
            zeile = zeilen[i];
            if(zeile.length()>0) return zeile;
        }
        return "";
    }
    public static String validateFile(String aktuellerPath) {
        // Paths arrive in stored form, with '*' for backslashes. A path that is not an existing
        // file is replaced by the placeholder image under kitamain.basedir, returned in the same
        // stored form.
        File f = new File(aktuellerPath.replace('*','\\'));
        if(!f.isFile()) {
            aktuellerPath = kitamain.basedir + "picLeer.gif";
            aktuellerPath = aktuellerPath.replace("\\","*");
        }
        return aktuellerPath;
    }
    public static int getSelIdFromTable(JTable tab,tableData td) {
        int sel = tab.getSelectedRow();
        if(sel>=0) {
            String id = td.getKey(sel);
            return tools.stringToInt(id);
        }
        return -1;
    }
    /**
     * Jahr aus einem String interpretieren 0 wenn falsch
     * @param s
     */
    public static int parseJahr(String s) {
    	int jahr = stringToInt(s);
    	// Values outside 1..2999 give 0, two-digit years get 2000 added (6 becomes 2006), and all
    	// others are kept.
    	if( jahr <= 0 || jahr >=3000) {
    		return 0;
    	}
    	// z.B 06 wird zu 2006
    	if( jahr > 0 && jahr < 100) {
    		jahr = jahr + 2000;
    	}
    	return jahr;
    }
	/**
	 * Datum um i Tage erh\u00f6hen
	 * @param datum
	 * @param tage
	 */
	public static Date erhoeheDatum(Date datum, int tage) {
		 Calendar c = Calendar.getInstance();
		  c.setTimeInMillis(datum.getTime());
		  // The lenient Calendar carries overflowing days into the next month or year. The passed
		  // Date itself is changed and returned.
		  c.set(Calendar.DAY_OF_MONTH,c.get(Calendar.DAY_OF_MONTH)+tage);
		  datum.setTime(c.getTimeInMillis());
		  return datum;
	}
	/**
	 * Aus dem \u00fcbergebenen Datum das Jahr ohne 19 oder 20
	 * @param d
	 */
	public static String sqldateToStringJahrKurz(Date d) {
		if (d==null) return "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		String jahr = ""+c.get(Calendar.YEAR);
		// Keeps the year from its third digit on, so a four-digit year shows only its last two
		// digits.
		jahr = jahr.substring(2);
		return c.get(Calendar.DAY_OF_MONTH) + "."+ ( c.get(Calendar.MONTH) + 1 ) + "." + jahr;
		}
	/**
	 * Gibt die anzahl der Tage zur\u00fcck das der position (max)
	 * der Zeitraum l\u00e4ngen ist.
	 * @param d1
	 * @param d2
	 */
	public static int getDatumsDifferenz(Date d1,Date d2) {
		int tage=0;
		Date d = new Date(0);
		// Works on a copy because erhoeheDatum changes its argument. Both ends are counted: equal
		// dates give 1, and d1 after d2 gives 0.
		d.setTime(d1.getTime());
		while(d.getTime() <= d2.getTime()) {
			erhoeheDatum(d,1);
			tage++;
		}
		return tage;
	}
	public static int getJahrFromDate(Date datum) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		return c.get(Calendar.YEAR);
	}
	public static Date getDatumFromTextfield(JTextField tf) {
		 String s = tf.getText();
		 Date datum = parseDate(s);
		  if(datum==null) {
			  // Rewrites the field in normalized form, or clears it when the text is no valid
			  // date.
			  tf.setText("");
		  } else {
			  tf.setText(tools.sqldateToString(datum));
		  }
		  return datum;
	}
	public static float runden(float z,int stellen){
        int multi=1;
        for(int i=0;i<stellen;i++)
        multi=multi*10;
        // Scales by 10 to the power stellen, rounds and scales back: 1.26 with stellen 1 gives
        // 12.6, then 13, then 1.3.
        z=z*multi;
        z=Math.round(z);
        z=z/multi;
        return z;
	}
}
