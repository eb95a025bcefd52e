package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * versionControl verwaltet Versions- und Freischaltungsdaten des Programms
 * 
 */
public class versionControl {

    private static final String DB = "global_version";

    /**
     * Veraltet, liefert immer true
     * @param sql
     * @param db 
     * @return
     */
    @Deprecated
    public static boolean checkVersion(sqlControl sql, String db) {
        return true;
    }

    /**
     * Veraltet, liefert immer true
     * @param sql sql-Objekt 
     * @param parent Parent-Fenster
     * @return 
     */
    @Deprecated
    public static boolean checkVersion(sqlControl sql, Object parent) {
        return true;
    }

    /**
     * Veraltet, liefert immer true
     * @param sql sql-Objekt 
     * @param db
     * @param parent Parent-Fenster
     * @return 
     */
    @Deprecated
    public static boolean checkVersion(sqlControl sql, String db, Object parent) {
        return true;
    }

    /**
     * Veraltet, liefert immer true
     * @param dbcon 
     * @return 
     */
    @Deprecated
    public static boolean checkVersion(sqlControl dbcon) {
        return true;
    }

    /**
     * Prüft Seriennummer
     * @param dbcon sql-Objekt
     * @return 
     * true: Seriennummer aktiv
     * false: Seriennummer nicht vorhanden
     */
    public static boolean checkSerial(sqlControl dbcon) {
        // Only the existence of the computername row counts. Its value and the stored serial are
        // not checked, so an empty value still counts as registered.
        String name_db = config.getConfig(dbcon, DB, "computername", true);
        if (name_db==null){//keine Seriennummer vorhanden
            return false;
        }else{//eintrag vorhanden
            return true;
        }
    }

    public static void registerSerial(sqlControl dbcon, String serial) {
        // COMPUTERNAME is a Windows environment variable. Where it is unset this is null, and
        // setConfig then stores the text "null", which checkSerial still treats as registered.
        String computername = System.getenv("COMPUTERNAME");
        config.setConfig(dbcon, DB, "computername", computername, "Name des Rechners auf dem das Programm freigeschaltet wurde");
        config.setConfig(dbcon, DB, "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
        setVollversion(dbcon);
    }

    public static void setVollversion(sqlControl dbcon) {
        //Demo auf unlimitiert setzen ("-1")
        config.setConfig(dbcon, DB, "maxdata", "-1", "Vollversion");
    }
    
    public static void setDemo(sqlControl dbcon, int maxdata){
        config.setConfig(dbcon, DB, "maxdata", ""+maxdata, "Demoversion, max. Datensätze");
    }

    /**
     * prüft online ob die Serial Valide ist oder nicht
     * @return : -1 = valide, 0 = Verbindungsfehler, 1 = Antwort ERROR1, 2 = Antwort ERROR2, 3 = unbekannte Antwort
     */
    public static int validateSerialOnline(String serial, String name, String mail, String shop) {
        try {
            // A null argument throws here. The catch below turns that into 0, the same result as a
            // connection error.
            serial = clearString(serial);
            name = clearString(name);
            mail = clearString(mail);
            shop = clearString(shop);
            String program = kitamain.identifier;
            // program is inserted without clearString.
            URL url = new URL("http://keygen.example/validateSerial.php?serial=" + serial + "&program=" + program + "&name=" + name + "&mail=" + mail + "&shop=" + shop);
            URLConnection conn = url.openConnection();
            InputStream stream = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte daten[] = new byte[1024];
            int laenge;
            while ((laenge = stream.read(daten)) != -1) {
                buffer.write(daten, 0, laenge);
            }
            //antwort:
            String s = new String(buffer.toByteArray());
            System.out.println(s);
            if (s.equals("VALID")){
                return -1;
            }else if(s.equals("ERROR1")){
                return 1;
            }else if(s.equals("ERROR2")){
                return 2;
            }else{
                return 3;
            }
        } catch (Exception e) {
            System.out.println("online activation error: "+e);
            return 0;
        }
    }

    /**
     * Ersetzt Sonderzeichen in einem String für die Übergabe in der URL
     * @param s Eingabestring der verändert werden soll
     * @return der geänderte String
     */
    private static String clearString(String s) {
        // None of the replacement texts contains a later target character, so the order of these
        // calls does not change the result.
        s = s.replace("\\", "(BKS)");
        s = s.replace(" ", "%20");
        s = s.replace("&", "(UND)");
        s = s.replace("\"", "(ANF)");
        s = s.replace("'", "(SEM)");
        return s;
    }

    /**
     * Validiert eine Lizenznummer offline. Dazu wird der Hashcode des Seriennummern-Strings mit drei multipliziert
     * @param serial die Seriennummer
     * @param code der Lizenzcode
     * @return true wenn gültig
     */
    public static boolean validateOfflineCode(String serial, String code) {
        try {
            // A non-numeric code or a null serial throws, and the catch returns false.
            long codeL = Long.parseLong(code);
            // The int hash is widened to long before multiplying, so *3 cannot overflow and
            // Math.abs never meets Long.MIN_VALUE. Example: hashCode -5 -> -15 -> 15, so code "15"
            // passes and "-15" never does.
            long serialL = serial.hashCode();
            serialL *= 3;
            serialL = Math.abs(serialL);
            if (codeL != serialL) {
                return false;
            }else{
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
