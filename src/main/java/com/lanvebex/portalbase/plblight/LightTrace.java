/*
 * Holds trace switches and display options as string properties, loaded once from
 * LightTrace.properties in the working directory when the class initialises and shared by every
 * caller through static state. Keys starting with "trace." become checkboxes whose listeners write
 * each tick straight into the properties. activateAllTraces updates both the properties and every
 * checkbox made so far. Nothing reaches the file until saveProperties is called.
 */
package com.lanvebex.portalbase.plblight;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Traces and trace line display options, kept in LightTrace.properties
 */
public class LightTrace
{
   /**
    * Gives a panel with one checkbox per Trace, sorted by name, ticked when active
    */
   public static Component getPanel()
   {
      Panel panel=new Panel(new GridLayout(0,1));
      // The TreeSet sorts keys, so boxes come out alphabetically: trace.Db before trace.Net.
      // substring(6) drops the six-character "trace." prefix for the label.
      for(String key : new TreeSet<>(properties.stringPropertyNames()))
         if(key.startsWith("trace."))
         {
            Checkbox box=new Checkbox(key.substring(6),isSet(key));
            box.addItemListener(e -> set(key,box.getState()));
            // Every call appends, so boxes from earlier panels stay listed and are still set by
            // activateAllTraces.
            boxes.add(box);
            panel.add(box);
         }
      return panel;
   }

   /**
    * Tells if trace lines display names
    */
   public static boolean isNameDisplayed()
   {
      return isSet("display.name");
   }

   /**
    * Tells if trace lines display threads
    */
   public static boolean isThreadDisplayed()
   {
      return isSet("display.thread");
   }

   /**
    * Sets if trace lines display perfo
    */
   public static void setPerfoDisplayed(boolean displayed)
   {
      set("display.perfo",displayed);
   }

   /**
    * Sets if trace lines display names
    */
   public static void setNameDisplayed(boolean displayed)
   {
      set("display.name",displayed);
   }

   /**
    * Sets if trace lines display threads
    */
   public static void setThreadDisplayed(boolean displayed)
   {
      set("display.thread",displayed);
   }

   /**
    * Sets if trace lines display timers
    */
   public static void setTimerDisplayed(boolean displayed)
   {
      set("display.timer",displayed);
   }

   /**
    * Activates or deactivates every Trace; the checkboxes follow
    */
   public static void activateAllTraces(boolean active)
   {
      // Only trace keys already loaded are changed. Display options are left alone and no new
      // trace is created.
      for(String key : properties.stringPropertyNames())
         if(key.startsWith("trace."))
            set(key,active);
      // Checkbox.setState fires no item event, so the properties were set directly above and the
      // listeners never run here.
      for(Checkbox box : boxes)
         box.setState(active);
   }

   /**
    * Writes the settings to LightTrace.properties
    */
   public static void saveProperties()
   {
      try(FileOutputStream out=new FileOutputStream(FILE))
      {
         properties.store(out,null);
      }
      catch(IOException e)
      {
         // A failed write is only reported; the in-memory settings are kept.
         System.err.println("LightTrace: "+e);
      }
   }

   private static boolean isSet(String key)
   {
      // Only the exact text "true" counts. "yes", "TRUE" or a missing key all read as false.
      return "true".equals(properties.getProperty(key));
   }

   private static void set(String key,boolean value)
   {
      // String.valueOf gives "true" or "false", which isSet reads back unchanged.
      properties.setProperty(key,String.valueOf(value));
   }

   private static final String        FILE="LightTrace.properties";
   private static Properties          properties=new Properties();
   private static ArrayList<Checkbox> boxes=new ArrayList<>();

   /**
    * This block follows the field initialisers, so it loads into the Properties object already
    * created.
    */
   static
   {
      try(FileInputStream in=new FileInputStream(FILE))
      {
         properties.load(in);
      }
      catch(IOException e)
      {
         // No file: no Traces, every display option off.
      }
   }
};
