package Tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Klasse um GET-Parameter bei einem URL Aufruf mitzugeben.
 * Bekommt die basis-URL mitgegeben und baut dann die Parameter zusammen.
 */
public class URLConstructor {

    /**
     * params and values are parallel lists: entry i of one belongs to entry i of the other. Only
     * addParameter adds to them, and always to both, so their sizes stay equal.
     */
    private Vector params = new Vector();
    private Vector values = new Vector();
    private String url;

    /**
     * Konstruktor
     * @param url Basis-URl
     */
    public URLConstructor(String url){
        this.url = url;
    }

    /**
     * Fügt einen Parameter hinzu
     * @param param Parameter-Name
     * @param value Parameter-Wert
     */
    public void addParameter(String param, String value){
        // A null or empty name or value drops the pair silently, so no "name=" parameter is ever
        // produced. A repeated name is kept and sent once per call.
        if ((param != null) && (value != null) && (!param.isEmpty()) && (!value.isEmpty())){
            params.add(param);
            values.add(value);
        }
    }

    /**
     * Liefert die URL mit angefügten Parametern
     */
    @Override
    public String toString(){
        return this.getUrlString();
    }

    /**
     * Liefert die Parameter-URL
     */
    private String getUrlString(){
        String urlString = this.url;
        // The "?" is added only when at least one parameter exists. Otherwise the base URL is
        // returned unchanged.
        if (params.size() > 0){ urlString+="?"; }
        for (int i = 0;i<params.size();i++){
            String param = (String) params.get(i);
            String value = (String) values.get(i);
            // Name and value are both escaped with the same rules.
            param = clearString(param);
            value = clearString(value);
            urlString += param+"="+value;
            if (i+1 < params.size()){
                urlString += "&";
            }
        }
        return urlString;
    }

    /**
     * Connectet mit der Basis-URL und übergibt die Parameter.
     * Falls die Verbindung zustande kommt, wird der Inhalt zurückgeliefert
     * @return
     *  String Verbindungsaufbau erfolgreich (mit dem gelesenen String)
     *  null Verbindung konnte nicht zustande kommen.
     */
    public String connect(){
        try
        {
            // Any failure, from building the URL to reading, lands in the catch and returns null.
            // Callers treat null as "no connection".
            URL u = new URL(this.getUrlString());
            URLConnection conn = u.openConnection();
            //Gesamten Inhalt lesen, bis der Stream endet
            ByteArrayOutputStream daten = new ByteArrayOutputStream();
            try (InputStream stream = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                int laenge;
                while ((laenge = stream.read(buffer)) != -1) {
                    daten.write(buffer, 0, laenge);
                }
            }
            // new String(byte[]) decodes with the platform default charset.
            return new String(daten.toByteArray());
        } catch(Exception e){
            System.out.println("url connection error: "+e);
            return null;
        }
    }

    /**
     * Prüft einen String auf HTML-Code und ersätzt diesen, um Missverständnisse zu vermeiden
     * @param s
     *  String der zu HTML-Code korregiert werden soll
     * @return
     *  String mit korregiertem String
     */
    private static String clearString(String s){
        //Prozent zuerst, damit die folgenden Kodierungen erhalten bleiben
        s = s.replace("%", "%25");
        // The "%" replacement must stay first. Otherwise "#" would become "%23" and then "%2523".
        s = s.replace("#", "%23");
        s = s.replace("+", "%2B");
        s = s.replace("?", "%3F");
        //Backslash
        s = s.replace("\\", "(BKS)");
        //'='
        s = s.replace("=", "(ISG)");
        //Leerzeichen
        s = s.replace(" ", "%20");
        //Und
        s = s.replace("&", "(UND)");
        // Quote characters and the replacements above that use bracketed words are not percent
        // escapes. They are sent literally as those words.
        s = s.replace("\"", "(ANF)");
        s = s.replace("'", "(SEM)");
        //Zeichen ausserhalb von ASCII als UTF-8-Bytes
        StringBuilder b = new StringBuilder();
        // Only bytes of characters outside ASCII are negative in UTF-8, so only those are
        // percent-encoded. Example: "ä" is C3 A4 and gives "%C3%A4".
        for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
            // "%%" in the format is a literal percent sign. "c & 0xFF" turns the signed byte into
            // 0..255 before it is printed as two hex digits.
            b.append(c < 0 ? String.format("%%%02X", c & 0xFF) : String.valueOf((char) c));
        }
        return b.toString();
    }

}
