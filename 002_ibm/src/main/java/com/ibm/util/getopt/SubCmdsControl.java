/*
 * Lets the user pick one sub-command from a Choice and shows that command's data panel as a card
 * in a CardLayout. Choice item 0 is a blank placeholder paired with a red label card. Item k+1 and
 * the card named by keyword k belong to argSpecs[k], which is why indices differ by one from the
 * SubCmds selection. State is saved as the choice index plus the base control state, and commit
 * passes the selection to SubCmds before committing the chosen card.
 */
package com.ibm.util.getopt;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;

class SubCmdsControl extends GetOptControl {
   protected Choice choice;
   protected ArgEater[] argSpecs;
   public  void     sync() {
      // getSelectedCmdIndex is zero-based while choice item 0 is the placeholder, hence +1; a
      // result of -1 selects the placeholder.
      choice.select( ((SubCmds)argEater).getSelectedCmdIndex()+1  );
      ((CardLayout)data.getLayout()).show( data, choice.getSelectedItem() );
      super.sync();
   }
   public  Object   getState() {
      Object[] a = new Object[2];
      a[0] = new Integer( choice.getSelectedIndex() );
      a[1] = super.getState();
      return a;
   }
   public void  setState( Object state ) {
      Object[] a = (Object[])state;
      choice.select( ((Integer)a[0]).intValue() );
      ((CardLayout)data.getLayout()).show( data, choice.getSelectedItem() );
      super.setState( a[1] );
   }
   public boolean commit() {
      int selection = choice.getSelectedIndex();
      int n = data.countComponents();
      ((SubCmds)argEater).setSelected( selection-1 );
      for ( int i=0; i<n; i++ ) {
         Component component = data.getComponent( i );
         if ( selection != i && component instanceof GetOptComponent ) {
            if ( i > 0 )
            argSpecs[i-1].reset();
            ((GetOptComponent)component).reset();
         }
      }
      // The placeholder means no sub-command was chosen, which is reported as an error.
      if ( selection == 0 ) {
         setError( GetOpt.NLS.format( "" ), null );
         return false;
      }
      if ( selection == 0 ) {
         argEater.reset();
         return true;
      } else {
         return ((GetOptComponent)data.getComponent( selection )).commit();
      }
   }
   public boolean action( Event e, Object whatAction ) {
      ((CardLayout) (data.getLayout()) ).show( data, (String)whatAction );
      return true;
   }
   public String getLongInfo() {
      int selection = choice.getSelectedIndex();
      if ( selection == 0 ) 
         return super.getLongInfo();
      else
         return ((GetOptComponent)data.getComponent( selection )).getLongInfo();
   }
   public SubCmdsControl( SubCmds argEater, ArgEater[] argSpecs,GetOptContainer dataPanel ) {
      super( dataPanel, argEater );
      this.argSpecs = argSpecs;
      dataPanel.setLayout( new CardLayout() );
      choice = new Choice();
      add( choice );
      choice.addItem( " " );
      Panel p = new Panel();
      Label label = new Label( GetOpt.NLS.format( "" ) );
      label.setForeground( Color.red );
      p.add( label );
      dataPanel.add( " ", p );
      String[] justKeywords = argEater.cmds.getKeywords();
      for ( int i=0; i<argSpecs.length; i++ ) {
         choice.addItem( justKeywords[i] );
         GetOptComponent dp = argSpecs[i].makeDataPanel();
         dataPanel.add( justKeywords[i], dp );
         dataPanel.weightx += Math.max( dp.weightx, dataPanel.weightx );
         dataPanel.weighty += Math.max( dp.weighty, dataPanel.weighty );
      }
   }
}
