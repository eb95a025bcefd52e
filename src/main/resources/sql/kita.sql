-- Datenbank kita: alle Tabellen und Spalten, die das Programm verwendet, und die Zeilen, die es
-- vorfindet. Wird vom Datenbankserver beim ersten Start in ein leeres Datenverzeichnis geladen.
CREATE DATABASE IF NOT EXISTS kita CHARACTER SET utf8;
USE kita;

-- Einstellungen (feld/wert)
CREATE TABLE global_version (id INT AUTO_INCREMENT PRIMARY KEY, feld VARCHAR(100), wert TEXT, beschreibung TEXT);
CREATE TABLE rg_config (id INT AUTO_INCREMENT PRIMARY KEY, feld VARCHAR(100), wert TEXT, beschreibung TEXT);
CREATE TABLE global_config (ID INT PRIMARY KEY, email_absender VARCHAR(200), email_smtpserver VARCHAR(200) NOT NULL,
  email_smtpport INTEGER NOT NULL, email_smtplogin VARCHAR(100) NOT NULL, email_smtppwd VARCHAR(100), email_smtpauth INTEGER NOT NULL);
CREATE TABLE global_update (id INT PRIMARY KEY, status TINYINT DEFAULT 0);

-- Benutzer und Rechte
CREATE TABLE usr_accounts (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100), pwdhash INT DEFAULT 0);
CREATE TABLE usr_groups (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE usr_access (id INT AUTO_INCREMENT PRIMARY KEY, access TINYINT DEFAULT 0, groupId INT, userId INT);

-- Rechnungsmodul
CREATE TABLE rg_main (id INT AUTO_INCREMENT PRIMARY KEY, typ VARCHAR(2), nr VARCHAR(50), datum DATE, kontaktnr VARCHAR(50),
  name VARCHAR(255), netto FLOAT DEFAULT 0, brutto FLOAT DEFAULT 0, status INT DEFAULT 0, anschrift TEXT, bearbeiter VARCHAR(255),
  bank1 INT DEFAULT 0, bank2 INT DEFAULT 0, text_oben TEXT, text_unten TEXT, anrede VARCHAR(255), context1 VARCHAR(255),
  context2 VARCHAR(255), user_def1 VARCHAR(255), user_def2 VARCHAR(255), anschrift1 VARCHAR(255));
CREATE TABLE rg_status (id INT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE rg_positionen (id INT AUTO_INCREMENT PRIMARY KEY, posnr VARCHAR(20), artikelnr VARCHAR(100), menge FLOAT DEFAULT 0,
  einheit VARCHAR(50), bezeichnung TEXT, e_netto FLOAT DEFAULT 0, g_netto FLOAT DEFAULT 0, mwst_prozent FLOAT DEFAULT 0,
  rabatt_prozent FLOAT DEFAULT 0, e_brutto FLOAT DEFAULT 0, g_brutto FLOAT DEFAULT 0, status INT DEFAULT 0, rechnungsid INT DEFAULT 0);
CREATE TABLE rg_repeat (id INT AUTO_INCREMENT PRIMARY KEY, rechnungsid INT, bezeichnung VARCHAR(255), nextdatum DATE, typ INT,
  bedingung VARCHAR(20));
CREATE TABLE a_rechnungrepeatset (id INT PRIMARY KEY, bezeichnung VARCHAR(100), prefix VARCHAR(100), suffix VARCHAR(100));

-- Stammdaten, Konten, Warenkatalog
CREATE TABLE s_stammdaten (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), strasse VARCHAR(255), plz VARCHAR(20),
  ort VARCHAR(255), tel VARCHAR(100), fax VARCHAR(100), handy VARCHAR(100), mail VARCHAR(255), homepage VARCHAR(255),
  fanr VARCHAR(100), steuernr VARCHAR(100), egustid VARCHAR(100), finanzamt TEXT, logo VARCHAR(255));
CREATE TABLE s_bankverbindungen (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(255), bank VARCHAR(255),
  kontonr VARCHAR(50), blz VARCHAR(50), bic VARCHAR(50), iban VARCHAR(50));
CREATE TABLE k_buchungskonten (id INT AUTO_INCREMENT PRIMARY KEY, kontonr INT, bezeichnung VARCHAR(255), kontoart INT);
CREATE TABLE w_warenkatalog (id INT AUTO_INCREMENT PRIMARY KEY, hauptgruppe INT DEFAULT 0, einheit INT DEFAULT 0,
  bezeichnung VARCHAR(255), artikelnr VARCHAR(100), einkaufspreis FLOAT DEFAULT 0, verkaufspreis FLOAT DEFAULT 0,
  aufschlag FLOAT DEFAULT 0, alarmmenge FLOAT DEFAULT -1, vorhanden FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, lagerort INT DEFAULT 0,
  bemerkungen TEXT);
CREATE TABLE w_hauptgruppen (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(255));
CREATE TABLE w_einheiten (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(255));
CREATE TABLE w_lagerorte (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(255));
CREATE TABLE w_lieferanten (id INT AUTO_INCREMENT PRIMARY KEY, kontaktid INT, warenid INT);

-- Adressen und altes Rechnungsmodul
CREATE TABLE a_adress (id INT AUTO_INCREMENT PRIMARY KEY, kontaktnr VARCHAR(50), orderkontaktnr VARCHAR(50), firma VARCHAR(255),
  position VARCHAR(255), abteilung VARCHAR(255), steuernr VARCHAR(100), hrnr VARCHAR(100), gesform INT DEFAULT 0,
  branche INT DEFAULT 0, kunde TINYINT DEFAULT 0, lieferant TINYINT DEFAULT 0, service TINYINT DEFAULT 0, allgemein TINYINT DEFAULT 0,
  anrede INT DEFAULT 0, titel INT DEFAULT 0, sprache INT DEFAULT 0, anredeText VARCHAR(255), vorname VARCHAR(255), name VARCHAR(255),
  strasse VARCHAR(255), nr VARCHAR(20), land VARCHAR(50), plz VARCHAR(20), ort VARCHAR(255), tel VARCHAR(100), fax VARCHAR(100),
  handy VARCHAR(100), mail VARCHAR(255), homepage VARCHAR(255), bank VARCHAR(255), konto VARCHAR(50), blz VARCHAR(50),
  bic VARCHAR(50), iban VARCHAR(50), kreditrahmen FLOAT DEFAULT 0, faellig DATE, verwendungszweck VARCHAR(255), betrag FLOAT DEFAULT 0,
  zahlung INT DEFAULT 0, geburtstag DATE, aufnahmedatum DATE, letzterkontakt DATE, firmengruendung DATE, naechsterkontakt DATE,
  bemerkung TEXT, liefer_name VARCHAR(255), liefer_strasse VARCHAR(255), liefer_nr VARCHAR(20), liefer_plz VARCHAR(20),
  liefer_land VARCHAR(50), liefer_ort VARCHAR(255), rechnung_name VARCHAR(255), rechnung_strasse VARCHAR(255),
  rechnung_nr VARCHAR(20), rechnung_plz VARCHAR(20), rechnung_land VARCHAR(50), rechnung_ort VARCHAR(255),
  zahlungsverhalten INT DEFAULT 0);
CREATE TABLE a_anreden (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE a_titel (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE a_sprachen (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE a_gesform (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE a_branchen (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
CREATE TABLE a_mitarbeiter (id INT AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(255), name VARCHAR(255), vorname VARCHAR(255),
  strasse VARCHAR(255), plz VARCHAR(20), ort VARCHAR(255), tel VARCHAR(100), fax VARCHAR(100), handy VARCHAR(100), mail VARCHAR(255),
  position VARCHAR(255), soznr VARCHAR(100), qualifizierung VARCHAR(255), konto VARCHAR(50), bank VARCHAR(255), blz VARCHAR(50),
  familienstand VARCHAR(50), kinder VARCHAR(50), abteilung INT DEFAULT 0, eintritt DATE, austritt DATE, geburtstag DATE,
  soll INT DEFAULT 0, urlaub INT DEFAULT 0, bemerkungen TEXT, fuehrerschein TINYINT DEFAULT 0, pkw TINYINT DEFAULT 0);
CREATE TABLE a_rechnung (id INT AUTO_INCREMENT PRIMARY KEY, absender TEXT, absenderKlein VARCHAR(255), empfaenger TEXT,
  kundennr VARCHAR(50), auftragsnr VARCHAR(50), rechnungsnr VARCHAR(50), bearbeiter VARCHAR(255), steuernr VARCHAR(100),
  anrede VARCHAR(255), datum DATE, bestellungVom DATE, frist INT DEFAULT 0, text TEXT, text2 TEXT, positionen TEXT,
  betragBrutto FLOAT DEFAULT 0, betragNetto FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, bankverbindung VARCHAR(255), bank VARCHAR(255),
  konto VARCHAR(50), blz VARCHAR(50), iban VARCHAR(50), bic VARCHAR(50), logo VARCHAR(255), status INT DEFAULT 0);
CREATE TABLE a_positionen (id INT AUTO_INCREMENT PRIMARY KEY, pos VARCHAR(20), artikelnr VARCHAR(100), artikel TEXT,
  einheit VARCHAR(50), menge FLOAT DEFAULT 0, einzelpreis FLOAT DEFAULT 0, gesamtpreis FLOAT DEFAULT 0, einzelpreisN FLOAT DEFAULT 0,
  gesamtpreisN FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, mwstprozent FLOAT DEFAULT 0, rechnungsid INT DEFAULT 0);
CREATE TABLE a_angebot (id INT AUTO_INCREMENT PRIMARY KEY, absender TEXT, absenderKlein VARCHAR(255), empfaenger TEXT,
  kundennr VARCHAR(50), angebotsnr VARCHAR(50), datum DATE, bearbeiter VARCHAR(255), status INT DEFAULT 0, anrede VARCHAR(255),
  text TEXT, brutto FLOAT DEFAULT 0, netto FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, text2 TEXT, bankverbindung VARCHAR(255),
  logo VARCHAR(255));
CREATE TABLE a_angebotpos (id INT AUTO_INCREMENT PRIMARY KEY, pos VARCHAR(20), artikelnr VARCHAR(100), artikel TEXT,
  menge FLOAT DEFAULT 0, einheit VARCHAR(50), einzelpreis FLOAT DEFAULT 0, gesamtpreis FLOAT DEFAULT 0, einzelpreisN FLOAT DEFAULT 0,
  gesamtpreisN FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, mwstprozent FLOAT DEFAULT 0, angebotsid INT DEFAULT 0);
CREATE TABLE a_lieferschein (id INT AUTO_INCREMENT PRIMARY KEY, absender TEXT, absenderKlein VARCHAR(255), empfaenger TEXT,
  kundennr VARCHAR(50), auftragsnr VARCHAR(50), lieferscheinnr VARCHAR(50), datum DATE, bestellungVom DATE, bearbeiter VARCHAR(255),
  anrede VARCHAR(255), text TEXT, positionen TEXT, text2 TEXT, bankverbindung VARCHAR(255), logo VARCHAR(255));
CREATE TABLE a_lieferpos (id INT AUTO_INCREMENT PRIMARY KEY, pos VARCHAR(20), artikelnr VARCHAR(100), artikel TEXT,
  menge FLOAT DEFAULT 0, einheit VARCHAR(50), lieferid INT DEFAULT 0);
CREATE TABLE a_bestellung (id INT AUTO_INCREMENT PRIMARY KEY, absender TEXT, absenderKlein VARCHAR(255), anrede VARCHAR(255),
  bearbeiter VARCHAR(255), bestellnr VARCHAR(50), empfaenger TEXT, logo VARCHAR(255), datum DATE, lieferantennr VARCHAR(50),
  text TEXT, text2 TEXT, bemerkung TEXT, eingang DATE);
CREATE TABLE a_bestellpos (id INT AUTO_INCREMENT PRIMARY KEY, artikelnr VARCHAR(100), artikel TEXT, menge FLOAT DEFAULT 0,
  einheit VARCHAR(50), bestellid INT DEFAULT 0);
CREATE TABLE a_mahnung (id INT AUTO_INCREMENT PRIMARY KEY, rechnungsid INT, text TEXT, mahngebuehr FLOAT DEFAULT 0, datum DATE);
CREATE TABLE a_quittung (id INT AUTO_INCREMENT PRIMARY KEY, absender TEXT, empfaenger TEXT, quittungsnr VARCHAR(50),
  ordernr VARCHAR(20), datum VARCHAR(20), text TEXT, text2 TEXT, netto FLOAT DEFAULT 0, mwst FLOAT DEFAULT 0, brutto FLOAT DEFAULT 0,
  logo VARCHAR(255));
CREATE TABLE a_rechnungrepeat (id INT AUTO_INCREMENT PRIMARY KEY, rechnungsid INT, nextdatum DATE, bezeichnung VARCHAR(255),
  typ INT, bedingung VARCHAR(20));
CREATE TABLE a_config (id INT AUTO_INCREMENT PRIMARY KEY, quittungstext TEXT, qautonum TINYINT DEFAULT 0, qmwst FLOAT DEFAULT 0,
  lieferscheintext TEXT, lieferscheintext2 TEXT, lautonum TINYINT DEFAULT 0, rechnungstext TEXT, rechnungstext2 TEXT,
  rmwst FLOAT DEFAULT 0, rautonum TINYINT DEFAULT 0, rautonumauftrag TINYINT DEFAULT 0, rfrist INT DEFAULT 0,
  rstandardeinheit VARCHAR(50), mahnungstext TEXT, mahngebuehr FLOAT DEFAULT 0, angebotstext TEXT, angebotstext2 TEXT,
  amwst FLOAT DEFAULT 0, aautonum TINYINT DEFAULT 0, standardkopf TEXT, standardabsender VARCHAR(255), standardbank VARCHAR(255),
  standardkonto VARCHAR(50), standardblz VARCHAR(50), standardbic VARCHAR(50), standardiban VARCHAR(50), standardlogo VARCHAR(255),
  standardbearbeiter VARCHAR(255), standardsteuernr VARCHAR(100));
CREATE TABLE plz (plz CHAR(5), ort VARCHAR(255));

-- Zeilen, die das Programm erwartet
INSERT INTO rg_status (id, bezeichnung) VALUES (1, 'offen'), (2, 'bezahlt'), (3, 'Mahnstufe 1'), (4, 'Mahnstufe 2'),
  (5, 'Mahnstufe 3'), (6, 'storniert');
INSERT INTO a_rechnungrepeatset (id, bezeichnung, prefix, suffix) VALUES (1, 'monatlich', 'Wiederholt sich monatlich am', '. Tag des Monats'),
  (2, 'jährlich', 'Wiederholt sich am', 'jeden Jahres');
INSERT INTO global_config (ID, email_absender, email_smtpserver, email_smtpport, email_smtplogin, email_smtppwd, email_smtpauth)
  VALUES (1, 'rechnung@localhost', '127.0.0.1', 25, 'rechnung', '', 0);
INSERT INTO usr_groups (bezeichnung) VALUES ('Betriebsabläufe'), ('Einstellungen');
INSERT INTO rg_config (feld, wert, beschreibung) VALUES ('mwst1', '19', 'USt.-Satz 1'), ('mwst2', '7', 'USt.-Satz 2');
