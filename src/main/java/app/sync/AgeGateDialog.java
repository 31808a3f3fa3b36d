/*
 * Shows modal prompts, a text-entry prompt, a one-button notice, a progress spinner and a
 * birth-year age gate, all driven by static state that the show methods fill in before any dialog
 * is built. A caller on a worker thread sets title, message and button labels, then posts a
 * message type to the handler, and spins until a button stores result and clears waiting. The
 * handler's thread builds the dialog. Types 0, 1 and 2 pick the text-entry, three-button and
 * one-button dialogs, 4 and 5 show and dismiss progress, and 7 shows the age gate. reset must run
 * before any blocking or progress call, because it creates the handler.
 */
package app.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.strings.Strings;

import app.billing.ByteCodec;

import adventure.AppState;

import alrorio.jewellust_adv.R;

public class AgeGateDialog {
  /**
   * Created by reset on the thread that calls it, since a no-argument Handler binds to that
   * thread's Looper; blocking shows and progress calls all post through it.
   */
  public static Handler handler;
  private static AlertDialog dialog = null;
  private static String title = "";
  private static String message = "";
  private static String defaultName = "";
  /**
   * Index 0 is the positive label, 1 neutral, 2 negative; an empty string hides that button, and
   * labels 1 and 2 must not be null when a dialog is built, because their length is read.
   */
  private static String[] buttonLabels = new String[3];
  /**
   * Time left, in the units passed to tick, before the progress dialog closes itself; zero means
   * no countdown is running.
   */
  private static float remainingTime = 0.0F;
  private static String playerName = "";
  private static int age = -1;
  /**
   * Button index 0, 1 or 2 from message dialogs, or the computed age from the age gate; it keeps
   * its last value until the next press.
   */
  private static int result = -1;
  /**
   * Volatile so the caller spinning in showAndWait sees the write made on the handler's thread by
   * a button or by the age gate.
   */
  private static volatile boolean waiting = false;
  /**
   * Mode 1 makes onDialogResult finish the activity instead of posting an input event.
   */
  private static int mode = 0;
  /**
   * Year chosen in the age-gate spinner; -1 until an item is first selected, and nothing here sets
   * it back.
   */
  private static int birthYear = -1;

  public static int showPrompt(String title, String message, String positive, String neutral, String negative, boolean blocking) {
    mode = 0;
    return showPromptInternal(title, message, positive, neutral, negative, blocking);
  }

  /**
   * Same as showPrompt but stores newMode first, so a non-blocking dialog in mode 1 ends the
   * activity on any button.
   */
  public static int showPromptWithMode(String title, String message, String positive, String neutral, String negative, boolean blocking, int newMode) {
    mode = newMode;
    return showPromptInternal(title, message, positive, neutral, negative, blocking);
  }

  private static int showPromptInternal(String newTitle, String newMessage, String positive, String neutral, String negative, boolean blocking) {
    title = newTitle;
    message = newMessage;
    buttonLabels[0] = positive;
    buttonLabels[1] = neutral;
    buttonLabels[2] = negative;
    return showAndWait(1, blocking);
  }

  /**
   * Always blocking; the edit field starts with name, and after the positive button the typed text
   * is read through getPlayerName.
   */
  public static int showEditPrompt(String newTitle, String newMessage, String name, String positive, String neutral) {
    title = newTitle;
    message = newMessage;
    defaultName = name;
    buttonLabels[0] = positive;
    buttonLabels[1] = neutral;
    buttonLabels[2] = "";
    return showAndWait(0, true);
  }

  // When blocking, the dialog is shown on the handler's thread and this thread spins until a button is pressed.
  private static int showAndWait(int type, boolean blocking) {
    // Set before the dialog exists, so a quick press on the handler's thread cannot clear it
    // before it is set and leave the caller spinning.
    waiting = true;
    if (blocking) {
      handler.sendEmptyMessage(type);

      while(waiting) {
        Thread.yield();
      }
    } else {
      // The non-blocking path builds the dialog on the calling thread and returns at once, so the
      // value returned is the one left by the previous dialog.
      showMessageDialog(type, blocking);
    }

    return result;
  }

  /**
   * Runs on the handler's thread. Any type other than 4, 5 and 7 is treated as a dialog type, and
   * blocking is passed as true, so these buttons do not also call onDialogResult.
   */
  private static void handleMessage2(Message msg) {
    switch(msg.what) {
      case 4:
        // An indeterminate, non-cancelable spinner showing the current message; the reference is
        // kept in AppState so case 5 can close it.
        AppState.progressDialog = ProgressDialog.show(AppState.activity, "", message, true, false);
        return;
      case 5:
        if (AppState.progressDialog != null) {
          AppState.progressDialog.dismiss();
          AppState.progressDialog = null;
        }

        return;
      case 7:
        showAgeGate();
        return;
      default:
        showMessageDialog(msg.what, true);
    }

  }

