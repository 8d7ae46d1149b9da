/*
 * Builds an AWT window that shows the trace list supplied by LightTrace above a Close button, with
 * an Options menu for trace display settings. The window registers itself as the listener for the
 * button and every menu item, and tells them apart by comparing each event's source with its
 * stored fields. Checkbox changes pass their new state straight to LightTrace's static setters,
 * and Save asks LightTrace to store its properties.
 */
package com.lanvebex.portalbase.plblight;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Dialog that displays a list of Traces to activate one by one
 */
public class LightTraceDialog
       extends Frame
       implements ActionListener,ItemListener
{
   /**
    * Builds the Dialog with the list of Traces
    */
   public  LightTraceDialog(Frame master)
   {
      super("Trace Activation");
      Container      panel=new Panel();
      GridBagLayout  gb=new GridBagLayout();
      GridBagConstraints gbc=new GridBagConstraints();
      panel.setLayout(gb);
      // The trace component goes in grid row 0 with both weights at 1.0 and fill BOTH, so it takes
      // all extra space when the window is resized.
      Component c=LightTrace.getPanel();
      gbc.gridx=0; gbc.gridy=0;
      gbc.weightx=1.0; gbc.weighty=1.0;
      gbc.anchor=GridBagConstraints.NORTH;
      gbc.fill=GridBagConstraints.BOTH;
      gb.setConstraints(c,gbc);
      panel.add(c);

      // The button sits in its own Panel so it keeps its preferred size while row 1 stretches only
      // horizontally; weighty 0.0 keeps that row from growing. The reused constraints still carry
      // anchor NORTH and gridx 0.
      closeButton=new Button("Close");
      Container      subPanel=new Panel();
      subPanel.add(closeButton);
      gbc.gridx=0; gbc.gridy=1;
      gbc.weightx=1.0; gbc.weighty=0.0;
      gbc.fill=GridBagConstraints.HORIZONTAL;
      gb.setConstraints(subPanel,gbc);
      panel.add(subPanel);

      panel.validate();
      add(panel);

      MenuBar menubar=new MenuBar();
      Menu    menu=new Menu("Options");
      perfoMenu   =new CheckboxMenuItem("Display perfo");
      // Only the name and thread items start from LightTrace's current state; perfo, timer and
      // Activate All always start unchecked.
      nameMenu    =new CheckboxMenuItem("Display name",LightTrace.isNameDisplayed());
      threadMenu  =new CheckboxMenuItem("Display thread",LightTrace.isThreadDisplayed());
      timerMenu   =new CheckboxMenuItem("Display timer");
      activateMenu=new CheckboxMenuItem("Activate All");
      saveMenu    =new MenuItem("Save");

      menu.add(perfoMenu);
      menu.add(nameMenu);
      menu.add(threadMenu);
      menu.add(timerMenu);
      menu.add(activateMenu);
      menu.addSeparator();
      menu.add(saveMenu);
      menubar.add(menu);
      setMenuBar(menubar);

      validate();

      // Listeners are added only once every item exists, so no event can reach a field that is
      // still null.
      closeButton.addActionListener(this);
      nameMenu.addItemListener(this);
      threadMenu.addItemListener(this);
      timerMenu.addItemListener(this);
      perfoMenu.addItemListener(this);
      activateMenu.addItemListener(this);
      saveMenu.addActionListener(this);
   }


   public  void actionPerformed(ActionEvent e) 
   {
      if(e.getSource()==closeButton)
      {
         setVisible(false);
         // Hiding first and then disposing closes the window and frees its native resources.
         dispose();
      }
      else if(e.getSource()==saveMenu)
      {
         LightTrace.saveProperties();
      }
   }

   public  void itemStateChanged(ItemEvent e) 
   {
      // By the time an ItemEvent arrives, getState already returns the toggled value, so each
      // branch forwards the new setting.
      if(e.getSource()==perfoMenu)
         LightTrace.setPerfoDisplayed(perfoMenu.getState());
      else if(e.getSource()==nameMenu)
         LightTrace.setNameDisplayed(nameMenu.getState());
      else if(e.getSource()==threadMenu)
         LightTrace.setThreadDisplayed(threadMenu.getState());
      else if(e.getSource()==timerMenu)
         LightTrace.setTimerDisplayed(timerMenu.getState());
      else if(e.getSource()==activateMenu)
         LightTrace.activateAllTraces(activateMenu.getState());
   }

   /**
    * These references are kept so the handlers can match event sources by identity.
    */
   private Button               closeButton;
   private CheckboxMenuItem     perfoMenu;
   private CheckboxMenuItem     nameMenu;
   private CheckboxMenuItem     threadMenu;
   private CheckboxMenuItem     timerMenu;
   private CheckboxMenuItem     activateMenu;
   private MenuItem             saveMenu;
};

/*
Local Variables:
mode: java
c-basic-offset: 3
c-continued-statement-offset: 3
c-brace-offset: -3
c-brace-imaginary-offset: 0
c-argdecl-indent: 3
c-label-offset: -2
c-continued-brace-offset: 0
*/
