package Kita.Kitadb.dialoge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * Ein einfaches Bilddisplay. Das Bild wird von Disk
 * geladen.<br/>
 * 
 * Das Laden erfolgt in einem Thread, so sollte der Konstruktor immer schnell laufen.
 * Wenn das Bild komplett geladen ist, wird es erst angezeigt.
 * 
 * Schraenkt Bilder auf relevanten Groessen ein.<br/>
 */
public class BildPanel extends JPanel {


	private Image image = null;
	private MediaTracker tracker;
	/**
	 * Dieser Parameter enthaelt die Information, ob das Bild bereits vollstaendig geladen wurde und zum Anzeigen
	 * bereit ist.
	 */
	private boolean image_ready;
	
	
	/*
	 * Das Bild auf diesen Typen skalieren, so dass
	 * die Groesse nicht mehr geaendert werden kann.
	 * Werte, die nicht gelten, werden ignoriert.
	 * Standardmaessig wird keine Groesse erzwungen.
	 */
	public static final int NO_STRONGSIZE = 0;
	public static final int STRONGSIZE_WIDTH = 1;
	public static final int STRONGSIZE_HEIGHT = 2;
	
	private int strongSizeDim = 0;
	private int strongSizeValue = 0;
	
	private Color borderColor = null;
	private int borderWidth = 10; // normalerweise nicht aendern
	
	private String filename;
	private String ID = "";
	public int trid;
	
	
	/**
	 * Gerne die Breite oder Hoehe an und das Bild wird so angepasst, dass das Verhaeltnis der Bildgroesse gewahrt bleibt.
	 * 
	 * @param pw
	 * preferred width
	 * @param ph
	 * preferred height
	 */
	public void resizeByKeepingRelation(int pw, int ph){
		
		if (!image_ready) {
			return;
		}

		int w = image.getWidth(this);
		int h = image.getHeight(this);
		
		/*
		 * Versuchstuning an der Breite/Groesse.
		 * Dazu wird die Hoehe entsprechend nachgezogen
		 */
		double nw = pw-20;
		// Scales the height to keep the aspect ratio, e.g. pw=420 on an 800x600 image gives nw=400
		// and nh=300; 20 pixels are kept free as a margin.
		double nh = nw * h / w;
		
		/*
		 * Falls die neue Hoehe die zur Verfuegung stehende Hoehe
		 * (ph) uebersteigt, wird auf das Feintuning in Richtung
		 * Hoehe zurueckgegriffen
		 */
		if( ph < nh){
			nh = (ph-20);
			nw = nh * w / h;
		}
		
		// The fractional sizes are cut off to whole pixels.
		setPreferredSize( new Dimension( (int)nw, (int)nh ) );
		updateUI();
		
	} // resizeByKeepingRelation
	

	
	/*
	 * Das Bild darf aufgrund von bisherig festgelegten
	 * Maximalgroessen nicht mehr frei skaliert werden,
	 * sondern muss die Maximalgroessen beachten.
	 */
	public void resetSize() {

		if (!image_ready) {
			return;
		}

		int w = image.getWidth(this);
		int h = image.getHeight(this);
		/*
		 * Das Bild darf bestimmte Grenzen nicht ueberschreiten.
		 * Begrenzung ueber die Breite oder die Hoehe.
		 */
		if (strongSizeDim != NO_STRONGSIZE) {

			// Any other value of strongSizeDim leaves the original image size unchanged.
			switch (strongSizeDim) {
				case STRONGSIZE_WIDTH:
					// The integer product is formed before dividing, e.g. a 400x300 image with
					// width 200 gives h=200*300/400=150.
					h = strongSizeValue * h / w;
					w = strongSizeValue;
					break;
				case STRONGSIZE_HEIGHT:
					w = strongSizeValue * w / h;
					h = strongSizeValue;
					break;
			}

		}

		
		setPreferredSize(new Dimension(w, h));

		updateUI();

		
	} // method
	
	

