package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.listenDLG;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.tools.accesManager;
import Kita.Kitadb.tools.comServer;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;

public class workSpaceControler {
	private ImageIcon windowicon;
	private Vector fenster;
	public windowManager windowmanager;
	private sqlControl connection;
	private JDesktopPane desktop;
	private ClassLoader classloader;
	public classpreLoader cpl;
	public modulLookup mdl = new modulLookup(kitamain.basedir+"/module");
	public mainFrame mainframe;
	private Ablage ablage;
		    
	public workSpaceControler(JDesktopPane desk) {
	     classloader=ClassLoader.getSystemClassLoader();
	    fenster=new Vector();
	    desktop=desk;
	    ablage=new Ablage();
	    windowmanager=new windowManager(desktop,fenster);
	    windowmanager.setDefaultWindowOrganizer(3);
		comServer.setManager(this);
		globalAcces.manager=this;
		windowicon=new ImageIcon(getClass().getResource("/winicon.gif"));
	}



	/**
	 * Registers a preloaded dialog: stores it in fenster, adds it hidden to the desktop and hands
	 * it the connection and this manager. The object must be a dialogDispet, a Component and a
	 * JInternalFrame, or a ClassCastException follows; null is ignored.
	 */
	public void newDialog(Object dialog) {
	   JInternalFrame frame;
	   Component comp;
	    if (dialog!=null) {
			// Fenster in den Vector schreiben
			fenster.add(dialog);      
			// Angaben aus dem Fenster \u00fcbernehmen
			dialogDispet disp = (dialogDispet) dialog;
			// The index is the position just added, since lastIndexOf finds the newest entry;
			// entries are never removed here, so indices stay stable.
			disp.setIndex(fenster.lastIndexOf(dialog));
			comp=(Component) dialog;
			// The frame must be on the desktop before it is shown by openFrame, otherwise it has
			// no parent to display in.
			desktop.add(comp,JLayeredPane.DEFAULT_LAYER);
			  disp.setDBConnection(connection);
			  disp.setManager(this);
	   
			frame=(JInternalFrame) dialog;
			// Fenster noch versteckt
			frame.setVisible(false);
			frame.setFrameIcon(windowicon);
	    }
	}

	/**
	 * Unlike newDialog, the list window is created here, filled via updateDLG and shown at once.
	 */
	public void newListe(String tabellenname,String fenstername) {
	       listenDLG listendlg = new listenDLG();
		    fenster.add(listendlg);
			listendlg.setIndex(fenster.lastIndexOf(listendlg));
			listendlg.setDBConnection(connection);
			listendlg.setName(tabellenname,fenstername);
			listendlg.setManager(this);
			listendlg.setVisible(true);
			listendlg.updateDLG();
			desktop.add(listendlg,JLayeredPane.DEFAULT_LAYER);
			listendlg.toFront();
	}
	/**
	 * Alle Fenster auf den aktuellen Stand bringen.
	 */
	public void updateAll() {
		// Every entry in fenster must implement dialogDispet or the cast throws; the list window
		// qualifies because it receives setIndex and updateDLG like the others.
		Iterator iterator = fenster.iterator(); 
		dialogDispet windowobj;
		  while (iterator.hasNext()) {
				windowobj=(dialogDispet)iterator.next(); 
				windowobj.updateDLG();
		  }
	}
	/**
	 * Datenbankverbindung zuweisen
	 * @param dbcon
	 */
		public void setConnection(sqlControl dbcon) {
			this.connection=dbcon;
		}
		public sqlControl getConnection() {
			return connection;
		}
	/**
	 * Wird beim Schlie\u00dfen eines Fensters aufgerufen; st\u00f6\u00dft nur die
	 * Garbage Collection an.
	 * @param ind
	 */
		public void closeWindow(int ind) {
		   System.gc();
		} 
		/**
		 * Gibt den Desktop der Spliteinteilung zur\u00fcck.
		 * @return JDesktopPane
		 */
		public JDesktopPane getDesktop() {
			return desktop;
		}
		/**
		 * Wert eines Typ's ablegen z.B. f\u00fcr den PartnerCode nach dem die
		 * KundenListe gefiltert werden soll, also setABlage("15","partnercode")
		 * @param ablag 
		 * @param typ
		 */
		public void setAblage(String ablag,String typ) {
			ablage.Typ=typ;
			ablage.Wert=ablag;
		}
		/**
		 * Like setAblage above, but also stores an object retrieved with getAblageObject; the
		 * two-argument form leaves any earlier object in place.
		 */
		public void setAblage(String ablag,String typ,Object object) {
					ablage.Typ=typ;
					ablage.Wert=ablag;
					ablage.object=object;
		}
		/**
		 * Wert eines typ's bekommen
		 * @param typ
		 * @return wert bzw. "0" wenn typ nicht vorhanden
		 */
		public String getAblage(String typ) {
			// Only one value is held at a time; a later setAblage with another typ overwrites the
			// earlier one, so a reader with the old typ then gets "0".
			if (ablage.Typ != null && ablage.Typ.equalsIgnoreCase(typ))
				return ablage.Wert;
			else
				return "0";
		}
	    public Object getAblageObject() {
	        return ablage.object;
	    }
		/**
		 * Klasse zum zwischenspeichern der Werte
		 */
		public class Ablage {
			public String Typ;
			public String Wert;
			public Object object;
		}
		/**
		 * Module laden und deren Dialoge initialisieren.
		 */
		public void init(JLabel out,JProgressBar pb) {
		    int i,m;
		    String modulname;
		    
		    // Module definitions are read before the preloader is filled, because the loop below
		    // takes its modules from mdl.
		    mdl.readMDF();
		    cpl = new classpreLoader();
		    for (i=0;i<mdl.getModules().size();i++){
		        modulDefinitionloader mdf = (modulDefinitionloader) mdl.getModules().elementAt(i);
		        cpl.addModul(mdf);
		    }
		    // The maximum counts modules and the value is the index of the module being loaded.
		    pb.setMaximum(cpl.getModulcount());
		    pb.setBorderPainted(false);
		    for (m=0;m<cpl.getModulcount();m++) {
		    	  for (i=0;i<cpl.getObjectcount(m);i++) {
				          try {
				        	  // Builds the label text from the simple class name, lower case and
				        	  // with "dlg" removed, e.g. "kundenDLG" shows as "kunden". A failure
				        	  // here only skips the label; the dialog is still registered below.
				        	  modulname = cpl.getObject(m,i).getClass().getName();
				        	  int letzterPunkt = modulname.lastIndexOf(".");
				        	  modulname = modulname.substring(letzterPunkt+1);
				        	  modulname = modulname.toLowerCase();
				        	  modulname = modulname.replace("dlg","");
				        	  out.setText("Initialisiere: " + modulname + "   (Modul " + m + " von " + cpl.getModulcount() + ")");
				          } catch( Exception e ) {}
		    	          newDialog(cpl.getObject(m,i));
		    	          pb.setValue(m);
		    	  }	    	
		    }
		    mdl.readMDF();
		}

