package Update.Control;

import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;

import Tools.JavaExtensions.Message;
import Tools.URLConstructor;

import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;

/**
 * Enthält sämtliches Update Funktionen wie prüfen, downloaden, entpacken, updater starten, etc...
 */
public class UpdateFunktionen {

    //Konstanten
    private static final String URL_UPDATE_REQUEST = "http://update.vendor.example/checkUpdate.php";
    /**
     * All update state is held in static fields, so there is only one update run per JVM.
     * checkForUpdate must run first, because it fills download, downloadSize and programExe, which
     * downloadUpdate, extract and replace then use.
     */
    private static final String URL_UPDATE_HAT_ACCOUNT_CHECK = "http://update.vendor.example/hasUpdateAccount.php";
    private static final String URL_DOWNLOAD = "http://download.vendor.example/";
    private static final String FILE_REPLACER_EXE = "updateInstaller.exe";

    //Updateablaufvariablen
    private static long downloadSize;
    private static double downloadSizeInMB;
    private static String programIdentifier;
    private static String serial;
    private static String version;
    private static String download;
    private static String programPath;
    private static String aktuellsteVersion;
    private static String vollversionNoetig;
    private static String programExe;
    public static sqlControl dbcon;
    public static String tempDir; //Ordner für update Files (falls nicht angegeben, wird ein Standard Ordner verwendet)


    /**
     * The folder is chosen once and then reused, so the zip and the unzip folder of one run share
     * it. The name is the system temp folder plus the current milliseconds, for example
     * "<tmpdir>/<millis>".
     */
    private static String getTempDir(){
        if (tempDir == null){
            tempDir = System.getProperty("java.io.tmpdir")+"/"+Calendar.getInstance().getTimeInMillis();
        }
        return tempDir;
    }
    /**
     * Always "<tempDir>/update.zip", made absolute.
     */
    private static String getDownloadFile(){
        File f = new File(getTempDir()+"/update.zip");
        return f.getAbsolutePath();
    }
    /**
     * Always "<tempDir>/unzip", the folder that extract fills and replace passes to the updater.
     */
    private static String getEntpackDir(){
        File f = new File(getTempDir()+"/unzip/");
        return f.getAbsolutePath();
    }


    /**
     * Initialisiert die benötigten Werte für das Update.
     * Lädt alles benötigte aus den Config-Datenbank-Einträgen.
     */
    public static void init(){
        // serial may come back null. checkForUpdate and accountCheck test for that.
        serial = config.getConfig(dbcon,"global_version", "serial",true);  //Programmserial
        programIdentifier = kitamain.identifier;  //Programmidentifier
        version = kitamain.version; //Aktuelle Version
        // Backslashes become "/". programPath is joined directly with file names (start.exe,
        // updateInstaller.exe), so basedir has to end with a separator.
        programPath = kitamain.basedir.replace("\\","/");  //Programmpfad
        //Startdatei (exe) im Hauptpfad
        String exeName = getExe();
        // getExe always returns "start.exe", so programExe is always set once init has run.
        if (exeName != null){
            programExe = programPath+getExe();
        }
    }

