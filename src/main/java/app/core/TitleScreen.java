/*
 * Draws title-screen overlays: a bitmap system font for text, plus three sprites and a raster text
 * loaded from common.bin. initialize must run before any draw method; renderText and layoutPanels
 * check the initialized flag, but the other methods do not. Each draw method sets alpha values and
 * draws between Camera.pop and Camera.push, and getStatusText and animateText add random choices
 * of string and alignment.
 */
package app.core;

import adventure.AppState;
import app.strings.Strings;
import game.jewellustjrn.GameScreen;

public class TitleScreen {

    private static BitmapText fontManager;

    private static boolean initialized;

    private static boolean textDrawn;

    private static String displayText = "";

    private static BaseResContainer levelMap;

    public static String getStatusText() {
        // Half the time returns an empty string. Otherwise the index is randomInt(8) + 349, or
        // randomInt(5) + 352 when audio is enabled, which skips the first three strings.
        if (MathUtil.random() > 0.5f) {
            return "";
        }
        int addOffset = 0;
        if (AppState.audio.isEnabled()) {
            addOffset = 3;
        }
        String text = Strings.get(MathUtil.randomInt(8 - addOffset) + 349 + addOffset);
        text = TextFormatter.wrapText(text, 32, 5);
        return text;
    }

    public static void drawHighlight(float alpha) {
        if (alpha <= 0) {
            return;
        }
        Camera.pop();
        Camera.setActive(GameScreen.scene);
        // The highlight always draws sprite 0 at full alpha; the argument only decides whether
        // anything is drawn.
        SpritePool.alpha[levelMap.getSpriteId(0)] = 1f;
        SpritePool.draw2(levelMap.getSpriteId(0));
        Camera.push();
    }

    public static void renderText() {
        if (!initialized) {
            return;
        }
        Camera.pop();
        Camera.selectCamera(0);
        fontManager.draw();
        Camera.push();
    }

    public static void drawTinted(float alpha) {
        if (alpha <= 0) {
            return;
        }
        Camera.pop();
        Camera.setActive(GameScreen.scene);
        // Scales each alpha from the argument: 0.5 gives sprite 2 0.5, sprite 0 0.5, sprite 1 0.4
        // and the raster text 0.35, and sprite 2 is drawn last, on top.
        SpritePool.alpha[levelMap.getSpriteId(2)] = alpha;
        SpritePool.alpha[levelMap.getSpriteId(0)] = 1f * alpha;
        SpritePool.alpha[levelMap.getSpriteId(1)] = 0.8f * alpha;
        SpritePool.alpha[levelMap.getRasterText(3).getSlotId()] = 0.7f * alpha;
        SpritePool.draw2(levelMap.getSpriteId(0));
        SpritePool.draw2(levelMap.getSpriteId(1));
        levelMap.getRasterText(3).draw();

        SpritePool.draw2(levelMap.getSpriteId(2));
        Camera.push();
    }

    public static void initialize() {
        fontManager = new BitmapText();
        fontManager.load("xml/fonts/fontsys.xml", 3, 1f);

        float screenScaleFactor;
        int dpi = GameBootstrap.screenDpi;
        // dpi / 160 divides integers before the result is widened, so 240 gives 1 and 320 gives 2.
        if (dpi > 160) {
            screenScaleFactor = dpi / 160;
        } else {
            screenScaleFactor = 1f;
        }
        if (screenScaleFactor > 1f) {
            MathUtil.floor(screenScaleFactor * 4f + 1f);
        }
        NodeTable.setScaleXY(fontManager.getHandle(), 1f, 1f);
        fontManager.setText("");

        levelMap = new BaseResContainer();
        levelMap.loadFromFile("bin/levels/common.bin");

        initialized = true;
        // Runs after initialized is set, because layoutPanels returns early otherwise.
        layoutPanels();
    }

    public static void drawText(char[] text, int length) {
        // The last flag is true only on the first call, while textDrawn is still false.
        fontManager.layout(text, 50, !textDrawn);
        textDrawn = true;
        fontManager.updateBuffers(false, false, true);
    }

    public static float animateText() {
        Session mt = levelMap.getRasterText(3);
        mt.setText(displayText);
        // Adds 0.05 for each character past 20: 30 characters give 0.5, and 20 or fewer give 0.
        float timer = MathUtil.maxInt(displayText.length() - 20, 0) * 0.05f;
        int random = MathUtil.randomInt(4);
        // Picks one of four fixed values at random and passes it to setAlignment.
        mt.setAlignment(new int[] {-80, -20225, -5177345, -5177424}[random]);
        return timer;
    }

    /**
     * Stretches sprites 0 and 1 to the design size plus 2 wide and 4 high, so an 800x600 design
     * gives 802x604; all three sprites are centred on their origins and placed at (400, 600).
     */
    public static void layoutPanels() {
        if (!initialized) {
            return;
        }
        SpritePool.width[levelMap.getSpriteId(1)] =
                SpritePool.width[levelMap.getSpriteId(0)] = GameScreen.designWidth + 2;
        SpritePool.height[levelMap.getSpriteId(1)] =
                SpritePool.height[levelMap.getSpriteId(0)] =
                        GameScreen.designHeight + 4;

        SpritePool.centerOriginSnapped(levelMap.getSpriteId(0));
        SpritePool.centerOriginSnapped(levelMap.getSpriteId(1));
        SpritePool.centerOriginSnapped(levelMap.getSpriteId(2));

        NodeTable.posX[levelMap.getSpriteId(1)] =
                NodeTable.posX[levelMap.getSpriteId(0)] =
                        NodeTable.posX[levelMap.getSpriteId(2)] = 400;
        NodeTable.posY[levelMap.getSpriteId(1)] =
                NodeTable.posY[levelMap.getSpriteId(0)] =
                        NodeTable.posY[levelMap.getSpriteId(2)] = 600;
    }

    public static void onUpdate() {}

    /**
     * Returns the sprite id held in slot 1 of the loaded container.
     */
    public static int getLevelIndex() {
        return levelMap.getSpriteId(1);
    }

    public static void setDisplayText(String text) {
        displayText = text;
    }
}
