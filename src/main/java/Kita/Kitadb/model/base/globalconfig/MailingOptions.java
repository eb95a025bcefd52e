/*
 * Holds the mail settings as plain properties with getters and setters. smtpAuth is read as bit
 * flags through isSmtpAuthFlag, which isSSL uses for bit 2.
 */
package Kita.Kitadb.model.base.globalconfig;

/**
 * Die E-Mail-Einstellungen aus global_config. smtpAuth ist ein Bitfeld: 1 SMTP-AUTH, 2 SSL.
 */
public class MailingOptions {

    private String senderAddress;
    private String smtpServer;
    private String smtpLogin;
    private String smtpPwd;
    private int smtpPort;
    private int smtpAuth;

    public String getSenderAddress() { return senderAddress; }
    public void setSenderAddress(String senderAddress) { this.senderAddress = senderAddress; }
    public String getSmtpServer() { return smtpServer; }
    public void setSmtpServer(String smtpServer) { this.smtpServer = smtpServer; }
    public String getSmtpLogin() { return smtpLogin; }
    public void setSmtpLogin(String smtpLogin) { this.smtpLogin = smtpLogin; }
    public String getSmtpPwd() { return smtpPwd; }
    public void setSmtpPwd(String smtpPwd) { this.smtpPwd = smtpPwd; }
    public int getSmtpPort() { return smtpPort; }
    public void setSmtpPort(int smtpPort) { this.smtpPort = smtpPort; }
    public int getSmtpAuth() { return smtpAuth; }
    public void setSmtpAuth(int smtpAuth) { this.smtpAuth = smtpAuth; }

    /**
     * True only when every bit of flag is set in smtpAuth: with smtpAuth 3, flags 1, 2 and 3 are
     * all true; with smtpAuth 1, flag 3 is false because bit 2 is missing.
     */
    public boolean isSmtpAuthFlag(int flag) {
        return (smtpAuth & flag) == flag;
    }

    /**
     * Bit 2 is checked on its own, so smtpAuth 2 means SSL without SMTP-AUTH.
     */
    public boolean isSSL() {
        return isSmtpAuthFlag(2);
    }
}
