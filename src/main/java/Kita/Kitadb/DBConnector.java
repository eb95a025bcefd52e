package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.splashDLG;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Steuert die MySQL-Datenbank
 */
public class DBConnector
{
  /**
   * Filled on the first getUserDataDir call and then cached, so a later change to start.ini has no
   * effect for the rest of the run.
   */
  private static String userDataDir = null;
  /**
   * Used both for the server's --port option and for the JDBC URL, so the two always agree.
   */
  static final int portNr = 3372;
  private final static String anf = "\"";
  
  private static sqlControl dbc;
  protected static Process mysqlProzess;
  
  public static String alternativName;

  /**
   * @return Speicherort des MySQL-Servers
   */
  public static String getMysqlAppPfad(String baseDir)
  {
    File f = new File(getMysqlBasedir(baseDir) + "/bin/mysqld-opt.exe");
    return f.getAbsolutePath();
  }

  /**
   * @return Speicherort des Verzeichnis /mysql
   */
  public static String getMysqlBasedir(String baseDir)
  {
    File f = new File(baseDir + "/mysql");
    return f.getAbsolutePath();
  }

  /**
   * @return Das Verzeichnis mit dem Standard-Datenbestand, wie er bei der
   *         Primär-Installation vorliegt
   */
  public static String getInstallDatadir(String baseDir)
  {
    File f = new File(baseDir + "/mysql/data");
    return f.getAbsolutePath();
  }

  /**
   * @return Nutzerverzeichnis der Daten
   */
  public static String getUserDataDir()
  {
    if (DBConnector.userDataDir == null)
    {
      // Comes from start.ini if it has a datadir entry, otherwise from the install data directory.
      File f = getDBPfadFromIniFile();
      
      if (!f.isDirectory())
      {
        // The directory is created here, so connect can copy the default data into it if the first
        // connection attempts fail.
        f.mkdirs();
      }
      DBConnector.userDataDir = f.getAbsolutePath();
    }
    return DBConnector.userDataDir;
  }

  /**
   * Verbinden zur Datenbank: Starten, wenn sie noch nicht laeuft, Verbindung ueber JDBC etc.
   */
  public static sqlControl connect(String baseDir, splashDLG splash)
  {
    return DBConnector.connect(baseDir, splash, false);
  }