	public void setBorderColor(Color color) {
		borderColor = color;
		updateUI();
	}
	
	
	
	
	/**
	 * Setze die Maximalgroesse des Bildes. Das Bild wird
	 * auf diesen Wert abgepast (mittels resetSize).
	 * NO_STRONGSIZE ist moeglich
	 * 
	 * @param dimension
	 * Geben Sie hier die fuer das Bild
	 * resevierten Dimension (Breite/Hoehe) an.
	 * (s.o.)
	 * @param value
	 * Geben Sie die Breite/Hoehe an.
	 */
	public void setStrongSize(int dimension, int value) {

		strongSizeDim = dimension;
		strongSizeValue = value;
		resetSize();

	} // method
	

	/**
	 * Wird aufgerufen, sobald das Bild vollstaendig geladen ist;
	 * markiert es als anzeigebereit und passt die Groesse an.
	 */
	public void imageReady() {
		image_ready = true;
		resetSize();
		updateUI();
	}
	

	
	/**
	 * Image besteht noch nicht beim Konstruktoraufruf.<br/>
	 * 
	 * 
	 * @param filename
	 */
	public BildPanel(String filename) {
		
		image_ready = false;
		
		image = Toolkit.getDefaultToolkit().createImage(filename);
		tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		
		// wartet im Hintergrund, bis das Bild geladen ist
		Runnable waitforimage = new Runnable() {

			public void run() {
				try {
					tracker.waitForID(0);
					// An image that could not be loaded is never marked ready.
					if (tracker.isErrorID(0)) return;
					// resetSize and updateUI run on the event thread.
					javax.swing.SwingUtilities.invokeLater(() -> imageReady());

				} catch (InterruptedException e) {
				}

			}

		};
		
		Thread t = new Thread(waitforimage);
		t.start();
		this.filename = filename;
		
		
	} // Konstruktor
	
	
	
	/**
	 * Eine ID mitgeben, um das Panel einem Bild zuordnen zu koennen.<br/>
	 * 
	 * @param filename
	 * @param ID
	 */
	public BildPanel(String filename, String ID){
	
		this(filename);
		this.ID = new String(ID);
	
	} // Konstruktor 
	
	
	
	/**
	 * Vereinfachter Konstruktor aus Bild-Object.
	 * Ziel ist es, laufenden Thread und somit
	 * Synchcronisationssprobleme zu umgehen.
	 * 
	 * @param image
	 */
	public BildPanel(Image image){
		
		// With a null image the panel stays empty: image_ready remains false and paint only draws
		// the background.
		if(image==null) return;
		
		this.image = image;
		image_ready = true;
		resetSize();
		updateUI();
		
	} // Konstruktor
	
	
	
	public void setFilename(String fname){
		filename = fname;
	}
	
	
	public Image getImage() {
		return image;
		
	} // method
	
	
	
	public String getFilename() {
		return filename;
	}
	
	
	
	public String getID() {
		return ID;
	}
	
	
	
	public void setID(String ID) {
		this.ID = ID;
	}
	
	
	
	@Override
	public void paint( Graphics g ){

		if (image == null || !image_ready) {
			super.paint(g);
			return;
		}
		
		// The image is stretched to the preferred size and not to the actual panel size.
		Dimension size = getPreferredSize();
		 
		g.drawImage(image, 0, 0, size.width, size.height, this);
		
		if( borderColor != null ){
			g.setColor(borderColor);
			
			g.fillRect(0, 0, size.width, borderWidth);	// oben
			g.fillRect(0, 0, borderWidth, size.height); // links
			// The width and height arguments go past the panel edge; drawing outside the panel is
			// clipped.
			g.fillRect(0, size.height-borderWidth, size.width, size.height); // unten
			g.fillRect(size.width-borderWidth, 0, size.width, size.height); // rechts
		
			/*
			 * Der Rand wird geeignet plaziert auf die Preferedsize, wird also evtl nicht
			 * wahrgenommen, wenn der Panel groesser ist.
			 */
			
			g.setColor(Color.BLACK);
			g.drawRect(0, 0, size.width-1, size.height-1);
			
		} // if
	
		

		
	} // method
	

		
	
	
} // class