  /**
   * Zeroing remainingTime first keeps tick from dismissing a second time.
   */
  public static void dismissProgress() {
    remainingTime = 0.0F;
    handler.sendEmptyMessage(5);
  }

  public static void reset() {
    initHandler();
    // Replaces the labels with nulls, so a show method must set them again before a dialog is
    // built.
    buttonLabels = new String[3];
  }

  private static void onYearPicked(int currentYear, View view) {
    // Only a chosen year other than the current one is accepted; otherwise the press is ignored
    // and the dialog stays open. Example: with the fourteenth entry chosen, birthYear is
    // currentYear - 13, so age and result become 13.
    if (birthYear != -1 && birthYear != currentYear) {
      age = currentYear - birthYear;
      FileSlots.logDebug("Year set is: " + birthYear + ", thus age is: " + age);
      dialog.dismiss();
      result = age;
      waiting = false;
    }

  }

  private static void onDialogResult(int button) {
    // Every non-blocking button passes 2 here. Mode 1 ends the activity without posting; any other
    // mode drops back to 0 and posts event 14 if the input queue exists.
    if (button == 2) {
      if (mode == 1) {
        AppState.finishActivity();
        return;
      } else {
        mode = 0;
      }
    }

    if (InputQueue.instance != null) {
      InputQueue.instance.pushSimple(14, 0);
    }

  }

  /**
   * Does nothing until reset has created the handler.
   */
  public static void postDelayed(Runnable runnable, int delayMillis) {
    if (handler != null) {
      handler.postDelayed(runnable, (long)delayMillis);
    }

  }

  /**
   * Counts the progress timer down and dismisses at zero; a duration of 2 with ticks of 0.5
   * dismisses on the fourth tick, while a zero or negative duration never counts down.
   */
  public static void tick(float delta) {
    if (remainingTime > 0.0F) {
      remainingTime -= delta;
      if (remainingTime <= 0.0F) {
        remainingTime = 0.0F;
        dismissProgress();
      }
    }

  }

