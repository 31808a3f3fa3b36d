/*
 * Decides when to offer a rate-this-app prompt and handles the prompt's buttons. trackLaunch
 * counts launches and records the first launch time in a private preferences file. Once enough
 * launches and days have passed, it sets a static ready flag. canShowRate and tryShowRate combine
 * that flag with a play-count statistic, and tryShowRate shows set 14 only when no other set is
 * showing. The button handlers open the store listing or a support page, put the prompt off by
 * lowering the launch count, or store a flag that makes trackLaunch stop early.
 */
package game.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Locale;

import adventure.AppState;
import app.core.NodeTable;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class RateScene extends BaseScreen {
  private static int daysUntilPrompt = 2;
	private static int minPlays = 12;
  private static int minLaunches = 5;

  /**
   * When the prompt is put off, the launch count is stored as 5 - 4 = 1, so four more launches
   * bring it back to minLaunches.
   */
  private static int launchCountOffset = 4;

  private static boolean readyToRate = false;

  public static void trackLaunch()
  {
    // Cleared first so that an early return or a swallowed exception leaves the prompt not ready.
    readyToRate = false;
    try {
      SharedPreferences sp = AppState.activity.getSharedPreferences("rateappplease", android.content.Context.MODE_PRIVATE);
      if (sp.getBoolean("dontshowagain", false)) {return;}

      SharedPreferences.Editor spe = sp.edit();
      // The count is still raised after the threshold is reached; only the stored flag stops it.
      Long launch_count = sp.getLong("launch_count", 0) + 1;
      spe.putLong("launch_count", launch_count);

      Long date_firstLaunch = sp.getLong("date_firstlaunch", 0);
      if (date_firstLaunch == 0)
      {
        date_firstLaunch = FileSlots.nowMillis();
        spe.putLong("date_firstlaunch", date_firstLaunch);
      }
      spe.commit();

      // The wait is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, computed in int, which fits. Both
      // the launch and time conditions must hold.
      if (launch_count >= minLaunches && FileSlots.nowMillis() >= date_firstLaunch + (daysUntilPrompt * 24 * 60 * 60 * 1000)) {readyToRate = true;}
    } catch (Exception e) {
    }
  }
	
	@Override public void onEnter() {
		super.onEnter();
	}

  @Override
  protected boolean handleMessage(InputQueue.TouchEvent msg)
  {
    // Buttons are told apart by msg.source; every message, matched or not, still goes to
    // handleDefault and is reported as handled.
    if (msg.type == 20 && msg.x==-1) switch (msg.source)
    {
      case 14:
        SceneManager.getInstance().hide(14);
        SharedPreferences sp  = AppState.activity.getSharedPreferences("rateappplease", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor spe = sp.edit();
          if(spe!=null)
          {
          // Stored before the store opens so the prompt is not offered again even if the store
          // cannot be reached.
          spe.putBoolean("dontshowagain", true);
          spe.commit();
          }
        readyToRate = false;
        openStoreListing();
      break;
      case 5:
        SceneManager.getInstance().hide(14);
        SharedPreferences sp2 = AppState.activity.getSharedPreferences("rateappplease", android.content.Context.MODE_PRIVATE);
        // reset launch count so the prompt returns after a few more launches
        android.content.SharedPreferences.Editor spe2 = sp2.edit();
        // Leaves the stored flag and first-launch time unchanged, so only the launch count has to
        // build up again.
        spe2.putLong("launch_count", minLaunches - launchCountOffset);
        spe2.commit();
      break;
      case 7:
        SceneManager.getInstance().hide(14);
        SharedPreferences sp3  = AppState.activity.getSharedPreferences("rateappplease", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor spe3 = sp3.edit();
          if(spe3!=null)
          {
          spe3.putBoolean("dontshowagain", true);
          spe3.commit();
          }
        readyToRate = false;
        // Failures to open the support page are ignored, but the do-not-show flag is already
        // saved.
        try {
          android.content.Intent intent = new android.content.Intent(Intent.ACTION_VIEW);
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
          intent.setData(Uri.parse("http://games.example/support"));
          AppState.activity.startActivity(intent);
          } catch (Exception e) {
          }
      break;
      case 8:
        SceneManager.getInstance().hide(14);
        SharedPreferences sp4  = AppState.activity.getSharedPreferences("rateappplease", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor spe4 = sp4.edit();
        // Declines without opening anything.
        spe4.putBoolean("dontshowagain", true);
        spe4.commit();
        readyToRate = false;
      break;
    }
    handleDefault(msg);
    return true;
  }

  // builds a view intent for the given store base url with this app's package id
  private Intent storeIntent(String base) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(String.format(Locale.ENGLISH, "%s?id=%s", base, AppState.activity.getPackageName())));
    intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    return intent;
  }

  public void openStoreListing() {
    try {
      Intent intent = storeIntent("market://details");
      AppState.activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Intent intent = storeIntent("http://play.google.com/store/apps/details");
      AppState.activity.startActivity(intent);
    }
  }	
	
	@Override protected void onLeave() {	}
	
	@Override protected void enterStage(int stage)
	{
		slideInHeader(layer(0));
		label(4).setText(Strings.get(237));
		label(15).setText(Strings.get(238));
		label(12).setText(Strings.get(239));
		label(6).setText(Strings.get(240));
		label(13).setText(Strings.get(241));
		sprite(16).animation().play("girl_rate", 1, 0, 0f);
	}
	
	@Override public void onLoadFinished()
	{
		// Places the layer half the design width to the left and 600 up, ready for slideInLayer.
		NodeTable.setPos2D(layer(0), -GameScreen.designWidth / 2, 600);
		setButtons(new int[]{14, 14, 7, 9, 5, 10, 8, 11});
	}
	
	@Override protected void layoutItems() { slideInLayer(layer(0)); }
	@Override protected void updateTimer(float dur) {}
	@Override public void dispose() { super.dispose(); }

  public static void markRateShown()
  {
    SceneManager.getInstance().showSet(14);
  }

	public static boolean canShowRate()
	{
		// Only checks the conditions; it shows nothing and changes no state.
		return AppState.audio.getStat(2) >= minPlays && readyToRate;
	}

  public static boolean tryShowRate()
  {
    // Same test as canShowRate, plus no set may already be showing. Returns true only when the
    // prompt was actually shown.
    if (AppState.audio.getStat(2) >= minPlays && readyToRate)
      if (!SceneManager.getInstance().hasSets())
        {
          SceneManager.getInstance().showSet(14);
          return true;
        }

    return false;
  }
}
