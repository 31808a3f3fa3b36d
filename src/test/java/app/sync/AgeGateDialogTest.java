/*
 * Opens AgeGateDialog's blocking prompts from a background thread, as the game does, and answers
 * them through the dialog's views under Robolectric. Each call is wrapped in a FutureTask, so the
 * test can poll for the dialog it shows and later collect its integer answer with a timeout. setUp
 * gives AppState a fresh activity and resets the dialog class, since both hold static state.
 */
package app.sync;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import adventure.AppState;
import alrorio.jewellust_adv.R;
import app.strings.Strings;

@RunWith(RobolectricTestRunner.class)
public class AgeGateDialogTest {
  @Before public void setUp() {
    AppState.activity = Robolectric.buildActivity(Activity.class).setup().get();
    AgeGateDialog.reset();
  }

  /** Makes the call on a thread of its own, as the game thread does, and waits for the dialog it opens. */
  private static Dialog open(FutureTask<Integer> call) throws InterruptedException {
    // The prompt blocks until it is answered, so it can't run on the test thread, which must also
    // click the buttons.
    new Thread(call).start();
    // Polls for up to about five seconds (500 rounds of 10 ms), idling the main looper each round
    // so work posted to the main thread runs and the dialog can appear.
    for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    return ShadowDialog.getLatestDialog();
  }

  // The main menu's name entry: the field starts with the current name, '^' can't be typed and a
  // name is cut short of 35 bytes; OK answers 0 with the name typed.
  @Test public void nameEntryGivesTheTypedName() throws Exception {
    FutureTask<Integer> result = new FutureTask<>(() -> AgeGateDialog.showEditPrompt("Jewellust Endless", Strings.get(194), "Player1234", Strings.get(1), Strings.get(2)));
    AlertDialog d = (AlertDialog) open(result);
    EditText name = d.findViewById(R.id.profilename_edit);
    assertEquals("Player1234", name.getText().toString());
    name.setText("abcdefghij".repeat(4));
    // Forty characters typed, 34 kept: the field's limit cuts the text.
    assertEquals(34, name.getText().length());
    name.setText("Ann^a");
    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(0, (int) result.get(5, TimeUnit.SECONDS));
    assertEquals("Anna", AgeGateDialog.getPlayerName());
  }

  // The age gate answers the age of the birth year picked; the current year (age 0) is not taken.
  @Test public void ageGateGivesTheAgeOfThePickedYear() throws Exception {
    FutureTask<Integer> age = new FutureTask<>((Callable<Integer>) AgeGateDialog::waitForResult);
    Dialog d = open(age);
    d.findViewById(R.id.ag_specify).performClick();
    // The first click comes before any year is picked, so it must not close the dialog.
    assertTrue(d.isShowing());
    ((Spinner) d.findViewById(R.id.spinner1)).setSelection(13);
    ShadowLooper.idleMainLooper();
    d.findViewById(R.id.ag_specify).performClick();
    // Spinner position 13 answers 13: the age returned equals the position picked.
    assertEquals(13, (int) age.get(5, TimeUnit.SECONDS));
  }
}