  private static void showAgeGate() {
    AlertDialog.Builder builder = new AlertDialog.Builder(AppState.activity);
    LayoutInflater inflater = LayoutInflater.from(AppState.activity);

    View view;
    try {
      view = inflater.inflate(R.layout.agegates, null);
    } catch (Exception e) {
      e.printStackTrace();
      view = null;
    }

    // When inflation fails the blocked caller is released and returns whatever result held before.
    if (view == null) {
      FileSlots.logError("Unable to create R.layout.agegates dialog!");
      waiting = false;
    } else {
      ((TextView)view.findViewById(R.id.ag_title)).setText(Strings.get(596));
      ((TextView)view.findViewById(R.id.ag_about)).setText(Strings.get(597));
      ((Button)view.findViewById(R.id.ag_specify)).setText(Strings.get(598));
      ((TextView)view.findViewById(R.id.ag_text2)).setText(Strings.get(599));
      // Calendar field 1 is YEAR.
      final int currentYear = Calendar.getInstance().get(1);
      List years = new ArrayList();

      // Entries run from the current year down to 99 years earlier, so position p stands for an
      // age of p.
      for(int i = 0; i < 100; ++i) {
        years.add(Integer.toString(currentYear - i));
      }

      final Spinner spinner = (Spinner)view.findViewById(R.id.spinner1);
      ArrayAdapter adapter = new ArrayAdapter(AppState.activity.getBaseContext(), R.layout.spinner_item, years);
      adapter.setDropDownViewResource(R.layout.spinner_box);
      spinner.setAdapter(adapter);
      // Moves the dropdown 800 pixels up from the spinner.
      spinner.setDropDownVerticalOffset(-800);
      spinner.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View touched, MotionEvent event) {
          // Action 0 is ACTION_DOWN: each touch jumps the list to position 13, the year 13 before
          // the current one; returning false still lets the spinner open.
          if (event.getAction() == 0) {
            spinner.setSelection(13);
          }

          return false;
        }
      });
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
          String selected = parent.getItemAtPosition(position).toString();
          // Parse failures are ignored, leaving birthYear at its previous value.
          if (selected != null && selected.length() > 0) {
            try {
              AgeGateDialog.birthYear = Integer.parseInt(selected);
              spinner.setPrompt(selected);
            } catch (Exception e) {
            }
          }

        }

        public void onNothingSelected(AdapterView<?> parent) {
          spinner.setPrompt("tap to specify");
        }
      });
      builder.setView(view);
      builder.setIcon(R.drawable.icon_small);
      // Not cancelable, so the dialog only closes when the specify button accepts a year.
      builder.setCancelable(false);
      Button specifyButton = (Button)view.findViewById(R.id.ag_specify);
      ((Button)view.findViewById(R.id.ag_open)).setOnClickListener(new View.OnClickListener() {
        public void onClick(View clicked) {
          openSpinner(spinner, clicked);
        }
      });
      specifyButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View clicked) {
          onYearPicked(currentYear, clicked);
        }
      });
      dialog = builder.create();
      // Clears the static reference once the gate closes.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dismissed) {
          onDialogDismissed(dismissed);
        }
      });
      dialog.show();
    }
  }

  /**
   * Type 0 builds the text-entry layout, and any other type shows a plain message; blocking only
   * decides whether a button press also calls onDialogResult.
   */
  public static void showMessageDialog(int type, final boolean blocking) {
    AlertDialog.Builder builder = new AlertDialog.Builder(AppState.activity);
    EditText nameEdit = null;
    View view = null;
    if (type == 0) {
      LayoutInflater inflater = LayoutInflater.from(AppState.activity);

      try {
        view = inflater.inflate(R.layout.alert_dialog_text_entry, null);
      } catch (Exception e) {
      }

      TextView label = (TextView)view.findViewById(R.id.profilename_view);
      nameEdit = (EditText)view.findViewById(R.id.profilename_edit);
      // Keeps the name short enough for ByteCodec and strips '^' characters; editing the Editable
      // inside afterTextChanged runs this watcher again on the edited text.
      nameEdit.addTextChangedListener(new TextWatcher() {
        public void afterTextChanged(Editable editable) {
          String text = editable.toString();
          boolean trimmed = false;

          // shorten the name until its encoded form stays below 35 entries
          while (ByteCodec.encode(text).length >= 35) {
            text = text.substring(0, text.length() - 1);
            trimmed = true;
          }

          // The Editable is replaced only when trimming happened, so ordinary typing leaves it
          // untouched here.
          if (trimmed) {
            editable.clear();
            editable.insert(0, text);
          }

          for(int i = 0; i < editable.toString().length(); ++i) {
            if (editable.charAt(i) == '^') {
              editable.replace(i, i + 1, "");
            }
          }

        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
      });
      label.setText(message);
      nameEdit.setText(defaultName);
      builder.setView(view);
    } else {
      builder.setMessage(message);
    }

    builder.setIcon(R.drawable.icon_small);
    builder.setTitle(title);
    builder.setCancelable(false);
    // A final copy so the positive-button listener can read the field; it stays null for plain
    // messages, and playerName is then left unchanged.
    final EditText nameField = nameEdit;
    builder.setPositiveButton(buttonLabels[0], new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface di, int which) {
        if (nameField != null) {
          AgeGateDialog.playerName = nameField.getText().toString();
        }

        // Result is written before waiting is cleared so the spinning caller reads the new value.
        AgeGateDialog.result = 0;
        AgeGateDialog.waiting = false;
        if (!blocking) {
          AgeGateDialog.onDialogResult(2);
        }
      }
    });
    // Neutral and negative buttons appear only for non-empty labels.
    if (buttonLabels[1].length() != 0) {
      builder.setNeutralButton(buttonLabels[1], new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface di, int which) {
          AgeGateDialog.result = 1;
          AgeGateDialog.waiting = false;
          if (!blocking) {
            AgeGateDialog.onDialogResult(2);
          }
        }
      });
    }

    if (buttonLabels[2].length() != 0) {
      builder.setNegativeButton(buttonLabels[2], new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface di, int which) {
          AgeGateDialog.result = 2;
          AgeGateDialog.waiting = false;
          if (!blocking) {
            AgeGateDialog.onDialogResult(2);
          }
        }
      });
    }

    builder.show();
  }

  public static int showOneButton(String newTitle, String newMessage, String positive, boolean blocking) {
    title = newTitle;
    message = newMessage;
    buttonLabels[0] = positive;
    buttonLabels[1] = "";
    buttonLabels[2] = "";
    return showAndWait(2, blocking);
  }

  /**
   * Shows the age gate and blocks until a year is accepted; it returns the age, or the previous
   * result if the layout fails to inflate.
   */
  public static int waitForResult() {
    return showAndWait(7, true);
  }

  public static int showDefault(String newTitle, String newMessage, String positive) {
    return showOneButton(newTitle, newMessage, positive, true);
  }

  /**
   * The message is stored before posting because case 4 reads it; remainingTime then starts the
   * countdown that tick drives.
   */
  public static void showProgress(String newMessage, float duration) {
    message = newMessage;
    handler.sendEmptyMessage(4);
    remainingTime = duration;
  }

  public static String getPlayerName() {
    return playerName;
  }

  private static void initHandler() {
    handler = new Handler() {
      public void handleMessage(Message msg) {
        AgeGateDialog.handleMessage2(msg);
      }
    };
  }

  private static void onDialogDismissed(DialogInterface di) {
    dialog = null;
  }

  private static void openSpinner(Spinner spinner, View view) {
    // Preselects position 13 before opening, matching the touch listener.
    spinner.setSelection(13);
    spinner.performClick();
  }
}
