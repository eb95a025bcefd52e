/*
 * Reads a module definition file and splits it into a module name, a label class name and a list
 * of classdef entries, which classpreLoader.addModul turns into instances. loadDefinition must run
 * before the getters; until then they return null or an empty list.
 */
package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class modulDefinitionloader
{
  private Vector classes = new Vector();
  private String modulname;
  private String labelname;

  public modulDefinitionloader()
  {
    super();
  }

  public void loadDefinition(String name)
  {
    File file = new File(name);
    String buffer = "";
    try
    {
      FileReader in = new FileReader(file);
      BufferedReader br = new BufferedReader(in);
      String zeile = br.readLine();

      while (zeile != null)
      {
        // Lines are joined with no separator, so an entry may span several lines and a line break
        // never acts as a delimiter.
        buffer = buffer + zeile;
        zeile = br.readLine();
      }
      br.close();
    } catch (FileNotFoundException e)
    {
      System.out.println(e);
      return;
    } catch (IOException e)
    {
      System.out.println(e);
      return;
    }
    parseit(buffer);
  }

  private void parseit(String buffer)
  {
    //erzeuge zuerst eine Stringliste bis zum Ende des Puffern anhand des ;
    Vector classes = new Vector();
    Vector datas = new Vector();
    // Splits at each ';'. Text after the last ';' is dropped, so every entry, the last one
    // included, must end with a ';'.
    int index = buffer.indexOf(';');
    //erzeuge jetzt die einzelnen String
    while (index != -1)
    {
      try
      {
        datas.addElement(buffer.substring(0, index));
        buffer = buffer.substring(index + 1);
        index = buffer.indexOf(';');
      } catch (IndexOutOfBoundsException e)
      {
        System.out.println(e);
        break;
      }
    }
    //jetzt teile die Daten auf in Modulname,Klassen
    for (int i = 0; i < datas.size(); i++)
    {
      // The first entry is the module name and the second is the label class, both kept untrimmed.
      // Every later entry is a class line.
      if (i == 0) this.modulname = (String) datas.elementAt(i);
      if (i == 1) this.labelname = (String) datas.elementAt(i);
      if (i > 1) classes.addElement(datas.elementAt(i));
    }
    //jetzt fehlt nur noch die Klassenzusammenstellung zu Klasse und Buttontext
    for (int i = 0; i < classes.size(); i++)
    {
      String cldline = (String) classes.elementAt(i);
      classdef cldef = new classdef();
      // Each class line needs at least three '#'; otherwise indexOf returns -1 and substring
      // throws StringIndexOutOfBoundsException. Trace: p.A#Knopf#a.gif#Hinweis gives classname
      // p.A, buttonname Knopf, picturename a.gif and tooltip Hinweis, the text after the last '#'.
      cldef.classname = cldline.substring(0, cldline.indexOf('#')).
         trim();
      cldline = cldline.substring(cldline.indexOf('#') + 1);

      cldef.buttonname = cldline.substring(0, cldline.indexOf('#'))
         .trim();
      cldline = cldline.substring(cldline.indexOf('#') + 1).trim();

      cldef.picturename = cldline.substring(0, cldline.indexOf('#'))
         .trim();

      cldline = cldline.substring(cldline.lastIndexOf('#') + 1).trim();
      cldef.tooltip = cldline.trim().trim();

      // Appends to the field, not to the local list of the same name. A second loadDefinition
      // therefore adds to the earlier classdefs, while the name and label are replaced.
      this.classes.addElement(cldef);
    }
  }

  public Vector getClasses()
  {
    return this.classes;
  }

  public String getModulname()
  {
    return this.modulname;
  }

  public String getLableClass()
  {
    return this.labelname;
  }

  public class classdef
  {
    public String tooltip = "";
    public String buttonname = "";
    public String picturename = "";
    public String classname = "";
  }
}
