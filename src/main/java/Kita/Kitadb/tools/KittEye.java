/*
 * A transparent panel animated by a Swing timer that starts in the constructor: every 40 ms the
 * light moves 6 pixels and turns around at the edges. paintComponent draws it with a fading trail
 * behind it.
 */
package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Laufbalken des Startbildschirms: ein Licht wandert hin und her, solange der Balken angezeigt
 * wird.
 */
public class KittEye extends JPanel {

    private final Color farbe;
    private int pos;
    private int richtung = 1;

    public KittEye(Color farbe) {
        this.farbe = farbe;
        setOpaque(false);
        Timer timer = new Timer(40, e -> {
            pos += richtung * 6;
            // Turns around when pos reaches 0 or comes within 40 pixels, the light's width, of the
            // right edge.
            if (pos <= 0 || pos >= getWidth() - 40) richtung = -richtung;
            repaint();
        });
        timer.start();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Four 40-pixel blocks with alpha 255, 195, 135 and 75, each 10 pixels further back,
        // against the direction of travel.
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(farbe.getRed(), farbe.getGreen(), farbe.getBlue(), 255 - i * 60));
            g.fillRect(pos - richtung * i * 10, 0, 40, getHeight());
        }
    }
}
