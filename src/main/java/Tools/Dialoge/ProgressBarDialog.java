/*
 * Runs a SwingWorker behind a modal, indeterminate progress dialog. setSwingWorker must be called
 * before start, which runs the worker, blocks in the modal dialog until a timer sees the worker
 * finished, and then waits for its result. setText can be called from any thread, since it hands
 * the label update to the event thread.
 */
package Tools.Dialoge;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Modaler Fortschrittsdialog: start() fuehrt den SwingWorker aus und kehrt erst zurueck, wenn er
 * fertig ist.
 */
public class ProgressBarDialog {

    private final JDialog dialog = new JDialog((java.awt.Frame) null, "Bitte warten", true);
    private final JLabel text = new JLabel(" ");
    private SwingWorker worker;

    public ProgressBarDialog() {
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        dialog.getContentPane().add(text, BorderLayout.NORTH);
        dialog.getContentPane().add(bar, BorderLayout.CENTER);
        dialog.setSize(350, 90);
        dialog.setLocationRelativeTo(null);
        // The user cannot close the dialog; only the timer disposes it.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    public void setText(final String s) {
        SwingUtilities.invokeLater(() -> text.setText(s));
    }

    public void setSwingWorker(SwingWorker worker) {
        this.worker = worker;
    }

    public void start() {
        javax.swing.Timer timer = new javax.swing.Timer(100, null);
        timer.addActionListener(e -> {
            // Checked every 100 ms; the dialog is disposed only once it is showing, because
            // disposing it earlier would let setVisible open it later with no one left to close
            // it.
            if (worker.isDone() && dialog.isVisible()) {
                timer.stop();
                dialog.dispose();
            }
        });
        worker.execute();
        timer.start();
        // When the worker is already done here, the dialog is never shown, since a modal
        // setVisible would block until the timer closes it.
        if (!worker.isDone()) dialog.setVisible(true);
        // Also stops the timer when the dialog was skipped.
        timer.stop();
        try {
            // Waits until the worker has finished; its exceptions end in the catch below.
            worker.get();
        } catch (Exception e) {
            // abgebrochen oder fehlgeschlagen: der Worker hat den Fehler selbst vermerkt
        }
    }
}
