/*
 * Plays one animated help entry out of seven, with a caption in label 8, stepped by control 11
 * (next) and control 12 (previous). Control 13 or the back key leaves through getExitDelay. mHint
 * is the shared index. A press runs clearHintHighlights for the outgoing entry, moves the index
 * with wrap-around, and calls showHint 0.21 seconds later. The screen registers itself as an
 * animation listener on the shown entry's node. Its onEvent(int, int, int) then reacts to type 768
 * callbacks by swapping sprite frames, toggling node 257 and changing the caption while the
 * animation plays.
 */
package game.scene;

import app.core.Anim;
import app.core.NodeTable;
import app.core.Session;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import adventure.AppState;
import app.core.SoundManager;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.MaskLayer;
import alrorio.jewellustjrn.cgex.TutorialManager;

public class HintStage extends BaseScreen implements Anim.Listener
{
    /**
     * Every node a hint entry can show, eight in all. Node 257 plays alongside node 144 for entry
     * 0, so the array is one longer than the seven entries.
     */
    private int[] mHintButtonIds = { 144, 78, 257, 53, 105, 15, 170, 206 };
    /**
     * Caption string ids. Only entries 0 to 2 read it in showHint; the last four ids are the ones
     * onEvent sets for payloads 31 to 34.
     */
    private int[] mHintTextIds = { 130, 131, 132, 126, 127, 128, 142 };
    /**
     * Current entry, 0 to 6. A value outside that range makes showHint hide every node and leave
     * label 8 blank.
     */
    private int mHint = 0;
    private boolean mInteractive = true;
    
    
    /**
     * Detaches this listener and stops animations on every hint node. It then re-attaches only to
     * the outgoing entry's nodes while they tween; entry 0 covers both 144 and 257.
     */
    private void clearHintHighlights()
    {
        for (int i = 0; i < mHintButtonIds.length; i++)
        {
            id(mHintButtonIds[i]).animation().removeListener(this);
            id(mHintButtonIds[i]).animation().stop();
        }

        // Each case replaces this array with two slots. Entries of -1 are skipped, so entries 1 to
        // 6 tween one node.
        int[] mCoins = new int[]{-1, -1, -1};

        switch (mHint)
        {
            case 0:
                mCoins = new int[]{144, 257};
                break;
            case 1:
                mCoins = new int[]{78, -1};
                break;
            case 2:
                mCoins = new int[]{53, -1};
                break;
            case 3:
                mCoins = new int[]{105, -1};
                break;
            case 4:
                mCoins = new int[]{15, -1};
                break;
            case 5:
                mCoins = new int[]{170, -1};
                break;
            case 6:
                mCoins = new int[]{206, -1};
                break;
        }

        // The listener is added before the tween, so the outgoing node can still report to onEvent
        // until showHint detaches it.
        for (int i = 0; i < mCoins.length; i++)
        {
            if (mCoins[i] != -1)
            {
                id(mCoins[i]).animation().addListener(this);
                NodeTable.tweenScale(id(mCoins[i]).transform().getIndex(), 0, 1, 1, 0.2f, 3);
            }
        }
    }

    
    private void showHint()
    {
        // Removing this listener from every node before re-adding it to the shown node means only
        // the current entry's animation drives onEvent.
        for (int i = 0; i < mHintButtonIds.length; i++)
        {
            id(mHintButtonIds[i]).animation().removeListener(this);
            id(mHintButtonIds[i]).animation().stop();
            id(mHintButtonIds[i]).transform().setScale(1);
        }

        for (int i = 0; i < mHintButtonIds.length; i++)
        {
            id(mHintButtonIds[i]).visible = false;
        }

        // Sets the caption scale and blanks the text first, so an out-of-range mHint leaves a
        // blank caption.
        Session info = label(8);
        info.setFontScale(1.2f);
        label(8).setText(" ");

        switch (mHint)
        {
            case 0:
                // Each case makes its node visible with pivot at (0, 0) and attaches the listener
                // before playing, so callbacks from the start of the animation are received.
                id(144).animation().addListener(this);
                id(144).transform().setPivotX(0);
                id(144).transform().setPivotY(0);
                id(144).visible = true;
                label(8).setText(Strings.get(mHintTextIds[mHint]));
                id(144).animation().play("meteor_hlp", 1, 0, 0);
                // Node 257 is animated but not made visible here; onEvent payloads 1 to 3 toggle
                // its visibility during the entry 0 animation.
                id(257).animation().play("meteor_hlp_meteor", 1, 0, 0);
                break;
            case 1:
                id(78).animation().addListener(this);
                id(78).transform().setPivotX(0);
                id(78).transform().setPivotY(0);
                id(78).visible = true;
                label(8).setText(Strings.get(mHintTextIds[mHint]));
                id(78).animation().play("exchanger_hlp", 1, 0, 0);
                break;
            case 2:
                id(53).animation().addListener(this);
                id(53).transform().setPivotX(0);
                id(53).transform().setPivotY(0);
                id(53).visible = true;
                label(8).setText(Strings.get(mHintTextIds[mHint]));
                id(53).animation().play("colorball_hlp", 1, 0, 0);
                break;
            case 3:
                id(105).animation().addListener(this);
                id(105).transform().setPivotX(0);
                id(105).transform().setPivotY(0);
                id(105).visible = true;
                // Entries 3 to 6 show string 138 with line breaks flattened to spaces and then
                // rewrapped with 40 and 4. The entry-specific text arrives later through onEvent
                // payloads 31 to 34.
                String s = Strings.get(138).replace("\n", " ");
                s = TextFormatter.wrapText(s, 40, 4);
                label(8).setText(s);
                id(105).animation().play("hammer_hlp", 1, 0, 0);
                break;
            case 4:
                id(15).animation().addListener(this);
                id(15).transform().setPivotX(0);
                id(15).transform().setPivotY(0);
                id(15).visible = true;
                s = Strings.get(138).replace("\n", " ");
                s = TextFormatter.wrapText(s, 40, 4);
                label(8).setText(s);
                id(15).animation().play("bigbang_hlp", 1, 0, 0);
                break;
            case 5:
                id(170).animation().addListener(this);
                id(170).transform().setPivotX(0);
                id(170).transform().setPivotY(0);
                id(170).visible = true;
                s = Strings.get(138).replace("\n", " ");
                s = TextFormatter.wrapText(s, 40, 4);
                label(8).setText(s);
                id(170).animation().play("scarab_hlp", 1, 0, 0);
                break;
            case 6:
                id(206).animation().addListener(this);
                id(206).transform().setPivotX(0);
                id(206).transform().setPivotY(0);
                id(206).visible = true;
                s = Strings.get(138).replace("\n", " ");
                s = TextFormatter.wrapText(s, 40, 4);
                label(8).setText(s);
                id(206).animation().play("snowball_hlp", 1, 0, 0);
                break;
        }
    }
    
    
    @Override
    protected boolean handleMessage(TouchEvent message)
    {
        // back key
        if ((message.type == 8) && (message.source == 4))
        {
            SoundManager.instance.stopSound(R.raw.menu_btn);

            getExitDelay();

            return true;
        }
        else if ((message.type == 20) && (message.x == -1) && (mInteractive == true))
        {
            switch (message.source)
            {
                case 12:
                    clearHintHighlights();
                    mHint--;
                    // Stepping back from entry 0 wraps to entry 6.
                    if (mHint < 0)
                        mHint = 6;

                    // The 0.21-second delay is just over the 0.2 passed to tweenScale, so the
                    // tween runs before showHint resets scales to 1.
                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showHint();
                        }
                    }, 0.21f);
                    break;
                case 11:
                    clearHintHighlights();
                    mHint++;
                    // Stepping forward from entry 6 wraps to entry 0.
                    if (mHint >= 7)
                        mHint = 0;
                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showHint();
                        }
                    }, 0.21f);
                    break;
                case 13:
                    getExitDelay();
                    break;
            }
        }

        // Forwards every message except the back key to onEvent; the method always returns true.
        onEvent(message);

        return true;
    }
   
    
    @Override
    protected void layoutItems()
    {
        // Stops and detaches every hint node animation, slides layer 0 in and signals tutorial
        // action 3.
        MaskLayer.instance.setFadeIn(false);

        for (int i = 0; i < mHintButtonIds.length; i++)
        {
            id(mHintButtonIds[i]).animation().removeListener(this);
            id(mHintButtonIds[i]).animation().stop();
        }

        slideInLayer(layer(0));

        TutorialManager.onAction(3);
    }
           

    @Override
    protected void onLeave()
    {        
    }
    
    @Override
    protected void updateTimer(float dt)
    {
    }


    @Override
    protected void enterStage(int stage)
    {
        // Restores input and shows the requested entry at once. A stage outside 0 to 6 shows
        // nothing until navigation wraps it.
        mInteractive = true;
        
        slideInHeader(layer(0));

        mHint = stage;
        showHint();
    }
    
    
    @Override
    public void onLoadFinished()
    {
        // Every hint node starts hidden at the origin; showHint reveals one at a time.
        for (int i = 0; i < mHintButtonIds.length; i++)
        {
            id(mHintButtonIds[i]).visible = false;
            id(mHintButtonIds[i]).transform().setPosition(0, 0, 0);
        }

        // Registers controls 11, 12 and 13, each listed twice, matching the sources in
        // handleMessage.
        setButtons(new int[]
        {
                   11, 11, 12, 12, 13, 13
               });
    }
    
    
    /**
     * Animation callback while this screen is attached as a listener. Only type 768 is handled,
     * and other payloads are ignored.
     */
    @Override
    public void onEvent(int site, int type, int payload)
    {
        if (type == 768)
        {
            switch (payload)
            {
                // Payloads 1 to 3 hide or show node 257 and set sprite frames on layer 168. For
                // example, payload 1 hides 257 and selects frame 2.
                case 1:
                    id(257).visible = false;
                    SpritePool.setFrame(layer(168), 2);
                    break;
                case 2:
                    id(257).visible = true;
                    break;
                case 3:
                    id(257).visible = false;
                    SpritePool.setFrame(layer(168), 1);
                    break;
                // Payloads 10 and 11 switch layer 82 between frames 3 and 2, and payloads 20 and
                // 21 do the same for layer 56.
                case 10:
                    SpritePool.setFrame(layer(82), 3);
                    break;
                case 11:
                    SpritePool.setFrame(layer(82), 2);
                    break;
                case 20:
                    SpritePool.setFrame(layer(56), 3);
                    break;
                case 21:
                    SpritePool.setFrame(layer(56), 2);
                    break;
                // Payload 30 restores the flattened and rewrapped string 138 caption that showHint
                // uses for entries 3 to 6.
                case 30:
                    String s = Strings.get(138).replace("\n", " ");
                    s = TextFormatter.wrapText(s, 40, 4);
                    label(8).setText(s);
                    break;
                // Payloads 31 to 34 set the caption to strings 126, 127, 128 and 142, the last
                // four ids of mHintTextIds.
                case 31:
                    label(8).setText(Strings.get(126));
                    break;
                case 32:
                    label(8).setText(Strings.get(127));
                    break;
                case 33:
                    label(8).setText(Strings.get(128));
                    break;
                case 34:
                    label(8).setText(Strings.get(142));
                    break;
            }
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }

    
    @Override
    public void dispose()
    {
        super.dispose();
    }
}