  /**
   * Verbinden zur Datenbank: Starten, wenn sie noch nicht laeuft, Verbindung ueber JDBC etc.
   */
  public static sqlControl connect(String baseDir, splashDLG splash,
     boolean zweiterVersuch)
  {
    /*
     * Versuche, den Server zu starten
     */
    addExitHook();

    // Server starten
    splash.getOutLabel().setText("Datenbank starten");
    String exe = getMysqlAppPfad(baseDir);
    String dbBasedir = "--basedir=\"" + getMysqlBasedir(baseDir) + "\"";
    String datadir = "--datadir=\"" + DBConnector.getUserDataDir() + "\"";
    String ip = "--bind-address=127.0.0.1";
    String port = "--port=" + DBConnector.portNr;
    // Joined with forward slashes, which both Windows and other systems accept as separator.
    String messageFileDir = "--language=\"" +getMysqlBasedir(baseDir)+"/share/english"+"\"";
     
    try
    {
      ArrayList<String> list = new ArrayList<String>();
      list.add(exe);
      // Each option is split at spaces, so a path with a space is cut into several arguments, and
      // the escaped quotes are passed on literally.
      add(list, dbBasedir);
      add(list, datadir);
      add(list, ip);
      add(list, port);
      add(list, messageFileDir);

      ProcessBuilder pb = new ProcessBuilder(list);
      pb.redirectErrorStream(true);
      // Nothing reads the server's output, so it is discarded; an unread pipe would fill up and
      // block the server.
      pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
      // This is for the log only; stripping commas also strips any comma inside a path.
      String cmd = String.valueOf(pb.command()).replaceAll(",", "");
      System.err.println("Processbuilder:\n" + cmd);
      DBConnector.mysqlProzess = pb.start();
    } 
    catch (IOException e)
    {
      String error = "MySQL-Prozess konnte nicht gestartet werden:\n" + e.getMessage();
           
      e.printStackTrace();
      errorExit(error);     
    }
   
    // Still null only if start failed, and errorExit has then already ended the JVM; this is a
    // second guard.
    if(DBConnector.mysqlProzess == null)
    {
      String error = "MySQL-Prozess konnte nicht gestartet werden";
      errorExit(error);
    }
    System.err.println("MySQL-Prozess wurde gestartet");

    /*
     * Mit JDBC verbinden
     */
    splash.getOutLabel().setText("Verbindung zu Datenbank herstellen");
    DBConnector.dbc = new sqlControl();
    dbc.setDriver("org.gjt.mm.mysql.Driver");
    dbc.setDBName("kita");
    dbc.setURL("jdbc:mysql://127.0.0.1:" + DBConnector.portNr);
    dbc.setLogin("root", "");
    /*
     * Versuche, die Verbindung herzustellen. Versuche max. 4 mal.
     * Verbindung herstellen ist nicht immer erfolgreich, wenn der Server noch nicht bereit ist.
     */
    System.err.println("Verbindung zur DB herstellen");
    String pkt = ".";
    boolean connectionOk =  false;
    // The loop runs at most 4 times with a pause of 2.5 seconds between tries, and each failed try
    // adds a dot to the splash text.
    for (int i = 0; i < 4; i++) // 4 Versuche
    {
      connectionOk = dbc.startConnection();
      if (connectionOk) break;
      try
      {
        Thread.sleep(2500);
      } catch (InterruptedException e)
      {
      }

      System.err.println("Versuch " + i + " fehlgeschlagen");
      splash.getOutLabel().setText("Verbindung zu Datenbank herstellen" +pkt);
      pkt += ".";
    }
    if (connectionOk)
    {
      System.err.println("DB-Verbindung hergestellt");
      splash.getOutLabel().setText("Zur Datenbank verbunden, Programm wird gestartet");
      return dbc;
    }

    /*
     * Verbindung konnte nicht hergestellt werden. Vermutlich existieren die
     * Verzeichnisse noch nicht. Datenstruktur kopieren
     */
    if (zweiterVersuch || wurdeSchonKopiert())
    {
      errorExit("Datenbank-Verbindung konnte nicht hergerstellt werden");
    }
    System.err.println("DB-Verbindung konnte nicht hergestellt werden");
    try
    {
      File copyTo = new File(getUserDataDir());
      splash.getOutLabel().setText("Datenbank einrichten");   
      // The server started above is stopped before its data directory is filled; the next
      // connect starts another process and adds another exit hook.
      DBConnector.mysqlProzess.destroy();
      DBConnector.mysqlProzess.waitFor();
      DBConnector.copyDirectory(new File(getInstallDatadir(baseDir)), copyTo);
    } catch (Exception e)
    {
      String error = "Kopieren der Datenbank fehlgeschlagen: " + e.getMessage();
      errorExit(error);
    }
    //  Erneut verbinden
    return DBConnector.connect(baseDir,splash, true);
  }

  /**
   * Ausgabe einer Fehlermeldung beim Programmstart und Programmende
   */
  private static void errorExit(String error)
  {
    System.err.println(error);
    DBConnector.error(null, error);
    // Exits with status 0 even on error, which runs the shutdown hooks and so stops the database.
    System.exit(0);
  }

  /**
   * Test, ob DB schon im Userdir ist
   */
  private static boolean wurdeSchonKopiert()
  {
    System.out.println("Test, ob DB schon im Userdir ist");
    File kita = new File(getUserDataDir()+"/kita");
    File mysql = new File(getUserDataDir()+"/mysql");
    // list() gives null if the directory is missing or cannot be read, and that counts as not
    // copied.
    if(kita.list()==null || mysql.list()==null) return false;
    
    // Both thresholds must be passed, for example 101 kita entries and 16 mysql entries.
    if(kita.list().length > 100 && mysql.list().length > 15)//ca. Anzahl der Dateien und DIRs
    {
      return true;
    }
    else
    {
      return false;
    }
    
  }
  
