/*
 * Loads and instantiates the classes that a module definition names, and keeps them grouped by
 * module. addModul takes a parsed modulDefinitionloader, creates one instance of each listed class
 * and one of its label class through the system class loader, and appends a module record. The
 * getters then look modules up by position or by case-insensitive name. Every listed class needs
 * an accessible no-argument constructor, because newInstance is used.
 */
package Kita.Kitadb;

import java.util.Vector;

public class classpreLoader
{

  /**
   * Holds the modul records in the order addModul was called, so a module index is its insertion
   * position.
   */
  private Vector modules = new Vector();

  public classpreLoader()
  {
    super();
  }

  public void addModul(modulDefinitionloader mdf)
  {
    modul mo = new modul();
    mo.name = mdf.getModulname();
    Class cl;
    //alle klassen laden
    for (int i = 0; i < mdf.getClasses().size(); i++)
    {
      try
      {
        modulDefinitionloader.classdef cldef = (modulDefinitionloader.classdef) mdf
           .getClasses().elementAt(i);
        // A class that cannot be found or instantiated is printed to stderr and skipped. The
        // module's instance list can then be shorter than the definition's class list, and the two
        // lists' indices stop matching.
        cl = ClassLoader.getSystemClassLoader().loadClass(cldef.classname);
        
        mo.classes.addElement(cl.newInstance());
        System.out.println(cldef.classname +" // "+cldef.buttonname+"// "+cldef.picturename);
      } catch (ClassNotFoundException e)
      {
        System.err.println(e);
      } catch (InstantiationException e)
      {
        System.err.println(e);
      } catch (IllegalAccessException e)
      {
        System.err.println(e);
      }
    }
    try  //Buttonpanel laden
    {
      cl = ClassLoader.getSystemClassLoader().loadClass(mdf.getLableClass());
      // If this fails, buttonpanel stays null and getLabelAt returns null for the module, but the
      // module is still added below.
      mo.buttonpanel = cl.newInstance();
    } catch (ClassNotFoundException e)
    {
      System.err.println(e);
    } catch (InstantiationException e)
    {
      System.err.println(e);
    } catch (IllegalAccessException e)
    {
      System.err.println(e);
    }
    modules.addElement(mo);
  }

  public Object getLabelAt(int index)
  {
    try
    {
      modul mo = (modul) modules.elementAt(index);
      return mo.buttonpanel;
    } catch (IndexOutOfBoundsException e)
    {
      System.err.println(e);
      return null;
    }
  }

  public String getModulNameAt(int index)
  {
    try
    {
      modul mo = (modul) modules.elementAt(index);
      return mo.name;
    } 
    catch (IndexOutOfBoundsException e)
    {
      System.err.println(e);
      return "";
    }
  }

  public int getModulcount()
  {
    return modules.size();
  }

  public int getModulIndex(String name)
  {
    for (int i = 0; i < this.getModulcount(); i++)
    {
      // Matching ignores case and the first match wins, so a later module whose name differs only
      // in case cannot be reached by name.
      if (this.getModulNameAt(i).compareToIgnoreCase(name) == 0) return i;
    }
    return -1;
  }

  public Object getObject(String modul_name, String classname)
  {
    int mindex = this.getModulIndex(modul_name);
    try
    {
      // An unknown module name gives index -1. elementAt(-1) throws
      // ArrayIndexOutOfBoundsException, which is caught here as an IndexOutOfBoundsException, so
      // the method returns null.
      modul mo = (modul) modules.elementAt(mindex);
      for (int i = 0; i < mo.classes.size(); i++)
      {
        // The comparison is exact and case-sensitive against getClass().getName(), so the caller
        // must pass the fully qualified binary name.
        if (mo.classes.elementAt(i).getClass().getName().compareTo(classname) == 0)
        {
          return mo.classes.elementAt(i);
        }
      }
    } catch (IndexOutOfBoundsException e)
    {
      System.err.println(e);
      return null;
    }
    return null;
  }

  public Object getObject(int mind, int clind)
  {
    try
    {
      modul mo = (modul) modules.elementAt(mind);
      return mo.classes.elementAt(clind);
    } catch (IndexOutOfBoundsException e)
    {
      System.err.println(e);
      return null;
    }
  }

  public int getObjectcount(int mind)
  {
    try
    {
      modul mo = (modul) modules.elementAt(mind);
      return mo.classes.size();
    } catch (IndexOutOfBoundsException e)
    {
      System.err.println(e);
      return 0;
    }
  }

  private void classInit(modulDefinitionloader mdf)
  {
  }

  private class modul
  {
    public String name;
    public Object buttonpanel;// die Klasse der Buttonleiste, in die sich dieser Modul einklinkt
    public Vector classes = new Vector(); //enthaelt die Instanzen der jeweiligen Classen des Modules
    public modul()
    {
      super();
    }
  }
}