		public void setAcces(accesManager acm) {
		    
		}
			/**
			 * Erzeugung eines neuen Fensters
			 * @param cl
			 */
			private JInternalFrame newInstanceofDLG(Class cl) {
				   JInternalFrame frame;
				   Component comp;
				    try {
					    	// Klasse instenzieren
				    		Object dialog = cl.newInstance();
					    	// Fenster in den Vektor schreiben
							fenster.add(dialog);  
							// Daten an das Fenster \u00fcbergeben
							dialogDispet disp = (dialogDispet) dialog;
							disp.setIndex(fenster.lastIndexOf(dialog));
							comp=(Component) dialog;
							desktop.add(comp,JLayeredPane.DEFAULT_LAYER);
							disp.setDBConnection(connection);
							disp.setManager(this); 
							frame=(JInternalFrame) dialog;
							// Fenster noch versteckt
							frame.setVisible(false);
							return frame;
				    } catch (InstantiationException e) {
				    	System.err.println(e);
				    	return null;
				    } catch (IllegalAccessException e) {
				        System.err.println(e);
				        return null;
				    }
			}
			
	    /**
	     * Returns null if the class is not found; the error is printed to stderr.
	     */
	    private Class loadClass(String name) {
	        try {
	            return ClassLoader.getSystemClassLoader().loadClass(name);
	        } catch (ClassNotFoundException e) {
	            System.err.println(e);
	            return null;
	        }
	    }
	    /*
	     * Diese Methode \u00f6ffnet einen Dialog mit der \u00fcbergebenen Kalsse dann 
	     * wird der sender an den empf\u00e4nger vom Type comInterf \u00fcbergeben.
	     */
	    public void openDialogToSend(String classname,comInterf sender) {
	        // Only the first preloaded object whose class name matches exactly is opened; if none
	        // matches, nothing happens.
	        for(int m =0; m<cpl.getModulcount();m++){
	            for (int i=0; i< cpl.getObjectcount(m); i++){
	                if(cpl.getObject(m,i).getClass().getName().compareTo(classname)==0) {
	                    openFrame((JInternalFrame)cpl.getObject(m,i));
	                    // The matching object must also implement comInterf; the sender is set
	                    // before modtoRecive so the receiver can use it.
	                    comInterf comobject = (comInterf) cpl.getObject(m,i);                    
	                    comobject.setSender(sender);
	                    comobject.modtoRecive();
	                    return;
	                }
	            }            
	        }
	    }
	    /**
	     * Das als InternalFrame \u00fcbergebene Objekt \u00f6ffnen
	     * @param frame
	     */
		public void openFrame(JInternalFrame frame) {
				frame.setVisible(true);	
				// Every opened frame is placed at 1,1 with size 700 x 480 before doOrganize may
				// rearrange it.
				frame.setBounds(1,1,700,480);
				if (frame.isShowing()==false)
					frame.show();
				try {
					// A veto from a listener is ignored; the frame stays open but unselected.
					frame.setSelected(true);
				} catch (PropertyVetoException ex) {
				}
				// Alle Fenster organisieren
				windowmanager.doOrganize();
				// Das aktuelle Fenster nach oben holen
				frame.toFront();				
			}
		
	
	 
	
}