    /**
     * Löscht Ordner und Unterornder.
     * @param path
     *  Ordner der gelöscht werden soll
     * @return
     *  true Ordner und Unterordner gelöscht
     *  false Ordner konnte nicht gelöscht werden
     */
    private static boolean deleteDirectory(File path) {
        // Deletes depth-first. Failures on single files are ignored, but they then make the final
        // delete of their folder fail, and only the result for the top folder is returned.
        if(path.exists()){
            File[] files = path.listFiles();
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()){
                    deleteDirectory(files[i]); //Unterordner löschen
                } else {
                    files[i].delete();  //Datei löschen
                }
            }
        }
        return( path.delete() );
    }

    /**
     * Prüft auf ein neues Update, zeigt eine MessageBox mit dem Ergebnis an.
     * Und Fragt ob das Update durchgeführt werden soll (bei Erfolg).
     * @param parent Parent Komponente
     * @return
     *  true: User möchte Update durchführen
     *  false: Kein Update, keine Berechtigung, etc...
     */
    public static boolean checkForUpdate(Component parent, String demoVersion, String noConnection, String errorNoAccess, String noUpdateAvailable, String updateAvailable){
        // init runs on every call, so a serial changed in the config is picked up on the next
        // check.
        init(); //Sämtliche Variablen laden

        //Prüfen ob Version stimmt
        boolean vollVersion = versionControl.checkVersion(UpdateFunktionen.dbcon);
        // In debug mode both the full-version check and the serial check are skipped.
        if ((!vollVersion) && (!kitamain.debug)){
            Message.info(parent,demoVersion);
            return false;
        }

        //Prüfen ob Serial gültig
        if ((serial == null) && (!kitamain.debug)){
            // A missing serial ends the check without any message.
            return false;
        }

        //url bauen
        URLConstructor url = new URLConstructor(URL_UPDATE_REQUEST);
        // In debug mode with no serial, addParameter drops the pair and the request goes out
        // without a serial.
        url.addParameter("serial", serial);

        //Dateneingabe senden
        String returnString = url.connect();
        if (returnString == null){
            Message.error(parent,noConnection);
            return false;
        }
        Calendar heute = Calendar.getInstance();
        // The date is stored only once the server has answered, whatever the answer (including
        // NOACCESS). autoCheckForUpdate compares against it, so a failed connection lets the next
        // start try again on the same day.
        config.setConfig(dbcon, "global_version", "last_update_check", UpdateFunktionen.getDateAsSQLString(heute),"Datum des letzten Updatecheck");

        //Result prüfen
        if (returnString.startsWith("NOACCESS")){
            Message.error(parent,errorNoAccess);
            return false;
        } else if (returnString.startsWith("VERSION=")){
            boolean newVersionAvailable = versionsNrAuswerten(returnString); //neue Version, wenn true
            if (newVersionAvailable){
                // The size is shown in MB with two decimals. Example: 5242880 bytes shows as
                // "5.00" (the exact decimal separator depends on tools.doubleToString).
                boolean confirm = Message.yesNo(parent,updateAvailable+"\n(" + doubleToString(UpdateFunktionen.downloadSizeInMB,2) + " MB )");
                if (confirm){
                    return true;
                } else {
                    return false;
                }
            }
        }

        //Kein Update?
        Message.info(parent,noUpdateAvailable);
        return false;
    }
    /**
     * Parsen der Versionsnummer und der Dateigrösse, Auswerten ob neue Versionsnummer vorhanden ist, Download Typ bestimmen.
     * @param result
     *  String der übergeben wurde
     * @return
     *  true: Neue Version verfügbar
     *  false: Nicht
     */
    private static boolean versionsNrAuswerten(String result){
        // Expected reply: "VERSION=<latest>@@<needs full below>@@<update bytes>@@<full bytes>".
        // Every "VERSION=" in the text is removed, not only the leading one.
        result = result.replace("VERSION=", "");    //String filtern
        //Strings trennen
        String[] parts = result.split("@@");
        //Update Variablen vorbereiten (und befüllen)
        long sizeUpdate = 0;
        long sizeFull = 0;
        // Missing parts leave aktuellsteVersion and vollversionNoetig at their values from an
        // earlier call, because they are static. Missing or unparsable sizes stay 0.
        if (parts.length >= 1){
            aktuellsteVersion = parts[0];
        }
        if (parts.length >= 2){
            vollversionNoetig = parts[1];
        }
        if (parts.length >= 3){
            sizeUpdate = stringToLong(parts[2]);
        }
        if (parts.length >= 4){
            sizeFull = stringToLong(parts[3]);
        }

        //Prüfen ob neue Version verfügbar
        boolean neuereVersionVerfuegbar = compareVersionNumbers(aktuellsteVersion);

        //Prüfe ob neue Version vollversion oder update braucht
        if (neuereVersionVerfuegbar){
            //Prüfe ob Vollversion oder update download nötig
            boolean vollesUpdateNoetig = compareVersionNumbers(vollversionNoetig);
            // Example: reply "2.5@@2.0@@1048576@@5242880". With running version 1.9, "2.0" is
            // newer, so Full.zip is chosen with 5242880 bytes (5.0 MB). With running 2.3,
            // Update.zip is chosen with 1048576 bytes (1.0 MB).
            if (vollesUpdateNoetig){
                //Vollversion
                downloadSize = sizeFull;
                download = URL_DOWNLOAD+programIdentifier+"Full.zip";
            } else {
                //Update
                download = URL_DOWNLOAD+programIdentifier+"Update.zip";
                downloadSize = sizeUpdate;
            }
            // Bytes are divided by 1024 twice, so 1 MB here is 1048576 bytes.
            downloadSizeInMB = downloadSize / 1024.0 / 1024.0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Vergleicht eine "Update-Version"-Nummer mit der aktuell laufenden.
     * Liefert true zurück, falls die Update-Versionsnummer neuer ist,
     * ansonsten false.
     * @param updateVersion
     *  String Versionsnummer Update
     * @return
     *  true: Update neuer als aktuelle Version
     *  false: Update ist nicht neuer oder Serveranfrage fehlerhaft
     */
    private static boolean compareVersionNumbers(String updateVersion){
        // A missing or empty version on either side counts as "not newer". That also blocks the
        // full-download branch.
        if ((updateVersion == null) || (version == null)){
            return false;
        }
        if ((updateVersion.isEmpty()) || (version.isEmpty())){
            return false;
        }

        // Parts are compared as numbers, not text. Example: "1.10" is newer than "1.9" because 10
        // > 9.
        String[] updateVersionParts = updateVersion.split("[.]");
        String[] recentVersionParts = version.split("[.]");

        int updateVersionSize = updateVersionParts.length;
        int recentVersionSize = recentVersionParts.length;

        int minSize = 0;
        if (updateVersionSize > recentVersionSize){
            //recent ist kleiner
            minSize = recentVersionSize;
        } else {
            //Update ist kleine (oder gleich viele Stellen)
            minSize = updateVersionSize;
        }

        //Alle Versionsnummern durchgehen
        for (int i = 0;i<minSize;i++){
            int updatePart = gt.stringToInt(updateVersionParts[i]);
            int recentPart = gt.stringToInt(recentVersionParts[i]);
            // The first differing part decides the result.
            if (updatePart != recentPart){
                if (updatePart > recentPart){
                    return true;
                } else if (updatePart < recentPart){
                    return false;
                }
            }
        }

        //Alle Nummern sind identisch bis zu der Stelle, wo eine der beiden Nummern endet.
        //Weitere Stellen der Update-Version ungleich 0 machen sie neuer
        for (int i = minSize;i<updateVersionSize;i++){
            // Only extra parts of the update version are checked. Example: "2.0.1" is newer than
            // "2.0", but "2.0.0" is not, and "2" is never newer than "2.1".
            if (gt.stringToInt(updateVersionParts[i]) > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Downloadet das Update
     * @param 
     *  downloadPanel Panel auf dem der Downloadfortschritt angezeigt werden soll.
     *  label Label auf dem der genaue Fortschritt in MB (48.1 / 112.17) gezeigt werden soll
     *  progressBar Fortschrittsbalken
     *  cancelButton ToggleButton um den Download abbrechen zu können
     * @return
     *  true: Erfolg
     *  false: Nicht
     */
    public static boolean downloadUpdate(JPanel downloadPanel, JLabel label, JProgressBar progressBar, JToggleButton cancelButton){
        //Download vorbereiten
        OutputStream out = null;
        URLConnection conn = null;
        InputStream  in = null;

        //Anzeige-Komponente vorbereiten
        progressBar.setMaximum((int) downloadSize);
        // The bar counts bytes, and its maximum comes from the size the server reported in
        // versionsNrAuswerten.
        progressBar.setValue(0);

        //Datei auf lokalem Rechner speichern
        try {
            File updateFile = new File(UpdateFunktionen.getDownloadFile());

            //Prüfe ob Zielordner existiert, erstelle diesen bei Bedarf
            File dlOrdner = new File(updateFile.getParent());
            // mkdirs also creates the temp folder itself on the first download of a run.
            if (!dlOrdner.exists()){
                dlOrdner.mkdirs();
            }

            //URL öffnen
            URL url = new URL(UpdateFunktionen.download);
            // The target file is opened before the connection. An existing update.zip in this
            // run's folder is overwritten.
            out = new BufferedOutputStream(new FileOutputStream(updateFile));
            conn = url.openConnection();
            //Datei empfangen ("Download starten")
            in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            long numWritten = 0;
            int numRead;
            //Wiederhole bis Download abgeschlossen (beenden über Abbruch durch Benutzer)
            while ((numRead = in.read(buffer)) != -1) {
                //Prüfen, ob Download abgebrochen werden soll
                if (cancelButton.isSelected()){
                    // A cancel is only noticed between reads. It leaves through the same catch as
                    // an error and returns false, and the partial file stays on disk.
                    throw new Exception();
                }

                out.write(buffer, 0, numRead);
                // Success means end of stream only. The byte count is not compared with
                // downloadSize.
                numWritten += (long)numRead;
                //Anzeige-Komponenten aktualisieren
                downloadAnzeigeAktualisieren(numWritten,downloadPanel,label,progressBar);
            }
            //Puffer schreiben: ein Fehler dabei ist ein Fehler des Downloads
            out.close();
            //Ausstieg aus der Schleife = Fertig.
        } catch (Exception exception) {
            // Errors are reported to the caller only through the false return value.
            System.err.println("Fehler beim Update-Download:");
            exception.printStackTrace();
            return false;
        } finally {
            //Streams schliessen
            try {
                // Closing out again after the normal close in the try is harmless. Errors while
                // closing are ignored here.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
            }
        }
        //Erfolgreich
        return true;
    }
    /**
     * Downloadfortschritt anzeigen
     */
    private static void downloadAnzeigeAktualisieren(long bytesFertig, JPanel downloadPanel, JLabel label, JProgressBar progressBar){
        //MB bytesFertig
        double mbFertig = bytesFertig / 1024.0 / 1024.0;
        //Komponenten aktualisieren
        label.setText(doubleToString(mbFertig,2) + " / " + doubleToString(downloadSizeInMB,2) + " MB");
        // The progress value is cast to int, like the maximum.
        progressBar.setValue((int)bytesFertig);
    }

    /**
     * Entpackt das Update: update.zip im Temp-Ordner wird in den Unterordner unzip/ entpackt
     * @return
     *  true: Erfolgreich entpackt
     *  false: Fehler beim Entpacken/nicht gefunden
     */
    public static boolean extract(){
        File f = new File(UpdateFunktionen.getDownloadFile());
        if(f == null) {
            return false;
        }
        if(!f.isFile()) {
            return false;
        }
        // A zero-length file counts as a failed download.
        if(f.length() == 0){
            return false;   //Update fehler: Leere Datei
        }

        //Entpackverzeichnis vorbereiten
        File extractionDir = new File(getEntpackDir());
        if(!extractionDir.isDirectory()) {
            // mkdir without parents is enough, because the temp folder exists once the zip has
            // been downloaded.
            extractionDir.mkdir();
        }

        //Extrahieren
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(f))) {
            // Every entry goes through entpackZiel. An entry pointing outside the folder aborts
            // the whole extraction with false, and entries already written stay on disk.
            for (ZipEntry entry = in.getNextEntry(); entry!=null; entry = in.getNextEntry()) {
                if (entry.isDirectory()) {
                    File newDir = entpackZiel(entry.getName());
                    newDir.mkdirs();
                } else {
                    File outfile = entpackZiel(entry.getName());
                    File parentDirectory=outfile.getParentFile();
                    if(parentDirectory!=null && !parentDirectory.isDirectory()) {
                        parentDirectory.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(outfile)) {
                        byte buf[] = new byte[1024];
                        int len;
                        // in.read returns 0 or less at the end of the current entry, so each file
                        // receives only its own bytes.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("Fehler beim Update Entpacken:");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Liefert die Zieldatei eines Archiveintrags innerhalb des Entpackverzeichnisses.
     * @throws IOException falls der Eintrag ausserhalb des Entpackverzeichnisses liegen würde
     */
    private static File entpackZiel(String name) throws IOException {
        // Both paths are made canonical, so "..", "." and links are resolved before the check.
        File base = new File(getEntpackDir()).getCanonicalFile();
        File ziel = new File(base, name).getCanonicalFile();
        // Path.startsWith compares whole name elements. Example: "sub/a.txt" resolves inside unzip
        // and is accepted. "../update.zip" resolves to the temp folder and is rejected, and so is
        // a sibling folder such as "unzip2".
        if (!ziel.toPath().startsWith(base.toPath())) {
            throw new IOException("Ungültiger Eintrag im Update-Archiv: " + name);
        }
        return ziel;
    }

    /**
     * Startet den Updater mit dem entpackten Update und beendet das Programm.
     * @return
     *  true: Bis hierhin gut
     *  false: Updater nicht gefunden oder nicht gestartet
     */
    public static boolean replace(){
        //Parameterreihenfolge: (Variablen generieren)
        //Startverzeichniss der Main-EXE-Datei
        //Update-Verzeichniss
        //Name der zu startenden Datei

        String param = " \""+programPath+"\" \""+getEntpackDir()+"\" \""+programExe+"\"";
        // Arguments in this order: program folder, unpack folder, exe to start afterwards. Each
        // one is wrapped in double quotes.
        System.err.println("Updater-Parameter: "+param);

        // The updater is looked up directly in the program folder, which is why programPath must
        // end with a separator.
        File f = new File(programPath+FILE_REPLACER_EXE);
        //Replacer existiert?
        if (!f.isFile()){
            System.err.println("Updater nicht gefunden: "+f.getAbsolutePath());
            return false;
        }

        //Replacer starten
        StringBuilder b = new StringBuilder();
        char anf = '"';
        // The whole command after "cmd /c" is wrapped in one more pair of quotes. Example: cmd /c
        // ""<updater>" "<programPath>" "<unzip>" "<exe>"".
        b.append("cmd /c ");
        b.append(anf);
        b.append(anf+f.getAbsolutePath()+anf+" ");
        b.append(param);
        b.append(anf);
        
        String cmd = b.toString();
        try {
            System.err.println("Updater starten: "+cmd);
            // The updater is only started, not waited for. System.exit follows right away, so on
            // success the caller never gets control back, and the true return is never seen.
            Runtime.getRuntime().exec(cmd);     //Updater starten
        } catch (Exception e) {
            System.err.println("Fehler: "+e.getMessage());
            return false;
        }
        //Beendet das Programm
        System.exit(0);
        //Erfolg
        return true;
    }

    /**
     * Liefert den Namen der Exe-Datei die im Programmpfad liegt.
     * @return
     *  Exe-Datei als String ohne Pfad
     */
    private static String getExe(){
        // The name is fixed, so init never leaves programExe unset.
        return "start.exe";
    }

    /**
     * Prüft bei jeder Applikationsstart (bzw. wenn diese abgeschlossen ist) auf Updates.
     * Startet den Updatecheck nur, wenn heute noch nicht geprüft wurde.
     * @param parent
     * @return
     *  true: User möchte Update durchführen
     *  false: Kein Update oder heute bereits geprüft
     */
    public static boolean autoCheckForUpdate(Component parent,String updateGefunden){
        //Datum des letzten Updatechecks laden
        String lastUpdate = config.getConfig(dbcon,"global_version", "last_update_check",true);
        // Both sides are day strings in the form yyyy-mm-dd, so an automatic check runs at most
        // once per local calendar day after the server has been reached.
        String heute = UpdateFunktionen.getDateAsSQLString(Calendar.getInstance());
        if (heute.equals(lastUpdate)){
            return false;   //Heute bereits geprüft
        } else {
            // The null texts make the automatic check pass no message text for demo version,
            // connection error, no access or "no update".
            return UpdateFunktionen.checkForUpdate(parent,null,null,null,null,updateGefunden);
        }
    }

    /**
     * Gibt von einem Calendar-Element ein SQL-Date zurück
     * @param c
     *  Calendar
     * @return
     *  Date
     */
    public static String getDateAsSQLString(Calendar c){
        // java.sql.Date.toString formats in the local time zone as yyyy-mm-dd, the same form that
        // is stored as last_update_check.
        Date d = new Date(c.getTimeInMillis());
        return d.toString();
    }

    /**
     * Versucht einen String in einen Long zu parsen.
     * Bei Probleme wird 0 (0L) zurückgegeben
     * @param s String der geparst werden soll
     * @return
     *  Geparster String
     *  0L - Fehler beim parsen
     */
    public static long stringToLong(String s){
        // null, empty or non-numeric text all give 0, because Long.parseLong throws
        // NumberFormatException for each of them. Negative numbers are accepted.
        try {
            return Long.parseLong(s);
        } catch(NumberFormatException e){
            return 0;
        }
    }
    /**
     * Wandelt einen double-Wert mit der gewünschten Anzahl Nachkommastellen in einen String um.
     * @param value
     *  der double-Wert.
     * @param fractionDigits
     *  Anzahl der Stellen hinter dem Komma.
     * @return
     *  Wert als String.
     * 
     * @deprecated 
     */
    @Deprecated
    public static String doubleToString(double value, int fractionDigits){
        return tools.doubleToString(value, fractionDigits);
    }
    /**
     * Prüft ob am Update-Server ein Account eingetragen ist und liefert gemäß Resultat true oder false.
     */
    public static boolean accountCheck(){
        // init is needed here to load the serial. A missing serial or a failed connection counts
        // as "no account".
        init(); //Serial laden
        if (serial == null){
            return false;
        }
        URLConstructor c = new URLConstructor(URL_UPDATE_HAT_ACCOUNT_CHECK);
        c.addParameter("serial", serial);
        String ret = c.connect();
        if (ret == null){
            return false;
        }
        // Only a reply starting with exactly "TRUE" (upper case) counts as an account.
        if (ret.startsWith("TRUE")){
            return true;
        } else {
            return false;
        }
    }

}
