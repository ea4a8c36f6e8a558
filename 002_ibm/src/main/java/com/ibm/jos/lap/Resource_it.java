/*
 * Supplies the Italian text for the License Acceptance Process as a ListResourceBundle, where each
 * entry pairs a lookup key with its Italian value. The entries cover the dialog title, heading and
 * buttons, the decline confirmation, print errors, the command-line prompts and a few size
 * settings. By the standard ResourceBundle naming rule, the "_it" suffix makes this class the
 * Italian variant for the base name com.ibm.jos.lap.Resource. ResourceBundle calls getContents to
 * obtain the table.
 */
package com.ibm.jos.lap;

import java.util.ListResourceBundle;

/** The Italian resource strings for the License Acceptance Process.
 * The table lists the keys and resource strings for each key.
 *
 */


public class Resource_it extends ListResourceBundle {

    static final Object[][] contents = {
  { "fontSize",		"10" },
  { "declinedMsgB"	,	"Desiderate veramente rifiutare l'accordo di licenza?" },
  { "declinedMsgA",		"Avete scelto di rifiutare l'accordo di licenza." +
						" L'installazione non \u00e8 stata completata. Voi potete riavviare l'installazione in un secondo momento oppure " + 
						"potete restituire il Programma a chi lo ha venduto " +
						"(Acme o suo rivenditore) per ricevere il rimborso "+
						"del corrispettivo da voi pagato."},
  { "print",		"Stampa" },
  { "accept",		"Accetto" },
  { "title",		"Accordo di licenza software" },
  { "no",		"No" },
  { "heading",		"Si prega di leggere attentamente questo accordo di licenza " + 
						"prima di utilizzare il Programma. Scegliendo il pulsante " + 
						"\"Accetto\" o utilizzando il Programma voi accettate i " +
						"termini di questo accordo. Se voi scegliete \"Non accetto\", " +
						"l'installazione non verr\u00e0 completata e voi non potrete utilizzare " + 
						"il Programma." },
  { "yes",		"S\u00ec" },
  { "decline",		"Non accetto" },
  { "clilangmsg", "Accordo relativo alla Licenza del Software\n" +
					"1. Inglese\n" +
  		  	  		"2. Danese\n" +
		  	  		"3. Olandese\n" +
 	  		  		"4. Finlandese\n" +
 	  		  		"5. Francese\n" +
 	  		  		"6. Tedesco\n" +
 	  		  		"7. Italiano\n" +
 	  		  		"8. Norvegese\n" +
 	  		  		"9. Portoghese\n" +
 	  		  		"10. Russo\n" +
 	  		  		"11. Spagnolo\n" +
 	  		  		"12. Svedese\n" },
  { "clilang2msg",      "Siete pregati di inserire il numero corrispondente alla lingua da voi scelta.\n" },
  { "climsg1",         "Accordo relativo alla Licenza del Software" },
  { "climsg2",         "Premere Invio per visualizzare l'accordo relativo alla licenza sul vostro schermo." +
                         "Siete pregati di leggere attentamente l'accordo prima di installare il Programma. Dopo aver letto " +
                         "l'accordo, vi sar\u00e0 data l'opportunit\u00e0 di accettarlo o rifiutarlo. Se scegliete di rifiutare " +
                         "l'accordo, il processo di installazione non verr\u00e0 completato e non potrete utilizzare il Programma.\n" },
   {"clicontmsg",        "Premere Invio per continuare a visualizzare l'accordo relativo alla licenza, o Digitare \"1\"" +
                         " per accettare l'accordo, \"2\" per rifiutarlo o \"99\" per tornare alla schermata precedente.\n" },
   {"clicfmmsg",        "Avete scelto di rifiutare l'accordo relativo alla licenza. Non si proceder\u00e0 all'installazione del Programma." +
                        " Se siete sicuri di voler rifiutare l'accordo relativo alla licenza, premete nuovamente \"2\" per confermare." +
                        " Altrimenti, digitate \"1\" per accettare l'accordo relativo alla licenza, o premere Invio per continuare a leggere" +
                        " l'accordo.\n" },
   {"cliaccmsg",        "E' stata completata la lettura dell'accordo relativo alla licenza. Digitare \"1\" per accettare " +
                        "l'accordo o \"2\" per rifiutarlo. Se scegliete di rifiutare " +
                       	"l'accordo, il processo di installazione non verr\u00e0 completato e non potrete utilizzare " +
                        "il Programma.\n" },
    { "assumedFontWidth",  "10" },
    { "assumedFontHeight", "16" },
    { "printErrorA", "Si \u00e8 verificato un errore di stampa. L'accordo di Licenza non sar\u00e0 pubblicato." },
    { "printErrorB", "Fare click su 'OK' per ritornare al Processo di Accettazione della Licenza." }
  };

    /**
     * This constant is not a bundle entry, because only the contents table is returned to
     * ResourceBundle.
     */
    private static final String copyright_notice = "Licensed Materials - Property of Acme (c) Copyright Acme Ltd. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Returns the shared static array itself rather than a copy, so any change made to it through
     * this reference alters the table for every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

}
