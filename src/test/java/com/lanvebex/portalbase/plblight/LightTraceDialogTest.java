/*
 * Drives the Trace Activation dialog through its jobs against a settings file written before the
 * first test, checking its checkboxes, its menu items and what gets saved. LightTrace keeps
 * settings in static state for the whole run, so each test starts from what earlier ones saved.
 * Name-ascending order runs job1 to job5 and then otherSourceChangesNothing last. Helpers build
 * events by hand and read the saved file back in sorted key order.
 */
package com.lanvebex.portalbase.plblight;

import static java.awt.event.ItemEvent.*;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runners.MethodSorters;

/**
 * Trace Activation jobs, in order
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LightTraceDialogTest
{
   @BeforeClass
   public static void writeSettings() throws IOException
   {
      // trace.Db is "yes", not "true", so it starts unticked, while trace.Net and display.name
      // start on.
      java.nio.file.Files.writeString(new File(FILE).toPath(),"trace.Net=true\ntrace.Db=yes\ndisplay.name=true\n");
   }

   @Test
   public void job1OpensOnTheFileTraces()
   {
      LightTraceDialog dialog=open();
      assertEquals(2,box(dialog,0).getParent().getComponentCount());
      assertEquals("Db",box(dialog,0).getLabel());
      // Db is unticked because LightTrace only accepts the exact value "true".
      assertFalse(box(dialog,0).getState());
      assertTrue(box(dialog,1).getState());
      // Item 1 is the name option: ticked here from display.name=true, and unticked in job3 where
      // display.name=false is expected.
      assertTrue(item(dialog,1).getState());
      assertFalse(item(dialog,2).getState());
   }

   @Test
   public void job2TickedTraceIsSaved() throws IOException
   {
      LightTraceDialog dialog=open();
      Checkbox box=box(dialog,0);
      box.setState(true);
      // setState fires no listener, so the event is dispatched to make the checkbox's listener
      // record the tick. The save then turns Db's "yes" into "true".
      box.dispatchEvent(new ItemEvent(box,ITEM_STATE_CHANGED,box,SELECTED));
      assertEquals("{display.name=true, trace.Db=true, trace.Net=true}",save(dialog));
   }

   @Test
   public void job3DisplayOptionsAreSaved() throws IOException
   {
      LightTraceDialog dialog=open();
      tick(dialog,0,true);
      tick(dialog,1,false);
      tick(dialog,2,true);
      tick(dialog,3,true);
      // Sorted keys put display.* before trace.*, so only the start of the string is checked.
      assertTrue(save(dialog).startsWith("{display.name=false, display.perfo=true, display.thread=true, display.timer=true,"));
   }

   @Test
   public void job4ActivateAllOnAndOff() throws IOException
   {
      LightTraceDialog dialog=open();
      for(boolean active : new boolean[]{true,false})
      {
         tick(dialog,4,active);
         assertEquals(active,box(dialog,0).getState());
         // Trace keys sort last, so the end of the saved string shows both traces following item
         // 4.
         assertTrue(save(dialog).endsWith("trace.Db="+active+", trace.Net="+active+"}"));
      }
   }

   @Test
   public void job5CloseReleasesTheWindow()
   {
      LightTraceDialog dialog=open();
      // Acts on the first component of the dialog's second child container and expects the window
      // to be disposed.
      act(dialog,((Container)((Container)dialog.getComponent(0)).getComponent(1)).getComponent(0));
      assertFalse(dialog.isDisplayable());
   }

   @Test
   public void otherSourceChangesNothing() throws IOException
   {
      LightTraceDialog dialog=open();
      String before=save(dialog);
      // Events from a new Button and a new CheckboxMenuItem that the dialog did not create must
      // leave the window open and the saved settings unchanged.
      act(dialog,new Button());
      dialog.itemStateChanged(new ItemEvent(new CheckboxMenuItem(),ITEM_STATE_CHANGED,"",DESELECTED));
      assertTrue(dialog.isDisplayable());
      assertEquals(before,save(dialog));
   }

   private static LightTraceDialog open()
   {
      LightTraceDialog dialog=new LightTraceDialog(new Frame());
      dialog.pack();
      return dialog;
   }

   private static Checkbox box(LightTraceDialog dialog,int i)
   {
      // The dialog's first child holds, as its first child, the panel with one checkbox per trace.
      return (Checkbox)((Container)((Container)dialog.getComponent(0)).getComponent(0)).getComponent(i);
   }

   private static CheckboxMenuItem item(LightTraceDialog dialog,int i)
   {
      return (CheckboxMenuItem)dialog.getMenuBar().getMenu(0).getItem(i);
   }

   private static void tick(LightTraceDialog dialog,int i,boolean state)
   {
      item(dialog,i).setState(state);
      // The event always reports SELECTED, even when unticking, so job3's expected
      // display.name=false shows that the item's own state decides.
      dialog.itemStateChanged(new ItemEvent(item(dialog,i),ITEM_STATE_CHANGED,"",SELECTED));
   }

   private static void act(LightTraceDialog dialog,Object source)
   {
      dialog.actionPerformed(new ActionEvent(source,ActionEvent.ACTION_PERFORMED,""));
   }

   private static String save(LightTraceDialog dialog) throws IOException
   {
      act(dialog,dialog.getMenuBar().getMenu(0).getItem(6));
      Properties saved=new Properties();
      saved.load(new FileReader(FILE));
      // The TreeMap gives a stable, key-sorted toString, which the string comparisons above rely
      // on.
      return new TreeMap<>(saved).toString();
   }

   private static final String FILE="LightTrace.properties";
};
