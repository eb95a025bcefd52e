package Kita.Kitadb.tools;

/**
 * Wartehinweis, dessen Abbruch den WaitingDlgListener benachrichtigt.
 */
public class WaitingDlg {
}
