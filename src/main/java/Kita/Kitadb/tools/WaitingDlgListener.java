package Kita.Kitadb.tools;

/**
 * Wird benachrichtigt, wenn ein WaitingDlg abgebrochen wird.
 */
public interface WaitingDlgListener {

    /**
     * Receives the dialog that was cancelled.
     */
    void onWaitingDlgCancel(WaitingDlg source);
}
