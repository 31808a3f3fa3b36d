/*
 * Static helpers that forward to shared AppState objects and the BillingManager singleton: engine
 * enable and disable, stage, game and engine registration, a saved value and a two-palette text
 * colour.
 */
package game.jewellustjrn;

import adventure.AppState;
import app.billing.BillingManager;
import app.core.DelayedCaller;
import app.core.TextFormatter;
import alrorio.engine.GameView;
import app.strings.Strings;

public class GameHelper {
    
    /**
     * Always disables the game. Billing is enabled only when check passes the arithmetic test;
     * otherwise AppState.elapsed is set to 2 and billing is disabled.
     */
    public static void applyDisplayMode(int check) {
        if (check + 45 == 288) {
            AppState.engine.disableGame();
            BillingManager.getInstance().setEnabled(true);
        }
        else {
            AppState.engine.disableGame();
            AppState.elapsed = 2;
            BillingManager.getInstance().setEnabled(false);
        }
    }
    
    /**
     * Changes only the billing state, enabling it when check passes the multiplication test.
     */
    public static void applyCheck(int check) {
        if (check * 427 == 14945) {
            BillingManager.getInstance().setEnabled(true);
        }
        else
            BillingManager.getInstance().setEnabled(false);
    }
   
    /**
     * Always enables the game; the test decides only the billing state.
     */
    public static void applyQuality(int check) {
        if (check - 456 == 0 + -456 + 69) {
            AppState.engine.enableGame();
            BillingManager.getInstance().setEnabled(true);
        }
        else {
            AppState.engine.enableGame();
            BillingManager.getInstance().setEnabled(false);
        }
    }
    
    /**
     * Always attaches the game view through the activity; the test decides only the billing state.
     */
    public static void applyVersion(int check) {
        if (check - 513 == -258) {
            ((main)AppState.activity).attachGameView();
            BillingManager.getInstance().setEnabled(true);
        }
        else {
            ((main)AppState.activity).attachGameView();
            BillingManager.getInstance().setEnabled(false);
        }
    }

    public static void startGame(MainGame g) {
        AppState.setGame(g);
    }

    public static void setScreen(DelayedCaller s) {
        AppState.setStage(s);
    }

    public static MainGame newGame() {
        return new MainGame();
    }

    /**
     * Passes the id to Strings.setLanguage; nothing here plays a sound.
     */
    public static void playSound(int soundId) {
        Strings.setLanguage(soundId);
    }

    /**
     * The music helpers enable or disable the whole engine.
     */
    public static void resumeMusic() {
        AppState.engine.enableGame();
    }

    public static void pauseMusic() {
        AppState.engine.disableGame();
    }

    public static void setScene(GameView engine) {
        AppState.setEngine(engine);
    }

    public static GameView newScene() {
        return new GameView(AppState.activity);
    }

    public static DelayedCaller newLayer() {
        return new DelayedCaller();
    }

    /**
     * Reads saved byte 2.
     */
    public static int getBestLevel() {
        return AppState.audio.readByte(2);
    }

    /**
     * Each channel getter returns the alternate palette value when TextFormatter.isAlternate is
     * true and the default otherwise; e.g. red is 124 or 255.
     */
    public static int getTextColorR() {

        return TextFormatter.isAlternate() ? 124 : 255;
    }

    public static int getTextColorG() {

        return TextFormatter.isAlternate() ? 85 : 69;
    }

    public static int getTextColorB() {

        return TextFormatter.isAlternate() ? 115 : 35;
    }

    public static int getTextColorA() {

        return TextFormatter.isAlternate() ? 104 : 243;
    }

    public static void enableFullscreen() {
        BillingManager.getInstance().setEnabled(true);
    }

    public static void exitApp() {
        ((main) AppState.activity).attachGameView();
    }
}
