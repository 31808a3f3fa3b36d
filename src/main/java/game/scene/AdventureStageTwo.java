/*
 * Displays three information pages one at a time in the scene hidden under id 35, stepping through
 * them with controls 10 and 11. Control 12 or the back key closes the scene. mStage holds the
 * current page. A navigation press runs clearMedalHighlights on the outgoing page, changes mStage
 * with wrap-around, and schedules showStage 0.21 seconds later. showStage hides all stage and
 * medal nodes, shows those for mStage, and writes that page's labels from Strings.
 */
package game.scene;

import app.core.NodeTable;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import adventure.AppState;
import app.core.SoundManager;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.MaskLayer;
import alrorio.jewellustjrn.cgex.TutorialManager;
import java.util.Locale;

public class AdventureStageTwo extends BaseScreen
{
    /**
     * Page-indexed tables for pages 0 to 2 give the node shown and its vertical offset. mMedalIds
     * holds the medal nodes that showStage resets and hides on every redraw.
     */
    private int[] mStageButtonIds = {29, 16, 22};
    private int[] mMedalIds = {42, 50, 68};
    private int[] mStageYIndents = {-30, -36, -25};
    /**
     * Page index in 0..2. It is used directly as an array index, so a value outside that range
     * throws ArrayIndexOutOfBoundsException in showStage.
     */
    private int mStage = 0;
    private boolean mInteractive = true;

    
    /**
     * Called while mStage still names the outgoing page, so the nodes tweened belong to it. Page 0
     * tweens 29, page 1 tweens 16 and 42, and page 2 tweens 22, 50 and 68. Entries of -1 are
     * skipped.
     */
    private void clearMedalHighlights()
    {
        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).animation().stop();
        }

        int[] mCoins = new int[]{-1, -1, -1};
        
        switch (mStage)
        {
            case 0:
                mCoins = new int[]{29, -1, -1};
                break;
            case 1:
                mCoins = new int[]{16, 42, -1};
                break;
            case 2:
                mCoins = new int[]{22, 50, 68};
                break;
        }
        for (int i = 0; i < mCoins.length; i++)
        {
            if (mCoins[i] != -1)
            {
                // The 0.2 here is just below the 0.21 delay before showStage forces every scale
                // back to 1.
                NodeTable.tweenScale(id(mCoins[i]).transform().getIndex(), 0, 1, 1, 0.2f, 3);
            }
        }
    }
    
    
    private void showStage()
    {
        // Stopping animations and setting scale 1 on every medal and stage node clears any tween
        // left by clearMedalHighlights. Hiding them all next leaves only this page's nodes to
        // show.
        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).animation().stop();
            id(mMedalIds[i]).transform().setScale(1);
        }

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).transform().setScale(1);
        }

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).visible = false;
        }

        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).visible = false;
        }

        // Positions the page node at its own offset; for example, page 2 sits at (0, -25, 0).
        id(mStageButtonIds[mStage]).transform().setPosition(0, mStageYIndents[mStage], 0);
        id(mStageButtonIds[mStage]).visible = true;

        switch (mStage)
        {
            case 0:
                label(38).setText(TextFormatter.wrapText(Strings.get(495), 33, 4));
                label(39).setText(TextFormatter.wrapText(Strings.get(497), 33, 2));
                label(40).setText(TextFormatter.wrapText(Strings.get(514), 33, 2));
                break;
            case 1:
                id(42).visible = true;
                label(20).setText(TextFormatter.wrapText(Strings.get(484), 33, 6));
                // Locale.ENGLISH formats the inserted number the same way whatever the default
                // locale is.
                label(21).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(488), 12), 33, 3));
                id(42).animation().play("adv2_info_ps", 1, 0, 0);
                break;
            case 2:
                id(50).visible = true;
                id(68).visible = true;
                // Page 2 medals are shown at half scale before their animations start.
                id(50).transform().setScale(0.5f);
                id(68).transform().setScale(0.5f);
                label(26).setText(TextFormatter.wrapText(Strings.get(485), 33, 3));
                label(27).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(486), 4, 18), 33, 4));
                label(28).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(487), 10, 24), 33, 4));
                id(50).animation().play("adv2_info_medal2", 1, 0, 0);
                id(68).animation().play("adv2_info_medal3", 1, 0, 0);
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

            SceneManager.getInstance().hide(35);

            return true;
        }
        else if ((message.type == 20) && (message.x == -1) && (mInteractive == true))
        {
            switch (message.source)
            {
                case 11:
                    clearMedalHighlights();
                    mStage--;

                    // Stepping back from page 0 wraps to page 2.
                    if (mStage < 0)
                    {
                        mStage = 2;
                    }

                    // Delays the redraw by 0.21 seconds so the outgoing page's tween runs before
                    // showStage resets scales and visibility.
                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showStage();
                        }
                    }, 0.21f);
                    break;
                case 10:
                    clearMedalHighlights();
                    mStage++;

                    // Stepping forward from page 2 wraps to page 0.
                    if (mStage >= 3)
                    {
                        mStage = 0;
                    }

                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showStage();
                        }
                    }, 0.21f);
                    break;
                case 12:
                    SceneManager.getInstance().hide(35);
                    break;
            }
        }

        // All messages except the back key reach onEvent, and true is always returned.
        onEvent(message);

        return true;
    }


    @Override
    protected void layoutItems()
    {
        // Switches off the mask fade-in, stops every stage node animation, slides in layer 13 and
        // signals tutorial action 3.
        MaskLayer.instance.setFadeIn(false);

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).animation().stop();
        }

        slideInLayer(layer(13));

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
        // Restores input and draws the given page at once; the caller must pass 0, 1 or 2.
        mInteractive = true;
        
        slideInHeader(layer(13));

        mStage = stage;
        showStage();
    }
    
    @Override
    public void onLoadFinished()
    {
        // Each stage node starts hidden at its page's vertical offset until showStage reveals it.
        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).visible = false;
            id(mStageButtonIds[i]).transform().setPosition(0, mStageYIndents[i], 0);
        }

        // Registers controls 10, 11 and 12, each given twice, matching the sources handled in
        // handleMessage.
        setButtons(new int[]
    {
                   10, 10, 11, 11, 12, 12
               });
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
