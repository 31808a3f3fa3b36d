/*
 * Checks how Strings picks a text table from a numeric language code: detected from the default
 * Locale, stored in a profile byte, or falling back to English when a code has no table. The
 * device locale is kept in a field and restored after each test, together with language 0, because
 * both are process-wide and would leak into later tests.
 */
package app.strings;

import static org.junit.Assert.*;

import app.billing.ProfileStore;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class StringsTest {
  final Locale device = Locale.getDefault();

  @After public void restore() {
    Locale.setDefault(device);
    Strings.setLanguage(0);
  }

  // main.initGame on a first start keeps the device language in profile byte 2 and switches to
  // it; the options panel later switches to its row's code. Text id n is entry n + 1 of the
  // language's table (id 2 is the Cancel of the options dialog).
  @Test public void languageInProfileSlotPicksItsTableAndIndex() {
    Locale.setDefault(Locale.GERMAN);
    ProfileStore profile = new ProfileStore();
    profile.setByte(2, (byte) Strings.detectLanguage());
    Strings.setLanguage(profile.getByte(2));
    assertEquals("Abbrechen", Strings.get(2));
    // Indexed by language code, so entry k is what code k must give for text id 2.
    String[] cancel = {"Cancel", "Annuler", "Abbrechen", "Cancelar"};
    for (int code = 0; code < cancel.length; code++) {
      Strings.setLanguage(code);
      assertEquals(cancel[code], Strings.get(2));
    }
  }

  // The panel offers seven codes (OptionsScreen.toggleOrder) and a device may speak another
  // language: without a table the text is English, and the chosen code is still the one the
  // panel compares with.
  @Test public void languageWithoutTableReadsEnglish() {
    Locale.setDefault(Locale.ITALIAN);
    assertEquals(0, Strings.detectLanguage());
    Strings.setLanguage(5);
    assertEquals("Cancel", Strings.get(2));
    assertEquals(5, Strings.getLanguage());
  }
}
