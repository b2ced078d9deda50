/*
 * Passes a string through the shared UrlProcessor, using the flagged call with 1 when double-list
 * is enabled.
 */
package app.text;

import interaction.InteractionUtils;

import app.url.UrlProcessor;

public class StringConverter {
   public static String convert(String str) {
      if (InteractionUtils.isDoubleListEnabled()) {
         return UrlProcessor.getInstance().processWithFlag(str, 1);
      } else {
         return UrlProcessor.getInstance().process(str);
      }
   }
}