  /*
   * Eigene Implementierung von FileUtils.copyDirectory().
   */
  private static void copyDirectory(File srcPath, File dstPath)
     throws IOException
  {

    if (srcPath.isDirectory())
    {
      if (!dstPath.exists())
      {
        dstPath.mkdir();
      }
      String[] files = srcPath.list();
      for (int i = 0; i < files.length; i++)
      {
        copyDirectory(new File(srcPath, files[i]), new File(dstPath, files[i]));
      }
    } else
    {
      if (!srcPath.exists())
      {
        System.out.println("File or directory does not exist.");
        System.exit(0);
      } else
      {
        // Existing destination files are never overwritten, so user data already in the target is
        // kept.
        if (!dstPath.isFile())
        {
          InputStream in = new FileInputStream(srcPath);
          OutputStream out = new FileOutputStream(dstPath);
          // Transfer bytes from in to out
          byte[] buf = new byte[1024];
          int len;
          // read() returns -1 at the end of the file, so any result above 0 is written out.
          while ((len = in.read(buf)) > 0)
          {
            out.write(buf, 0, len);
          }
          in.close();
          out.close();
        }
      }
    }
  }
  /**
   * 
   *Lade Werte aus der ini-Datei      
   */
  public static File getDBPfadFromIniFile()
  {
    File ini = new File(kitamain.basedir + "/start.ini");

    HashMap<String, String> hm = readIniFile(ini);    
    if (hm != null)
    {
      DBConnector.alternativName = hm.get("name");
      String db = hm.get("datadir");
      if(db != null)
      {
        String userHome = System.getProperty("user.home");
        // The placeholder <user.home> is replaced, for example "<user.home>/kita" becomes the home
        // directory followed by /kita.
        db = db.replace("<user.home>", userHome);
        return new File(db);
      }
    }
        
    return  new File(DBConnector.getInstallDatadir(kitamain.basedir));
  }
  /**
   * 
   *Lade Werte aus der ini-Datei      
   */
  public static HashMap<String,String> readIniFile(File f)
  {
    if(f == null) return null;
    if(!f.isFile()) return null;
    try (FileInputStream fis = new FileInputStream(f);
         BufferedReader in = new BufferedReader(new InputStreamReader(fis)))
    {
      String line = null;
      HashMap hm = new HashMap<String,String>();
      
      while ((line = in.readLine()) != null)
      {
        // Lines with no "=" or with more than one are skipped, so a value may not contain "=".
        String[] strings = line.split("=");
        if(strings == null) continue;
        if(strings.length != 2) continue;
        
        hm.put(strings[0].trim(),strings[1].trim());
      }          
      
      return hm;
    }
    catch(Exception e)
    {
      // Any read error drops the whole file, and the caller then uses the install data directory.
      return null;
    }
  }
  private static void stopDB()
  {
         
    if (DBConnector.dbc != null)
    {
      // Runs in the shutdown hook; the JDBC connection is closed before the server process is
      // killed.
      DBConnector.dbc.closeConnection();
    }
    if (mysqlProzess != null)
    {
      mysqlProzess.destroy();
    }
  }

  /**
   * Verbindung zur Datenbank beenden, wenn Java-Runtime beendet wird.
   */
  public static void addExitHook()
  {
    // A new hook is registered on every connect call, so after a retry the hooks stop the database
    // more than once.
    Runtime.getRuntime().addShutdownHook(new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        System.err.println("exit");
        stopDB();
      }
    }));
  }  

  // Command-Array aufsplitten
  private static void add(ArrayList<String> list, String s)
  {
    // Splits at single spaces; doubled spaces give empty arguments.
    for (String p : s.split(" "))
    {
      list.add(p);
    }
  }
  
  public static void error(Component parent, String msg)
  {
    if (msg == null) return;
    // A null parent centres the dialog on the screen.
    JOptionPane.showMessageDialog(parent, msg, "Fehler", JOptionPane.ERROR_MESSAGE);
  }
}
