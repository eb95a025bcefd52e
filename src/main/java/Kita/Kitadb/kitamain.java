/*
 * Starts the application. It reads the command-line flags, sets up error logging and the skin look
 * and feel, and shows a splash screen while DBConnector starts and connects to the MySQL server,
 * then opens the main frame. Once the frame is visible it checks the serial, asks for a login when
 * accounts exist, and stores the resulting accesManager in a static field before the button bar is
 * built. basedir is set here before DBConnector reads start.ini from it.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.accesManager;

import Trial.SerialInput;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Startklasse des Programms
 */
public class kitamain
{
  private static sqlControl dbc;
  private static Process datenbank;
  public static String identifier = "HausmeisterBusiness";
  public static boolean hausmeisterManager = false;
  public final static String prefNode = "hmb";
  public static accesManager accesmanager;
  
  public static String[] args;
  public static String basedir = null;
  
  public static String kitaid = "1";
  public static String waehrung = "Euro";
  
  public static workSpaceControler Manager;
  /** Gestartet mit dem Argument debug */
  public static boolean debug = false;
  /** Aktuelle Programmversion, mit der Updates verglichen werden */
  public static String version = "1.0";
  /** Jahresbeitrag des Updateclubs */
  public static String jahresbeitrag = "49,00 Euro";
  
  public static void main(String[] arg)
  {   
    debug = false;    
    /*
     * Args-Befehle
     * debug -> stellt Error auf Bildschirm um
     */
    for(int i=0;i<arg.length;i++)
    {
      // Any argument equal to debug, ignoring case, keeps error output on the console and skips
      // the serial prompt below.
      if(arg[i].equalsIgnoreCase("debug")) debug = true;
    }
    
      // basedir ends in a forward slash, which both Windows and other systems accept as separator.
      basedir = System.getProperty("user.dir") + "/";
      if(hausmeisterManager) kitamain.identifier = "HausmeisterManagement";

      if(!debug)
      {
        try
        {
          // Outside debug mode, stderr goes to error.log in the working directory and the file is
          // truncated at each start, so DBConnector's diagnostics land there. If the file cannot
          // be opened, the exception is ignored and stderr is left as it was.
          File file = new File(basedir + "error.log");
          file.createNewFile();      
          System.setErr(new PrintStream(new FileOutputStream(file,false)));
        } catch (IOException e)
        {
        } 
      }

    kitamain kita = new kitamain();            

    //SkinLF setzen
    try
    {
       // The current skin name is read from aktuellesLF.alf and appended to the lookandfeel path
       // to load the theme pack. Any failure is logged, and the default look and feel remains.
       lfManager.loadaktuellLF(basedir + "lookandfeel/aktuellesLF.alf");  
       lfManager.setLFPath(basedir + "lookandfeel/");
       SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(lfManager.getLFPath()+lfManager.getaktuellLF()));       
       try
       {
        UIManager.setLookAndFeel(new SkinLookAndFeel());
       } 
       catch (UnsupportedLookAndFeelException ex) 
       {
        ex.printStackTrace();
      }
    }
    catch(java.lang.Exception e)
    {
      System.err.println("Fehler L&F:"+e);
    }
       
    // Zeige Splashscreen und stelle Verbindung her   
    splashDLG splash = new splashDLG();  
    
    int x = Toolkit.getDefaultToolkit().getScreenSize().width;  
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // Centres a dialog taken to be 320 by 200 pixels. For example, on a 1920 by 1080 screen x =
    // 960 - 160 = 800 and y = 540 - 100 = 440. The same x and y are reused for the later dialogs.
    x = (x/2) - (320/2);
    y = (y/2) - (200/2);   
    splash.setLocation(x,y);
    splash.setVisible(true);  
        
    // connect either returns a connected sqlControl or ends the program through System.exit, so
    // dbc can be used from here on.
    dbc = DBConnector.connect(basedir,splash);
        
    //starte das Hauptabeitsfenster
    mainFrame desktop = new mainFrame(dbc,splash,kita);
    desktop.setSize(
       Toolkit.getDefaultToolkit().getScreenSize().width,
       Toolkit.getDefaultToolkit().getScreenSize().height-30);
    desktop.setVisible(true);
    //Desktop wurde geöffnet, entferne den Splashscreen
    splash.dispose();
    splash = null;
    
    //Versionspruefung, ob diese Version zum Benutzen freigeschaltet ist
    boolean versionFreigeschaltet = versionControl.checkSerial(dbc);
     
    if(!versionFreigeschaltet && !debug)
    {      
      SerialInput serial = new SerialInput(desktop,true,dbc);
      serial.setLocation(x,y/2);
      serial.setVisible(true);      
    }    
    //falls es bisher noch keine Benutzer in der DB gibt, so muss der Default-User weiterhelfen
    dbc.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
    dbc.execSQL();    
    int anzahl = 0;    
    // If the count query returns no row, anzahl stays 0, the same as an empty account table.
    if(dbc.cursorNext())
    {
      anzahl = dbc.getResultInt("anzahl");      
    }   
    
    //welcher User oder Gruppe kann alles? = DEFAULT-User
    int userId = 0;
    // With no accounts, the login is skipped and access rights are built for userId 0.
    if(anzahl > 0)
    {
     
      loginDLG dlg = new loginDLG(desktop,true);
      dlg.setDBConnection(dbc);
      dlg.setLocation(x,y);
      dlg.setVisible(true);  
      userId = dlg.userId;
    }
    accesManager acces = new  accesManager(dbc,userId);
    kitamain.accesmanager = acces;
    desktop.setButtonleiste();
  }  
 
  public void startDB(String dir)
  {
    try
    {     
      // Builds a single command string with quoted paths under dir, so dir must end with a
      // separator, as basedir does. The process is kept in datenbank, which stopDB destroys.
      datenbank = Runtime.getRuntime().exec("\"" + dir + "mysql/bin/mysqld-opt\" "
         + "--basedir " + "\"" + dir + "mysql\" " + "--datadir " + "\"" + dir
         + "mysql/data\" " + "--bind-address localhost --port " + DBConnector.portNr);

    } catch (IOException e)
    {
      System.err.println(e.getMessage());
    }
  } 
  public static void stopDB()
  {  
    dbc.closeConnection(); 
    if(datenbank != null)
    {
      datenbank.destroy();
    }
  }
}
